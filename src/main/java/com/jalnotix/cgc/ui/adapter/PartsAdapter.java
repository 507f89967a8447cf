/*
 * Lists parts as rows with a cover image, a name and two prices, using the layout id passed in.
 * getView reuses rows through a ViewHolder, loads the first URL of each part's comma-separated
 * image list through ImageLoader with the albums placeholder, and sets the sale and tag prices,
 * each after the yuan sign. getItem gives no object, so a row's part is the list entry at that
 * position.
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
import com.jalnotix.cgc.entity.bean.Part;

import java.util.List;

/**
 * 配件列表适配器
 */
public class PartsAdapter extends BaseAdapter {
    private List<Part> partList;
    private int resource;
    private Context context;

    public PartsAdapter(Context context, int resource, List<Part> objects) {
        this.context = context;
        this.resource = resource;
        this.partList = objects;
    }

    @Override
    public int getCount() {
        return partList.size();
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
            // The layout must provide img_commodity, tv_commodity_name, tv_price_discount and
            // tv_price. Each view is found once per inflated row and kept in the holder.
            convertView = LayoutInflater.from(context).inflate(resource, null);
            holder.commodityImageView = (ImageView) convertView.findViewById(R.id.img_commodity);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.tv_commodity_name);
            holder.priceDiscountTextView = (TextView) convertView.findViewById(R.id.tv_price_discount);
            holder.priceTextView = (TextView) convertView.findViewById(R.id.tv_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Part part = partList.get(position);
        // itemImgsUrl is comma-separated; the first URL is the cover.
        String url = part.getItemImgsUrl() == null ? "" : part.getItemImgsUrl().split(",")[0];
        // Example: "a.jpg,b.jpg" gives "a.jpg", and a single URL with no comma is used whole.
        ImageLoader.getInstance().displayImage(url, holder.commodityImageView, Options.options(R.mipmap.ic_albums));
        holder.nameTextView.setText(part.getItemName());
        // The sale price goes in the discount field and the tag price in the plain price field.
        // With sale 80 and tag 100, the rows show ￥80 and ￥100.
        holder.priceDiscountTextView.setText("￥" + part.getItemSalePrice());
        holder.priceTextView.setText("￥" + part.getItemTagPrice());
        return convertView;
    }

    static class ViewHolder {
        ImageView commodityImageView;
        TextView nameTextView;
        TextView priceDiscountTextView;
        TextView priceTextView;
    }
}
