/*
 * Shows a full-width choice dialog for taking a photo or picking one from the album, and reports
 * the tapped option as an integer code through ChoosePhotoClick. The caller sets a theme,
 * registers a listener with setChoosePhotoClick and shows the dialog; the views are wired in
 * onCreate after the content view is set.
 */
package com.jalnotix.cgc.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnotix.cgc.R;
import com.jalnotix.cgc.util.ScreenUtil;

/**
 * 选择相册／拍照
 *
 */
public class ChoosePhotoDialog extends Dialog implements View.OnClickListener {
    private ChoosePhotoClick choosePhotoClick;

    public ChoosePhotoDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LinearLayout.inflate(getContext(), R.layout.dialog_choose_photo, null);
        // Width is the screen width from ScreenUtil and height wraps the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getInstance(getContext()).getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setContentView(view, layoutParams);
        // The camera and album options reuse the man and women view ids from the layout.
        TextView cameraTextView = (TextView) findViewById(R.id.man);
        TextView albumTextView = (TextView) findViewById(R.id.women);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        cameraTextView.setOnClickListener(this);
        albumTextView.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public void setChoosePhotoClick(ChoosePhotoClick choosePhotoClick) {
        this.choosePhotoClick = choosePhotoClick;
    }

    /**
     * Codes: the man view reports 2, women reports 1, cancel reports 3. Taps do nothing without a
     * listener, and the dialog is not dismissed here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (choosePhotoClick != null) {
                    choosePhotoClick.clickItem(3);
                }
                break;
            case R.id.man:
                if (choosePhotoClick != null) {
                    choosePhotoClick.clickItem(2);
                }
                break;
            case R.id.women:
                if (choosePhotoClick != null) {
                    choosePhotoClick.clickItem(1);
                }
                break;
        }

    }

    /**
     * Receives the code of the tapped option, 1 to 3, as mapped in onClick.
     */
    public interface ChoosePhotoClick {
        public void clickItem(int position);
    }
}
