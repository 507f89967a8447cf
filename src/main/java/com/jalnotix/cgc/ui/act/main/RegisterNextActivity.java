/*
 * Collects the second registration step. The phone number and password arrive as intent extras,
 * and the user types a nickname and picks an identity type and a role from two bottom dialogs. The
 * dialogs report a pick through the two click callbacks, which set a label and the int fields that
 * startRegister checks before it posts everything to the register URL. A successful RegisterOutput
 * stores the token, then closes this screen and also RegisterActivity.instance when it is set.
 */
package com.jalnotix.cgc.ui.act.main;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.output.RegisterOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.ui.view.ChooseIdentityDialog;
import com.jalnotix.cgc.ui.view.ChooseRoleDialog;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.ScreenUtil;
import com.jalnotix.cgc.util.VToast;

public class RegisterNextActivity extends BaseActivity implements View.OnClickListener {
    private ChooseIdentityDialog chooseIdentityDialog;
    private ChooseRoleDialog chooseRoleDialog;
    private RelativeLayout roleLayout, identityLayout;
    private TextView leftTextView, centerTextView, rightTextView, confirmTextView, identityTextView, roleTextView;
    private EditText nickNameEditText;
    private String phoneNum, password;
    /**
     * 0 means no identity has been chosen yet; startRegister refuses to send while it is 0, and
     * only the identity callback sets it, to 1 or 2.
     */
    private int identityType = 0;
    /**
     * 0 means no role has been chosen; the role callback sets 1 to 4, and this value is sent as
     * userRoleType.
     */
    private int roleId = 0;
    /**
     * Dismisses the identity dialog first, then maps item 1 or 2 to a label and identityType; any
     * other item leaves both unchanged, so an earlier choice stays in place.
     */
    private ChooseIdentityDialog.ChooseIdentityClick chooseIdentityClick = new ChooseIdentityDialog.ChooseIdentityClick() {
        @Override
        public void clickItem(int item) {
            chooseIdentityDialog.dismiss();
            switch (item) {
                case 1://个人
                    identityTextView.setText("个人");
                    identityType = 1;
                    break;
                case 2://企业
                    identityTextView.setText("企业");
                    identityType = 2;
                    break;
            }
        }
    };
    /**
     * Same pattern for roles: items 1 to 4 become roleId with a matching label, and any other
     * value changes nothing.
     */
    private ChooseRoleDialog.ChooseRoleClick chooseRoleClick = new ChooseRoleDialog.ChooseRoleClick() {
        @Override
        public void clickItem(int item) {
            chooseRoleDialog.dismiss();
            switch (item) {
                case 1://设计师
                    roleTextView.setText("设计师");
                    roleId = 1;
                    break;
                case 2://整车装配
                    roleTextView.setText("整车装配");
                    roleId = 2;
                    break;
                case 3://配件供应商
                    roleTextView.setText("配件供应商");
                    roleId = 3;
                    break;
                case 4://运输公司
                    roleTextView.setText("运输公司");
                    roleId = 4;
                    break;
            }
        }
    };

    @Override
    protected int layoutId() {
        return R.layout.activity_register_next;
    }

    @Override
    protected void prepareData() {
        // Both extras go unchanged into the register request; if an extra is missing,
        // getStringExtra gives null here.
        phoneNum = getIntent().getStringExtra("userName");
        password = getIntent().getStringExtra("password");
    }

    @Override
    protected void initView() {
        leftTextView = (TextView) findViewById(R.id.tv_left);
        centerTextView = (TextView) findViewById(R.id.tv_center);
        rightTextView = (TextView) findViewById(R.id.tv_right);
        confirmTextView = (TextView) findViewById(R.id.tv_confirm);
        identityTextView = (TextView) findViewById(R.id.tv_identity_type);
        roleTextView = (TextView) findViewById(R.id.tv_role);

        nickNameEditText = (EditText) findViewById(R.id.et_nick_name);

        roleLayout = (RelativeLayout) findViewById(R.id.layout_role);
        identityLayout = (RelativeLayout) findViewById(R.id.layout_identity_type);
    }

    @Override
    protected void initData() {
        rightTextView.setText("登录");
        centerTextView.setText("注册");
    }

