/*
 * Holds one Commodity for a detail screen behind a plain setter and getter on top of BaseData. The
 * field starts as null.
 */
package com.jalnotix.cgc.ui.data;

import com.jalnotix.cgc.entity.bean.Commodity;

@SuppressWarnings("all")
public class CommodityDetailData extends BaseData {
    private Commodity commodity;

    public void setCommodity(Commodity commodity) {
        this.commodity = commodity;
    }

    public Commodity getCommodity() {
        return commodity;
    }
}
