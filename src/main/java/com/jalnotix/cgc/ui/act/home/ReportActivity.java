/*
 * Report screen that sets its layout and calls setRegisterEventBus(false); its view, data,
 * listener and click hooks are all empty.
 */
package com.jalnotix.cgc.ui.act.home;

import android.view.View;

import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.base.BaseActivity;

public class ReportActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected int layoutId() {
        return R.layout.activity_report;
    }

    @Override
    protected void prepareData() {
        setRegisterEventBus(false);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void listener() {

    }

    @Override
    public void onClick(View v) {

    }


}
