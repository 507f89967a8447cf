/*
 * Bundles a list of Information entries with the total item count and total page count, using
 * itemTotalSize like AssembleList. The getter returns the stored list itself, so changes a caller
 * makes to it show up in the bean.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;
import java.util.List;

public class InformationList implements Serializable{

    private List<Information> itemList;
    private int itemTotalSize;
    private int itemTotalPages;

    public int getItemTotalSize() {
        return itemTotalSize;
    }

    public void setItemTotalSize(int itemTotalSize) {
        this.itemTotalSize = itemTotalSize;
    }

    public int getItemTotalPages() {
        return itemTotalPages;
    }

    public void setItemTotalPages(int itemTotalPages) {
        this.itemTotalPages = itemTotalPages;
    }

    public List<Information> getItemList() {
        return itemList;
    }

    public void setItemList(List<Information> itemList) {
        this.itemList = itemList;
    }
}
