/*
 * Logs in to the app server and then to the NetEase NIM service, and opens MainActivity once both
 * succeed. The login button stays grey and unclickable until the password field holds 6 or more
 * characters. login checks that the account is an 11-digit number starting with 1 and posts it
 * with the password. onEventMainThread takes the LoginOutput type that the request names, stores
 * the profile fields through SPUtil, and starts the NIM login with the account and a token made
 * from the password. The NIM callback saves the credentials, sets up notifications and the UI kit
 * cache, then opens the main screen; each failure branch shows a toast.
 */
package com.jalnotix.cgc.ui.act.main;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.RequestParams;
import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.cache.DataCacheManager;
import com.netease.nim.uikit.common.util.string.MD5;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.output.LoginOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.im.DemoCache;
import com.jalnotix.cgc.im.Preferences;
import com.jalnotix.cgc.im.UserPreferences;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView loginTextView; // 登录按钮
    private TextView backTextView; // 返回按钮
    private TextView rightTextView; // 右标题
    private TextView centerTextView; // 中间标题
    private TextView forgetPwdTextView; // 找回密码按钮
    private EditText pwdEditText; // 登录密码
    private EditText accountEditText; // 登录账号
    /**
     * Holds the pending NIM login started in loginIM, with its callback attached.
     */
    private AbortableFuture<LoginInfo> loginRequest; // 云信登录请求

    @Override
    protected int layoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void prepareData() {

    }

    @Override
    protected void initView() {
        loginTextView = (TextView) findViewById(R.id.tv_login);
        backTextView = (TextView) findViewById(R.id.tv_left);
        rightTextView = (TextView) findViewById(R.id.tv_right);
        centerTextView = (TextView) findViewById(R.id.tv_center);
        forgetPwdTextView = (TextView) findViewById(R.id.tv_forget_pwd);
        accountEditText = (EditText) findViewById(R.id.et_account);
        pwdEditText = (EditText) findViewById(R.id.et_password);
    }

    @Override
    protected void initData() {
        pwdEditText.addTextChangedListener(textWatcher);
        // The button starts disabled; only the password watcher turns it on, and the account is
        // validated only when the button is clicked.
        loginTextView.setFocusable(false);
        loginTextView.setClickable(false);
        loginTextView.setBackgroundResource(R.drawable.shape_corner_5dp_solid_grey);
        rightTextView.setText("注册");
        centerTextView.setText("登录");
    }

    @Override
    protected void listener() {
        loginTextView.setOnClickListener(this);
        backTextView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        forgetPwdTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_login:
                login();
                break;
            case R.id.tv_forget_pwd: // 找回密码
                startActivity(new Intent(this, ForgetPwdActivity.class));
                break;
            case R.id.tv_right: // 注册
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.tv_left: // 返回
                actFinish();
                break;
            default:
                break;
        }
    }

    private void login() {
        if (!matchNum(accountEditText.getText().toString().trim())) {
            VToast.showLong("请输入有效账号");
        } else {
            HttpUtil.showLoadingView(this);
            RequestParams params = new RequestParams();
            params.put("userName", accountEditText.getText().toString().trim());
            // The password is sent trimmed, but the 6-character gate counts the raw text. For
            // example, "  abcd" enables the button yet sends "abcd".
            params.put("password", pwdEditText.getText().toString().trim());
            HttpUtil.loadData(PostUrl.LOGIN, params, LoginOutput.class);
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // s is the whole field text. At 5 characters the button is grey and unclickable, at 6
            // it turns green and clickable, and deleting back to 5 disables it again.
            if (s.length() >= 6) {
                loginTextView.setFocusable(true);
                loginTextView.setClickable(true);
                loginTextView.setBackgroundResource(R.drawable.shape_corner_5dp_solid_green);
            } else {
                loginTextView.setFocusable(false);
                loginTextView.setClickable(false);
                loginTextView.setBackgroundResource(R.drawable.shape_corner_5dp_solid_grey);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    public void onEventMainThread(LoginOutput loginOutput) {
        HttpUtil.dismissLoadingView(this);
        if (loginOutput.getFlag()) {
            SPUtil.put("age", loginOutput.getResult().getUserAge());
            SPUtil.put("avatar", loginOutput.getResult().getUserAvatarUrl());
            SPUtil.put("avatar_back", loginOutput.getResult().getUserBackImgUrl());
            SPUtil.put("idCard", loginOutput.getResult().getUserIdCard());
            SPUtil.put("nickname", loginOutput.getResult().getUserNickName());
            SPUtil.put("phone", loginOutput.getResult().getUserPhone());
            SPUtil.put("role", loginOutput.getResult().getUserRoleType());
            SPUtil.put("secRole", loginOutput.getResult().getUserSecType());
            SPUtil.put("sex", loginOutput.getResult().getUserSex());
            SPUtil.put("userId", loginOutput.getResult().getUserId());
            SPUtil.put("count_collect", loginOutput.getResult().getUserCollectNum());
            SPUtil.put("count_fans", loginOutput.getResult().getUserBeFocusedNum());
            SPUtil.put("count_focus", loginOutput.getResult().getUserFocusNum());
            SPUtil.put("authState", loginOutput.getResult().getAuthState());
            // "username" comes from the account field, not from the response.
            SPUtil.put("username",accountEditText.getText().toString().trim());
            SPUtil.put("user_province",loginOutput.getResult().getUserProvinceName());
            SPUtil.put("user_city",loginOutput.getResult().getUserCityName());

            // 云信登录成功后进入主界面
            loginIM(accountEditText.getText().toString().trim(), tokenFromPassword(pwdEditText.getText().toString().trim()));
        } else {
            VToast.showShort("登录失败");
        }
    }

    /**
     * 若密码为明文（或采用密码保护的模式）,需要调用如下方法
     *
     * @param password 密码
     * @return 云信token
     */
    private String tokenFromPassword(String password) {
        String appKey = readAppKey(this);
        // When the app key equals either fixed string, the token is the MD5 of the password;
        // otherwise the plain password is used. A null key from readAppKey matches neither string,
        // so it gives the plain password.
        boolean isDemo = "YOUR_NIM_APP_KEY_1".equals(appKey) || "YOUR_NIM_APP_KEY_2".equals(appKey);

        return isDemo ? MD5.getStringMD5(password) : password;
    }

    private static String readAppKey(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                // If the app has no meta-data, metaData is null and getString throws; the catch
                // block then makes the method return null.
                return appInfo.metaData.getString("com.netease.nim.appKey");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // 登录云信
    private void loginIM(final String account, final String token) {
        // 登录
        loginRequest = NIMClient.getService(AuthService.class).login(new LoginInfo(account, token));
        loginRequest.setCallback(new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // The loading view was already dismissed in onEventMainThread, and each NIM
                // callback branch dismisses it again.
                HttpUtil.dismissLoadingView(LoginActivity.this);
                DemoCache.setAccount(account);
                saveLoginInfo(account, token);

                // 初始化消息提醒
                NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

                // 初始化免打扰
                if (UserPreferences.getStatusConfig() == null) {
                    UserPreferences.setStatusConfig(DemoCache.getNotificationConfig());
                }
                NIMClient.updateStatusBarNotificationConfig(UserPreferences.getStatusConfig());

                // 构建缓存
                DataCacheManager.buildDataCacheAsync();

                // 更新当前登录用户
                NimUIKit.setAccount(accountEditText.getText().toString().trim());

                // 进入主界面
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // Finishing the login screen after starting MainActivity means pressing back from
                // the main screen does not return here.
                actFinish();
            }

            @Override
            public void onFailed(int code) {
                HttpUtil.dismissLoadingView(LoginActivity.this);
                // Codes 302 and 404 show the wrong-account-or-password message; any other code is
                // shown in the text, for example "登录失败: 415".
                if (code == 302 || code == 404) {
                    Toast.makeText(LoginActivity.this, "账号或密码错误", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(LoginActivity.this, "登录失败: " + code, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onException(Throwable exception) {
                Toast.makeText(LoginActivity.this, "登录失败", Toast.LENGTH_LONG).show();
                HttpUtil.dismissLoadingView(LoginActivity.this);
            }
        });
    }

    private void saveLoginInfo(final String account, final String token) {
        // The saved token is the same value sent to NIM, which is the MD5 hash when the app key
        // matches one of the fixed keys.
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }

    // 验证输入的手机号是否合法
    private boolean matchNum(String mobPhnNum) {
        // Same 11-digit check as in ForgetPwdActivity: '1', then a digit, then nine more digits.
        String all = "[1][0-9]\\d{9}";
        if (mobPhnNum.length() == 11) {
            if (mobPhnNum.matches(all)) {
                return true;
            }
        }
        return false;
    }
}
