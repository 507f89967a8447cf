/*
 * Lets the user change the password. The six view fields are filled by
 * ModifyPwdActivity$$ViewBinder. Submit validates the three inputs in order and posts userId, the
 * old password and the new password, and onEventMainThread handles the ModifyPwdOutput reply. The
 * back view closes the screen through actFinish.
 */
package com.jalnotix.cgc.ui.act.main;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.output.ModifyPwdOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.VToast;

public class ModifyPwdActivity extends BaseActivity {

    /**
     * Package-private so the binder in the same package can assign them.
     */
    @Bind(R.id.tv_left)
    TextView leftTextView;
    @Bind(R.id.tv_center)
    TextView centerTextView;
    @Bind(R.id.et_old_pwd)
    EditText oldPwdEditText;
    @Bind(R.id.et_new_pwd)
    EditText newPwdEditText;
    @Bind(R.id.et_new_pwd_again)
    EditText newPwdAgainEditText;
    @Bind(R.id.tv_submit)
    TextView submitTextView;

    @Override
    protected int layoutId() {
        return R.layout.activity_modify_pwd;
    }

    @Override
    protected void prepareData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        centerTextView.setText("修改密码");
    }

    @Override
    protected void listener() {
    }

    @OnClick({R.id.tv_submit, R.id.tv_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                modifyPwd();
                break;
            case R.id.tv_left:
                actFinish();
                break;
        }
    }

    private void modifyPwd() {
        // Checks stop at the first failure, each with its own toast; all of them compare trimmed
        // text, so input made only of spaces counts as empty.
        if (oldPwdEditText.getText().toString().trim().equals("")) {
            VToast.showLong("请输入原始密码");
        } else if (newPwdEditText.getText().toString().trim().equals("")) {
            VToast.showLong("请输入新密码");
        } else if (newPwdAgainEditText.getText().toString().trim().equals("")) {
            VToast.showLong("请输入确认密码");
        } else if (!newPwdAgainEditText.getText().toString().trim().equals(newPwdEditText.getText().toString().trim())) {
            VToast.showLong("新密码和确认密码不一致");
        } else if (newPwdAgainEditText.getText().toString().trim().length() < 6) {
            VToast.showLong("密码至少六位数");
        } else {
            HttpUtil.showLoadingView(ModifyPwdActivity.this);
            RequestParams params = new RequestParams();
            // The stored int is sent as text, e.g. 42 becomes "42".
            params.put("userId", SPUtil.getInt("userId") + "");
            params.put("oldPwd", oldPwdEditText.getText().toString().trim());
            params.put("newPwd", newPwdAgainEditText.getText().toString().trim());
            HttpUtil.loadData(PostUrl.MODIFY_PWD, params, ModifyPwdOutput.class);
        }
    }

    public void onEventMainThread(ModifyPwdOutput output) {
        HttpUtil.dismissLoadingView(ModifyPwdActivity.this);
        // On success the screen closes; on failure it stays open with the inputs kept, so the user
        // can retry.
        if (output.getFlag()) {
            VToast.showLong("密码修改成功");
            actFinish();
        } else {
            VToast.showLong("密码修改失败");
        }
    }
}
