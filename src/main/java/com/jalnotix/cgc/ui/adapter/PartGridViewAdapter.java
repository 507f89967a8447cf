/*
 * Adapts a list of PartInfo items to a grid in which each cell shows the first image, name, sale
 * price, tag price and stock count. getView inflates item_gv_part only when no recycled view is
 * given. It binds that view's children once through the ButterKnife-annotated ViewHolder kept in
 * the view tag, then fills them from the item at that position.
 */
package com.jalnotix.cgc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.Options;
import com.jalnotix.cgc.entity.bean.PartInfo;

import java.util.List;

/**
 * 配件网格适配器
 */
public class PartGridViewAdapter extends BaseAdapter {


    private List<PartInfo> partInfoList;
    private Context context;

    public PartGridViewAdapter(Context context, List<PartInfo> partInfoList) {
        this.context = context;
        this.partInfoList = partInfoList;
    }

    @Override
    public int getCount() {
        return partInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gv_part, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The image field holds comma-separated URLs and only the first is shown, with the base
        // background color as placeholder.
        String[] urls = partInfoList.get(position).getItemImgsUrl().split(",");
        if (urls.length > 0)
            ImageLoader.getInstance().displayImage(urls[0], holder.commodityImageView, Options.options(R.color.bg_base));
        holder.commodityNameTextView.setText(partInfoList.get(position).getItemName());
        // Sale price fills the discount view and tag price the regular price view, each prefixed
        // with the yuan sign.
        holder.priceDiscountTextView.setText("￥" + partInfoList.get(position).getItemSalePrice());
        holder.priceTextView.setText("￥" + partInfoList.get(position).getItemTagPrice());
        holder.commodityNumberTextView.setText(partInfoList.get(position).getItemInStocks() + "件");
        return convertView;
    }

    static class ViewHolder{
        @Bind(R.id.img_commodity)
        ImageView commodityImageView;
        @Bind(R.id.tv_commodity_name)
        TextView commodityNameTextView;
        @Bind(R.id.tv_price_discount)
        TextView priceDiscountTextView;
        @Bind(R.id.tv_price)
        TextView priceTextView;
        @Bind(R.id.tv_commodity_number)
        TextView commodityNumberTextView;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

    }
}
