/*
 * Shows a paged list of parts of one type, chosen by the typeId and typeName extras, and opens the
 * commodity detail screen for a tapped row. getParts sends the type, the user, a fixed priceOrder
 * of 1 and a page size of 10. onEventMainThread(PartListOutput) then clears the list on a refresh
 * or appends on a load-more before notifying the single adapter. The pull gestures and taps at
 * positions 0 and size+1 all route through refresh and addMore, which share isRefresh, curPage and
 * totalPage.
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
import com.jalnotix.cgc.entity.bean.Part;
import com.jalnotix.cgc.entity.output.PartListOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.PartsAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;
import com.jalnotix.cgc.util.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 配件列表
 */
public class PartListActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private ImageView backImageView;
    private TextView centerTextView;
    private XListView partListView;
    private List<Part> partList;
    private PartsAdapter adapter;
    /**
     * Paging state: isRefresh decides whether a result replaces the list or is appended to it,
     * curPage is the 1-based page last requested, and totalPage stays 0 until a response arrives.
     */
    private boolean isRefresh = true;
    private int totalPage = 0;
    private int curPage = 1;
    private int typeId;
    private String typeName;

    @Override
    protected int layoutId() {
        return R.layout.activity_parts;
    }

    @Override
    protected void prepareData() {
        partList = new ArrayList<>();
        // A missing typeId extra falls back to 0, which is then sent as itemType.
        typeId = getIntent().getIntExtra("typeId",0);
        typeName = getIntent().getStringExtra("typeName");
    }

    @Override
    protected void initView() {
        partListView = (XListView) findViewById(R.id.xListView_parts);
        backImageView = (ImageView) findViewById(R.id.img_left);
        centerTextView = (TextView) findViewById(R.id.tv_center);
    }

    @Override
    protected void initData() {
        centerTextView.setText(typeName);
        partListView.setXListViewListener(this);
        adapter = new PartsAdapter(this, R.layout.item_lv_parts, partList);
        partListView.setAdapter(adapter);
        getParts();
    }

    @Override
    protected void listener() {
        backImageView.setOnClickListener(this);
        partListView.setOnItemClickListener(onItemClickListener);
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
            // Row positions are shifted by one for the header: with 10 parts, position 0
            // refreshes, 11 loads more and 4 opens the part at index 3.
            if (position == 0) {
                refresh();
            } else {
                if (position == partList.size() + 1) {
                    addMore();
                } else {
                    Intent intent = new Intent(PartListActivity.this, CommodityDetailActivity.class);
                    intent.putExtra("itemId", partList.get(position - 1).getItemId());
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
        partListView.stopRefresh();
        partListView.stopLoadMore();
        partListView.setRefreshTime("刚刚");
    }

    /**
     * 得到配件列表
     */
    public void getParts() {
        RequestParams params = new RequestParams();
        params.put("itemType", typeId);
        params.put("userId", SPUtil.getInt("userId"));
        params.put("priceOrder", 1);
        params.put("pageNum", curPage);
        params.put("pageSize", 10);
        // No loading view is shown before this request, though the result handler still dismisses
        // one.
        HttpUtil.loadData(PostUrl.GET_PART_LIST, params, PartListOutput.class);
    }

    public void onEventMainThread(PartListOutput partListOutput) {
        HttpUtil.dismissLoadingView(this);
        if (partListOutput.getFlag()) {
            // A successful refresh empties the list first, so the new page 1 replaces everything
            // loaded before it.
            if (isRefresh) {
                curPage = 1;
                partList.clear();
            }
            partList.addAll(partListOutput.getResult().getItemList());
            totalPage = partListOutput.getResult().getItemTotalPages();
            adapter.notifyDataSetChanged();
        } else {
            // A failed load-more steps back, so the next one asks for the same page again.
            if (!isRefresh) {
                curPage--;
            }
            VToast.showShort("获取配件列表失败");
        }
        stopLoad();
    }

    private void addMore() {
        // With curPage 2 and totalPage 2 the condition fails, so only the no-more toast and
        // stopLoad run; with totalPage 3 page 3 is requested.
        if (curPage + 1 <= totalPage) {
            isRefresh = false;
            curPage++;
            getParts();
        } else {
            VToast.showLong("亲，没有更多数据了！");
            stopLoad();
        }
    }

    private void refresh() {
        isRefresh = true;
        curPage = 1;
        getParts();
    }

}
