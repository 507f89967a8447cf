/*
 * Shows one designer's profile, passed in as a serialized Designer extra, and a paged list of that
 * designer's works, with two tabs that swap between the info scroll view and the works list. Works
 * pages are requested through HttpUtil, and the results come back to
 * onEventMainThread(DesignWorkListOutput). That handler uses the shared isRefresh, curPage and
 * totalPage fields to decide whether to replace the list or append to it. Follow requests go the
 * same way and land in onEventMainThread(AddFocusOutput). The screen also offers a phone call
 * after a confirm dialog and a link to the report screen.
 */
package com.jalnotix.cgc.ui.act.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.Options;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.Design;
import com.jalnotix.cgc.entity.bean.Designer;
import com.jalnotix.cgc.entity.output.AddFocusOutput;
import com.jalnotix.cgc.entity.output.DesignWorkListOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.DesignWorksAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.DialogUtil;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;
import com.jalnotix.cgc.util.view.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 设计师详情
 */
public class DesignerDetailActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener {

    private RelativeLayout backLayout;
    private RelativeLayout callPhoneLayout;
    private RelativeLayout reportLayout;
    private ScrollView scrollView;
    private XListView designListView;
    private TextView centerTextView;
    private TextView worksTextView;
    private TextView infoTextView;
    private TextView focusTextView;
    private TextView sexTextView;
    private TextView addressTextView;
    private TextView professionTextView;
    private TextView signTextView;
    private TextView titleTextView;
    private TextView simpleInfoTextView;
    /**
     * Read from the intent extra "Designer" in prepareData; initData and most handlers dereference
     * it, so the screen needs that extra to be present.
     */
    private Designer designer;
    private ImageView photoImageView;
    private ImageView identityAuthImageView;
    private List<Design> designList;
    private DesignWorksAdapter adapter;
    /**
     * isRefresh, curPage and totalPage drive paging together: isRefresh tells the result handler
     * to clear the list before adding, curPage is the last page asked for (1-based), and totalPage
     * is the page count from the latest successful response, 0 until one arrives.
     */
    private boolean isRefresh = true;
    private int totalPage = 0;
    private int curPage = 1;

    @Override
    protected int layoutId() {
        return R.layout.activity_designer_detail;
    }

    @Override
    protected void prepareData() {
        designer = (Designer) getIntent().getSerializableExtra("Designer");
        designList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        designListView = (XListView) findViewById(R.id.xListView_design);
        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        callPhoneLayout = (RelativeLayout) findViewById(R.id.layout_call_phone);
        reportLayout = (RelativeLayout) findViewById(R.id.layout_report);
        centerTextView = (TextView) findViewById(R.id.tv_center);
        worksTextView = (TextView) findViewById(R.id.tv_design);
        infoTextView = (TextView) findViewById(R.id.tv_information);
        focusTextView = (TextView) findViewById(R.id.tv_focus);

        sexTextView = (TextView) findViewById(R.id.tv_sex);
        addressTextView = (TextView) findViewById(R.id.tv_address);
        professionTextView = (TextView) findViewById(R.id.tv_profession);
        signTextView = (TextView) findViewById(R.id.tv_sign);
        simpleInfoTextView = (TextView) findViewById(R.id.tv_info);
        titleTextView = (TextView) findViewById(R.id.tv_title);
        photoImageView = (ImageView) findViewById(R.id.img_photo);
        identityAuthImageView = (ImageView) findViewById(R.id.img_identity_authentication);
        scrollView = (ScrollView) findViewById(R.id.scrollView);
    }

    @Override
    protected void initData() {
        centerTextView.setText(designer.getMemName());
        designListView.setPullRefreshEnable(true);
        // Pull-up loading is off, so later pages are only requested through the item-click path at
        // position size+1.
        designListView.setPullLoadEnable(false);
        designListView.setXListViewListener(this);
        adapter = new DesignWorksAdapter(this, R.layout.item_lv_design_work, designList);
        designListView.setAdapter(adapter);

        // Any sex value other than 1 shows the second label; a null address shows as empty text
        // both here and in the title line.
        sexTextView.setText(designer.getMemSex() == 1 ? "男" : "女");
        addressTextView.setText(designer.getMemAddr() == null ? "" : designer.getMemAddr());
        titleTextView.setText("#" + (designer.getMemSecType() == 1 ? "个人" : "企业.") + (designer.getMemAddr() == null ? "" : designer.getMemAddr()) + ".设计师");
        if (designer.getIsMemAuth() == 1) {
            identityAuthImageView.setImageResource(R.mipmap.ic_authentication_profile_already);
        } else {
            identityAuthImageView.setImageResource(R.mipmap.ic_no_authentication_profile);
        }
        if (designer.getIsMemFocused() == 1) {
            focusTextView.setText("已关注");
        } else {
            focusTextView.setText("+关注");
        }
        // The avatar loads asynchronously through the image loader with the rounded display
        // options.
        ImageLoader.getInstance().displayImage(designer.getMemAvatarUrl(), photoImageView, Options.optionsWithRound(this,R.drawable.shape_circle,25));
        // First page request; isRefresh starts as true, so its result replaces the empty list.
        getDesignList();
    }

