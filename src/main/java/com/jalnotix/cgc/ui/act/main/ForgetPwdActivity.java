/*
 * First step of password recovery: it checks a phone number, requests an SMS code for it, and
 * opens ResetPwdActivity once the typed code matches. getSmsCode saves the valid number in
 * phoneNum and sends it. onEventMainThread stores the returned code under "regiseter_code" through
 * SPUtil and starts a countdown that locks the code button. gotoNext compares the typed code with
 * that stored value and passes phoneNum on as "userName".
 */
package com.jalnotix.cgc.ui.act.main;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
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

public class ForgetPwdActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set to the live screen in prepareData and reset to null in onDestroy.
     */
    public static ForgetPwdActivity instance = null;
    private TextView leftTextView; // 左标题（返回按钮）
    private TextView rightTextView; // 右标题
    private TextView centerTextView; // 中间标题
    private TextView nextTextView; // 下一步
    private TextView smsCodeTextView; // 短信验证码按钮
    private TimeCount time;
    private EditText smsCodeEditText; // 短信验证码
    private EditText phoneEditText; // 手机号码
    /**
     * Assigned only in getSmsCode after matchNum passes, so it holds the number the code was sent
     * to.
     */
    private String phoneNum; // 手机号码

    @Override
    protected int layoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void prepareData() {
        instance = this;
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
    }

    @Override
    protected void initData() {
        rightTextView.setVisibility(View.GONE);
        centerTextView.setText("找回密码");
        // The countdown runs 90000 ms in total with a tick every 1000 ms, so the button counts
        // down in whole seconds from about 90.
        time = new TimeCount(90000, 1000);
    }

    @Override
    protected void listener() {
        leftTextView.setOnClickListener(this);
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
            case R.id.tv_left:
                actFinish();
                break;
            default:
                break;
        }
    }

    // 进入下一步
    private void gotoNext() {
        // This checks the number now in the field, but the number passed on is phoneNum, the one
        // saved when the code was requested.
        if (!matchNum(phoneEditText.getText().toString().trim())) {
            VToast.showLong("请输入有效的手机号码");
            return;
        }
        // The stored int is turned into a string and compared exactly with the trimmed input. For
        // example, a stored 4821 accepts " 4821 " but rejects "04821"; on a mismatch the field is
        // cleared.
        if (!smsCodeEditText.getText().toString().trim().equals(SPUtil.getInt("regiseter_code") + "")) {
            VToast.showLong("短信验证码错误,请重新输入");
            smsCodeEditText.setText("");
            return;
        }
        Intent intent = new Intent(this,ResetPwdActivity.class);
        intent.putExtra("userName",phoneNum);
        startActivity(intent);
    }

    // 获取短信验证码
    private void getSmsCode() {
        if (!matchNum(phoneEditText.getText().toString().trim())) {
            VToast.showLong("请输入有效的手机号码");
        } else {
            phoneNum = phoneEditText.getText().toString().trim();
            HttpUtil.showLoadingView(this);
            RequestParams params = new RequestParams();
            params.put("userName", phoneEditText.getText().toString().trim());
            HttpUtil.loadData(PostUrl.GET_SMS_CODE, params, GetSmsCodeOutput.class);
        }
    }

    // 获取短信验证码的接口数据
    public void onEventMainThread(GetSmsCodeOutput output) {
        HttpUtil.dismissLoadingView(this);
        if (output.getFlag()) {
            // The code is stored in preferences under "regiseter_code", the same key gotoNext
            // reads back.
            SPUtil.put("regiseter_code", output.getResult().getRegCode());
            VToast.showLong("发送成功");
            // The timer starts only after a successful response, so a failed request leaves the
            // button usable.
            time.start();
        } else {
            VToast.showLong(output.getMsg());
        }
    }

    // 倒计时
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长, 和计时的时间间隔
        }

        @Override
        public void onFinish() {    // 计时完毕时触发
            smsCodeTextView.setText("获取验证码");
            smsCodeTextView.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Each tick disables the button again, and onFinish is the only place that re-enables
            // it and restores its label.
            smsCodeTextView.setEnabled(false);
            smsCodeTextView.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    // 销毁此Activity
    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
        // Cancelling stops pending ticks from changing the button after the screen is destroyed.
        time.cancel();
    }

    // 验证输入的手机号是否合法
    private boolean matchNum(String mobPhnNum) {
        // The pattern is '1', then any digit, then nine more digits, which is 11 characters. For
        // example, "13800000000" passes, while "23800000000" or a 10-digit number fails.
        String all = "[1][0-9]\\d{9}";
        if (mobPhnNum.length() == 11) {
            if (mobPhnNum.matches(all)) {
                return true;
            }
        }
        return false;
    }
}
