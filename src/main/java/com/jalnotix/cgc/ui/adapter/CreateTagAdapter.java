/*
 * Reuses PartTagAdapter unchanged, passing the context and tag strings straight to its
 * constructor.
 */
package com.jalnotix.cgc.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * 商品详情标签适配器，供 TagCloudLayout 使用
 */
public class CreateTagAdapter extends PartTagAdapter {

    public CreateTagAdapter(Context context, List<String> tagList) {
        super(context, tagList);
    }
}
