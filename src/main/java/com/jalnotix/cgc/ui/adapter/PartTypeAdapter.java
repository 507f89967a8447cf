/*
 * Lists part types as rows of names, inflating the layout id given to the constructor and setting
 * each row's tv_name to the type's item name. Each position is the list index. getItem gives no
 * object, so the type for a row is the list entry at that position.
 */
package com.jalnotix.cgc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnotix.cgc.R;
import com.jalnotix.cgc.entity.bean.PartType;

import java.util.List;

/**
 * 配件类型列表适配器
 */
public class PartTypeAdapter extends BaseAdapter {
    private List<PartType> partTypeList;
    private int resource;
    private Context context;

    /**
     * resource must be a layout with a TextView whose id is tv_name, because getView calls setText
     * on that view without a null check.
     */
    public PartTypeAdapter(Context context, int resource, List<PartType> partTypeList) {
        this.context = context;
        this.resource = resource;
        this.partTypeList = partTypeList;
    }

    @Override
    public int getCount() {
        return partTypeList.size();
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
        // The holder is built only when a view is newly inflated, and reused views read it back
        // from their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(resource, null);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.nameTextView.setText(partTypeList.get(position).getItemName());
        return convertView;
    }

    static class ViewHolder {
        TextView nameTextView;
    }
}
