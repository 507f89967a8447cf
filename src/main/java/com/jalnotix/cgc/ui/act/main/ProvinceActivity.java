/*
 * Shows a list of provinces fetched from the server and, when one is tapped, opens CityActivity
 * with that province. Loading starts in initData through getArea, and onEventMainThread refills
 * provinceList, which the adapter shares, and refreshes the list. Whatever CityActivity returns is
 * handed straight back to this screen's caller as RESULT_OK and this screen closes, so the caller
 * receives the final pick in one step.
 */
package com.jalnotix.cgc.ui.act.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.Province;
import com.jalnotix.cgc.entity.output.AreaOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.ProvinceAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.VToast;

import java.util.ArrayList;
import java.util.List;

public class ProvinceActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private TextView backTextView;
    private TextView centerTextView;
    private TextView rightTextView;
    private ProvinceAdapter adapter;
    /**
     * The same list object is passed to ProvinceAdapter, so it is only cleared and refilled, never
     * replaced; a new list would not reach the adapter.
     */
    private List<Province> provinceList;
    /**
     * Request code for CityActivity, matched again in onActivityResult.
     */
    private static final int CITY = 3;
    /**
     * Points at the live screen from prepareData until onDestroy resets it, so the destroyed
     * activity is not held.
     */
    public static ProvinceActivity instance = null;

    @Override
    protected int layoutId() {
        return R.layout.activity_province;
    }

    @Override
    protected void prepareData() {
        instance = ProvinceActivity.this;
        provinceList = new ArrayList<>();
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listView);
        backTextView = (TextView) findViewById(R.id.tv_left);
        centerTextView = (TextView) findViewById(R.id.tv_center);
        rightTextView = (TextView) findViewById(R.id.tv_right);
    }

    @Override
    protected void initData() {
        adapter = new ProvinceAdapter(ProvinceActivity.this, provinceList);
        listView.setAdapter(adapter);
        centerTextView.setText("选择地区");
        // Hides the right title action, which this screen does not use.
        rightTextView.setVisibility(View.GONE);
        getArea();
    }

    @Override
    protected void listener() {
        backTextView.setOnClickListener(this);
        listView.setOnItemClickListener(onItemClickListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                actFinish();
                break;
            default:
                break;
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent(ProvinceActivity.this, CityActivity.class);
            // The Province goes into the Intent as an extra, so it has to be Serializable or
            // Parcelable; position indexes provinceList, the list whose rows the adapter shows.
            intent.putExtra("province", provinceList.get(position));
            startActivityForResult(intent, CITY);
        }
    };

    private void getArea() {
        HttpUtil.showLoadingView(ProvinceActivity.this);
        RequestParams params = new RequestParams();
        params.put("cityType", 1);
        HttpUtil.loadData(PostUrl.GET_AREA, params, AreaOutput.class);
    }

    public void onEventMainThread(AreaOutput output) {
        HttpUtil.dismissLoadingView(ProvinceActivity.this);
        if (output.getFlag()) {
            // The old rows are cleared before the new results are added, so a repeated load does
            // not duplicate them.
            provinceList.clear();
            if (output.getResult() != null) {
                provinceList.addAll(output.getResult());
                adapter.notifyDataSetChanged();
            }
            VToast.showLong("城市列表获取成功");
        } else {
            VToast.showLong("城市列表获取失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case CITY:
                // The Intent from CityActivity is forwarded unchanged to this screen's caller.
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
