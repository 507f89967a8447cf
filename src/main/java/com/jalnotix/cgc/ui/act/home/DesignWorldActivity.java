/*
 * Hub screen that titles itself and routes taps: the back icon closes the activity, and the two
 * image tiles open the designer list and the design-works list. It turns event-bus registration
 * off in prepareData, since it has no result handlers to receive.
 */
package com.jalnotix.cgc.ui.act.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.base.BaseActivity;

/**
 * 设计天地
 */
public class DesignWorldActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backImageView;
    private ImageView designerImageView;
    private ImageView workImageView;
    private TextView centerTextView;


    @Override
    protected int layoutId() {
        return R.layout.activity_design_world;
    }

    @Override
    protected void prepareData() {
        setRegisterEventBus(false);
    }

    @Override
    protected void initView() {
        // The three image views found here are the only click sources that onClick handles, and
        // listener() relies on them being found in this layout.
        backImageView = (ImageView) findViewById(R.id.img_left);
        designerImageView = (ImageView) findViewById(R.id.img_designers);
        workImageView = (ImageView) findViewById(R.id.img_works);
        centerTextView = (TextView) findViewById(R.id.tv_center);
    }

    @Override
    protected void initData() {
        centerTextView.setText("设计天地");
    }

    @Override
    protected void listener() {
        backImageView.setOnClickListener(this);
        designerImageView.setOnClickListener(this);
        workImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any id not listed below falls through and nothing happens.
        switch (v.getId()) {
            case R.id.img_left:
                actFinish();
                break;
            case R.id.img_designers:
                startActivity(new Intent(this, DesignersActivity.class));
                break;
            case R.id.img_works:
                startActivity(new Intent(this, DesignWorksActivity.class));
                break;
        }
    }
}
