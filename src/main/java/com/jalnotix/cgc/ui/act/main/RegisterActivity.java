/*
 * First registration step: the user enters a phone number, requests an SMS code, types the code
 * and a password, and then moves on to RegisterNextActivity. getSmsCode validates the number,
 * remembers it in phoneNum and posts it. onEventMainThread stores the returned code in SPUtil and
 * starts a 90-second countdown that locks the code button. gotoNext checks the number, compares
 * the typed code with the stored one and checks the password length before passing userName and
 * password on. Both title buttons close the screen.
 */
package com.jalnotix.cgc.ui.act.main;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.output.GetSmsCodeOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;

public class RegisterActivity extends BaseActivity implements View.OnClickListener {

    private TextView leftTextView;
    private TextView rightTextView;
    private TextView centerTextView;

    private TextView nextTextView;
    private TextView smsCodeTextView;

    private EditText smsCodeEditText;
    private EditText phoneEditText;
    private EditText pwdEditText;

    private CheckBox checkBox;

    /**
     * Created once in initData and reused; start runs the same countdown again for each successful
     * code request.
     */
    private TimeCount time;
    /**
     * Set only when a code is requested, and gotoNext passes this value as userName, not the phone
     * field's current text.
     */
    private String phoneNum;

    /**
     * Refers to the live screen from prepareData until onDestroy clears it.
     */
    public static RegisterActivity instance = null;

    @Override
    protected int layoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void prepareData() {
        instance=RegisterActivity.this;
    }

    @Override
    protected void initView() {
        leftTextView = (TextView) findViewById(R.id.tv_left);
        rightTextView = (TextView) findViewById(R.id.tv_right);
        centerTextView = (TextView) findViewById(R.id.tv_center);
        nextTextView = (TextView) findViewById(R.id.tv_next);
        smsCodeTextView = (TextView) findViewById(R.id.tv_sms_code);
        smsCodeEditText = (EditText) findViewById(R.id.et_verification_code);
        phoneEditText = (EditText) findViewById(R.id.et_phone_num);
        pwdEditText = (EditText) findViewById(R.id.et_password);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
    }

    @Override
    protected void initData() {
        rightTextView.setText("登录");
        // 90000 ms in steps of 1000 ms gives a 90-second countdown whose label updates about once
        // per second.
        time = new TimeCount(90000, 1000);
        checkBox.setChecked(true);
    }

    @Override
    protected void listener() {
        leftTextView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        nextTextView.setOnClickListener(this);
        smsCodeTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sms_code:
                getSmsCode();
                break;
            case R.id.tv_next:
                gotoNext();
                break;
            case R.id.tv_right:
                actFinish();
                break;
            case R.id.tv_left:
                actFinish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance=null;
        // Cancelling stops further onTick or onFinish calls from touching the views after the
        // activity is gone.
        time.cancel();
    }

    private void gotoNext() {
        if (!matchNum(phoneEditText.getText().toString().trim())) {
            VToast.showLong("请输入有效的手机号码");
        }else if(!smsCodeEditText.getText().toString().trim().equals("" + SPUtil.getInt("regiseter_code"))){
            VToast.showLong("短信验证码错误,请重新输入");
            smsCodeEditText.setText("");
        } else if (pwdEditText.getText().toString().trim().equals("") || pwdEditText.getText().toString().trim().length() < 6) {
            VToast.showLong("请输入至少六位有效密码");
        } else {
            Intent intent = new Intent(RegisterActivity.this, RegisterNextActivity.class);
            intent.putExtra("userName", phoneNum);
            intent.putExtra("password", pwdEditText.getText().toString().trim());
            startActivity(intent);
        }
    }

    private void getSmsCode() {
        if (!matchNum(phoneEditText.getText().toString().trim())) {
            VToast.showLong("请输入有效的手机号码");
        } else {
            phoneNum = phoneEditText.getText().toString().trim();
            HttpUtil.showLoadingView(RegisterActivity.this);
            RequestParams params = new RequestParams();
            params.put("userName", phoneEditText.getText().toString().trim());
            HttpUtil.loadData(PostUrl.GET_SMS_CODE, params, GetSmsCodeOutput.class);
        }
    }

    public void onEventMainThread(GetSmsCodeOutput output) {
        HttpUtil.dismissLoadingView(RegisterActivity.this);
        if (output.getFlag()) {
            // Saved under the same "regiseter_code" key that gotoNext reads, so the spelling must
            // stay identical in both places.
            SPUtil.put("regiseter_code", output.getResult().getRegCode());
            VToast.showLong("发送成功");
            // The countdown starts only after the server reports success, so a failed request
            // leaves the button usable.
            time.start();
        } else {
            // On failure the server's own message is shown.
            VToast.showLong(output.getMsg());
        }
    }

    private boolean matchNum(String mobPhnNum) {
        boolean flag;
        // Requires a leading 1 followed by 10 more digits, 11 in total; "12345678901" passes and
        // "22345678901" does not.
        String all = "[1][0-9]\\d{9}";
        // A string of any other length is rejected before the regex runs.
        if (mobPhnNum.length() == 11)
            flag = (mobPhnNum.matches(all));
        else
            flag = false;
        return flag;
    }

    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the original label and enables the button again when the countdown ends.
            smsCodeTextView.setText("获取验证码");
            smsCodeTextView.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Disabled on every tick so no new code can be requested mid-countdown; integer
            // division shows 89500 ms as "89秒".
            smsCodeTextView.setEnabled(false);
            smsCodeTextView.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
