/*
 * Serializable record of one saved favourite: an integer type, a title and a cover image URL, each
 * set through its setter and returned unchanged. No check is made on any value.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class Collection implements Serializable {

    private int itemType;   //收藏类型
    private String itemTitle;   //标题
    private String itemCoverImgUrl;   //封面图片地址

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public String getItemCoverImgUrl() {
        return itemCoverImgUrl;
    }

    public void setItemCoverImgUrl(String itemCoverImgUrl) {
        this.itemCoverImgUrl = itemCoverImgUrl;
    }
}
