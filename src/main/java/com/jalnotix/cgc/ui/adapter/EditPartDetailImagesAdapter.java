package com.jalnotix.cgc.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.util.chooseMultiImage.MyImageView;

import java.util.List;

public class EditPartDetailImagesAdapter extends BaseAdapter {
    private int resource;
    private ViewHolder holder;
    private Context context;
    private List<String> pathList;
    /**
     * Upper bound on images; once the list holds this many, the add cell drops out of the count.
     */
    private int num;
    /**
     * Set to the width and height passed to any cell's onMeasureSize callback, so one value is
     * shared by every cell and the last report wins.
     */
    private Point mPoint = new Point(0, 0);//用来封装ImageView的宽和高的对象
    private DisplayImageOptions options;

    public EditPartDetailImagesAdapter(Context context, int textViewResourceId, List<String> objects, int num) {
        this.resource = textViewResourceId;
        this.context = context;
        this.num = num;
        pathList = objects;
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.mipmap.ic_friends_sends_pictures_no)
                .showImageForEmptyUri(R.mipmap.ic_friends_sends_pictures_no)
                .showImageOnFail(R.mipmap.ic_friends_sends_pictures_no)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .resetViewBeforeLoading(false)
                .build();
    }

    @Override
    public int getCount() {
        // One extra slot for the add cell unless the list is full, e.g. num 5 with 3 paths gives 4
        // cells, and with 5 paths gives 5.
        return (pathList.size() == num) ? pathList.size() : (pathList.size() + 1);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {


        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(resource, null);
            holder.imageView = (MyImageView) convertView.findViewById(R.id.myImageView);
            holder.deleteImageView = (ImageView) convertView.findViewById(R.id.delete);

            holder.imageView.setOnMeasureListener(new MyImageView.OnMeasureListener() {
                @Override
                public void onMeasureSize(int width, int height) {
                    mPoint.set(width, height);
                }
            });
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Set on every bind, not only on inflation, because a recycled cell must remove the
        // position it now shows; removal edits the caller's list directly.
        holder.deleteImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pathList.remove(position);
                notifyDataSetChanged();
            }
        });

        // Only reachable while the list is below num, since otherwise getCount stops at the last
        // path.
        if (position == pathList.size()) {
            holder.deleteImageView.setVisibility(View.GONE);
            holder.imageView.setImageResource(R.mipmap.ic_add_image);
        } else {
            holder.deleteImageView.setVisibility(View.VISIBLE);
            // Any path containing "http" in any letter case goes to the loader unchanged;
            // everything else is treated as a local file path.
            if (pathList.get(position).toLowerCase().contains("http")) {
                ImageLoader.getInstance().displayImage(pathList.get(position), holder.imageView, options);
            } else {
                ImageLoader.getInstance().displayImage("file://" + pathList.get(position), holder.imageView, options);
            }
        }

        return convertView;
    }


    class ViewHolder {
        ImageView deleteImageView;
        MyImageView imageView;
    }
}
