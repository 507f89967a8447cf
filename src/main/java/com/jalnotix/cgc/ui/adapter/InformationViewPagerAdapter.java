/*
 * Fills a ViewPager with one center-cropped banner image per page for the information screen. Each
 * ImageView is created from the container's context, so the adapter stores no context. Pages are
 * keyed by the view itself and removed by identity in destroyItem.
 */
package com.jalnotix.cgc.ui.adapter;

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
 * 资讯轮播图适配器，图片视图用容器的 Context 创建
 */
public class InformationViewPagerAdapter extends PagerAdapter {
    private List<Banner> bannerList;

    public InformationViewPagerAdapter(List<Banner> bannerList) {
        this.bannerList = bannerList;
    }

    @Override
    public int getCount() {
        // bannerList must be non-null, since its size is read directly.
        return bannerList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(container.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The load is asynchronous, and the albums placeholder shows until the image arrives or
        // fails.
        ImageLoader.getInstance().displayImage(bannerList.get(position).getItemImgUrl(), imageView, Options.options(R.mipmap.ic_albums));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
