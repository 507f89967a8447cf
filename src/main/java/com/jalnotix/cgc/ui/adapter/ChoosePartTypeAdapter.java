/*
 * Reuses PartTypeAdapter unchanged, passing the context, row layout and part type list straight to
 * its constructor.
 */
package com.jalnotix.cgc.ui.adapter;

import android.content.Context;

import com.jalnotix.cgc.entity.bean.PartType;

import java.util.List;

/**
 * 发布配件时选择配件类型的列表适配器
 */
public class ChoosePartTypeAdapter extends PartTypeAdapter {

    public ChoosePartTypeAdapter(Context context, int resource, List<PartType> partTypeList) {
        super(context, resource, partTypeList);
    }
}
