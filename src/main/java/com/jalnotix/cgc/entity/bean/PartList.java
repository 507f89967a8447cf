/*
 * Wraps a list of Part objects with a total size and a page count in a serializable bean, storing
 * each value as given.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;
import java.util.List;

public class PartList implements Serializable{
    private List<Part> itemList;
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
     * The list is held by reference and is null until setItemList runs, so a caller who edits the
     * returned list changes this bean.
     */
    public List<Part>getItemList() {
        return itemList;
    }
    public void setItemList(List<Part> itemList) {
        this.itemList = itemList;
    }



}
