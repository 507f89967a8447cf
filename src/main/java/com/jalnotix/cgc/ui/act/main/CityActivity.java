/*
 * Lists the cities of a province passed in the intent and returns the tapped city to the caller.
 * prepareData reads the serializable "province" extra and, when it is present, uses that
 * province's city list. A tap sends back both the province and the chosen city with result code 1
 * and closes the screen. Without the extra, the list stays empty.
 */
package com.jalnotix.cgc.ui.act.main;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotix.cgc.R;
import com.jalnotix.cgc.entity.bean.City;
import com.jalnotix.cgc.entity.bean.Province;
import com.jalnotix.cgc.ui.adapter.CityAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends BaseActivity implements View.OnClickListener {

    private TextView backTextView;// 返回按钮
    private TextView rightTextView;// 右标题
    private TextView centerTextView;// 标题
    private ListView listView; // 城市列表
    private CityAdapter adapter; // 城市适配器
    private Province province; // 省份
    private List<City> cityList; // 城市列表

    @Override
    protected int layoutId() {
        return R.layout.activity_city;
    }

    @Override
    protected void prepareData() {
        // Nothing here arrives from network results, so event bus registration is turned off.
        setRegisterEventBus(false);
        cityList = new ArrayList<>();
        province = (Province) getIntent().getSerializableExtra("province");
        if (province != null) {
            // When the extra is missing, the empty ArrayList created above is kept for the
            // adapter.
            cityList = province.getCitys();
        }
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
        adapter = new CityAdapter(this, cityList);
        listView.setAdapter(adapter);
        centerTextView.setText("城市");
        // The right title is hidden because this screen has no right-hand action.
        rightTextView.setVisibility(View.GONE);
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
            Intent intent = new Intent();
            intent.putExtra("province", province);
            intent.putExtra("city", cityList.get(position));
            // The result code is 1, not RESULT_OK (-1), so the caller has to test for 1 to read
            // the "province" and "city" extras.
            setResult(1, intent);
            finish();
        }
    };
}
