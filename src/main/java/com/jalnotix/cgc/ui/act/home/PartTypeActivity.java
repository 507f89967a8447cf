/*
 * Shows a titled list of part types loaded from the server, and opens PartListActivity for the
 * tapped type. prepareData creates the empty list, and initData wraps it in the adapter before the
 * fetch starts. getPartTypeList shows a loading view and requests data that names
 * PartTypeListOutput as its result type. onEventMainThread takes that type, hides the loading view
 * and refills the same list in place.
 */
package com.jalnotix.cgc.ui.act.home;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.PartType;
import com.jalnotix.cgc.entity.output.PartTypeListOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.PartTypeAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.VToast;

import java.util.ArrayList;
import java.util.List;

public class PartTypeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backImageView;// 返回按钮
    private TextView centerTextView;// 标题
    private ListView listView; // 配件类型列表
    private PartTypeAdapter adapter; // 配件类型适配器
    /**
     * Shared by the adapter and onEventMainThread, so it must stay the same object; the handler
     * only clears and refills it and never reassigns it.
     */
    private List<PartType> partTypeList; // 配件类型列表

    @Override
    protected int layoutId() {
        return R.layout.activity_part_type;
    }

    @Override
    protected void prepareData() {
        partTypeList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        backImageView = (ImageView) findViewById(R.id.img_left);
        centerTextView = (TextView) findViewById(R.id.tv_center);
        listView = (ListView) findViewById(R.id.listView);
    }

    @Override
    protected void initData() {
        centerTextView.setText("市场配件");
        // The adapter is built before getPartTypeList runs, so data that arrives later only needs
        // notifyDataSetChanged.
        adapter = new PartTypeAdapter(this, R.layout.item_lv_part_type, partTypeList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);
        getPartTypeList();
    }

    @Override
    protected void listener() {
        backImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                actFinish();
                break;
            default:
                break;
        }
    }

    // listView的点击监听器
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(PartTypeActivity.this, PartListActivity.class);
            // The position indexes partTypeList directly, which lines up with the rows because the
            // adapter was given this exact list.
            intent.putExtra("typeId", partTypeList.get(position).getItemId());
            intent.putExtra("typeName", partTypeList.get(position).getItemName());
            startActivity(intent);
        }
    };

    // 获取配件类型列表
    private void getPartTypeList() {
        HttpUtil.showLoadingView(this);
        RequestParams params = new RequestParams();
        HttpUtil.loadData(PostUrl.GET_PART_TYPE_LIST, params, PartTypeListOutput.class);
    }

    // 获取配件类型列表的接口数据
    public void onEventMainThread(PartTypeListOutput partTypeListOutput) {
        HttpUtil.dismissLoadingView(this);
        if (partTypeListOutput.getFlag()) {
            // Clearing before addAll makes a repeated response replace the rows rather than append
            // to them; for example, 5 old rows and 3 new ones leave 3.
            partTypeList.clear();
            partTypeList.addAll(partTypeListOutput.getResult().getItemList());
            adapter.notifyDataSetChanged();
        } else {
            // On failure the list is left untouched, so any rows already shown stay visible.
            VToast.showShort("获取配件类型列表失败");
        }
    }
}
