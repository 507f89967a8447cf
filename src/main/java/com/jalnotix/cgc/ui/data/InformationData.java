/*
 * Keeps the paging state of an information list: the refresh-or-load flag, the total page count,
 * the current group id and page, and the items gathered so far. getInformationListHttp only sends
 * the request for one page. Callers feed the returned items back through addAll or
 * setInformationList and move curPage themselves, since no method here links the fields.
 */
package com.jalnotix.cgc.ui.data;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.InformationList;
import com.jalnotix.cgc.entity.output.InformationListOutput;
import com.jalnotix.cgc.http.HttpUtil;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("all")
public class InformationData {
    //下拉刷新为true,上拉加载为false
    private boolean isRefresh = true;

    //总页码
    private int totalPage = 0;
    //当前类型id
    private int currentGroupId = 0;
    /**
     * Starts at 1, and nothing in this class advances it.
     */
    private int curPage = 1;

    private List<InformationList> informationList = new ArrayList<>();

    /**
     * The curPage argument shadows the field, so the request sends the argument and leaves the
     * stored page unchanged. Call setCurPage as well to keep the two in step.
     */
    public void getInformationListHttp(int curPage) {
        RequestParams params = new RequestParams();
        params.put("username", "0000000001");
        params.put("password", "PASSWORD_PLACEHOLDER");
        params.put("pageNum", curPage);// 获取第几页
        HttpUtil.loadData(PostUrl.GET_INFORMATION_LIST, params, InformationListOutput.class);
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public int getCurrentGroupId() {
        return currentGroupId;
    }

    public void setCurrentGroupId(int currentGroupId) {
        this.currentGroupId = currentGroupId;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }

    public List<InformationList> getInformationList() {
        return informationList;
    }

    public void setInformationList(List<InformationList> informationList) {
        this.informationList = informationList;
    }

    /**
     * Appends in place and returns the same list object, not a copy, so anything sharing that list
     * sees the new items. The initial ArrayList throws NullPointerException when given null.
     */
    public List<InformationList> addAll(List<InformationList> informationList) {
        this.informationList.addAll(informationList);
        return this.informationList;
    }
}
