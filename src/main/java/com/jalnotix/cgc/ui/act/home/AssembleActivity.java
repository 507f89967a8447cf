package com.jalnotix.cgc.ui.act.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.Assemble;
import com.jalnotix.cgc.entity.output.AddFocusOutput;
import com.jalnotix.cgc.entity.output.AssembleListOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.AssembleAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;
import com.jalnotix.cgc.util.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a paged list of Assemble entries fetched ten at a time, with pull-to-refresh, load-more
 * and a follow button on each row. refresh and addMore set isRefresh and curPage, getAssembles
 * sends the request, and the AssembleListOutput handler either replaces or extends assembleList,
 * records totalPage and stops the list's loading indicators. A successful follow reloads the list
 * from page one. Tapping a row opens AssembleDetailActivity with that Assemble under the
 * "Designer" extra.
 */
public class AssembleActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, AssembleAdapter.OnFocusClickListener {

    private ImageView backImageView;//返回
    private TextView centerTextView;//标题
    /**
     * Decides whether the next list response replaces assembleList (true) or is appended to it
     * (false).
     */
    private boolean isRefresh = true;
    /**
     * Stays 0 until the first successful response, so addMore reports no more data before any page
     * has arrived.
     */
    private int totalPage = 0;
    /**
     * 1-based page number sent as pageNum; it is moved only by refresh, addMore and the failure
     * rollback.
     */
    private int curPage = 1;
    private XListView xListView;
    private List<Assemble> assembleList;
    private AssembleAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_assemble;
    }

    @Override
    protected void prepareData() {
        assembleList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        xListView = (XListView) findViewById(R.id.xListView_assemble);
        backImageView = (ImageView) findViewById(R.id.img_left);
        centerTextView = (TextView) findViewById(R.id.tv_center);
    }

    @Override
    protected void initData() {
        centerTextView.setText("整车组装");
        xListView.setXListViewListener(this);
        adapter = new AssembleAdapter(this, R.layout.item_lv_assemble, assembleList);
        adapter.setFocusClickListener(this);
        xListView.setAdapter(adapter);
        getAssembles();
    }

    @Override
    protected void listener() {
        backImageView.setOnClickListener(this);
        xListView.setOnItemClickListener(onItemClickListener);
    }


    // 位置0为下拉刷新头，最后一项为加载更多尾
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Example: with 4 entries, position 0 is the header, position 5 is the footer that
            // loads more, and position 2 opens assembleList.get(1).
            if (position == 0) {
                refresh();
            } else if (position == assembleList.size() + 1) {
                addMore();
            } else {
                Intent intent = new Intent(AssembleActivity.this, AssembleDetailActivity.class);
                intent.putExtra("Designer", assembleList.get(position - 1));
                startActivity(intent);
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                actFinish();
                break;
        }
    }

    @Override
    public void focus(View v, int position) {
        focusAssemble(position);
    }

    //加关注
    public void focusAssemble(int position) {
        HttpUtil.showLoadingView(AssembleActivity.this);
        RequestParams params = new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        // The adapter's position indexes assembleList directly, unlike the item-click positions,
        // which are shifted by the header.
        params.put("itemId", assembleList.get(position).getMemId());
        params.put("itemType", 4);
        HttpUtil.loadData(PostUrl.ADD_FOCUS, params, AddFocusOutput.class);
    }

    public void onEventMainThread(AddFocusOutput addFocusOutput) {
        HttpUtil.dismissLoadingView(AssembleActivity.this);
        // Reloading restarts at page 1, so any later pages already shown are dropped until the
        // user scrolls for them again.
        if (addFocusOutput.getFlag()) {
            //关注成功重新刷新页面
            refresh();
        } else {
            VToast.showShort("关注企业失败");
        }
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        addMore();
    }

    /**
     * Runs after every list response and when addMore finds no further page, so neither the header
     * nor the footer keeps spinning on those paths.
     */
    public void stopLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime("刚刚");
    }

    /*获取组装列表
    *
    * 组装列表
    * */
    public void getAssembles() {
        RequestParams params = new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        params.put("userSecType", -1);
        // Pages are fixed at 10 items, and callers must set curPage and isRefresh before calling
        // so the response is merged correctly.
        params.put("pageNum", curPage);
        params.put("pageSize", 10);
        HttpUtil.loadData(PostUrl.GET_ASSEMBLE_LIST, params, AssembleListOutput.class);
    }

    //商家列表返回
    public void onEventMainThread(AssembleListOutput assembleListOutput) {
        HttpUtil.dismissLoadingView(AssembleActivity.this);
        if (assembleListOutput.getFlag()) {
            // On a refresh the old rows are cleared before the new page is added; after a
            // load-more the page is appended to what is already shown.
            if (isRefresh) {
                curPage = 1;
                assembleList.clear();
            }
            assembleList.addAll(assembleListOutput.getResult().getItemList());
            // totalPage is taken from each response, so the bound that addMore checks follows the
            // server's latest count.
            totalPage = assembleListOutput.getResult().getItemTotalPages();
            adapter.notifyDataSetChanged();
        } else {
            // A failed load-more steps back, so the next one asks for the same page again.
            if (!isRefresh) {
                curPage--;
            }
            VToast.showShort("获取组装列表失败");
        }
        stopLoad();
    }

    //加载更多
    private void addMore() {
        // Example: with totalPage 3 and curPage 2, page 3 is requested; at curPage 3 the check 4
        // <= 3 fails and only the toast shows.
        if (curPage + 1 <= totalPage) {
            // isRefresh stays false after this until the next refresh() sets it back to true.
            isRefresh = false;
            curPage++;
            getAssembles();
        } else {
            VToast.showLong("亲，没有更多数据了！");
            stopLoad();
        }
    }

    //刷新
    private void refresh() {
        // Set before getAssembles so the response clears the list instead of appending to it.
        isRefresh = true;
        curPage = 1;
        getAssembles();
    }
}
