/*
 * Shows one commodity's details, fetched from the server by the id in the intent's "itemId" extra.
 * initData configures the auto-scrolling pager and sends the request; the GetPartDetailOutput
 * reply reaches onEventMainThread, which stores the result in partDetail and calls refreshView to
 * fill the text fields, build the image carousel and fill the tag cloud. Until a reply succeeds
 * partDetail is null, so the click handler checks it before use. onPause always stops the
 * carousel, and onResume restarts it only once an adapter has been built.
 */
package com.jalnotix.cgc.ui.act.home;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.Options;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.PartDetail;
import com.jalnotix.cgc.entity.output.GetPartDetailOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.CommodityImagesAdapter;
import com.jalnotix.cgc.ui.adapter.CreateTagAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.DialogUtil;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;
import com.jalnotix.cgc.util.view.AutoScrollViewPager;
import com.jalnotix.cgc.util.view.TagCloudLayout;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailActivity extends BaseActivity implements View.OnClickListener {

    private TagCloudLayout tagCloudLayout;
    private CreateTagAdapter createTagAdapter;

    private TextView chatTextView;
    private RelativeLayout backLayout;
    private RelativeLayout collectionLayout;
    private TextView reportTextView;
    private TextView callTextView;
    private TextView centerTextView;
    private TextView priceTextView;
    private TextView discountPriceTextView;
    private TextView nameTextView;
    private TextView nameTwoTextView;
    private TextView typeTextView;
    private TextView infoTextView;

    /**
     * Defaults to 0 when the "itemId" extra is missing, and that 0 is still sent as the item id.
     */
    private int  commodityId;

    private ImageView collectionImageView;

    /**
     * Null until the first successful reply; replaced by each later successful reply.
     */
    private PartDetail partDetail;

    /**
     * Holds the carousel; its adapter is only set after the detail reply arrives.
     */
    private AutoScrollViewPager viewPager;
    /**
     * Stays null until initViewPager runs, and onResume uses that to decide whether auto scroll
     * can restart.
     */
    private CommodityImagesAdapter adapter;
    @Override
    protected int layoutId() {
        return R.layout.activity_commodity_detail;
    }

    @Override
    protected void prepareData() {
        commodityId=getIntent().getIntExtra("itemId",0);
    }

    @Override
    protected void initView() {
        viewPager= (AutoScrollViewPager)findViewById(R.id.autoScrollViewPager);
        tagCloudLayout=(TagCloudLayout)findViewById(R.id.layout_tag);
        chatTextView=(TextView)findViewById(R.id.tv_chat);
        callTextView=(TextView)findViewById(R.id.tv_call_phone);
        reportTextView=(TextView)findViewById(R.id.tv_report);
        centerTextView=(TextView)findViewById(R.id.tv_center);
        priceTextView=(TextView)findViewById(R.id.tv_price);
        discountPriceTextView=(TextView)findViewById(R.id.tv_price_discount);
        nameTextView=(TextView)findViewById(R.id.tv_commodity_name);
        typeTextView=(TextView)findViewById(R.id.tv_type);
        infoTextView=(TextView)findViewById(R.id.tv_commodity_info);
        nameTwoTextView=(TextView)findViewById(R.id.tv_name);
        collectionImageView=(ImageView)findViewById(R.id.img_collect);

        backLayout=(RelativeLayout)findViewById(R.id.layout_back);
        collectionLayout=(RelativeLayout)findViewById(R.id.layout_collect);
    }

    @Override
    protected void initData() {
        centerTextView.setText("商品详情");
        // Pager behavior is configured before any data exists; the pages themselves are added
        // later in initViewPager.
        viewPager.setStopScrollWhenTouch(true);
        viewPager.setCycle(true);
        viewPager.setBorderAnimation(true);

        // The detail request is sent on screen creation; the views are filled only when the reply
        // arrives.
        getPartDetail();
    }

    @Override
    protected void listener() {
        chatTextView.setOnClickListener(this);
        callTextView.setOnClickListener(this);
        reportTextView.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        collectionLayout.setOnClickListener(this);

    }

   //  传商品Id，获取商品详细信息
    public void getPartDetail() {
        RequestParams params=new RequestParams();
        params.put("itemPartId",commodityId);
        params.put("userId",SPUtil.getInt("userId"));
        // The reply arrives as a GetPartDetailOutput in onEventMainThread.
        HttpUtil.loadData(PostUrl.GET_PART_DETAIL_INFO, params, GetPartDetailOutput.class);
    }

    /**
     * Requires partDetail to be non-null; it is only called from the success branch of
     * onEventMainThread.
     */
    private void refreshView() {
        priceTextView.setText("￥"+partDetail.getItemTagPrice());
        discountPriceTextView.setText("￥"+partDetail.getItemSalePrice());
        // The tag price is struck through so it reads as the original price beside the sale price.
        priceTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //中划线
        nameTextView.setText(partDetail.getItemName());
        nameTwoTextView.setText(partDetail.getItemName());
        typeTextView.setText(partDetail.getItemTypeName());
        infoTextView.setText(partDetail.getItemDescr());
        initViewPager();
        initTypeTag();
    }

    /**
     * Receives the GetPartDetailOutput reply to getPartDetail; on failure partDetail keeps its old
     * value and only a toast is shown.
     */
    public void onEventMainThread(GetPartDetailOutput getPartDetailOutput) {
        HttpUtil.dismissLoadingView(this);
        if (getPartDetailOutput.getFlag()) {
            partDetail=getPartDetailOutput.getResult();
            refreshView();
        } else {
            VToast.showShort("获取商品详细信息失败");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_back:
                actFinish();
                break;
            case R.id.tv_call_phone:
                // 详情未返回或获取失败时没有可拨打的信息
                if (partDetail != null) {
                    callPhone(partDetail.getItemName());
                }
                return;
            case R.id.tv_report:
                // Opens the report screen without passing which commodity is being reported.
                startActivity(new Intent(this,ReportActivity.class));
                break;
        }
    }

    /**
     * Turns the comma-separated image addresses into one ImageView page each, pads the list to at
     * least three pages, then sets the adapter and starts auto scroll.
     */
    public void initViewPager() {
        List<String> imageUrls=new ArrayList<>();
        // A null address string leaves the list empty, which the padding below turns into three
        // blank pages.
        if (partDetail.getItemImgsUrl()!=null) {
            // For example "a.jpg,b.jpg" gives two entries; an empty string gives one empty entry,
            // because splitting "" returns a one-element array.
            String[] urls=partDetail.getItemImgsUrl().split(",");
            imageUrls.clear();
            for(int i=0;i<urls.length;i++){
                imageUrls.add(urls[i]);
            }
        }

        List<View> viewList = new ArrayList<>();
        // Fewer than three entries are padded by repeating them: one becomes four, two become
        // four, and none becomes three empty entries.
        if (imageUrls.size()<3) {
            if (imageUrls.size()==1) {
                // Adding a list to itself works because ArrayList copies the argument to an array
                // first; the second call doubles again, so one entry becomes two and then four.
                imageUrls.addAll(imageUrls);
                imageUrls.addAll(imageUrls);
            } else if (imageUrls.size()==0) {
                imageUrls.add("");
                imageUrls.add("");
                imageUrls.add("");
            } else {
                imageUrls.addAll(imageUrls);
            }
        }

        //轮播图展示设置
        for (String url : imageUrls) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(url, imageView, Options.options(R.mipmap.ic_albums));
            viewList.add(imageView);
        }
         // Assigning the adapter here is what lets onResume restart scrolling after a pause.
         adapter=new CommodityImagesAdapter(viewList);
        viewPager.setAdapter(adapter);
        viewPager.startAutoScroll();
    }

    /**
     * Splits the comma-separated tags into a list for the tag cloud; for example "new,used" gives
     * two tags, and a null tag string gives an empty cloud.
     */
    public void initTypeTag() {

        List<String> groupList=new ArrayList<>();
        if (partDetail.getItemTags()!=null) {
            String[] tags=partDetail.getItemTags().split(",");
            groupList.clear();
            for(int i=0;i<tags.length;i++){
                groupList.add(tags[i]);
            }
        }
        createTagAdapter = new CreateTagAdapter(CommodityDetailActivity.this, groupList);
        tagCloudLayout.setAdapter(createTagAdapter);
    }


    /**
     * Asks for confirmation in a two-button dialog; confirm places the call directly with
     * ACTION_CALL, which needs the CALL_PHONE permission, and cancel does nothing.
     */
    private void callPhone(final String phoneNum) {
        DialogUtil.getInstance(CommodityDetailActivity.this).DoubleAlertDialog("是否拨打电话:" + phoneNum, new DialogUtil.DoubleDialogInterface() {
                @Override
                public void confirm(Object object) {
                    CommodityDetailActivity.this.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum)));
                }

                @Override
                public void cancel(Object object) {

                }
            });
        }

        @Override
        public void onResume() {
            super.onResume();
            //图片加载后，暂停时停止的轮播重新开始
            if (adapter != null) {
                viewPager.startAutoScroll();
            }
        }

        /**
         * Scrolling stops whenever the screen leaves the foreground, even if no pages have been
         * loaded yet.
         */
        @Override
        public void onPause() {
            super.onPause();
            viewPager.stopAutoScroll();
        }
}
