/*
 * Sends the home screen's banner and hot-commodity requests through the shared HttpUtil instance.
 * It also keeps a commodity list that only its setter fills. Neither request method returns or
 * handles a response: each builds fresh RequestParams, posts them to its PostUrl endpoint and
 * names the output class for the result.
 */
package com.jalnotix.cgc.ui.data;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.Commodity;
import com.jalnotix.cgc.entity.output.BannerListOutput;
import com.jalnotix.cgc.entity.output.HotCommodityListOutput;
import com.jalnotix.cgc.http.HttpUtil;

import java.util.List;

@SuppressWarnings("all")
public class HomeData {
    /**
     * Starts null, and neither request fills it, so callers must set it before reading it.
     */
    private List<Commodity> commodityList;

    public void getBannerList(Class<BannerListOutput> bannerListOutputClass) {
        RequestParams params = new RequestParams();
        params.put("", "");
        HttpUtil.getInstance().loadData(PostUrl.GET_BANNER_LIST, params, BannerListOutput.class);
    }

    public void getHotCommodities(Class<HotCommodityListOutput> hotCommodityListOutputClass) {
        RequestParams params = new RequestParams();
        params.put("", "");
        HttpUtil.getInstance().loadData(
                PostUrl.GET_HOT_COMMODITIES, params, HotCommodityListOutput.class);
    }

    public List<Commodity> getCommodityList() {
        return commodityList;
    }

    public void setCommodityList(List<Commodity> commodityList) {
        this.commodityList = commodityList;
    }
}
