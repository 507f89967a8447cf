/*
 * Holds one record of an item id plus member and company fields, as serializable getters and
 * setters with no checks.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class Transport implements Serializable{
    private int itemId;
    private String memName;
    private String memImgUrl;
    private int memId;
    /**
     * This int flag is read through getIsMemAuth, so bean tools see a property named isMemAuth; no
     * range of values is enforced.
     */
    private int isMemAuth;
    /**
     * The boolean uses isMemFocused() and setMemFocused, so JavaBeans introspection names this
     * property memFocused rather than isMemFocused.
     */
    private boolean isMemFocused;
    /**
     * memSecType and memCompScale are raw ints held as given; nothing here maps them to names.
     */
    private int memSecType;
    private int memCompScale;
    private String memCompAddr;
    private String memCompCity;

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

    public int getIsMemAuth() {
        return isMemAuth;
    }

    public void setIsMemAuth(int isMemAuth) {
        this.isMemAuth = isMemAuth;
    }

    public boolean isMemFocused() {
        return isMemFocused;
    }

    /**
     * The parameter drops the "is" prefix but still writes the isMemFocused field, which is false
     * until set.
     */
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
