/*
 * Lists the signed-in user's auto parts in a grid and refetches them whenever a part is created,
 * edited or deleted successfully. getPartList posts only the stored user id, with no role, to the
 * my-part-list endpoint. The MyPartListOutput handler clears and refills partList, the same list
 * object PartGridViewAdapter was built on, and then notifies the adapter. Tapping a cell passes
 * that PartInfo to the detail screen, and the add button opens EditPartActivity with no part
 * attached.
 */
package com.jalnotix.cgc.ui.act.more;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.PartInfo;
import com.jalnotix.cgc.entity.output.CreatePartInfoOutput;
import com.jalnotix.cgc.entity.output.DeletePartInfoOutput;
import com.jalnotix.cgc.entity.output.EditPartInfoOutput;
import com.jalnotix.cgc.entity.output.MyPartListOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.PartGridViewAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;

import java.util.ArrayList;
import java.util.List;

public class MyShopActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backImageView, addImageView;
    private TextView centerTextView;

    private GridView gridView;

    private PartGridViewAdapter adapter;
    /**
     * Assigned only in prepareData; it must exist before initData hands it to the adapter, and it
     * is refilled rather than replaced so the adapter keeps seeing it.
     */
    private List<PartInfo> partList;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(MyShopActivity.this, PartDetailActivity.class);
            // Sent under the key "PartInfo", the same key PartDetailActivity reads with
            // getSerializableExtra.
            intent.putExtra("PartInfo", partList.get(position));
            startActivity(intent);
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_my_shop;
    }

    @Override
    protected void prepareData() {
        partList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        backImageView = (ImageView) findViewById(R.id.img_left);
        addImageView = (ImageView) findViewById(R.id.img_add_commodity);
        centerTextView = (TextView) findViewById(R.id.tv_center);
        gridView = (GridView) findViewById(R.id.gridView);
    }

    @Override
    protected void initData() {
        adapter = new PartGridViewAdapter(MyShopActivity.this, partList);
        gridView.setAdapter(adapter);

        getPartList();
    }

    @Override
    protected void listener() {
        backImageView.setOnClickListener(this);
        addImageView.setOnClickListener(this);
        gridView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_add_commodity:
                //跳转发布商品界面
                Intent intent = new Intent(MyShopActivity.this, EditPartActivity.class);
                startActivity(intent);
                break;
            case R.id.img_left:
                actFinish();
                break;
            default:
                break;
        }
    }

    /**
     * 获取商品列表
     */
    private void getPartList() {
        // The loading view is hidden again only by the MyPartListOutput handler.
        HttpUtil.showLoadingView(this);
        RequestParams params = new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        HttpUtil.loadData(PostUrl.GET_MY_PART_LIST, params, MyPartListOutput.class);
    }

    //获取商品列表
    public void onEventMainThread(MyPartListOutput output) {
        HttpUtil.dismissLoadingView(this);
        // A missing result with a true flag still shows the success toast but leaves the grid
        // unchanged.
        if (output.getFlag()) {
            VToast.showLong("获取商品列表成功");
            if (output.getResult() != null) {
                partList.clear();
                partList.addAll(output.getResult().getItemList());
                adapter.notifyDataSetChanged();
            }
        } else {
            VToast.showLong("获取商品列表失败");
        }
    }

    //编辑时重新获取
    public void onEventMainThread(EditPartInfoOutput output) {
        // Failed results leave the list untouched; only a true flag triggers a new fetch.
        if (output.getFlag()) {
            getPartList();
        }
    }

    //创建部件后重新获取部件列表
    public void onEventMainThread(CreatePartInfoOutput output) {
        if (output.getFlag()) {
            getPartList();
        }
    }

    //删除部件
    public void onEventMainThread(DeletePartInfoOutput output) {
        // PartDetailActivity has its own handler for this type that closes itself on success; this
        // one refreshes the list.
        if (output.getFlag()) {
            getPartList();
        }
    }
}
