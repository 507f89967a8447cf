/*
 * Shows Design entries as grid cells with a cover image and a title, inflated from the fixed
 * item_gv_design layout. Cells are recycled through a ViewHolder kept in the view tag, so lookups
 * happen only when a cell is first inflated. The bg_base colour resource fills the cell while
 * loading, for an empty URL and on failure.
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
 * 我的设计网格适配器
 */
public class DesignerGridViewAdapter extends BaseAdapter {
    private List<Design> designList;
    private Context context;

    public DesignerGridViewAdapter(Context context, List<Design> designList) {
        this.context = context;
        this.designList = designList;
    }

    @Override
    public int getCount() {
        // designList must be non-null, since its size is returned directly.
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
            // Inflated with a null parent, so the grid's default parameters replace the layout
            // root's own.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_design, null);
            holder.designImageView = (ImageView) convertView.findViewById(R.id.img_design);
            holder.titleTextView = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both views are rewritten on every bind, so recycled cells drop the previous item's image
        // and title.
        Design design = designList.get(position);
        // workImgUrl is comma-separated; the first URL is the cover.
        String url = design.getWorkImgUrl() == null ? "" : design.getWorkImgUrl().split(",")[0];
        // A null image string yields "", treated as an empty URI, so only the colour placeholder
        // shows; "p.jpg,q.jpg" loads p.jpg.
        ImageLoader.getInstance().displayImage(url, holder.designImageView, Options.options(R.color.bg_base));
        holder.titleTextView.setText(design.getWorkTitle());
        return convertView;
    }

    static class ViewHolder {
        ImageView designImageView;
        TextView titleTextView;
    }
}
