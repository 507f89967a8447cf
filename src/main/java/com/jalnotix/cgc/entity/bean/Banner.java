/*
 * Serializable holder for one banner image URL, the element of the banner result lists that the
 * pager adapters show.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class Banner implements Serializable {

    private String itemImgUrl;   //图片地址

    public String getItemImgUrl() {
        return itemImgUrl;
    }

    public void setItemImgUrl(String itemImgUrl) {
        this.itemImgUrl = itemImgUrl;
    }
}
