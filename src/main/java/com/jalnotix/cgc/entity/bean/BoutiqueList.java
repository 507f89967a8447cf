/*
 * Pairs a list of Boutique entries with the total item count and total page count of the result.
 * Until mapped, the list is null and both totals read 0, so iteration needs a null check first.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;
import java.util.List;

public class BoutiqueList implements Serializable {

    private List<Boutique> itemList;
    private int itemTotalSize;
    private int itemTotalPages;

    public List<Boutique> getItemList() {
        return itemList;
    }

    public void setItemList(List<Boutique> itemList) {
        this.itemList = itemList;
    }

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
}
