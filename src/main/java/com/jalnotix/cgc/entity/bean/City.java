/*
 * Serializable pair of a city's display name and code, nested in each Province's list; CityAdapter
 * shows only the name.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;

public class City implements Serializable {

    private String cityName;   //城市名称
    private String cityCode;   //城市编码

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }
}
