/*
 * Shows the news tab: an auto-scrolling banner pager above a list of articles, where tapping an
 * article opens its detail screen. Loading is chained: initViewData sends the banner request, the
 * banner result handler shows the banners and then requests the article list, and the list result
 * handler refills informationList in place and notifies the adapter. Results come back through two
 * onEventMainThread overloads that are told apart by their output type. The XListView refresh and
 * load-more callbacks are routed to refresh and addMore.
 */
package com.jalnotix.cgc.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.Banner;
import com.jalnotix.cgc.entity.bean.Information;
import com.jalnotix.cgc.entity.output.ArticleBannerOutput;
import com.jalnotix.cgc.entity.output.InformationListOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.act.message.InformationDetailActivity;
import com.jalnotix.cgc.ui.adapter.InformationListAdapter;
import com.jalnotix.cgc.ui.adapter.InformationViewPagerAdapter;
import com.jalnotix.cgc.ui.base.BaseFragment;
import com.jalnotix.cgc.util.VToast;
import com.jalnotix.cgc.util.view.AutoScrollViewPager;
import com.jalnotix.cgc.util.view.NoScrollerListView;
import com.jalnotix.cgc.util.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯页
 *
 */

public class InformationFragment extends BaseFragment implements XListView.IXListViewListener {
    private NoScrollerListView informationListView;//资讯列表
    private InformationListAdapter adapter;
    private AutoScrollViewPager viewPager;//轮播图
    private InformationViewPagerAdapter informationViewPagerAdapter;

    /**
     * Set true by refresh and false by addMore to mark which kind of load was last started.
     */
    private boolean isRefresh = true;
    /**
     * Upper page bound checked by addMore; it starts at 0.
     */
    private int totalPage = 0;
    /**
     * Page counter starting at 1; refresh resets it to 1 and addMore advances it by one.
     */
    private int curPage = 1;
    /**
     * Backing list handed to the adapter and read by the item click handler; it is cleared and
     * refilled in place, not reassigned after getBundleData.
     */
    private List<Information> informationList;

    @Override
    protected int layoutId() {
        return R.layout.fragment_information;
    }

    @Override
    protected void getBundleData() {
        // Created here because initViewData passes this list to the adapter, so it must exist
        // before that runs.
        informationList = new ArrayList<>();
    }

    @Override
    protected void findViewById(View v) {
        informationListView = (NoScrollerListView) v.findViewById(R.id.xListView_information);
        viewPager = (AutoScrollViewPager) v.findViewById(R.id.autoScrollViewPager);
    }

    @Override
    protected void initViewData() {
        viewPager.setStopScrollWhenTouch(true);// 设置滑动时停止自动滚动
        viewPager.setCycle(true);// 设置自动滚动是否采用循环模式
        viewPager.setBorderAnimation(true);// 设置是否开启边缘反弹效果
        adapter = new InformationListAdapter(getActivity(), informationList);
        informationListView.setAdapter(adapter);
        // Starts the load chain; the article list is requested only after the banner response has
        // been handled.
        getBannerList();
    }

    @Override
    protected void listener() {
        informationListView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        addMore();
    }

    public void getBannerList() {
        // Both result handlers dismiss this loading view.
        HttpUtil.showLoadingView(getActivity());
        RequestParams params = new RequestParams();
        params.put("itemNums", 5);// 轮播图数量
        params.put("contentType", 2);// 内容类型
        HttpUtil.loadData(PostUrl.GET_BANNER_LIST, params, ArticleBannerOutput.class);
    }

    /**
     * Handles the banner response, chosen by its ArticleBannerOutput parameter type. A successful
     * but null or empty result leaves the pager without an adapter, and a failed flag shows a
     * toast. In every case it goes on to request the article list, so a banner failure does not
     * stop the list from loading.
     */
    public void onEventMainThread(ArticleBannerOutput bannerOutput) {
        HttpUtil.dismissLoadingView(getActivity());
        if (bannerOutput.getFlag()) {
            if (bannerOutput.getResult() != null && bannerOutput.getResult().size() != 0) {
                initViewPager(bannerOutput.getResult());
            }
        } else {
            VToast.showShort("获取资讯轮播图失败");
        }
        getInformationListHttp(1);
    }

    /**
     * Each call builds a new adapter over the given banners and starts auto scrolling again.
     */
    public void initViewPager(List<Banner> bannerList) {
        informationViewPagerAdapter = new InformationViewPagerAdapter(bannerList);
        viewPager.setAdapter(informationViewPagerAdapter);
        viewPager.startAutoScroll();
    }

    /**
     * 获取资讯列表（始终一次获取全部）
     */
    private void getInformationListHttp(int curPage) {
        // Always asks for page 1 with a page size of Integer.MAX_VALUE, so the whole list comes
        // back in one response; the curPage argument does not enter the request.
        RequestParams params = new RequestParams();
        params.put("fetchMethod", 2);// 获取方式
        params.put("pageNum", 1);// 获取第几页
        params.put("pageSize", Integer.MAX_VALUE);// 每页记录数
        HttpUtil.loadData(PostUrl.GET_INFORMATION_LIST, params, InformationListOutput.class);
    }

    /**
     * Handles the article list response. Only a non-empty item list replaces the shown items, so
     * an empty result or a failed flag leaves the previous articles on screen.
     */
    public void onEventMainThread(InformationListOutput informationListOutput) {
        HttpUtil.dismissLoadingView(getActivity());
        if (informationListOutput.getFlag()) {
            if (informationListOutput.getResult().getItemList() != null && informationListOutput.getResult().getItemList().size() > 0) {
                informationList.clear();
                informationList.addAll(informationListOutput.getResult().getItemList());
                adapter.notifyDataSetChanged();
            }
        } else {
            VToast.showShort("获取资讯列表失败");
        }
    }


    public void showToast(String content) {
        VToast.showShort(content);
    }


    public void initInfoList() {
        adapter.notifyDataSetChanged();
    }


    /**
     * The position indexes informationList directly, so the list and the adapter rows must stay in
     * the same order; the article id is passed to the detail screen under the key articleId.
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(getActivity(), InformationDetailActivity.class);
            intent.putExtra("articleId", informationList.get(position).getArticleId());
            startActivity(intent);
        }
    };

    private void addMore() {
        // Example: with curPage 2 and totalPage 3, 3 > 3 is false, so curPage becomes 3 and a load
        // is sent; at curPage 3 the next call only shows the toast.
        if (curPage + 1 > totalPage) {
            showToast("亲，没有更多数据了！");
        } else {
            isRefresh = false;
            curPage++;
            getInformationListHttp(curPage);
        }
    }

    private void refresh() {
        isRefresh = true;
        curPage = 1;
        getInformationListHttp(curPage);
    }

}