    @Override
    protected void listener() {
        backLayout.setOnClickListener(this);
        designListView.setOnItemClickListener(onItemClickListener);
        worksTextView.setOnClickListener(this);
        infoTextView.setOnClickListener(this);
        callPhoneLayout.setOnClickListener(this);
        reportLayout.setOnClickListener(this);
        focusTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_focus:
                //添加关注
                if (designer.getIsMemFocused() == 0) {
                    focusDesigner();
                }
                break;

            case R.id.tv_design:
                // The two tabs exclude each other: exactly one of scrollView and designListView is
                // visible, and the selected tab gets the white background.
                scrollView.setVisibility(View.GONE);
                designListView.setVisibility(View.VISIBLE);
                worksTextView.setBackgroundResource(R.color.white);
                infoTextView.setBackgroundResource(R.color.app_toolbar);
                break;
            case R.id.tv_information:
                scrollView.setVisibility(View.VISIBLE);
                designListView.setVisibility(View.GONE);
                worksTextView.setBackgroundResource(R.color.app_toolbar);
                infoTextView.setBackgroundResource(R.color.white);
                break;
            case R.id.layout_call_phone:
                callPhone(designer.getMemPhone());
                break;
            case R.id.layout_report:
                startActivity(new Intent(this, ReportActivity.class));
                break;
            case R.id.layout_back:
                actFinish();
                break;
        }
    }

    /**
     * 添加关注
     */
    public void focusDesigner() {
        // The loading view shown here is dismissed in onEventMainThread(AddFocusOutput), whether
        // or not the follow succeeds.
        HttpUtil.showLoadingView(this);
        RequestParams params = new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        params.put("itemId", designer.getMemId());
        params.put("itemType", 1);
        HttpUtil.loadData(PostUrl.ADD_FOCUS, params, AddFocusOutput.class);
    }

    /**
     * On success the local Designer is marked followed, so a later tap on tv_focus is ignored; a
     * failure only shows a toast and leaves the label as it was.
     */
    public void onEventMainThread(AddFocusOutput addFocusOutput) {
        HttpUtil.dismissLoadingView(this);
        if (addFocusOutput.getFlag()) {
            designer.setIsMemFocused(1);
            focusTextView.setText("已关注");
        } else {
            VToast.showShort("关注设计师失败");
        }

    }

    /**
     * 选项点击事件
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Positions are offset by one for the header row: 0 refreshes, size+1 loads more, and
            // anything in between maps to designList index position-1. With 10 works, for example,
            // position 11 calls addMore and position 3 opens the work at index 2.
            if (position == 0) {
                refresh();
            } else {
                if (position == designList.size() + 1) {
                    addMore();
                } else {
                    Intent intent = new Intent(DesignerDetailActivity.this, DesignWorksDetailActivity.class);
                    intent.putExtra("designId", designList.get(position - 1).getWorkItemId());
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

    /**
     * Ends both the refresh and load-more indicators and stamps the refresh label; it runs after
     * every result and when addMore finds no further page.
     */
    public void stopLoad() {
        designListView.stopRefresh();
        designListView.stopLoadMore();
        designListView.setRefreshTime("刚刚");
    }

    /**
     * 得到当前设计师的设计作品
     */
    private void getDesignList() {
        HttpUtil.showLoadingView(this);
        RequestParams params = new RequestParams();
        // The designer's own member id is sent as userId, while userSecType comes from the
        // signed-in user's stored secRole.
        params.put("userId", designer.getMemId());
        params.put("userSecType", SPUtil.getInt("secRole"));
        params.put("pageNum", curPage);
        HttpUtil.loadData(PostUrl.GET_MY_DESIGN_LIST, params, DesignWorkListOutput.class);
    }

    /**
     * A successful refresh resets curPage to 1 and empties the list before adding, so older works
     * do not linger; a successful load-more only appends. totalPage is overwritten on every
     * success.
     */
    public void onEventMainThread(DesignWorkListOutput output) {
        HttpUtil.dismissLoadingView(this);
        if (output.getFlag()) {
            if (isRefresh) {
                curPage = 1;
                designList.clear();
            }
            designList.addAll(output.getResult().getItemList());
            totalPage = output.getResult().getItemTotalPages();
            adapter.notifyDataSetChanged();

        } else {
            // A failed load-more steps back, so the next one asks for the same page again.
            if (!isRefresh) {
                curPage--;
            }
            VToast.showShort("获取个人作品失败");
        }
        stopLoad();
    }

    private void addMore() {
        // Asks for the next page only while one exists: with curPage 2 and totalPage 3 it moves to
        // page 3, but at curPage 3 it shows the no-more toast and just stops the indicators.
        // Before any successful response totalPage is 0, so nothing is requested.
        if (curPage + 1 <= totalPage) {
            isRefresh = false;
            curPage++;
            getDesignList();
        } else {
            VToast.showLong("亲，没有更多数据了！");
            stopLoad();
        }
    }

    private void refresh() {
        // curPage is reset before the request so that the request itself asks for page 1.
        isRefresh = true;
        curPage = 1;
        getDesignList();
    }

    private void callPhone(final String phoneNum) {
        // The call starts only after the user confirms the dialog, and cancel does nothing.
        // ACTION_CALL dials directly, which Android allows only when the app holds the CALL_PHONE
        // permission.
        DialogUtil.getInstance(this).DoubleAlertDialog("是否拨打电话:" + phoneNum, new DialogUtil.DoubleDialogInterface() {
            @Override
            public void confirm(Object object) {
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
            }

            @Override
            public void cancel(Object object) {

            }
        });
    }

}
