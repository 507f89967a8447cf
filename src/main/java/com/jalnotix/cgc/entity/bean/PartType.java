/*
 * Serializable id and name of one part category, the element type that ChoosePartTypeAdapter
 * lists.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class PartType implements Serializable {

    private int itemId;   //配件类型ID
    private String itemName;   //配件类型名称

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
}
