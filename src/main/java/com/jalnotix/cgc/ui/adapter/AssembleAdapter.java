/*
 * Supplies a list widget with one row per Assemble entry, showing avatar, name, authentication
 * badge, follow state, scale, address and type. getView reuses a recycled row when one is passed
 * in and takes its ViewHolder from the tag. Otherwise it inflates the given layout and lets
 * ButterKnife fill a new holder. It then refreshes every widget from the entry at that position. A
 * click on the follow area reaches the registered OnFocusClickListener only for entries not yet
 * followed. The adapter never changes the follow flag itself, so a row changes only after the
 * entry is updated and getView runs again.
 */
package com.jalnotix.cgc.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.Options;
import com.jalnotix.cgc.entity.bean.Assemble;
import com.jalnotix.cgc.util.CommonUtil;

import java.util.List;

public class AssembleAdapter extends BaseAdapter {

    /**
     * Stored by reference, not copied. Changes the caller makes to this list show up in getCount
     * and in the next getView.
     */
    private List<Assemble> assembleList;
    /**
     * Layout inflated for each new row. It must contain every id the holder binds, or binding
     * throws.
     */
    private int resource;
    private OnFocusClickListener focusClickListener;
    private Context context;
    /**
     * Holds the holder of whichever row getView is currently filling. It is only meaningful within
     * that call.
     */
    private ViewHolder holder;

    public AssembleAdapter(Context context, int resource, List<Assemble> objects) {
        this.resource = resource;
        this.context = context;
        this.assembleList = objects;
    }

    @Override
    public int getCount() {
        return assembleList.size();
    }

    /**
     * Always null, so callers read entries from their own list rather than through getItem.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // No parent is passed, so the layout root's layout_ attributes are not applied at
            // inflation.
            convertView = LayoutInflater.from(context).inflate(resource, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The avatar loads asynchronously into the possibly recycled image view, using the rounded
        // display options built by Options.
        ImageLoader.getInstance().displayImage(assembleList.get(position).getMemImgUrl(), holder.avatarImageView, Options.optionsWithRound(context, R.drawable.shape_circle, 30));
        holder.titleTextView.setText(assembleList.get(position).getMemName());

        if (assembleList.get(position).isMemAuth()) {
            //已认证
            holder.authImageView.setImageResource(R.mipmap.ic_authentication_already);
        } else {
            //未认证
            holder.authImageView.setImageResource(R.mipmap.ic_no_authentication);
        }
        // Both branches set background, icon, text and text colour. This keeps a recycled row from
        // keeping the previous entry's follow styling.
        if (assembleList.get(position).isMemFocused()) {
            holder.focusLayout.setBackgroundResource(R.drawable.shape_corner_5dp_solid_green);
            holder.stateImageView.setImageResource(R.mipmap.ic_follow_already);
            holder.focusTextView.setText("已关注");
            holder.focusTextView.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.focusLayout.setBackgroundResource(R.drawable.shape_corner_5dp_solid_white_stroke_green);
            holder.stateImageView.setImageResource(R.mipmap.ic_follow_green);
            holder.focusTextView.setText("关注");
            holder.focusTextView.setTextColor(context.getResources().getColor(R.color.text_main_color));
        }
        // The value is the scale followed by 人, so a scale of 50 gives 规模：50人 split between label
        // and value by spannableTwo.
        CommonUtil.spannableTwo(context, "规模：", assembleList.get(position).getMemCompScale() + "人", holder.scaleTextView);
        // A null city is dropped entirely. Otherwise city and address are joined by a dot, e.g.
        // city X and address Y give X.Y.
        CommonUtil.spannableTwo(context, "地址：", (assembleList.get(position).getMemCompCity() == null ? "" : assembleList.get(position).getMemCompCity() + ".") + assembleList.get(position).getMemCompAddr(), holder.addressTextView);
        // Only type code 1 shows 个人. Any other code, including 0, shows 企业.
        CommonUtil.spannableTwo(context, "类型：", assembleList.get(position).getMemSecType() == 1 ? "个人" : "企业", holder.typeTextView);
        // A fresh listener replaces the previous one on each bind. It captures this call's
        // position and reads the follow flag at click time, so clicks on an already followed entry
        // are ignored.
        holder.focusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (assembleList.get(position).isMemFocused()) {
                    return;
                } else {
                    if (focusClickListener != null) {
                        focusClickListener.focus(v, position);
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Can be set or replaced at any time. With none set, clicks on unfollowed rows do nothing.
     */
    public void setFocusClickListener(OnFocusClickListener focusClickListener) {
        this.focusClickListener = focusClickListener;
    }

    /**
     * Receives the clicked follow area and the row position so the caller can act on that entry.
     */
    public interface OnFocusClickListener {
        void focus(View focusButton, int position);
    }

    class ViewHolder {
        @Bind(R.id.tv_title)
        TextView titleTextView;
        @Bind(R.id.img_state)
        ImageView stateImageView;
        @Bind(R.id.tv_focus)
        TextView focusTextView;
        @Bind(R.id.layout_focus)
        LinearLayout focusLayout;
        @Bind(R.id.tv_type)
        TextView typeTextView;
        @Bind(R.id.tv_scale)
        TextView scaleTextView;
        @Bind(R.id.tv_address)
        TextView addressTextView;
        @Bind(R.id.img_avatar)
        ImageView avatarImageView;
        @Bind(R.id.img_identity_authentication)
        ImageView authImageView;

        /**
         * Runs once per inflated row. Recycled rows reuse the bound holder and skip the lookups.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
