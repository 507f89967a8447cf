/*
 * Lists city names in a ListView and recycles rows through a ViewHolder kept in each row's tag. A
 * row is inflated from the city item layout only when no recycled view is given. Otherwise the
 * cached TextView is reused and only its text changes.
 */
package com.jalnotix.cgc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnotix.cgc.R;
import com.jalnotix.cgc.entity.bean.City;

import java.util.List;

/**
 * 城市列表适配器
 */
public class CityAdapter extends BaseAdapter {
    private List<City> cityList;
    private Context context;

    public CityAdapter(Context context, List<City> cityList) {
        this.context = context;
        this.cityList = cityList;
    }

    @Override
    public int getCount() {
        // cityList must be non-null, since the count is read straight from it.
        return cityList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids hold only while the list order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent drops the layout root's parameters, so the row takes
            // the ListView's defaults.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_city, null);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTextView.setText(cityList.get(position).getCityName());
        return convertView;
    }

    static class ViewHolder {
        TextView nameTextView;
    }
}
