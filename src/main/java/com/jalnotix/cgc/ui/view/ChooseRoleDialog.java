/*
 * Shows a full-width role picker with four roles and a cancel option, and reports the tapped one
 * as an integer code through ChooseRoleClick. The caller sets a theme, registers a listener with
 * setChooseRoleClick and shows the dialog; onCreate inflates the layout, sets it as content and
 * attaches this dialog as the click handler of all five text views.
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
 * 选择角色
 *
 */
public class ChooseRoleDialog extends Dialog implements View.OnClickListener {
    private ChooseRoleClick chooseRoleClick;

    public ChooseRoleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LinearLayout.inflate(getContext(), R.layout.dialog_choose_role, null);
        // Width is the screen width from ScreenUtil and height wraps the content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenUtil.getInstance(getContext()).getWidth(), LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setContentView(view, layoutParams);
        // The designer and assembler options reuse the man and women view ids; the lookups must
        // follow setContentView to resolve.
        TextView designerTextView = (TextView) findViewById(R.id.man);
        TextView assembleTextView = (TextView) findViewById(R.id.women);

        TextView providerTextView= (TextView) findViewById(R.id.tv_provider);
        TextView companyTextView= (TextView) findViewById(R.id.tv_logistics_company);
        TextView cancel = (TextView) findViewById(R.id.cancel);
        designerTextView.setOnClickListener(this);
        assembleTextView.setOnClickListener(this);
        providerTextView.setOnClickListener(this);
        companyTextView.setOnClickListener(this);
        cancel.setOnClickListener(this);
    }

    public void setChooseRoleClick(ChooseRoleClick chooseRoleClick) {
        this.chooseRoleClick = chooseRoleClick;
    }

    /**
     * Codes: man reports 1, women 2, tv_provider 3, tv_logistics_company 4, cancel 5. Unlike the
     * identity and photo dialogs, man maps to 1 here, so a caller cannot share one code table
     * between them. Taps do nothing without a listener, and the dialog is not dismissed here.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                if (chooseRoleClick != null) {
                    chooseRoleClick.clickItem(5);
                }
                break;
            case R.id.man:
                if (chooseRoleClick != null) {
                    chooseRoleClick.clickItem(1);
                }
                break;
            case R.id.women:
                if (chooseRoleClick != null) {
                    chooseRoleClick.clickItem(2);
                }
                break;

            case R.id.tv_provider:
                if (chooseRoleClick != null) {
                    chooseRoleClick.clickItem(3);
                }
                break;
            case R.id.tv_logistics_company:
                if (chooseRoleClick != null) {
                    chooseRoleClick.clickItem(4);
                }
                break;
        }

    }

    /**
     * Receives the code of the tapped option, 1 to 5, where 5 means cancel.
     */
    public interface ChooseRoleClick {
        public void clickItem(int position);
    }
}
