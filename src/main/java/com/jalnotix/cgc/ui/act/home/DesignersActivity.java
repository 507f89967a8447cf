/*
 * Lists designers page by page and lets the user follow one from a row or open their detail
 * screen. getDesigners asks for page curPage with a page size of 10.
 * onEventMainThread(DesignerListOutput) then either rebuilds the adapter on a refresh or appends
 * on a load-more, guided by isRefresh, curPage and totalPage. Follow taps on a row reach focus
 * through the adapter callback, and a successful follow reloads the list from page 1.
 */
package com.jalnotix.cgc.ui.act.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.Designer;
import com.jalnotix.cgc.entity.output.AddFocusOutput;
import com.jalnotix.cgc.entity.output.DesignerListOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.DesignersAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;
import com.jalnotix.cgc.util.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师集中营
 */
public class DesignersActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, DesignersAdapter.OnFocusClickListener {

    private ImageView backImageView;
    private TextView centerTextView;
    private XListView designerListView;
    private List<Designer> designerList;
    private DesignersAdapter adapter;
    /**
     * Paging state shared by refresh, addMore and the result handler; totalPage stays 0 until a
     * page loads, and while it is 0 addMore requests nothing.
     */
    private boolean isRefresh = true;
    private int totalPage = 0;
    private int curPage = 1;

    @Override
    protected int layoutId() {
        return R.layout.activity_designers;
    }

    @Override
    protected void prepareData() {
        designerList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        designerListView = (XListView) findViewById(R.id.xListView_designer);
        backImageView = (ImageView) findViewById(R.id.img_left);
        centerTextView = (TextView) findViewById(R.id.tv_center);
    }

    @Override
    protected void initData() {
        centerTextView.setText("设计师集中营");
        designerListView.setXListViewListener(this);
        adapter = new DesignersAdapter(this, R.layout.item_lv_designers, designerList);
        adapter.setFocusClickListener(this);
        designerListView.setAdapter(adapter);
        getDesigners();
    }

    @Override
    protected void listener() {
        backImageView.setOnClickListener(this);
        designerListView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                actFinish();
                break;
        }
    }

    /**
     * 选项点击事件
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Position 0 refreshes, size+1 loads more, and the rest pick index position-1. With 10
            // designers, position 1 opens the first one, and its Designer object goes in the
            // "Designer" extra that the detail screen reads.
            if (position == 0) {
                refresh();
            } else {
                if (position == designerList.size() + 1) {
                    addMore();
                } else {
                    Intent intent = new Intent(DesignersActivity.this, DesignerDetailActivity.class);
                    intent.putExtra("Designer", designerList.get(position - 1));
                    startActivity(intent);
                }
            }

        }
    };

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        addMore();
    }

    public void stopLoad() {
        designerListView.stopRefresh();
        designerListView.stopLoadMore();
        designerListView.setRefreshTime("刚刚");
    }

    /**
     * 得到设计师列表
     */
    public void getDesigners() {
        RequestParams params = new RequestParams();
        // userSecType is fixed at -1 and each page holds up to 10 entries; no loading view is
        // shown before this request.
        params.put("userSecType", -1);
        params.put("userId", SPUtil.getInt("userId"));
        params.put("pageNum", curPage);
        params.put("pageSize", 10);
        HttpUtil.loadData(PostUrl.GET_DESIGNER_LIST, params, DesignerListOutput.class);
    }

    public void onEventMainThread(DesignerListOutput designerListOutput) {
        HttpUtil.dismissLoadingView(this);
        if (designerListOutput.getFlag()) {
            // On refresh the list is cleared and refilled, then a new adapter carrying the focus
            // listener is set on the list view. A load-more only appends and notifies the existing
            // adapter.
            if (isRefresh) {
                curPage = 1;
                designerList.clear();
                designerList.addAll(designerListOutput.getResult().getItemList());
                totalPage = designerListOutput.getResult().getItemTotalPages();
                adapter = new DesignersAdapter(this, R.layout.item_lv_designers, designerList);
                adapter.setFocusClickListener(this);
                designerListView.setAdapter(adapter);
            } else {
                designerList.addAll(designerListOutput.getResult().getItemList());
                totalPage = designerListOutput.getResult().getItemTotalPages();
                adapter.notifyDataSetChanged();
            }
        } else {
            // A failed load-more steps back, so the next one asks for the same page again.
            if (!isRefresh) {
                curPage--;
            }
            VToast.showShort("获取设计师列表失败");
        }
        stopLoad();
    }

    private void addMore() {
        // With curPage 1 and totalPage 3 this requests page 2; once curPage equals totalPage it
        // shows a toast and only stops the indicators.
        if (curPage + 1 <= totalPage) {
            isRefresh = false;
            curPage++;
            getDesigners();
        } else {
            VToast.showLong("亲，没有更多数据了！");
            stopLoad();
        }
    }

    private void refresh() {
        isRefresh = true;
        curPage = 1;
        getDesigners();
    }

    @Override
    public void focus(View v, int position) {
        // position comes from the adapter and is used as a direct index into designerList, with no
        // header offset.
        focusDesigner(position);
    }

    public void focusDesigner(int position) {
        HttpUtil.showLoadingView(this);
        RequestParams params = new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        params.put("itemId", designerList.get(position).getMemId());
        params.put("itemType", 1);
        HttpUtil.loadData(PostUrl.ADD_FOCUS, params, AddFocusOutput.class);
    }

    public void onEventMainThread(AddFocusOutput addFocusOutput) {
        HttpUtil.dismissLoadingView(this);
        if (addFocusOutput.getFlag()) {
            // Reloads from page 1, so any pages loaded beyond the first are dropped until they are
            // loaded again.
            refresh();
        } else {
            VToast.showShort("关注设计师失败");
        }

    }
}
