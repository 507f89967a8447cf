/*
 * Carries a real name, an identity card number and an integer authentication state as a mutable
 * serializable bean.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class Auth implements Serializable {

    private String realName;
    private String userIdCard;
    /**
     * A plain int with no range check; it reads 0 until a setter or mapper assigns it.
     */
    private int authState;

    public String getRealName() {
        return realName;
    }
    public void setRealName(String realName) {
        this.realName = realName;
    }
    public String getUserIdCard() {
        return userIdCard;
    }
    public void setUserIdCard(String userIdCard) {
        this.userIdCard = userIdCard;
    }
    public int getAuthState() {
        return authState;
    }
    public void setAuthState(int authState) {
        this.authState = authState;
    }
}
