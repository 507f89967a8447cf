/*
 * Wraps one page of PartInfo records together with a total count and a page count in a
 * serializable bean.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;
import java.util.List;

public class PartInfoList implements Serializable{
    private List<PartInfo> itemList;
    private int itemTotalNum;
    private int itemTotalPages;

    /**
     * getResult and setResult are a second name for the itemList field, so setResult replaces what
     * getItemList returns, and setItemList changes what getResult returns.
     */
    public List<PartInfo> getResult() {
        return itemList;
    }

    public void setResult(List<PartInfo> result) {
        this.itemList = result;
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

    /**
     * Returns the stored reference, which is null until set.
     */
    public List<PartInfo> getItemList() {
        return itemList;
    }

    public void setItemList(List<PartInfo> itemList) {
        this.itemList = itemList;
    }
}
