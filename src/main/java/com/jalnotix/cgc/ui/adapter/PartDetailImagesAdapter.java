package com.jalnotix.cgc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.Options;

import java.util.List;

/**
 * 配件、设计详情的图片网格适配器
 */
public class PartDetailImagesAdapter extends BaseAdapter {
    private List<String> urlList;
    private int resource;
    private Context context;

    public PartDetailImagesAdapter(Context context, int resource, List<String> urlList) {
        this.context = context;
        this.resource = resource;
        this.urlList = urlList;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }

    @Override
    public Object getItem(int position) {
        return urlList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new view is inflated only when none is passed in for reuse, and its ImageView is kept
        // in the tag so later binds skip findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(resource, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_photo);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A path that isn't http is a local file, such as a new photo of an edited work.
        String url = urlList.get(position);
        if (!url.toLowerCase().contains("http")) {
            url = "file://" + url;
        }
        ImageLoader.getInstance().displayImage(url, holder.imageView, Options.options(R.mipmap.ic_albums));
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
    }
}
