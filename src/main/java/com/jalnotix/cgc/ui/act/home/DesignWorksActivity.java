/*
 * Shows a paged list of design works in an XListView with pull-to-refresh and load-more. curPage,
 * totalPage and isRefresh are shared between the request side (refresh, addMore, getWorks) and the
 * response side (onEventMainThread). A refresh resets to page 1 so the reply replaces the list,
 * while load-more advances the page so the reply is appended, and a failed load-more steps the
 * page back. Tapping a work opens DesignWorksDetailActivity with that work's id.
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
import com.jalnotix.cgc.entity.bean.Works;
import com.jalnotix.cgc.entity.output.DesignWorksListOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.DesignWorkListAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;
import com.jalnotix.cgc.util.view.XListView;

import java.util.ArrayList;
import java.util.List;

public class DesignWorksActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private ImageView backImageView;

    private TextView centerTextView;

    private XListView xListView;

    private DesignWorkListAdapter adapter;

    /**
     * The adapter is given this same list, so it must be changed in place rather than replaced, or
     * notifyDataSetChanged would not show the new items.
     */
    private List<Works> worksList;

    //是否刷新
    private boolean isRefresh = true;
    //总页数
    private int totalPage = 0;
    //当前页数
    private int curPage = 1;

    @Override
    protected int layoutId() {
        return R.layout.activity_design_works;
    }

    @Override
    protected void prepareData() {
        worksList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        xListView = (XListView) findViewById(R.id.xListView_works);
        backImageView = (ImageView) findViewById(R.id.img_left);
        centerTextView = (TextView) findViewById(R.id.tv_center);
    }

    @Override
    protected void initData() {
        centerTextView.setText("晒图室");
        xListView.setXListViewListener(this);
        adapter = new DesignWorkListAdapter(this, R.layout.item_lv_design_work, worksList);
        xListView.setAdapter(adapter);

        // The first load runs with isRefresh true and curPage 1, so its reply fills an empty list.
        getWorks();
    }

    @Override
    protected void listener() {
        backImageView.setOnClickListener(this);
        xListView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                actFinish();
                break;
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
     * Both indicators are stopped whatever triggered the load, since only one of them can be
     * active.
     */
    public void stopLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime("刚刚");
    }

    /**
     * Asks for page curPage with ten works per page; the reply arrives as a DesignWorksListOutput.
     */
    public void getWorks() {
        RequestParams params = new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        params.put("userSecType",-1);
        params.put("pageNum", curPage);
        params.put("pageSize", 10);
        HttpUtil.loadData(PostUrl.GET_DESIGNER_WORKS, params, DesignWorksListOutput.class);
    }

    /**
     * Handles every page reply; isRefresh tells whether the reply replaces the list or is appended
     * to it, and the loading indicators are stopped in both the success and failure cases.
     */
    public void onEventMainThread(DesignWorksListOutput designWorksListOutput) {
        HttpUtil.dismissLoadingView(this);
        if (designWorksListOutput.getFlag()) {
            if (isRefresh) {
                curPage = 1;
                worksList.clear();
            }
            worksList.addAll(designWorksListOutput.getResult().getItemList());
            // The server's total page count is what addMore compares against before requesting the
            // next page.
            totalPage = designWorksListOutput.getResult().getItemTotalPages();
            adapter.notifyDataSetChanged();
        } else {
            // 加载更多失败时退回一页，下次再请求同一页
            if (!isRefresh) {
                curPage--;
            }
            VToast.showShort("获取设计图列表失败");
        }
        stopLoad();
    }

    /**
     * With curPage 2 and totalPage 3, page 3 is requested; once curPage is 3 the check 4 <= 3
     * fails and a toast is shown instead.
     */
    private void addMore() {
        // totalPage is 0 until the first successful reply, so a load-more before then always
        // reports that there is nothing more.
        if (curPage + 1 <= totalPage) {
            isRefresh = false;
            ++curPage;
            getWorks();
        } else {
            VToast.showLong("亲，没有更多数据了！");
            stopLoad();
        }
    }

    /**
     * Setting isRefresh makes the reply clear the list before adding page 1.
     */
    private void refresh() {
        isRefresh = true;
        curPage = 1;
        getWorks();
    }

    // 头部刷新，底部加载更多，其余跳转到设计图详情页面
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // With ten works loaded, positions 1 to 10 map to list indices 0 to 9 and position 11
            // is the footer.
            if (position == 0) {
                refresh();
            } else if (position == worksList.size() + 1) {
                addMore();
            } else {
                Intent intent = new Intent(DesignWorksActivity.this, DesignWorksDetailActivity.class);
                intent.putExtra("designId",worksList.get(position-1).getItemId());
                startActivity(intent);
            }
        }
    };
}
