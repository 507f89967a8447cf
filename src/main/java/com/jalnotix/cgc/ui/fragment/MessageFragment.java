/*
 * Shows the message tab from a static layout, with no views looked up, no data loaded and no
 * listeners; getBundleData turns off event bus registration for it.
 */
package com.jalnotix.cgc.ui.fragment;

import android.view.View;

import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.base.BaseFragment;

/**
 * 消息页
 *
 */

public class MessageFragment extends BaseFragment {
    @Override
    protected int layoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void getBundleData() {
        setRegisterEventBus(false);//不需要绑定eventBus
    }

    @Override
    protected void findViewById(View v) {

    }

    @Override
    protected void initViewData() {

    }

    @Override
    protected void listener() {

    }
}
