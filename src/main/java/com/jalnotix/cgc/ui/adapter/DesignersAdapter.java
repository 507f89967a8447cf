/*
 * Shows Designer entries as rows with avatar, authentication badge, name, address, type and follow
 * state. Views are found with findViewById when a row is first inflated, and the holder is kept in
 * the row's tag for reuse. Flags here are integers. Auth and follow display compare to 1, while
 * the click handler forwards only when the follow flag equals 0. As a result, a flag of 2 displays
 * as not followed but ignores clicks.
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

import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.Options;
import com.jalnotix.cgc.entity.bean.Designer;
import com.jalnotix.cgc.util.CommonUtil;

import java.util.List;

public class DesignersAdapter extends BaseAdapter {
    /**
     * Stored by reference, so changes the caller makes appear in getCount and the next getView.
     */
    private List<Designer> designerList;
    /**
     * Layout inflated for each new row. A missing id leaves that holder field null, and filling
     * the row then fails on it.
     */
    private int resource;
    private OnFocusClickListener focusClickListener;
    private Context context;
    /**
     * Reassigned on each getView to the holder of the row being filled.
     */
    private ViewHolder holder;

    public DesignersAdapter(Context context,int resource, List<Designer> objects) {
        this.resource = resource;
        this.context = context;
        this.designerList = objects;
    }

    @Override
    public int getCount() {
        return designerList.size();
    }

    /**
     * Always null, so entries must be read from the caller's own list.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    /**
     * Every row gets id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated without a parent, so the root's layout_ attributes are not applied.
            convertView = LayoutInflater.from(context).inflate(resource, null);
            holder.photoImageView = (ImageView) convertView.findViewById(R.id.img_avatar);
            holder.identityImageView = (ImageView) convertView.findViewById(R.id.img_identity_authentication);
            holder.stateImageView = (ImageView) convertView.findViewById(R.id.img_state);
            holder.nameTextView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.addressTextView = (TextView) convertView.findViewById(R.id.tv_address);
            holder.typeTextView = (TextView) convertView.findViewById(R.id.tv_type);
            holder.focusTextView = (TextView) convertView.findViewById(R.id.tv_focus);
            holder.focusLayout = (LinearLayout) convertView.findViewById(R.id.layout_focus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The avatar loads asynchronously with the rounded options built by Options, replacing
        // whatever a recycled row showed.
        ImageLoader.getInstance().displayImage(designerList.get(position).getMemAvatarUrl(), holder.photoImageView, Options.optionsWithRound(context, R.drawable.shape_circle, 30));


        // Only 1 counts as authenticated. Every other value shows the unauthenticated badge.
        if (designerList.get(position).getIsMemAuth() == 1) {
            //已认证
            holder.identityImageView.setImageResource(R.mipmap.ic_authentication_already);
        }else{
            //未认证
            holder.identityImageView.setImageResource(R.mipmap.ic_no_authentication);
        }
        holder.nameTextView.setText(designerList.get(position).getMemName());
        // A null address becomes empty text after the label, rather than the word null.
        CommonUtil.spannableTwo(context, "地址：", designerList.get(position).getMemAddr() == null ? "" : designerList.get(position).getMemAddr(), holder.addressTextView);
        // Type code 1 shows 个人. Any other value shows 企业.
        CommonUtil.spannableTwo(context, "类型：", (designerList.get(position).getMemSecType() == 1 ? "个人" : "企业"), holder.typeTextView);
        // Both branches set background, icon, text and colour, so recycled rows never keep the
        // previous designer's styling.
        if (designerList.get(position).getIsMemFocused() == 1) {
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
        // Replaced on every bind. It captures this call's position and reads the follow flag when
        // tapped.
        holder.focusLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (focusClickListener != null && designerList.get(position).getIsMemFocused() == 0) {
                    focusClickListener.focus(v, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Optional. With none set, taps on the follow area do nothing.
     */
    public void setFocusClickListener(OnFocusClickListener focusClickListener) {
        this.focusClickListener = focusClickListener;
    }

    /**
     * Receives the tapped follow area and the row position.
     */
    public interface OnFocusClickListener {
        void focus(View focusButton, int position);
    }

    /**
     * Plain holder filled once per inflated row by the lookups in getView.
     */
    static class ViewHolder {
        ImageView photoImageView;
        ImageView identityImageView;
        ImageView stateImageView;
        TextView nameTextView;
        TextView addressTextView;
        TextView typeTextView;
        TextView focusTextView;
        LinearLayout focusLayout;
    }
}
