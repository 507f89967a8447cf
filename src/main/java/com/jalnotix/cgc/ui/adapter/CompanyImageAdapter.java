/*
 * Reuses PartDetailImagesAdapter unchanged, passing the row layout and image URL list straight to
 * it.
 */
package com.jalnotix.cgc.ui.adapter;

import android.content.Context;

import java.util.List;

/**
 * 企业图片网格适配器
 */
public class CompanyImageAdapter extends PartDetailImagesAdapter {

    public CompanyImageAdapter(Context context, int resource, List<String> urlList) {
        super(context, resource, urlList);
    }
}
