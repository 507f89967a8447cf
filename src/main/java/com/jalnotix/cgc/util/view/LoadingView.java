/*
 * A title-less dialog that shows only a ProgressBar spinner over a transparent window background.
 */
package com.jalnotix.cgc.util.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * 加载框：透明背景上的一个ProgressBar
 */
public class LoadingView extends Dialog {

    public LoadingView(Context context) {
        super(context);
        // Window features must be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(new ProgressBar(context));
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