    @Override
    protected void listener() {
        leftTextView.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        roleLayout.setOnClickListener(this);
        identityLayout.setOnClickListener(this);
        confirmTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_identity_type:
                chooseIdentity();
                break;
            case R.id.layout_role:
                chooseRole();
                break;
            case R.id.tv_confirm:
                startRegister();
                break;
            case R.id.tv_right:
                // The right title button also closes the first register screen through its static
                // instance when that is set, so finishing this one does not land back on it.
                if (RegisterActivity.instance != null) {
                    RegisterActivity.instance.finish();
                }
                actFinish();
                break;
            case R.id.tv_left:
                actFinish();
                break;
        }
    }

    private void startRegister() {
        // Checks run in the order nickname, identity, role, and only the first failure is shown;
        // the nickname is trimmed, so whitespace alone counts as empty.
        if (nickNameEditText.getText().toString().trim().equals("")) {
            VToast.showLong("请输入昵称");
        } else if (identityType == 0) {
            VToast.showLong("请选择身份类型");
        } else if (roleId == 0) {
            VToast.showLong("请选择角色");
        } else {
            // The loading view is dismissed in onEventMainThread when a RegisterOutput arrives.
            HttpUtil.showLoadingView(this);
            RequestParams params = new RequestParams();
            params.put("userName", phoneNum);
            params.put("password", password);
            params.put("userNickName", nickNameEditText.getText().toString().trim());
            // Role goes as userRoleType and identity as userSecType; both are non-zero here
            // because of the checks above.
            params.put("userRoleType", roleId);
            params.put("userSecType", identityType);
            HttpUtil.loadData(PostUrl.REGISTER, params, RegisterOutput.class);
        }
    }

    /**
     * On success saves the token from the result and stores a register code of 0, then closes both
     * register screens; on failure shows the server message and keeps the form filled for another
     * try.
     */
    public void onEventMainThread(RegisterOutput output) {
        HttpUtil.dismissLoadingView(this);
        if (output.getFlag()) {
            VToast.showLong("注册成功,请登录");
            SPUtil.put("regiseter_code", 0);
            SPUtil.put("token", output.getResult().getToken());
            if (RegisterActivity.instance != null) {
                RegisterActivity.instance.finish();
            }
            actFinish();
        } else {
            VToast.showLong(output.getMsg());
        }
    }

    /**
     * Builds a new dialog on each click and stores it in the field that the callback dismisses.
     * The window is as wide as the display and is offset using the ScreenUtil size: with a width
     * of 1080 and a height of 1920, lp.x is -540 and lp.y is 960.
     */
    private void chooseIdentity() {
        chooseIdentityDialog = new ChooseIdentityDialog(this, R.style.ChooseIdentityDialog);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = chooseIdentityDialog.getWindow().getAttributes();
        chooseIdentityDialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        lp.x = -(ScreenUtil.getInstance(this).getWidth() / 2);
        lp.y = ScreenUtil.getInstance(this).getHeight() / 2;
        lp.width = display.getWidth();
        // The callback is set before show, so the dialog has it from the first click.
        chooseIdentityDialog.setChooseIdentityClick(chooseIdentityClick);
        chooseIdentityDialog.getWindow().setAttributes(lp);
        chooseIdentityDialog.setCanceledOnTouchOutside(true);
        chooseIdentityDialog.show();
    }

    /**
     * Mirrors chooseIdentity for the role dialog and its callback, using the same style, animation
     * and placement.
     */
    private void chooseRole() {
        chooseRoleDialog = new ChooseRoleDialog(this, R.style.ChooseIdentityDialog);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = chooseRoleDialog.getWindow().getAttributes();
        chooseRoleDialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        lp.x = -(ScreenUtil.getInstance(this).getWidth() / 2);
        lp.y = ScreenUtil.getInstance(this).getHeight() / 2;
        lp.width = display.getWidth();
        chooseRoleDialog.setChooseRoleClick(chooseRoleClick);
        chooseRoleDialog.getWindow().setAttributes(lp);
        chooseRoleDialog.setCanceledOnTouchOutside(true);
        chooseRoleDialog.show();
    }
}
