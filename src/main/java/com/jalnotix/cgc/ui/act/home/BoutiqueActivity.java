package com.jalnotix.cgc.ui.act.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.Boutique;
import com.jalnotix.cgc.entity.output.AddFocusOutput;
import com.jalnotix.cgc.entity.output.BoutiqueListOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.BoutiqueListAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;
import com.jalnotix.cgc.util.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a paged list of Boutique entries from the transport list endpoint, ten at a time, with
 * pull-to-refresh, load-more and a follow button on each row. refresh and addMore set isRefresh
 * and curPage, getBoutiques sends the request, and the BoutiqueListOutput handler replaces or
 * extends boutiqueList, records totalPage and stops the list's loading indicators. A successful
 * follow reloads the list from page one. Tapping a row opens BoutiqueDetailActivity with that
 * Boutique under the "Designer" extra.
 */
public class BoutiqueActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, BoutiqueListAdapter.OnFocusClickListener {

    private ImageView backImageView;//返回
    private TextView centerTextView;//标题
    /**
     * When true, the next list response replaces boutiqueList; when false, it is appended.
     */
    private boolean isRefresh = true;
    /**
     * Stays 0 until the first successful response, so a load-more before then only shows the
     * no-more toast.
     */
    private int totalPage = 0;
    /**
     * 1-based page number sent as pageNum; refresh resets it, addMore advances it and a failed
     * load-more rolls it back.
     */
    private int curPage = 1;
    private XListView xListView;
    private List<Boutique> boutiqueList;
    private BoutiqueListAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_boutique;
    }

    @Override
    protected void prepareData() {
        boutiqueList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        xListView = (XListView) findViewById(R.id.xListView_boutique);
        backImageView = (ImageView) findViewById(R.id.img_left);
        centerTextView = (TextView) findViewById(R.id.tv_center);
    }

    @Override
    protected void initData() {
        centerTextView.setText("运输配送");
        xListView.setXListViewListener(this);
        adapter = new BoutiqueListAdapter(this, R.layout.item_lv_boutique, boutiqueList);
        adapter.setFocusClickListener(this);
        xListView.setAdapter(adapter);
        getBoutiques();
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
            // Position 0 is the header, so entry i sits at position i+1. With 10 entries, position
            // 11 loads more and position 3 opens boutiqueList.get(2).
            if (position == 0) {
                refresh();
            } else if (position == boutiqueList.size() + 1) {
                addMore();
            } else {
                Intent intent = new Intent(BoutiqueActivity.this, BoutiqueDetailActivity.class);
                // The selected Boutique travels under the same "Designer" key that the assembly
                // list uses for its detail screen.
                intent.putExtra("Designer", boutiqueList.get(position - 1));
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
        focusBoutique(position);
    }

    //加关注
    public void focusBoutique(int position) {
        HttpUtil.showLoadingView(BoutiqueActivity.this);
        RequestParams params = new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        // Here position indexes boutiqueList directly, with no header offset.
        params.put("itemId", boutiqueList.get(position).getMemId());
        // itemType is 2 here, while the assembly screens send 4 for the same add-focus request.
        params.put("itemType", 2);
        HttpUtil.loadData(PostUrl.ADD_FOCUS, params, AddFocusOutput.class);
    }

    public void onEventMainThread(AddFocusOutput addFocusOutput) {
        HttpUtil.dismissLoadingView(BoutiqueActivity.this);
        // A successful follow restarts the list at page 1, so later pages already shown are
        // dropped until they are loaded again.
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
     * Called after each list response and when no further page exists, so the pull header and
     * load-more footer both stop spinning.
     */
    public void stopLoad() {
        xListView.stopRefresh();
        xListView.stopLoadMore();
        xListView.setRefreshTime("刚刚");
    }

    /*获取运输配送列表
    *
    * 运输配送列表
    * */
    public void getBoutiques() {
        RequestParams params = new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        params.put("userSecType", -1);
        // The page number comes from curPage, so refresh or addMore must set it, together with
        // isRefresh, before this call.
        params.put("pageNum", curPage);
        params.put("pageSize", 10);
        HttpUtil.loadData(PostUrl.GET_TRANSPORT_LIST, params, BoutiqueListOutput.class);
    }

    //商家列表返回
    public void onEventMainThread(BoutiqueListOutput boutiqueListOutput) {
        HttpUtil.dismissLoadingView(BoutiqueActivity.this);
        if (boutiqueListOutput.getFlag()) {
            // A refresh clears the old rows first, so the response replaces the list; after a
            // load-more the new page is appended.
            if (isRefresh) {
                curPage = 1;
                boutiqueList.clear();
            }
            boutiqueList.addAll(boutiqueListOutput.getResult().getItemList());
            // totalPage is taken from each successful response and is the bound that addMore
            // checks.
            totalPage = boutiqueListOutput.getResult().getItemTotalPages();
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
        // Example: with totalPage 2 and curPage 1, page 2 is requested; at curPage 2 the check 3
        // <= 2 fails, so only the toast shows and stopLoad ends the footer spinner.
        if (curPage + 1 <= totalPage) {
            // Stays false after this until refresh() sets it back, so every later page is
            // appended.
            isRefresh = false;
            curPage++;
            getBoutiques();
        } else {
            VToast.showLong("亲，没有更多数据了！");
            stopLoad();
        }
    }

    //刷新
    private void refresh() {
        // Must be set before getBoutiques so the response clears rather than appends.
        isRefresh = true;
        curPage = 1;
        getBoutiques();
    }
}
