/*
 * Models one member entry with the same field names as Assemble: identity, avatar address,
 * verification and follow flags, and company details, each behind a getter and setter. The two
 * shapes differ in memCompScale, so the classes are not interchangeable, and like Assemble it has
 * no serialVersionUID, so editing its fields breaks reading older serialized copies.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class Boutique implements Serializable {

    private int itemId;          //会员ID号
    private String memName;    //会员名称
    private String memImgUrl;    //会员头像地址
    private int memId;    //会员ID
    private boolean isMemAuth;      //是否已认证
    private boolean isMemFocused;   //是否已关注
    private int memSecType;     //会员二级类型
    /**
     * An int here, unlike the String of the same name in Assemble; a mapper given a non-numeric
     * value for this key cannot fill it.
     */
    private int memCompScale;    //企业规模
    private String memCompAddr; //详细地址
    private String memCompCity; //所在市

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getMemName() {
        return memName;
    }

    public void setMemName(String memName) {
        this.memName = memName;
    }

    public String getMemImgUrl() {
        return memImgUrl;
    }

    public void setMemImgUrl(String memImgUrl) {
        this.memImgUrl = memImgUrl;
    }

    public int getMemId() {
        return memId;
    }

    public void setMemId(int memId) {
        this.memId = memId;
    }

    public boolean isMemAuth() {
        return isMemAuth;
    }

    /**
     * As in Assemble, the accessors name the properties memAuth and memFocused while the fields
     * carry an is prefix, so accessor-based and field-based mappers look for different keys.
     */
    public void setMemAuth(boolean memAuth) {
        isMemAuth = memAuth;
    }

    public boolean isMemFocused() {
        return isMemFocused;
    }

    public void setMemFocused(boolean memFocused) {
        isMemFocused = memFocused;
    }

    public int getMemSecType() {
        return memSecType;
    }

    public void setMemSecType(int memSecType) {
        this.memSecType = memSecType;
    }

    public int getMemCompScale() {
        return memCompScale;
    }

    public void setMemCompScale(int memCompScale) {
        this.memCompScale = memCompScale;
    }

    public String getMemCompAddr() {
        return memCompAddr;
    }

    public void setMemCompAddr(String memCompAddr) {
        this.memCompAddr = memCompAddr;
    }

    public String getMemCompCity() {
        return memCompCity;
    }

    public void setMemCompCity(String memCompCity) {
        this.memCompCity = memCompCity;
    }
}
