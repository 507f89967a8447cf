/*
 * Shows one design work that arrives in the intent under "Design": its title, its description, and
 * a grid of images built from a comma-separated URL string. The edit button opens
 * EditDesignActivity with the same Design. When a Design is delivered through onEventMainThread,
 * it replaces the shown one and the views are redrawn. The delete button sends a delete request,
 * and the DeleteDesignOutput result comes back through the other onEventMainThread overload, which
 * hides the loading view and closes the screen on success.
 */
package com.jalnotix.cgc.ui.act.more;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.Design;
import com.jalnotix.cgc.entity.output.DeleteDesignOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.PartDetailImagesAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;
import com.jalnotix.cgc.util.view.NoScrollGridView;

import java.util.Arrays;
import java.util.List;

/**
 * @file DesignDetailActivity.java
 * @brief 商品详细信息
 */
public class DesignDetailActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_commodity_type)
    TextView commodityTypeTextView;
    @Bind(R.id.tv_commodity_name)
    TextView commodityNameTextView;
    @Bind(R.id.gridView)
    NoScrollGridView gridView;
    @Bind(R.id.tv_commodity_info)
    TextView commodityInfoTextView;
    //修改和删除布局
    private LinearLayout editLayout, deleteLayout;

    private Design design = null;
    private PartDetailImagesAdapter imagesAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_design_detail;
    }

    @Override
    protected void prepareData() {
        // The key matches the one EditDesignActivity reads. initData and deleteDesignInfo both
        // dereference design, so the extra must be present.
        design = (Design) getIntent().getSerializableExtra("Design");
    }

    @Override
    protected void initView() {
        editLayout = (LinearLayout) findViewById(R.id.layout_edit);
        deleteLayout = (LinearLayout) findViewById(R.id.layout_delete);
    }

    @Override
    protected void initData() {
        //设置数据
        commodityNameTextView.setText(design.getWorkTitle());
        commodityInfoTextView.setText(design.getWorkDescription());
        // Each comma-separated piece becomes one grid cell, so "a.jpg,b.jpg" gives two images.
        String[] urls = design.getWorkImgUrl().split(",");
        List<String> urlList = Arrays.asList(urls);
        imagesAdapter = new PartDetailImagesAdapter(this, R.layout.item_gv_part_detail_images, urlList);
        gridView.setAdapter(imagesAdapter);
    }

    @Override
    protected void listener() {
        editLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_edit:
                //修改商品信息
                Intent intent = new Intent(this, EditDesignActivity.class);
                intent.putExtra("Design", design);
                startActivity(intent);
                break;
            case R.id.layout_delete:
                //删除商品信息
                deleteDesignInfo();
                break;
        }
    }

    /**
     * Takes the Design posted after a successful edit and rebuilds the text and the adapter from
     * it, so the changes show without reopening this screen.
     */
    public void onEventMainThread(Design design) {
        this.design = design;
        initData();
    }

    /**
     * 删除商品信息
     */
    private void deleteDesignInfo() {
        // The loading view stays up until the DeleteDesignOutput handler dismisses it, which it
        // does on success and on failure.
        HttpUtil.showLoadingView(this);
        RequestParams params = new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        params.put("workId", design.getWorkItemId());
        HttpUtil.loadData(PostUrl.DELETE_DESIGN_INFO, params, DeleteDesignOutput.class);
    }

    public void onEventMainThread(DeleteDesignOutput output) {
        HttpUtil.dismissLoadingView(this);
        if (output.getFlag()) {
            VToast.showLong("删除成功");
            actFinish();
        } else {
            VToast.showLong("删除失败");
        }
    }
}
