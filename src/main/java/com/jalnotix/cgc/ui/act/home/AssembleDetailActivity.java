package com.jalnotix.cgc.ui.act.home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.Options;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.Assemble;
import com.jalnotix.cgc.entity.output.AddFocusOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.CompanyImageAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.DialogUtil;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one Assemble received through the "Designer" intent extra: its name as the title, city, a
 * composed tag line, a verification badge, its follow state and a round avatar, along with an
 * image grid built from urlList. Two tabs switch between the image grid and the information scroll
 * view. The bottom actions follow the entry, dial after a confirmation dialog, open the report
 * screen or close. A follow posts an add-focus request, and the AddFocusOutput handler updates
 * both the Assemble and the label.
 */
public class AssembleDetailActivity extends BaseActivity implements View.OnClickListener {
    private ImageView photoImageView;//头像
    /**
     * Assigned only in prepareData and then read by initData, the click handlers and the follow
     * request; its follow flag is changed in place on success.
     */
    private Assemble assemble;//商家信息
    private TextView centerTextView;//标题
    private TextView worksTextView;//作品列表
    /**
     * Image URLs for the works grid; prepareData fills the list before initData builds the adapter
     * over it.
     */
    private List<String> urlList;//图片列表
    private RelativeLayout callPhoneLayout, reportLayout, backLayout;//电话、举报、返回
    private TextView infoTextView;//资料信息
    private ScrollView scrollView;
    private TextView focusTextView;//关注
    private GridView gridView;
    private TextView addressTextView, professionTextView, signTextView, simpleInfoTextView, titleTextView;
    private ImageView identityAuthImageView;
    private CompanyImageAdapter adapter;
    private boolean isRefresh = true;
    private int totalPage = 0;
    private int curPage = 1;

    @Override
    protected int layoutId() {
        return R.layout.activity_assemble_detail;
    }

    @Override
    protected void prepareData() {
        // The activity must be started with a Serializable Assemble under "Designer"; initData
        // uses it without a null check, so a missing extra fails there.
        assemble = (Assemble) getIntent().getSerializableExtra("Designer");
        urlList = new ArrayList<>();
        urlList.add("http://img3.imgtn.bdimg.com/it/u=142932893,428005360&fm=21&gp=0.jpg");
        urlList.add("http://dmimg.5054399.com/allimg/xyytuku/120518/a004.jpg");
        urlList.add("http://img3.imgtn.bdimg.com/it/u=142932893,428005360&fm=21&gp=0.jpg");
        urlList.add("http://dmimg.5054399.com/allimg/xyytuku/120518/a004.jpg");
    }

    @Override
    protected void initView() {
        gridView = (GridView) findViewById(R.id.gridView);
        backLayout = (RelativeLayout) findViewById(R.id.layout_back);
        callPhoneLayout = (RelativeLayout) findViewById(R.id.layout_call_phone);
        reportLayout = (RelativeLayout) findViewById(R.id.layout_report);
        centerTextView = (TextView) findViewById(R.id.tv_center);
        worksTextView = (TextView) findViewById(R.id.tv_design);
        infoTextView = (TextView) findViewById(R.id.tv_information);
        focusTextView = (TextView) findViewById(R.id.tv_focus);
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
        centerTextView.setText(assemble.getMemName());
        adapter = new CompanyImageAdapter(this, R.layout.item_gv_image, urlList);
        gridView.setAdapter(adapter);
        addressTextView.setText(assemble.getMemCompCity() == null ? "" : assemble.getMemCompCity());
        // Example: memSecType 1 with address A gives "#个人A.整车组装"; any other type gives
        // "#企业.A.整车组装", and a null address counts as empty instead of being written as "null".
        titleTextView.setText("#" + (assemble.getMemSecType() == 1 ? "个人" : "企业.") + (assemble.getMemCompAddr() == null ? "" : assemble.getMemCompAddr()) + ".整车组装");
        if (assemble.isMemAuth()) {
            identityAuthImageView.setImageResource(R.mipmap.ic_authentication_profile_already);
        } else {
            identityAuthImageView.setImageResource(R.mipmap.ic_no_authentication_profile);
        }
        // The label shows the follow flag that came with the extra, the same flag the tv_focus
        // click checks before sending anything.
        if (assemble.isMemFocused()) {
            focusTextView.setText("已关注");
        } else {
            focusTextView.setText("+关注");
        }
        // The avatar loads asynchronously through ImageLoader, using rounded display options built
        // from shape_circle.
        ImageLoader.getInstance().displayImage(assemble.getMemImgUrl(), photoImageView, Options.optionsWithRound(AssembleDetailActivity.this, R.drawable.shape_circle, 25));

    }

    @Override
    protected void listener() {
        backLayout.setOnClickListener(this);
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
                if (!assemble.isMemFocused()) {
                    focusAssemble();
                }
                break;
            case R.id.tv_design:
                // Works tab: hide the information view, show the grid, and give this tab the white
                // background while the other tab takes the toolbar colour.
                scrollView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                worksTextView.setBackgroundResource(R.color.white);
                infoTextView.setBackgroundResource(R.color.app_toolbar);
                break;
            case R.id.tv_information:
                // Information tab: the reverse of the works tab, showing the scroll view and
                // hiding the grid.
                scrollView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                worksTextView.setBackgroundResource(R.color.app_toolbar);
                infoTextView.setBackgroundResource(R.color.white);
                break;
            case R.id.layout_call_phone:
                // callPhone receives getMemName() and uses that string both in the prompt and
                // after "tel:".
                callPhone(assemble.getMemName());
                break;
            case R.id.layout_report:
                // ReportActivity is started with no extras, so it receives nothing about this
                // entry.
                startActivity(new Intent(AssembleDetailActivity.this, ReportActivity.class));
                break;
            case R.id.layout_back:
                actFinish();
                break;
        }
    }

    //加关注
    public void focusAssemble() {
        // The AddFocusOutput handler dismisses this loading view on both success and failure.
        HttpUtil.showLoadingView(AssembleDetailActivity.this);
        RequestParams params = new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        params.put("itemId", assemble.getMemId());
        // Uses the same userId, itemId and itemType 4 fields as the list screen's follow request.
        params.put("itemType", 4);
        HttpUtil.loadData(PostUrl.ADD_FOCUS, params, AddFocusOutput.class);
    }

    /**
     * On success the label changes and assemble is marked as focused, so a later tap sends nothing.
     */
    public void onEventMainThread(AddFocusOutput addFocusOutput) {
        HttpUtil.dismissLoadingView(AssembleDetailActivity.this);
        if (addFocusOutput.getFlag()) {
            //关注成功，更新关注状态
            assemble.setMemFocused(true);
            focusTextView.setText("已关注");
        } else {
            VToast.showShort("关注企业失败");
        }
    }

    //拨打电话
    private void callPhone(final String phoneNum) {
        // Nothing is dialed until the user confirms in the two-button dialog; the cancel callback
        // does nothing.
        DialogUtil.getInstance(AssembleDetailActivity.this).DoubleAlertDialog("是否拨打电话:" + phoneNum, new DialogUtil.DoubleDialogInterface() {
            @Override
            public void confirm(Object dialog) {
                // ACTION_CALL starts the call directly instead of opening the dialer, which on
                // Android needs the CALL_PHONE permission.
                startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
            }

            @Override
            public void cancel(Object object) {

            }
        });
    }
}
