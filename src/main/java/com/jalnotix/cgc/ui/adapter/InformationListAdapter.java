/*
 * Binds Information articles to rows of the fixed item_lv_information layout, showing each
 * article's cover, title and publish time. Rows are recycled through a ViewHolder stored in the
 * view tag, so the three lookups run only when a row is first inflated. Covers load asynchronously
 * through ImageLoader, with the albums drawable as a placeholder.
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
import com.jalnotix.cgc.entity.bean.Information;

import java.util.List;

/**
 * 资讯列表适配器
 */
public class InformationListAdapter extends BaseAdapter {
    private List<Information> informationList;
    private Context context;

    public InformationListAdapter(Context context, List<Information> informationList) {
        this.context = context;
        // The list is kept by reference, so additions show up after notifyDataSetChanged.
        this.informationList = informationList;
    }

    @Override
    public int getCount() {
        // informationList must be non-null, since its size is returned directly.
        return informationList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id points at a different article whenever the list order
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A null parent means the layout root's parameters are ignored and the ListView's
            // defaults apply.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_information, null);
            holder.coverImageView = (ImageView) convertView.findViewById(R.id.img_cover);
            holder.titleTextView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.timeTextView = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // All three views are set on every bind, so a recycled row shows none of the previous
        // article.
        Information information = informationList.get(position);
        // The cover URL is passed whole, with no splitting; a null or empty URL shows the
        // placeholder instead of loading.
        ImageLoader.getInstance().displayImage(information.getArticleCoverImgUrl(), holder.coverImageView, Options.options(R.mipmap.ic_albums));
        holder.titleTextView.setText(information.getArticleTitle());
        holder.timeTextView.setText(information.getArticlePublishTime());
        return convertView;
    }

    static class ViewHolder {
        ImageView coverImageView;
        TextView titleTextView;
        TextView timeTextView;
    }
}
