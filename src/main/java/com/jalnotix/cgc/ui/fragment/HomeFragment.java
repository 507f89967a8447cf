/*
 * Runs the home screen: a cycling banner pager, a list of recommended commodities and shortcut
 * rows to other screens. The two requests run in a chain. initViewData sets up the list adapter
 * and asks for banners with the loading view shown. The banner handler then asks for commodities
 * whether or not the banners loaded, and the commodity handler refreshes the list in place.
 * partList is shared by the adapter, that handler and the item click listener, so getBundleData
 * must create it before initViewData, and it may only be changed in place.
 */
package com.jalnotix.cgc.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.Banner;
import com.jalnotix.cgc.entity.bean.Part;
import com.jalnotix.cgc.entity.output.HotBannerOutput;
import com.jalnotix.cgc.entity.output.HotCommodityListOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.act.home.AssembleActivity;
import com.jalnotix.cgc.ui.act.home.BoutiqueActivity;
import com.jalnotix.cgc.ui.act.home.CommodityDetailActivity;
import com.jalnotix.cgc.ui.act.home.DesignWorldActivity;
import com.jalnotix.cgc.ui.act.home.PartTypeActivity;
import com.jalnotix.cgc.ui.adapter.BannerViewPagerAdapter;
import com.jalnotix.cgc.ui.adapter.HotCommoditiesAdapter;
import com.jalnotix.cgc.ui.base.BaseFragment;
import com.jalnotix.cgc.util.VToast;
import com.jalnotix.cgc.util.view.AutoScrollViewPager;
import com.jalnotix.cgc.util.view.NoScrollerListView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    private HotCommoditiesAdapter hotCommoditiesAdapter;
    private BannerViewPagerAdapter adapter;

    private NoScrollerListView listView;
    private AutoScrollViewPager viewPager;
    private ScrollView scrollView;

    private RelativeLayout designLayout;
    private RelativeLayout transportLayout;
    private RelativeLayout assembleLayout;
    private RelativeLayout partLayout;
    private LinearLayout moreLayout;

    private List<Part> partList;

    @Override
    protected int layoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void getBundleData() {
        partList = new ArrayList<>();
    }

    @Override
    protected void findViewById(View v) {
        listView = (NoScrollerListView) v.findViewById(R.id.listView);
        viewPager = (AutoScrollViewPager) v.findViewById(R.id.autoScrollViewPager);
        scrollView = (ScrollView) v.findViewById(R.id.scrollView);
        designLayout = (RelativeLayout) v.findViewById(R.id.layout_design);
        transportLayout = (RelativeLayout) v.findViewById(R.id.layout_transport);
        assembleLayout = (RelativeLayout) v.findViewById(R.id.layout_assemble);
        partLayout = (RelativeLayout) v.findViewById(R.id.layout_part);
        moreLayout = (LinearLayout) v.findViewById(R.id.layout_more);
    }

    @Override
    protected void initViewData() {
        viewPager.setStopScrollWhenTouch(true);
        viewPager.setCycle(true);
        viewPager.setBorderAnimation(true);
        // The adapter is wired before the banner request, so the commodity handler, which follows
        // the banner response, finds it set.
        initHotCommodity();
        getBannerList();
    }

    @Override
    protected void listener() {
        designLayout.setOnClickListener(this);
        transportLayout.setOnClickListener(this);
        assembleLayout.setOnClickListener(this);
        partLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_design:
                startActivity(new Intent(getActivity(), DesignWorldActivity.class));
                break;
            case R.id.layout_assemble:
                startActivity(new Intent(getActivity(), AssembleActivity.class));
                break;
            case R.id.layout_part:
                startActivity(new Intent(getActivity(), PartTypeActivity.class));
                break;
            case R.id.layout_transport:
                startActivity(new Intent(getActivity(), BoutiqueActivity.class));
                break;
            default:
                break;
        }
    }

    public void getBannerList() {
        HttpUtil.showLoadingView(getActivity());
        RequestParams params = new RequestParams();
        //请求广告栏数量
        params.put("itemNums", 5);
        //广告栏
        params.put("contentType", 1);
        HttpUtil.loadData(PostUrl.GET_BANNER_LIST, params, HotBannerOutput.class);
    }

    public void onEventMainThread(HotBannerOutput hotBannerOutput) {
        // The loading view is dismissed here and again in the commodity handler. No new loading
        // view is shown for the commodity request.
        HttpUtil.dismissLoadingView(getActivity());
        if (hotBannerOutput.getFlag()) {
            initViewPager(hotBannerOutput.getResult());
        } else {
            VToast.showShort("获取广告列表失败");
        }
        // Placed here rather than in initViewData so the second request starts only after the
        // banner response, whether it succeeded or failed.
        getHotCommodities();
    }

    public void initViewPager(List<Banner> bannerList) {
        // A new adapter is built for each response, and onResume treats a non-null adapter as the
        // sign that banners have loaded.
        adapter = new BannerViewPagerAdapter(getActivity(), bannerList);
        viewPager.setAdapter(adapter);
        viewPager.startAutoScroll();
    }

    public void getHotCommodities() {
        RequestParams params = new RequestParams();
        // Asks for page 1 with a page size of 10.
        params.put("fetchMethod", -1);
        params.put("pageNum", 1);
        params.put("pageSize", 10);
        HttpUtil.loadData(PostUrl.GET_PART_LIST, params, HotCommodityListOutput.class);
    }

    public void onEventMainThread(HotCommodityListOutput partListOutput) {
        HttpUtil.dismissLoadingView(getActivity());
        if (partListOutput.getFlag()) {
            // Clearing and then adding keeps the same list object the adapter holds. Assigning a
            // new list would leave the adapter showing stale rows, and an empty result empties the
            // list.
            partList.clear();
            partList.addAll(partListOutput.getResult().getItemList());
            hotCommoditiesAdapter.notifyDataSetChanged();
        } else {
            // On failure the previous items stay listed.
            VToast.showShort("获取精品推荐列表失败");
        }
    }

    public void initHotCommodity() {
        hotCommoditiesAdapter = new HotCommoditiesAdapter(
                getActivity(), R.layout.item_lv_hot_commodity, partList);
        listView.setAdapter(hotCommoditiesAdapter);
        listView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Scrolls again after a pause, once the banners have loaded.
        if (adapter != null) {
            viewPager.startAutoScroll();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paused screens stop scrolling; initViewPager starts it after banners load, and onResume
        // starts it again.
        viewPager.stopAutoScroll();
    }

    /**
     * Created when the fragment is constructed, so it is non-null when initHotCommodity attaches
     * it. position indexes partList directly because no header views are added to the list here.
     */
    private AdapterView.OnItemClickListener onItemClickListener =
            new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
                    intent.putExtra("itemId", partList.get(position).getItemId());
                    startActivity(intent);
                }
            };
}
