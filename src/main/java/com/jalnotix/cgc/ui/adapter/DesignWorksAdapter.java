/*
 * Binds Design entries to rows of a caller-supplied layout that must contain img_design, tv_title,
 * tv_content and tv_time. Each row's ViewHolder is stored in its tag, so the four lookups happen
 * only when a row is first inflated. Each bind loads the work's first image and fills the title,
 * description and publish time from the Design getters.
 */
package com.jalnotix.cgc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.Options;
import com.jalnotix.cgc.entity.bean.Design;

import java.util.List;

/**
 * 设计师详情页的作品列表适配器
 */
public class DesignWorksAdapter extends BaseAdapter {
    private List<Design> designList;
    private int resource;
    private Context context;

    public DesignWorksAdapter(Context context, int resource, List<Design> objects) {
        this.context = context;
        this.resource = resource;
        // The list is kept by reference, so caller changes show only after notifyDataSetChanged.
        this.designList = objects;
    }

    @Override
    public int getCount() {
        // designList must be non-null, since the count comes straight from it.
        return designList.size();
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
        if (convertView == null) {
            holder = new ViewHolder();
            // With a null parent the layout root's parameters are dropped and the list's defaults
            // are used.
            convertView = LayoutInflater.from(context).inflate(resource, null);
            holder.designImageView = (ImageView) convertView.findViewById(R.id.img_design);
            holder.titleTextView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.contentTextView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.timeTextView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All four views are rewritten on every bind, so a recycled row never keeps another item's
        // image or text.
        Design design = designList.get(position);
        // workImgUrl is comma-separated; the first URL is the cover.
        String url = design.getWorkImgUrl() == null ? "" : design.getWorkImgUrl().split(",")[0];
        // A null image string becomes "", which ImageLoader handles as an empty URI by showing the
        // placeholder; "x.png,y.png" shows x.png.
        ImageLoader.getInstance().displayImage(url, holder.designImageView, Options.options(R.mipmap.ic_albums));
        holder.titleTextView.setText(design.getWorkTitle());
        holder.contentTextView.setText(design.getWorkDescription());
        holder.timeTextView.setText(design.getWorkPublishTime());
        return convertView;
    }

    static class ViewHolder {
        ImageView designImageView;
        TextView titleTextView;
        TextView contentTextView;
        TextView timeTextView;
    }
}
