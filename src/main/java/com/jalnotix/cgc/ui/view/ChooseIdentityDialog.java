/*
 * Shows a full-width bottom-style choice dialog and reports which of its three text views was
 * tapped as an integer code through ChooseIdentityClick. The caller builds it with a theme,
 * registers a listener with setChooseIdentityClick, then shows it; the views are found in
 * onCreate, once the content view is set.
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
 * 选择身份
 *
 */
public class ChooseIdentityDialog extends Dialog implements View.OnClickListener {
    private ChooseIdentityClick chooseIdentityClick;

    public ChooseIdentityDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LinearLayout.inflate(getContext(), R.layout.dialog_choose_identity, null);
        // Width is the screen width from ScreenUtil and height wraps the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getInstance(getContext()).getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setContentView(view, layoutParams);
        // findViewById only resolves after setContentView, so these lookups must stay after it.
        TextView companyTextView = (TextView) findViewById(R.id.man);
        TextView personTextView = (TextView) findViewById(R.id.women);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        companyTextView.setOnClickListener(this);
        personTextView.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public void setChooseIdentityClick(ChooseIdentityClick chooseIdentityClick) {
        this.chooseIdentityClick = chooseIdentityClick;
    }

    /**
     * Codes: the view with id man reports 2, women reports 1, cancel reports 3. With no listener
     * set, taps do nothing, and this method never dismisses the dialog itself.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (chooseIdentityClick != null) {
                    chooseIdentityClick.clickItem(3);
                }
                break;
            case R.id.man:
                if (chooseIdentityClick != null) {
                    chooseIdentityClick.clickItem(2);
                }
                break;
            case R.id.women:
                if (chooseIdentityClick != null) {
                    chooseIdentityClick.clickItem(1);
                }
                break;
        }

    }

    /**
     * Receives the code of the tapped option, 1 to 3, as mapped in onClick.
     */
    public interface ChooseIdentityClick {
        public void clickItem(int position);
    }
}
