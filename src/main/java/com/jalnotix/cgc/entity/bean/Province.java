/*
 * Serializable province with its name and its City entries, the element of AreaOutput's result;
 * the list is null if the JSON has no cities key.
 */
package com.jalnotix.cgc.entity.bean;

import java.io.Serializable;
import java.util.List;

public class Province implements Serializable {

    private String proName;   //省份名称
    private List<City> citys;   //所辖城市

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public List<City> getCitys() {
        return citys;
    }

    public void setCitys(List<City> citys) {
        this.citys = citys;
    }
}
