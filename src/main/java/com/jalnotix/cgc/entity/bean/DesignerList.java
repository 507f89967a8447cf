/*
 * Holds a list of Designer entries with total pages and total item count, using the itemTotalNum
 * name like DesignList. The list is null until set, and an unset total reads 0.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;
import java.util.List;

public class DesignerList implements Serializable{

    private List<Designer> itemList ;
    private int itemTotalPages ;
    private int itemTotalNum ;

    public List<Designer> getItemList() {
        return itemList;
    }

    public void setItemList(List<Designer> itemList) {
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
