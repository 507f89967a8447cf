/*
 * Shows one designer or company profile that arrives as the intent's "Designer" extra, and lets
 * the user follow it, switch between an image grid and an info panel, place a call or open the
 * report screen. prepareData reads the Boutique and builds the grid's address list, and initView
 * binds the views; initData then fills those views, so it needs both earlier steps to have run.
 * Following is a round trip: focusBoutique shows a loading view and sends the request, and
 * onEventMainThread takes the AddFocusOutput result, dismisses that view and updates both the
 * Boutique and the label. The Boutique's followed flag is the state onClick reads to decide
 * whether a follow request is still needed.
 */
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
import com.jalnotix.cgc.entity.bean.Boutique;
import com.jalnotix.cgc.entity.output.AddFocusOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.CompanyImageAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.DialogUtil;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;

import java.util.ArrayList;
import java.util.List;

public class BoutiqueDetailActivity extends BaseActivity implements View.OnClickListener{

    private GridView gridView;
    private RelativeLayout backLayout;

    /**
     * Every later method uses this without a null check, so the launching screen must always
     * supply the "Designer" extra.
     */
    private Boutique boutique;
    private CompanyImageAdapter adapter;
    /**
     * Built in prepareData and handed to CompanyImageAdapter in initData; the grid shows these
     * addresses, not anything read from the Boutique.
     */
    private List<String> urlList;

    private TextView centerTextView;
    private TextView worksTextView;
    private TextView infoTextView;
    private TextView focusTextView;
    private TextView addressTextView;
    private TextView professionTextView;
    private TextView signTextView;
    private TextView simpleInfoTextView;
    private TextView titleTextView;

    private ImageView photoImageView;
    private ImageView identityAuthImageView;

    private ScrollView scrollView;
    private RelativeLayout callPhoneLayout;
    private RelativeLayout reportLayout;
    //是否刷新
    private boolean isRefresh = true;
    //总页数
    private int totalPage = 0;
    //当前页数
    private int curPage = 1;

    @Override
    protected int layoutId() {
        return R.layout.activity_boutique_detail;
    }

    @Override
    protected void prepareData() {
        // The extra must be a serialized Boutique, otherwise this cast throws ClassCastException.
        boutique=(Boutique)getIntent().getSerializableExtra("Designer");

        urlList=new ArrayList<>();
        urlList.add("http://img3.imgtn.bdimg.com/it/u=142932893,428005360&fm=21&gp=0.jpg");
        urlList.add("http://dmimg.5054399.com/allimg/xyytuku/120518/a004.jpg");
        urlList.add("http://img3.imgtn.bdimg.com/it/u=142932893,428005360&fm=21&gp=0.jpg");
        urlList.add("http://dmimg.5054399.com/allimg/xyytuku/120518/a004.jpg");
    }

    @Override
    protected void initView() {
        gridView= (GridView)findViewById(R.id.gridView);
        backLayout= (RelativeLayout)findViewById(R.id.layout_back);
        callPhoneLayout=(RelativeLayout)findViewById(R.id.layout_call_phone);
        reportLayout=(RelativeLayout)findViewById(R.id.layout_report);
        centerTextView=(TextView)findViewById(R.id.tv_center);
        worksTextView=(TextView)findViewById(R.id.tv_design);
        infoTextView=(TextView)findViewById(R.id.tv_information);
        focusTextView=(TextView)findViewById(R.id.tv_focus);
        addressTextView=(TextView)findViewById(R.id.tv_address);
        professionTextView=(TextView)findViewById(R.id.tv_profession);
        signTextView=(TextView)findViewById(R.id.tv_sign);
        simpleInfoTextView=(TextView)findViewById(R.id.tv_info);
        titleTextView=(TextView)findViewById(R.id.tv_title);

        photoImageView=(ImageView)findViewById(R.id.img_photo);
        identityAuthImageView=(ImageView)findViewById(R.id.img_identity_authentication);
        scrollView=(ScrollView)findViewById(R.id.scrollView);
    }

