/*
 * Lists Collection entries with a title and cover image, grouped by item type. A type header
 * appears only on the first row of each type. getView takes the row's type from
 * getSectionForPosition and compares the row's position with getPositionForSection, which returns
 * the first index holding that type. Only on a match is the header shown. Entries of one type must
 * sit together, because a later run of an already seen type gets no header.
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
import com.jalnotix.cgc.entity.bean.Collection;

import java.util.List;

public class CollectionAdapter extends BaseAdapter {

	private Context mContext;
	List<Collection> list       = null;

	public CollectionAdapter(Context context,List<Collection> list) {
		this.mContext = context;
			this.list = list;
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		// The position itself serves as the row id.
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup arg2) {
		final Collection collection = list.get(position);
		ViewHolder viewHolder = null;
		if (view == null) {
			viewHolder = new ViewHolder();
			view = LayoutInflater.from(mContext)
					.inflate(R.layout.item_lv_collection, null);
			viewHolder.titleTextView = (TextView) view.findViewById(R.id.tv_title);
			viewHolder.itemTypeTextView = (TextView) view.findViewById(R.id.tv_type);
			viewHolder.imageView = (ImageView) view.findViewById(R.id.img_photo);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) view.getTag();
		}
		// With types 2, 2, 5: rows 0 and 2 match their first index and show headers, while row 1
		// finds type 2 first at 0 and hides its header.
		int section = getSectionForPosition(position);
		if (position == getPositionForSection(section)) {
			viewHolder.itemTypeTextView.setVisibility(View.VISIBLE);
			viewHolder.itemTypeTextView.setText(getType(collection.getItemType()));
		} else {
			// Hidden explicitly because a recycled row may still show a header from an earlier
			// entry.
			viewHolder.itemTypeTextView.setVisibility(View.GONE);
		}
		viewHolder.titleTextView.setText(list.get(position).getItemTitle());
		ImageLoader.getInstance().displayImage(collection.getItemCoverImgUrl(), viewHolder.imageView, Options.options(R.drawable.line_color_two));
		return view;

	}


	private String getType(int type) {
		// Codes 1 to 6 map to fixed labels. Any other code, including 0 or 7, falls through to 资讯.
		return (type == 1 ? "设计师" : (type == 2 ? "运输团队" : (type == 3 ? "配件商" : (type == 4 ? "整车组装" : (type == 5 ? "设计作品" : (type == 6 ? "汽车配件" : "资讯"))))));
	}

	public int getSectionForPosition(int position) {
		return list.get(position).getItemType();
	}

	/**
	 * Scans from the start on every call, so each bind costs up to the list length. It returns -1
	 * only if no entry has the type, which cannot occur for a type read from an existing entry.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			if (list.get(i).getItemType() == section) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Filled by findViewById when a row is inflated and kept in the row's tag.
	 */
	static final class ViewHolder {
		TextView titleTextView;
		ImageView imageView;
		TextView itemTypeTextView;
	}
}
