/*
 * Holds one item record as plain mutable fields, with a getter and a setter for each field, so it
 * can be filled field by field and sent through Java serialization. Every accessor reads or writes
 * its own field directly, with no validation, conversion or derived values.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class PartInfo implements Serializable{
    /**
     * Numeric fields start at 0 and text fields at null until a setter runs, so a partly filled
     * record cannot tell a real 0 from an unset value.
     */
    private int itemId;
    private String itemName;
    /**
     * Both prices are doubles stored exactly as given; nothing here ties the sale price to the tag
     * price or rejects negatives.
     */
    private double itemSalePrice;
    private double itemTagPrice;
    private int memId;
    private int itemTypeId;
    private int beFocusedNum;
    private String itemUnit;
    private String itemDescr;
    private String itemImgsUrl;
    private String itemTags;
    /**
     * The type name is kept apart from itemTypeId, and nothing keeps the two in step, so setting
     * one leaves the other unchanged.
     */
    private String itemTypeName;
    private int itemInStocks;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public double getItemSalePrice() {
        return itemSalePrice;
    }

    public void setItemSalePrice(double itemSalePrice) {
        this.itemSalePrice = itemSalePrice;
    }

    public double getItemTagPrice() {
        return itemTagPrice;
    }

    public void setItemTagPrice(double itemTagPrice) {
        this.itemTagPrice = itemTagPrice;
    }

    public int getMemId() {
        return memId;
    }

    public void setMemId(int memId) {
        this.memId = memId;
    }

    public int getItemTypeId() {
        return itemTypeId;
    }

    public void setItemTypeId(int itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    public int getBeFocusedNum() {
        return beFocusedNum;
    }

    public void setBeFocusedNum(int beFocusedNum) {
        this.beFocusedNum = beFocusedNum;
    }

    public String getItemUnit() {
        return itemUnit;
    }

    public void setItemUnit(String itemUnit) {
        this.itemUnit = itemUnit;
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

    public String getItemTypeName() {
        return itemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public int getItemInStocks() {
        return itemInStocks;
    }

    public void setItemInStocks(int itemInStocks) {
        this.itemInStocks = itemInStocks;
    }
}
