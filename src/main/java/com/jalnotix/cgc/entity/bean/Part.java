/*
 * Describes one part listing: ids, type, name, tags, owner member id, two prices, description,
 * stock, unit, favourite count and image address. Every setter stores its value as given with no
 * checks, so negative stock or prices pass through. It implements Serializable without a
 * serialVersionUID, so changing a field makes older serialized copies unreadable.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class Part implements Serializable{

        private int itemId; //配件ID
        /**
         * The type id is a String while itemId and memId are ints, so comparing it with numeric
         * ids needs a conversion.
         */
        private String itemTypeId; //配件类型ID
        private String itemTypeName; //配件类型名称
        private String itemName; //配件名称
        /**
         * Tags are held as one String, not a list.
         */
        private String itemTags; //配件标签
        private int memId; //会员ID
        /**
         * Prices are binary doubles, so sums drift: 0.1 + 0.2 gives 0.30000000000000004, not 0.3;
         * round or use BigDecimal before totalling or display.
         */
        private double itemTagPrice; //标签价
        private double itemSalePrice; //参考价
        private String itemDescr; //配件描述
        /**
         * Plain int with no lower bound; a decrement below zero is not stopped here.
         */
        private int itemInStocks; //库存
        private String itemUnit; //单位
        private int beFocusedNum; //收藏数量
        /**
         * Held as one String; the bean does no splitting or validation.
         */
        private String itemImgsUrl; //配件图片地址

        public String getItemTags() {
                return itemTags;
        }

        public void setItemTags(String itemTags) {
                this.itemTags = itemTags;
        }

        public String getItemTypeId() {
                return itemTypeId;
        }

        public void setItemTypeId(String itemTypeId) {
                this.itemTypeId = itemTypeId;
        }

        public String getItemTypeName() {
                return itemTypeName;
        }

        public void setItemTypeName(String itemTypeName) {
                this.itemTypeName = itemTypeName;
        }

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

        public int getMemId() {
                return memId;
        }

        public void setMemId(int memId) {
                this.memId = memId;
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

        public int getBeFocusedNum() {
                return beFocusedNum;
        }

        public void setBeFocusedNum(int beFocusedNum) {
                this.beFocusedNum = beFocusedNum;
        }

        public String getItemDescr() {
                return itemDescr;
        }

        public void setItemDescr(String itemDescr) {
                this.itemDescr = itemDescr;
        }

        public int getItemInStocks() {
                return itemInStocks;
        }

        public void setItemInStocks(int itemInStocks) {
                this.itemInStocks = itemInStocks;
        }

        public String getItemUnit() {
                return itemUnit;
        }

        public void setItemUnit(String itemUnit) {
                this.itemUnit = itemUnit;
        }

        public String getItemImgsUrl() {
                return itemImgsUrl;
        }

        public void setItemImgsUrl(String itemImgsUrl) {
                this.itemImgsUrl = itemImgsUrl;
        }
}
