/*
 * Turns a list of tag strings into one text view each, inflated from item_tag. Each position is
 * the list index, so count, item and id follow the list as given, duplicates included.
 */
package com.jalnotix.cgc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnotix.cgc.R;

import java.util.List;

/**
 * 配件标签适配器，供 TagCloudLayout 使用
 */
public class PartTagAdapter extends BaseAdapter {
    private List<String> tagList;
    private Context context;

    /**
     * The list is kept as passed, so adding to it and calling notifyDataSetChanged changes the
     * tags shown.
     */
    public PartTagAdapter(Context context, List<String> tagList) {
        this.context = context;
        this.tagList = tagList;
    }

    @Override
    public int getCount() {
        return tagList.size();
    }

    @Override
    public Object getItem(int position) {
        return tagList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A reused view already carries its holder in the tag, so the text view is looked up only
        // for a new inflation.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_tag, null);
            holder.tagTextView = (TextView) convertView.findViewById(R.id.tv_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tagTextView.setText(tagList.get(position));
        return convertView;
    }

    static class ViewHolder {
        TextView tagTextView;
    }
}
