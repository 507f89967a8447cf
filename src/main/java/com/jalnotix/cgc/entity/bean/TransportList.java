/*
 * Wraps a list of Transport records with a page count and a total count in a serializable bean.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;
import java.util.List;

public class TransportList implements Serializable {
    private List<Transport> itemList;
    private int itemTotalPages;
    private int itemTotalNum;

    /**
     * Returns the stored list by reference, null until setItemList runs; the two counts are set on
     * their own and are not derived from the list's size.
     */
    public List<Transport> getItemList() {
        return itemList;
    }

    public void setItemList(List<Transport> itemList) {
        this.itemList = itemList;
    }

    public int getItemTotalPages() {
        return itemTotalPages;
    }

    public void setItemTotalPages(int itemTotalPages) {
        this.itemTotalPages = itemTotalPages;
    }

    public int getItemTotalNum() {
        return itemTotalNum;
    }

    public void setItemTotalNum(int itemTotalNum) {
        this.itemTotalNum = itemTotalNum;
    }
}
