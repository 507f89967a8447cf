/*
 * Reuses PartsAdapter unchanged for the hot goods list, passing context, row layout and Part list
 * straight through.
 */
package com.jalnotix.cgc.ui.adapter;

import android.content.Context;

import com.jalnotix.cgc.entity.bean.Part;

import java.util.List;

/**
 * 首页热销商品适配器
 */
public class HotCommoditiesAdapter extends PartsAdapter {

    public HotCommoditiesAdapter(Context context, int resource, List<Part> objects) {
        super(context, resource, objects);
    }
}