    @Override
    protected void initData() {
        centerTextView.setText(boutique.getMemName());
        adapter=new CompanyImageAdapter(this,R.layout.item_gv_image,urlList);
        gridView.setAdapter(adapter);

        // A null city is shown as empty text.
        addressTextView.setText(boutique.getMemCompCity()==null?"":boutique.getMemCompCity());
        // Builds a tag line from the member type and address, for example type 1 with a null
        // address gives "#个人.运输配送", and any other type with address X gives "#企业.X.运输配送".
        titleTextView.setText("#"+(boutique.getMemSecType()==1?"个人":"企业.")+
                (boutique.getMemCompAddr()==null?"":boutique.getMemCompAddr())+".运输配送");

        // The icon only reflects the auth flag carried in the extra; it is not refreshed from the
        // server here.
        if (boutique.isMemAuth()) {
            identityAuthImageView.setImageResource(R.mipmap.ic_authentication_profile_already);
        } else {
            identityAuthImageView.setImageResource(R.mipmap.ic_no_authentication_profile);
        }

        // Initial label comes from the passed object; onEventMainThread switches it to the
        // followed text after a successful request.
        if (boutique.isMemFocused()) {
            focusTextView.setText("已关注");
        } else {
            focusTextView.setText("+关注");
        }
        // Universal Image Loader fetches the avatar asynchronously, so the view may stay blank
        // until the download finishes.
        ImageLoader.getInstance().displayImage(boutique.getMemImgUrl(),photoImageView, Options.optionsWithRound(this,R.drawable.shape_circle,25));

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
            // A request is only sent while not yet followed; there is no unfollow path, so tapping
            // an already followed label does nothing.
            case R.id.tv_focus:
                if (!boutique.isMemFocused()){
                    focusBoutique();
                }
            break;
            // The works and info tabs are mutually exclusive: one panel is shown and the other
            // gone, and the selected tab gets the white background while the other gets the
            // toolbar color.
            case R.id.tv_design:
                scrollView.setVisibility(View.GONE);
                gridView.setVisibility(View.VISIBLE);
                worksTextView.setBackgroundResource(R.color.white);
                infoTextView.setBackgroundResource(R.color.app_toolbar);
            break;

            case R.id.tv_information:
                scrollView.setVisibility(View.VISIBLE);
                gridView.setVisibility(View.GONE);
                worksTextView.setBackgroundResource(R.color.app_toolbar);
                infoTextView.setBackgroundResource(R.color.white);
            break;

            case R.id.layout_call_phone:
                callPhone(boutique.getMemName());
            break;

            case R.id.layout_report:
                startActivity(new Intent(BoutiqueDetailActivity.this,ReportActivity.class));
                break;
            case R.id.layout_back:
                actFinish();
            break;
        }
    }

    /**
     * Sends the stored user id, this member's id and item type 2; the result is delivered as an
     * AddFocusOutput to onEventMainThread.
     */
    public void focusBoutique() {
        HttpUtil.showLoadingView(this);
        RequestParams params=new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        params.put("itemId",boutique.getMemId());
        params.put("itemType",2);
        HttpUtil.loadData(PostUrl.ADD_FOCUS, params, AddFocusOutput.class);
    }

    /**
     * Receives the AddFocusOutput result of the request sent by focusBoutique and always dismisses
     * the loading view first, whether or not the follow succeeded.
     */
    public void onEventMainThread(AddFocusOutput addFocusOutput) {
        HttpUtil.dismissLoadingView(this);
        if (addFocusOutput.getFlag()) {
            // Marking the object as followed stops onClick from sending another follow request for
            // the same member.
            boutique.setMemFocused(true);
            focusTextView.setText("已关注");
        } else {
            VToast.showShort("关注企业失败");
        }
    }

    /**
     * Asks for confirmation in a two-button DialogUtil dialog; confirm starts ACTION_CALL with a
     * tel: URI, which places the call directly and needs the CALL_PHONE permission, while cancel
     * does nothing.
     */
    private void callPhone(final String phoneNum) {
        DialogUtil.getInstance(BoutiqueDetailActivity.this).DoubleAlertDialog("是否拨打电话:" + phoneNum, new DialogUtil.DoubleDialogInterface() {
            @Override
            public void confirm(Object object) {
                BoutiqueDetailActivity.this.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
            }

            @Override
            public void cancel(Object object) {

            }
        });
    }


}
