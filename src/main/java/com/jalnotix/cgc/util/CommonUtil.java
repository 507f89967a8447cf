/*
 * Maps numeric codes to display labels and builds two-colour label and value text. getRoleName
 * covers codes 1 to 4 and getSecRoleName codes 1 and 2. Any other code, including 0 or a negative
 * number, gives an empty string that can be set on a view as it is.
 */
package com.jalnotix.cgc.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.jalnotix.cgc.R;

/**
 * 通用方法
 */
public class CommonUtil {

    /**
     * 角色名称，未知角色为""
     */
    public static String getRoleName(int role) {
        switch (role) {
            case 1:
                return "设计师";
            case 2:
                return "整车组装";
            case 3:
                return "配件市场";
            case 4:
                return "运输配送";
            default:
                return "";
        }
    }

    /**
     * 身份类型名称，未知类型为""
     */
    public static String getSecRoleName(int secRole) {
        switch (secRole) {
            case 1:
                return "个人";
            case 2:
                return "企业";
            default:
                return "";
        }
    }

    /**
     * Sets textView to label followed by value, the label in the second text colour and the value
     * in a darker one. A null value shows as "".
     */
    public static void spannableTwo(Context context, String label, String value, TextView textView) {
        // Null parts become "", so the span offsets below stay within the text's length.
        String first = label == null ? "" : label;
        String second = value == null ? "" : value;
        SpannableString spannable = new SpannableString(first + second);
        // Example: label "Name: " (6 chars) and value "abc" give spans 0–6 and 6–9. An empty label
        // makes the first span zero-length.
        spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.text_second_color)),
                0, first.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")),
                first.length(), first.length() + second.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }
}
