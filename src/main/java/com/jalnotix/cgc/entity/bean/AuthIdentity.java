/*
 * Holds only an integer authentication state, reading 0 until set, as a serializable bean.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class AuthIdentity implements Serializable {

    private int authState;

    public int getAuthState() {
        return authState;
    }

    public void setAuthState(int authState) {
        this.authState = authState;
    }
}
