/*
 * Wraps a list of PartType objects with a total size and a page count in a serializable bean, with
 * no check between the counts and the list.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;
import java.util.List;

public class PartTypeList implements Serializable {
    private List<PartType> itemList;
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
    /**
     * Returns the stored list itself, null until setItemList is called, so changes the caller
     * makes show up here.
     */
    public List<PartType> getItemList() {
        return itemList;
    }
    public void setItemList(List<PartType> itemList) {
        this.itemList = itemList;
    }

}
