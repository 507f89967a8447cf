/*
 * Fills a ViewPager with one center-cropped ImageView per banner, loaded by ImageLoader with a
 * placeholder for loading, an empty URL and failure. Each page is built fresh in instantiateItem,
 * added to the container and returned as its own key. isViewFromObject then matches that key by
 * identity, and destroyItem removes the same view.
 */
package com.jalnotix.cgc.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.Options;
import com.jalnotix.cgc.entity.bean.Banner;

import java.util.List;

/**
 * 首页广告栏适配器，每页一张广告图
 */
public class BannerViewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<Banner> bannerList;

    public BannerViewPagerAdapter(Context context, List<Banner> bannerList) {
        this.context = context;
        // The list is kept by reference, so changes to it reach the pager only after
        // notifyDataSetChanged.
        this.bannerList = bannerList;
    }

    @Override
    public int getCount() {
        // A failed parse can leave the result null; the pager then simply has no pages.
        return bannerList == null ? 0 : bannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // displayImage returns at once; the placeholder shows until the cached or downloaded
        // bitmap replaces it.
        ImageLoader.getInstance().displayImage(bannerList.get(position).getItemImgUrl(), imageView, Options.options(R.mipmap.ic_albums));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
