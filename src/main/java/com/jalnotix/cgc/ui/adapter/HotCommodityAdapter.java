/*
 * Binds a list of Commodity items to RecyclerView rows, each showing the item name and an image
 * loaded by URL with the albums icon as placeholder.
 */
package com.jalnotix.cgc.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.Options;
import com.jalnotix.cgc.entity.bean.Commodity;

import java.util.List;

/**
 * 热销商品适配器
 */
@Deprecated
public class HotCommodityAdapter extends RecyclerView.Adapter<HotCommodityAdapter.MyViewHolder> {
    private List<Commodity> commodityList;

    public HotCommodityAdapter(List<Commodity> commodityList) {
        this.commodityList = commodityList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout params declared in the row XML are
        // not applied.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gv_child, null));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Name and image are read by position on every bind, so changing entries and notifying the
        // adapter updates recycled rows too.
        holder.nameTextView.setText(commodityList.get(position).getName());
        //加载图片
        ImageLoader.getInstance().displayImage(commodityList.get(position).getUrl(), holder.imageView, Options.options(R.mipmap.ic_albums));
    }

    @Override
    public int getItemCount() {
        return commodityList.size();
    }

    /**
     * Looks up the two child views once per inflated row, so later binds skip findViewById.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView nameTextView;

        public MyViewHolder(View view) {
            super(view);
            nameTextView = (TextView) view.findViewById(R.id.tv_commodity_name);
            imageView = (ImageView) view.findViewById(R.id.img_commodity);
        }
    }
}
