/*
 * Holds one user's profile as plain fields with a getter and a setter each, covering identity,
 * contact, counts, auth state and location. Every accessor reads or writes its field directly with
 * no validation, so int fields read 0 and strings null until set.
 */
package com.jalnotix.cgc.entity.bean;

/**
 * It does not implement Serializable, so handing it to ObjectOutputStream throws
 * NotSerializableException.
 */
public class UserInfo {
    private int userId;
    private String userNickName;
    /**
     * userSex is a bare int; the class defines no codes for it and accepts any value.
     */
    private int userSex;
    /**
     * 公司类型，角色类型
     */
    private int userSecType;
    /**
     * userRoleType is stored separately from userSecType, and nothing here keeps the two
     * consistent.
     */
    private int userRoleType;
    /**
     * 年龄
     */
    private int userAge;
    /**
     * 用户手机号码
     */
    private String userPhone;
    /**
     * The phone and ID card are kept as strings, so leading zeros and non-digit characters stay
     * exactly as set.
     */
    private String userIdCard;
    /**
     * 用户头像路径
     */
    private String userAvatarUrl;
    /**
     * 用户背景图路径
     */
    private String userBackImgUrl;
    /**
     * 用户关注粉丝数量
     */
    private int userBeFocusedNum;
    /**
     * 用户收藏数量
     */
    private int userCollectNum;
    /**
     * 用户关注数量
     */
    private int userFocusNum;
    /**
     * 认证状态
     */
    private int authState;
    /**
     * 用户地址市
     */
    private String userCityName;
    /**
     * The province name is independent of userCityName; setting one never updates the other.
     */
    private String userProvinceName;

    public int getUserId() {
        return userId;
    }

    /**
     * userId defaults to 0 until set, which cannot be told apart from an id of 0.
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public int getUserAge() {
        return userAge;
    }

    public void setUserAge(int userAge) {
        this.userAge = userAge;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserIdCard() {
        return userIdCard;
    }

    public void setUserIdCard(String userIdCard) {
        this.userIdCard = userIdCard;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public int getUserRoleType() {
        return userRoleType;
    }

    public void setUserRoleType(int userRoleType) {
        this.userRoleType = userRoleType;
    }

    public int getUserSecType() {
        return userSecType;
    }

    public void setUserSecType(int userSecType) {
        this.userSecType = userSecType;
    }

    public int getUserBeFocusedNum() {
        return userBeFocusedNum;
    }

    /**
     * The count setters store whatever is passed, including negatives; nothing increments or
     * decrements them here.
     */
    public void setUserBeFocusedNum(int userBeFocusedNum) {
        this.userBeFocusedNum = userBeFocusedNum;
    }

    public int getUserCollectNum() {
        return userCollectNum;
    }

    public void setUserCollectNum(int userCollectNum) {
        this.userCollectNum = userCollectNum;
    }

    public int getUserFocusNum() {
        return userFocusNum;
    }

    public void setUserFocusNum(int userFocusNum) {
        this.userFocusNum = userFocusNum;
    }

    /**
     * authState is a plain int with no transitions enforced; any setter call simply overwrites it.
     */
    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }

    public String getUserBackImgUrl() {
        return userBackImgUrl;
    }

    public void setUserBackImgUrl(String userBackImgUrl) {
        this.userBackImgUrl = userBackImgUrl;
    }

    public String getUserCityName() {
        return userCityName;
    }

    public void setUserCityName(String userCityName) {
        this.userCityName = userCityName;
    }

    public String getUserProvinceName() {
        return userProvinceName;
    }

    public void setUserProvinceName(String userProvinceName) {
        this.userProvinceName = userProvinceName;
    }

}
