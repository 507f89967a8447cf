/*
 * Lets the user pick a part type and hands the choice back to the screen that opened this one.
 * prepareData creates the backing list, initData binds it to the adapter and requests the types
 * from the server, and the reply fills the list in onEventMainThread. Tapping a row returns that
 * row's id and name with RESULT_OK and closes the screen. The back image closes it without setting
 * a result.
 */
package com.jalnotix.cgc.ui.act.more;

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
import com.jalnotix.cgc.entity.output.ChoosePartTypeListOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.act.home.PartListActivity;
import com.jalnotix.cgc.ui.adapter.ChoosePartTypeAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.VToast;

import java.util.ArrayList;
import java.util.List;

public class ChoosePartTypeActivity extends BaseActivity implements View.OnClickListener{

    private ImageView backImageView;
    private TextView centerTextView;
    private ListView listView;
    private ChoosePartTypeAdapter adapter;
    /**
     * Shared by the adapter and the reply handler. It is only changed in place, never replaced, so
     * the adapter built over it in initData keeps seeing the current rows.
     */
    private List<PartType> partTypeList;

    @Override
    protected int layoutId() {
        return R.layout.activity_choose_part_type;
    }

    @Override
    protected void prepareData() {
        partTypeList = new ArrayList<PartType>();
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

        adapter = new ChoosePartTypeAdapter(ChoosePartTypeActivity.this,R.layout.item_lv_choose_part_type,partTypeList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(onItemClickListener);

        getPartTypeList();
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(ChoosePartTypeActivity.this,PartListActivity.class);
            // position indexes partTypeList directly; this holds because the adapter was built
            // over this same list.
            intent.putExtra("typeId",partTypeList.get(position).getItemId());
            intent.putExtra("typeName",partTypeList.get(position).getItemName());
            // The intent serves only as result data, so the caller receives "typeId" and
            // "typeName" together with RESULT_OK. Leaving through the back image keeps Android's
            // default cancelled result.
            setResult(RESULT_OK,intent);
            actFinish();
        }
    };

    @Override
    protected void listener() {
        backImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_left:
                actFinish();
                break ;
        }
    }


    /**
     * 获取配件类型列表
     */
    private void getPartTypeList(){
        HttpUtil.showLoadingView(this);

        RequestParams params = new RequestParams();

        // The request carries no parameters. ChoosePartTypeListOutput is the reply type and
        // matches the parameter of onEventMainThread below, which handles the reply.
        HttpUtil.loadData(PostUrl.GET_PART_TYPE_LIST, params, ChoosePartTypeListOutput.class);
    }

    public void onEventMainThread(ChoosePartTypeListOutput output) {

        // The loading view is dismissed before the flag check, so it also closes when the request
        // fails.
        HttpUtil.dismissLoadingView(this);
        if (output.getFlag()) {
            // Clearing before addAll makes a second reply replace the rows rather than append
            // duplicates. On failure the rows already shown stay untouched.
            partTypeList.clear();
            partTypeList.addAll(output.getResult().getItemList());

            adapter.notifyDataSetChanged();
        } else {
            VToast.showShort("获取配件类型列表失败");
        }
    }

}
