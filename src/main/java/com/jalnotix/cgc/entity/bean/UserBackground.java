/*
 * Carries one image URL string in a serializable bean; the value stays null until
 * setUserBackImgUrl runs.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class UserBackground implements Serializable{
    private String userBackImgUrl;

    public String getUserBackImgUrl() {
        return userBackImgUrl;
    }

    public void setUserBackImgUrl(String userBackImgUrl) {
        this.userBackImgUrl = userBackImgUrl;
    }
}
