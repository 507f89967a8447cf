/*
 * Carries a single int code in a serializable bean; it reads 0 until set.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class SmsCode implements Serializable{
    private int regCode;

    public int getRegCode() {
        return regCode;
    }

    public void setRegCode(int regCode) {
        this.regCode = regCode;
    }


}
