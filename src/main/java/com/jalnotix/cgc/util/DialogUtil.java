/*
 * Builds and shows AlertDialogs on the context given to getInstance: a text input dialog, a
 * confirm and cancel dialog, and a notice with one button. The two-button dialogs report the
 * choice through DoubleDialogInterface: confirm gets the trimmed text for the input dialog and
 * null for the plain one, and cancel gets null in both. A null callback is allowed, and then the
 * buttons only close the dialog. Each builder is shown at once, so the context has to be an
 * activity that can show a window.
 */
package com.jalnotix.cgc.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * 对话框
 * A new instance per call, so each dialog is shown on the activity passed in and no activity is
 * kept after it.
 */
public class DialogUtil {
    private Context context;

    /**
     * It is private, so getInstance is the only way to build one, and nothing is cached between
     * calls.
     */
    private DialogUtil(Context context) {
        this.context = context;
    }

    public static DialogUtil getInstance(Context context) {
        return new DialogUtil(context);
    }

    /**
     * 输入框对话框，确定时把输入的文字（去掉首尾空格）交给confirm
     */
    public void modifyInfo(String title, String hint, String text, final DoubleDialogInterface dialogInterface) {
        // It is built in code rather than from a layout, and set to a single line so Enter does
        // not add a newline.
        final EditText editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setHint(hint);
        editText.setText(text);
        // The cursor goes to the end of the prefilled text so typing appends. With empty or null
        // text this is position 0.
        editText.setSelection(editText.getText().length());
        FrameLayout layout = new FrameLayout(context);
        // 16dp is converted to pixels for the screen density, for example 48 px at density 3. The
        // top gets half of that (24 px) and the bottom gets none.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        layout.setPadding(padding, padding / 2, padding, 0);
        layout.addView(editText);
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogInterface != null) {
                            // The text is trimmed, so input of only spaces arrives as an empty
                            // string, not null.
                            dialogInterface.confirm(editText.getText().toString().trim());
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel(null);
                        }
                    }
                })
                .show();
    }

    /**
     * 确定／取消对话框
     */
    public void DoubleAlertDialog(String message, final DoubleDialogInterface dialogInterface) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogInterface != null) {
                            dialogInterface.confirm(null);
                        }
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (dialogInterface != null) {
                            dialogInterface.cancel(null);
                        }
                    }
                })
                .show();
    }

    /**
     * 只有确定按钮的提示框
     */
    public void SingleAlertDialog(String message) {
        // The null click listener only closes the dialog, and nothing is reported back.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确定", null)
                .show();
    }

    /**
     * Callback for the two-button dialogs. The argument is a String only in modifyInfo's confirm;
     * every other call passes null.
     */
    public interface DoubleDialogInterface {
        void confirm(Object object);

        void cancel(Object object);
    }
}
