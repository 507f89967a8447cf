/*
 * Serializable pair of a goods name and its image URL, held as plain strings with no check on
 * either.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class Commodity implements Serializable {

    private String name;   //商品名称
    private String url;   //商品图片地址

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
