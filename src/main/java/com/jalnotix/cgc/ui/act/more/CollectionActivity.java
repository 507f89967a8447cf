/*
 * Shows the user's saved items, ordered by item type. initData binds an adapter to the empty list
 * and posts a request carrying the stored user id. The reply handler refills the list, sorts it
 * and refreshes the adapter. Row taps are wired up but do nothing, and the back image closes the
 * screen.
 */
package com.jalnotix.cgc.ui.act.more;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.Collection;
import com.jalnotix.cgc.entity.output.CollectionListOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.CollectionAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CollectionActivity extends BaseActivity implements View.OnClickListener{

    private ListView listView;
    private ImageView backImageView;
    private TextView centerTextView;
    /**
     * Changed only in place, never reassigned, so the adapter created in initData keeps reading
     * the current data.
     */
    private List<Collection> collectionList;
    private CollectionAdapter adapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_collection;
    }

    @Override
    protected void prepareData() {
        collectionList = new ArrayList<Collection>();
    }

    @Override
    protected void initView() {
        listView = (ListView) findViewById(R.id.listView);
        backImageView = (ImageView) findViewById(R.id.img_left);
        centerTextView = (TextView) findViewById(R.id.tv_center);
    }

    @Override
    protected void initData() {
        centerTextView.setText("我的收藏");

        adapter = new CollectionAdapter(this, collectionList);
        listView.setAdapter(adapter);

        getCollectionList();
    }

    @Override
    protected void listener() {
        listView.setOnItemClickListener(onItemClickListener);
        backImageView.setOnClickListener(this);
    }

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_left:
                actFinish();
                break ;
        }
    }

    /**
     * 获取我的收藏列表
     */
    private void getCollectionList(){
        HttpUtil.showLoadingView(this);

        RequestParams params = new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        params.put("itemType", -1);

        HttpUtil.loadData(PostUrl.GET_MY_COLLECTION, params, CollectionListOutput.class);
    }

    public void onEventMainThread(CollectionListOutput output) {

        HttpUtil.dismissLoadingView(this);
        // The loading view is closed before the flag check, so it goes away on both success and
        // failure.
        if (output.getFlag()) {
            collectionList.clear();
            collectionList.addAll(output.getResult());
            // Sorting happens after the fill and before notifyDataSetChanged, so the adapter never
            // draws the unsorted order. Collections.sort is stable, so items of the same type keep
            // the order they arrived in.
            Collections.sort(collectionList,new ComparatorValues());

            adapter.notifyDataSetChanged();
        } else {
            // On failure the earlier list and its order stay on screen.
            VToast.showLong("获取收藏列表失败");
        }
    }

    //规则排序
    private static class ComparatorValues implements Comparator<Collection> {
        @Override
        public int compare(Collection lhs, Collection rhs) {
            // Orders by itemType ascending: types 2 and 5 give -1, so 2 comes first, and equal
            // types give 0. Comparing with > and < rather than subtracting keeps the sign correct
            // for any pair of ints.
            int lhsItemType = lhs.getItemType();
            int rhsItemType = rhs.getItemType();
            return lhsItemType > rhsItemType ? 1 : lhsItemType < rhsItemType ? -1
                    : 0;
        }
    }
}
