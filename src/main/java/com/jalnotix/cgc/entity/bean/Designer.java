/*
 * Describes one designer member: id, secondary type, sex, verification and follow state, avatar
 * address, city, name and phone. Unlike Assemble and Boutique, the verification and follow states
 * are ints, not booleans, and the accessors keep the is prefix, so property and field names match
 * for any mapper.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class Designer implements Serializable{

    private int memId;      //会员ID号
    private int memSecType;  //会员二级类型
    /**
     * Stored as a bare int; the bean defines no mapping from numbers to sexes.
     */
    private int memSex;  //会员性别
    private int isMemAuth;  //是否已认证
    private String memAvatarUrl;   //会员头像地址
    private String memAddr;  //会员城市
    private String memName;  //会员姓名
    private String memPhone;  //会员电话
    /**
     * Callers test this with an integer comparison, since the bean offers no boolean view of it.
     */
    private int isMemFocused;  //当前登录会员是否已关注: 1-已关注

    public int getMemId() {
        return memId;
    }

    public void setMemId(int memId) {
        this.memId = memId;
    }

    public int getMemSecType() {
        return memSecType;
    }

    public void setMemSecType(int memSecType) {
        this.memSecType = memSecType;
    }

    public int getIsMemAuth() {
        return isMemAuth;
    }

    /**
     * Because the setter keeps the is prefix, the bean property is isMemAuth, the same as the
     * field, unlike the memAuth property in Assemble.
     */
    public void setIsMemAuth(int isMemAuth) {
        this.isMemAuth = isMemAuth;
    }

    public String getMemAvatarUrl() {
        return memAvatarUrl;
    }

    public void setMemAvatarUrl(String memAvatarUrl) {
        this.memAvatarUrl = memAvatarUrl;
    }

    public String getMemAddr() {
        return memAddr;
    }

    public void setMemAddr(String memAddr) {
        this.memAddr = memAddr;
    }

    public String getMemName() {
        return memName;
    }

    public void setMemName(String memName) {
        this.memName = memName;
    }

    public int getIsMemFocused() {
        return isMemFocused;
    }

    public void setIsMemFocused(int isMemFocused) {
        this.isMemFocused = isMemFocused;
    }

    public int getMemSex() {
        return memSex;
    }

    public void setMemSex(int memSex) {
        this.memSex = memSex;
    }

    public String getMemPhone() {
        return memPhone;
    }

    public void setMemPhone(String memPhone) {
        this.memPhone = memPhone;
    }
}
