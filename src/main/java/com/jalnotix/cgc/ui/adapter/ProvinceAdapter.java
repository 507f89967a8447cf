/*
 * Lists provinces by name in rows inflated from item_lv_province, one row per list entry, in list
 * order. Reused rows keep their text view in the tag, and only the proName text changes per
 * position. getItem gives no object, so the province for a tapped row is the list entry at that
 * position.
 */
package com.jalnotix.cgc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnotix.cgc.R;
import com.jalnotix.cgc.entity.bean.Province;

import java.util.List;

/**
 * 省份列表适配器
 */
public class ProvinceAdapter extends BaseAdapter {
    private List<Province> provinceList;
    private Context context;

    public ProvinceAdapter(Context context, List<Province> provinceList) {
        this.context = context;
        this.provinceList = provinceList;
    }

    @Override
    public int getCount() {
        return provinceList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The row is inflated with a null parent, so the root layout params in item_lv_province
        // are not applied. The holder is built only on this path.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_province, null);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTextView.setText(provinceList.get(position).getProName());
        return convertView;
    }

    static class ViewHolder {
        TextView nameTextView;
    }
}
