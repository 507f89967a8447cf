/*
 * Shows one auto part handed over by the launching screen and lets the user edit or delete it.
 * prepareData reads the PartInfo extra, and initData, which depends on it, fills the text fields.
 * initData also splits the comma-separated image URLs into a grid and the comma-separated tags
 * into a tag cloud. Edit passes the same PartInfo to EditPartActivity. Delete posts the user id
 * and part id; when the DeletePartInfoOutput handler sees success, it closes this screen. The text
 * fields and image grid are bound through @Bind, while the tag cloud and the two action layouts
 * are looked up by hand in initView.
 */
package com.jalnotix.cgc.ui.act.more;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.PartInfo;
import com.jalnotix.cgc.entity.output.DeletePartInfoOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.PartDetailImagesAdapter;
import com.jalnotix.cgc.ui.adapter.PartTagAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;
import com.jalnotix.cgc.util.view.NoScrollGridView;
import com.jalnotix.cgc.util.view.TagCloudLayout;

import java.util.Arrays;
import java.util.List;

public class PartDetailActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Assigned by PartDetailActivity$$ViewBinder, which matches each field to the id in its
     * annotation.
     */
    @Bind(R.id.tv_commodity_type)
    TextView commodityTypeTextView;
    @Bind(R.id.tv_commodity_name)
    TextView commodityNameTextView;
    @Bind(R.id.gridView)
    NoScrollGridView gridView;
    @Bind(R.id.tv_price_discount) TextView priceDiscountTextView;
    @Bind(R.id.tv_price)
    TextView priceTextView;
    @Bind(R.id.tv_stock)
    TextView stockTextView;
    @Bind(R.id.tv_choose_type) TextView tvChooseType;
    @Bind(R.id.tv_commodity_info) TextView commodityInfoTextView;

    /**
     * Read from the "PartInfo" extra in prepareData; every later step reads this object and none
     * changes it.
     */
    private PartInfo partInfo = null;
    private PartDetailImagesAdapter imagesAdapter;
    private PartTagAdapter partTagAdapter;
    private TagCloudLayout tagCloudLayout;

    private LinearLayout editLayout, deleteLayout;

    @Override
    protected int layoutId() {
        return R.layout.activity_part_detail;
    }

    @Override
    protected void prepareData() {
        partInfo = (PartInfo)getIntent().getSerializableExtra("PartInfo");
    }

    @Override
    protected void initView() {
        tagCloudLayout = (TagCloudLayout) findViewById(R.id.layout_tag);
        editLayout = (LinearLayout) findViewById(R.id.layout_edit);
        deleteLayout = (LinearLayout) findViewById(R.id.layout_delete);
    }

    @Override
    protected void initData() {
        commodityTypeTextView.setText(partInfo.getItemTypeName());
        commodityNameTextView.setText(partInfo.getItemName());
        // The sale price goes into the discount field and the tag price into the plain price
        // field, each prefixed with the yuan sign.
        priceDiscountTextView.setText("￥" + partInfo.getItemSalePrice());
        priceTextView.setText("￥" + partInfo.getItemTagPrice());
        // Concatenating with "" makes a String, so the CharSequence overload of setText is used
        // rather than setText(int), which treats a number as a resource id.
        stockTextView.setText("" + partInfo.getItemInStocks());
        commodityInfoTextView.setText(partInfo.getItemDescr());

        // For example "a.jpg,b.jpg" gives two cells. String.split drops trailing empty pieces, so
        // "a.jpg," gives one cell, while an empty string gives one empty entry. Arrays.asList
        // wraps the array in a fixed-size list.
        String[] urls = partInfo.getItemImgsUrl().split(",");
        List<String> urlList = Arrays.asList(urls);
        imagesAdapter = new PartDetailImagesAdapter(this, R.layout.item_gv_part_detail_images, urlList);
        gridView.setAdapter(imagesAdapter);

        initTypeTag();
    }

    public void initTypeTag() {
        // Same splitting rule as the image URLs: "red,blue" becomes two tags shown through
        // PartTagAdapter.
        String[] groupTag = partInfo.getItemTags().split(",");
        List<String> groupList = Arrays.asList(groupTag);
        partTagAdapter = new PartTagAdapter(this, groupList);
        tagCloudLayout.setAdapter(partTagAdapter);
    }

    @Override
    protected void listener() {
        editLayout.setOnClickListener(this);
        deleteLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_edit:
                Intent intent = new Intent(PartDetailActivity.this, EditPartActivity.class);
                // Passed under the same "PartInfo" key that this screen reads in prepareData.
                intent.putExtra("PartInfo", partInfo);
                startActivity(intent);
                break;
            case R.id.layout_delete:
                deletePartInfo();
                break;
            default:
                break;
        }
    }

    /**
     * 删除部件
     */
    private void deletePartInfo() {
        HttpUtil.showLoadingView(this);
        RequestParams params = new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        // The server-side id is sent as autoPartId, taken from the part's item id.
        params.put("autoPartId", partInfo.getItemId());
        HttpUtil.loadData(PostUrl.DELETE_PART_INFO, params, DeletePartInfoOutput.class);
    }

    //删除部件
    public void onEventMainThread(DeletePartInfoOutput output) {
        HttpUtil.dismissLoadingView(this);
        // On success this screen closes, and MyShopActivity's handler for the same type refreshes
        // its list; on failure the screen stays open with the part still shown.
        if (output.getFlag()) {
            VToast.showLong("删除成功");
            actFinish();
        } else {
            VToast.showLong("删除失败");
        }
    }
}
