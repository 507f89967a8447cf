/*
 * Sets a new password for the phone number passed in as the userName extra. The field named
 * oldPwdEditText holds the new password and newPwdEditText holds its confirmation; each has an eye
 * icon that switches it between masked and plain text. A text watcher on the first field greys out
 * and disables the submit button while that field is empty. submit validates both fields and posts
 * the first one to the reset URL, and a successful ResetPwdOutput closes this screen and
 * ForgetPwdActivity.instance when it is set.
 */
package com.jalnotix.cgc.ui.act.main;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.output.ResetPwdOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.VToast;

public class ResetPwdActivity extends BaseActivity implements View.OnClickListener {
    private TextView centerTextView, submitTextView, leftTextView, rightTextView;
    private ImageView oldPwdVisibleImageView, newPwdVisibleImageView;
    private EditText oldPwdEditText, newPwdEditText;
    private String phoneNum;
    /**
     * 0 means masked and 1 means shown as plain text; each click on the icon flips the value and
     * swaps the icon and the transformation method together.
     */
    private int oldPwdVisibility = 0;
    private int newPwdVisibility = 0;

    @Override
    protected int layoutId() {
        return R.layout.activity_reset_pwd;
    }

    @Override
    protected void prepareData() {
        phoneNum = getIntent().getStringExtra("userName");
    }

    @Override
    protected void initView() {
        centerTextView = (TextView) findViewById(R.id.tv_center);
        submitTextView = (TextView) findViewById(R.id.tv_submit);
        leftTextView = (TextView) findViewById(R.id.tv_left);
        rightTextView = (TextView) findViewById(R.id.tv_right);
        oldPwdVisibleImageView = (ImageView) findViewById(R.id.img_old_pwd_visibility);
        newPwdVisibleImageView = (ImageView) findViewById(R.id.img_new_pwd_visibility);
        oldPwdEditText = (EditText) findViewById(R.id.et_old_pwd);
        newPwdEditText = (EditText) findViewById(R.id.et_new_pwd);
    }

    @Override
    protected void initData() {
        centerTextView.setText("设置新密码");
        // This screen has no right title button; only the left one is wired, and it finishes the
        // screen.
        rightTextView.setVisibility(View.GONE);
    }

    @Override
    protected void listener() {
        oldPwdVisibleImageView.setOnClickListener(this);
        newPwdVisibleImageView.setOnClickListener(this);
        leftTextView.setOnClickListener(this);
        submitTextView.setOnClickListener(this);
        // Only the first field is watched, so the button state depends on that field alone.
        oldPwdEditText.addTextChangedListener(textWatcher);
        // Must come after setOnClickListener, which makes the view clickable; placed here, the
        // button stays disabled until the watcher sees text.
        submitTextView.setClickable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.img_old_pwd_visibility:
                if (oldPwdVisibility == 0) {
                    oldPwdVisibility = 1;
                    oldPwdVisibleImageView.setImageResource(R.mipmap.ic_pwd_visible);
                    // HideReturnsTransformationMethod shows the characters, and invalidate redraws
                    // the field with the new method.
                    oldPwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    oldPwdEditText.invalidate();
                } else {
                    oldPwdVisibility = 0;
                    oldPwdVisibleImageView.setImageResource(R.mipmap.ic_pwd_invisible);
                    oldPwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    oldPwdEditText.invalidate();
                }
                break;
            case R.id.img_new_pwd_visibility:
                if (newPwdVisibility == 0) {
                    newPwdVisibility = 1;
                    newPwdVisibleImageView.setImageResource(R.mipmap.ic_pwd_visible);
                    newPwdEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPwdEditText.invalidate();
                } else {
                    newPwdVisibility = 0;
                    newPwdVisibleImageView.setImageResource(R.mipmap.ic_pwd_invisible);
                    newPwdEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPwdEditText.invalidate();
                }
                break;
            case R.id.tv_left:
                actFinish();
                break;
        }
    }

    private void submit() {
        // Checks run in order: first field not empty, at least 6 characters after trimming,
        // confirmation not empty, and both equal after trimming. For example 12345 fails on
        // length, and 123456 with 123457 fails on the match.
        if (oldPwdEditText.getText().toString().trim().equals("")) {
            VToast.showShort("请输入新密码");
        } else if (oldPwdEditText.getText().toString().trim().length() < 6) {
            VToast.showShort("密码最低六位数");
        } else if (newPwdEditText.getText().toString().trim().equals("")) {
            VToast.showShort("请输入确认密码");
        } else if (!newPwdEditText.getText().toString().trim().equals(oldPwdEditText.getText().toString().trim())) {
            VToast.showShort("新密码和确认密码不一样");
        } else {
            HttpUtil.showLoadingView(this);
            RequestParams params = new RequestParams();
            params.put("userName", phoneNum);
            // Only the first field is sent, as password; the confirmation is used just for the
            // match check.
            params.put("password", oldPwdEditText.getText().toString().trim());
            HttpUtil.loadData(PostUrl.RESET_PASSWORD, params, ResetPwdOutput.class);
        }
    }

    /**
     * Hides the loading view shown by submit. On success it also closes ForgetPwdActivity.instance
     * when set, then this screen; on failure it shows a fixed message rather than any text from
     * the server.
     */
    public void onEventMainThread(ResetPwdOutput output) {
        HttpUtil.dismissLoadingView(this);
        if (output.getFlag()) {
            VToast.showShort("重置密码成功");
            if (ForgetPwdActivity.instance != null) {
                ForgetPwdActivity.instance.finish();
            }
            finish();
        } else {
            VToast.showShort("重置密码失败");
        }
    }

    /**
     * Runs on each edit of the first field; when that field holds only spaces the trimmed text is
     * empty, so the button stays grey and disabled.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (oldPwdEditText.getText().toString().trim().equals("")) {
                submitTextView.setBackgroundResource(R.drawable.shape_corner_5dp_solid_grey);
                submitTextView.setClickable(false);
            } else {
                submitTextView.setBackgroundResource(R.drawable.shape_corner_5dp_solid_green);
                submitTextView.setClickable(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };
}
