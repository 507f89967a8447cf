/*
 * Serializable detail of one part: its name and type name, two prices, a description, and image
 * URLs and tags, each joined into a single comma-separated string. A caller that needs the
 * separate items must split those strings; for example "a.jpg,b.jpg" split on ',' gives two URLs.
 * The setters store values as given, with no validation.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class PartDetail implements Serializable {

    private String itemName;   //配件名称
    private String itemTypeName;   //配件类型名称
    /**
     * Stored as a double; any display formatting, such as two decimals, is left to the caller.
     */
    private double itemTagPrice;   //标签价
    private double itemSalePrice;   //参考价
    private String itemDescr;   //配件描述
    private String itemImgsUrl;   //配件图片地址，逗号分隔
    private String itemTags;   //配件标签，逗号分隔

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public double getItemTagPrice() {
        return itemTagPrice;
    }

    public void setItemTagPrice(double itemTagPrice) {
        this.itemTagPrice = itemTagPrice;
    }

    public double getItemSalePrice() {
        return itemSalePrice;
    }

    public void setItemSalePrice(double itemSalePrice) {
        this.itemSalePrice = itemSalePrice;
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

    public String getItemTags() {
        return itemTags;
    }

    public void setItemTags(String itemTags) {
        this.itemTags = itemTags;
    }
}
