/*
 * Shows the signed-in user's designs in a grid and keeps that grid in step with the server.
 * getDesignList posts the stored user id and secondary role to the my-design-list endpoint. The
 * DesignWorkListOutput handler then refills designList in place and tells the adapter to redraw,
 * so the adapter and this activity share one list object. Successful create, edit and delete
 * results arriving as events start the same fetch again. Tapping a cell opens that design's detail
 * screen, and the add button opens the editor with no design attached.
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
import com.jalnotix.cgc.entity.bean.Design;
import com.jalnotix.cgc.entity.output.CreateDesignOutput;
import com.jalnotix.cgc.entity.output.DeleteDesignOutput;
import com.jalnotix.cgc.entity.output.DesignWorkListOutput;
import com.jalnotix.cgc.entity.output.EditDesignOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.DesignerGridViewAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;

import java.util.ArrayList;
import java.util.List;

public class MyDesignShopActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backImageView, addImageView;
    private TextView centerTextView;

    private GridView gridView;

    private DesignerGridViewAdapter adapter;
    /**
     * Created once in prepareData and never reassigned, because the adapter keeps this same
     * reference; refreshes clear and refill it instead of replacing it.
     */
    private List<Design> designList;

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(MyDesignShopActivity.this, DesignDetailActivity.class);
            // The position indexes designList directly, which works because the adapter was built
            // on this same list.
            intent.putExtra("Design", designList.get(position));
            startActivity(intent);
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_my_desiner_shop;
    }

    @Override
    protected void prepareData() {
        designList = new ArrayList<>();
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
        // Relies on prepareData having already created designList; the grid starts empty and fills
        // when the fetch below answers.
        adapter = new DesignerGridViewAdapter(MyDesignShopActivity.this, designList);
        gridView.setAdapter(adapter);

        getDesignList();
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
                Intent intent = new Intent(MyDesignShopActivity.this, EditDesignActivity.class);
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
    private void getDesignList() {
        // The loading view shown here is dismissed only in the DesignWorkListOutput handler, on
        // success and failure alike.
        HttpUtil.showLoadingView(this);
        RequestParams params = new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        params.put("userSecType", SPUtil.getInt("secRole"));
        HttpUtil.loadData(PostUrl.GET_MY_DESIGN_LIST, params, DesignWorkListOutput.class);
    }

    //获取商品列表
    public void onEventMainThread(DesignWorkListOutput output) {
        HttpUtil.dismissLoadingView(this);
        // If the flag is set but the result is null, the success toast still shows and the current
        // list is left as it was.
        if (output.getFlag()) {
            VToast.showLong("获取商品列表成功");
            if (output.getResult() != null) {
                designList.clear();
                designList.addAll(output.getResult().getItemList());
                adapter.notifyDataSetChanged();
            }
        } else {
            VToast.showLong("获取商品列表失败");
        }
    }

    //编辑时重新获取
    public void onEventMainThread(EditDesignOutput output) {
        if (output.getFlag()) {
            // Only successful results refresh; a failed edit is ignored here and the grid keeps
            // its old contents.
            getDesignList();
        }
    }

    //创建设计后重新获取设计列表
    public void onEventMainThread(CreateDesignOutput output) {
        if (output.getFlag()) {
            getDesignList();
        }
    }

    //删除设计后重新获取
    public void onEventMainThread(DeleteDesignOutput output) {
        if (output.getFlag()) {
            // Each refresh shows the loading view again, so it stays up until the new list
            // arrives.
            getDesignList();
        }
    }
}
