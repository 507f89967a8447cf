/*
 * Serializable holder for a user's avatar URL, kept as a string and returned exactly as it was
 * set.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class UserPhoto implements Serializable {

    private String userAvatarUrl;   //头像地址

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }
}
