/*
 * Wraps a list of Works objects with a total size and a page count in a serializable bean, storing
 * each value as given.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;
import java.util.List;

public class WorkList implements Serializable{
    private List<Works> itemList;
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
     * Returns the stored list reference, null before setItemList, so a caller's edits to it change
     * this bean.
     */
    public List<Works> getItemList() {
        return itemList;
    }
    public void setItemList(List<Works> itemList) {
        this.itemList = itemList;
    }

}
