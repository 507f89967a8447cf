/*
 * Binds Works entries to list rows inflated from a layout the caller supplies, which must contain
 * img_design, tv_title, tv_content and tv_time. Rows are recycled through a ViewHolder stored as
 * the view tag, so findViewById runs only when a row is first inflated. Each bind loads the cover
 * with ImageLoader and sets the title, description and publish time.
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
import com.jalnotix.cgc.entity.bean.Works;

import java.util.List;

/**
 * 晒图室作品列表适配器
 */
public class DesignWorkListAdapter extends BaseAdapter {
    private List<Works> worksList;
    private int resource;
    private Context context;

    public DesignWorkListAdapter(Context context, int resource, List<Works> objects) {
        this.context = context;
        this.resource = resource;
        // The list is kept by reference; the adapter sees caller changes once notifyDataSetChanged
        // runs.
        this.worksList = objects;
    }

    @Override
    public int getCount() {
        // worksList must be non-null, since its size is read directly.
        return worksList.size();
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
            // A null parent means the layout root's parameters are ignored and the list's defaults
            // apply.
            convertView = LayoutInflater.from(context).inflate(resource, null);
            holder.designImageView = (ImageView) convertView.findViewById(R.id.img_design);
            holder.titleTextView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.contentTextView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.timeTextView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind sets all four views, so no image or text from a recycled row is left showing.
        Works works = worksList.get(position);
        // itemImgsUrl is comma-separated; the first URL is the cover.
        String url = works.getItemImgsUrl() == null ? "" : works.getItemImgsUrl().split(",")[0];
        // A null image string gives "", which ImageLoader treats as an empty URI and answers with
        // the placeholder; "a.jpg,b.jpg" loads a.jpg.
        ImageLoader.getInstance().displayImage(url, holder.designImageView, Options.options(R.mipmap.ic_albums));
        holder.titleTextView.setText(works.getItemTitle());
        holder.contentTextView.setText(works.getItemDescr());
        holder.timeTextView.setText(works.getItemPublishTime());
        return convertView;
    }

    static class ViewHolder {
        ImageView designImageView;
        TextView titleTextView;
        TextView contentTextView;
        TextView timeTextView;
    }
}
