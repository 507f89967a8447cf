/*
 * Serializable wrapper around a single token string, with a plain getter and setter.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class Token implements Serializable {

    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
