/*
 * Holds one page of Design entries plus total pages and total item count. Its count field is
 * itemTotalNum, not the itemTotalSize used by AssembleList and BoutiqueList, so code shared across
 * these lists must call the right getter.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;
import java.util.List;

public class DesignList implements Serializable{

    private int itemTotalPages;
    private int itemTotalNum;

    private List<Design> itemList;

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

    public List<Design> getItemList() {
        return itemList;
    }

    public void setItemList(List<Design> itemList) {
        this.itemList = itemList;
    }

}
