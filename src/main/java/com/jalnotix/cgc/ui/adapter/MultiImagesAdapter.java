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
 * Grid of local image paths plus one trailing "add" cell while fewer than max paths are held. The
 * add cell's position equals the number of paths, which is what the callers' click code checks.
 */
public class MultiImagesAdapter extends BaseAdapter {
    private int resource;
    private Context context;
    private List<String> pathList;
    private int max;

    public MultiImagesAdapter(Context context, int resource, List<String> objects, int max) {
        this.context = context;
        this.resource = resource;
        this.pathList = objects;
        this.max = max;
    }

    @Override
    public int getCount() {
        // With max = 2: no path gives 1 cell (add), one path gives 2, two paths give 2 photos only.
        return pathList.size() < max ? pathList.size() + 1 : pathList.size();
    }

    @Override
    public Object getItem(int position) {
        return position < pathList.size() ? pathList.get(position) : null;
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
            convertView = LayoutInflater.from(context).inflate(resource, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.myImageView);
            holder.deleteImageView = (ImageView) convertView.findViewById(R.id.delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The shared layout has a delete badge, which this grid does not use.
        holder.deleteImageView.setVisibility(View.GONE);
        if (position == pathList.size()) {
            holder.imageView.setImageResource(R.mipmap.ic_add_image);
        } else {
            ImageLoader.getInstance().displayImage("file://" + pathList.get(position), holder.imageView, Options.options(R.mipmap.ic_albums));
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        ImageView deleteImageView;
    }
}
