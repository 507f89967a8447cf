/*
 * Serializable record of one published work. DesignWorkListAdapter shows the first of the
 * comma-separated image URLs as the cover, along with the title, description and publish time. The
 * id travels with the record but is not displayed. All values are stored as given, and the time
 * stays text.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class Works implements Serializable {

    private int itemId;   //作品ID
    private String itemTitle;   //作品题目
    private String itemDescr;   //作品描述
    private String itemImgsUrl;   //作品图片地址，逗号分隔
    private String itemPublishTime;   //作品发布时间

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemDescr() {
        return itemDescr;
    }

    public void setItemDescr(String itemDescr) {
        this.itemDescr = itemDescr;
    }

    public String getItemImgsUrl() {
        return itemImgsUrl;
    }

    public void setItemImgsUrl(String itemImgsUrl) {
        this.itemImgsUrl = itemImgsUrl;
    }

    public String getItemPublishTime() {
        return itemPublishTime;
    }

    public void setItemPublishTime(String itemPublishTime) {
        this.itemPublishTime = itemPublishTime;
    }
}
