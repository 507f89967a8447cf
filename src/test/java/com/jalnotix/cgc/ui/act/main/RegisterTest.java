/*
 * Walks registration through its two screens. Step one takes the phone, the SMS code and a
 * password; step two takes the nickname and two choices made in dialogs; the new account then logs
 * in. Further tests cover each local refusal in step one, and in step two the required fields in
 * order followed by the server refusing an existing phone. stepOne stores the step-one screen in
 * the register field so a test can check that it closed.
 */
package com.jalnotix.cgc.ui.act.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.util.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class RegisterTest extends AppTest {
    private static final String PHONE = "13900000077";
    /**
     * Set by stepOne so registerThenLogIn can check that step one finished after a successful
     * registration.
     */
    private RegisterActivity register;

    /** Step 1 through the login screen's 注册 link: asks for a code, goes on to step 2. */
    private RegisterNextActivity stepOne(String phone) {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.tv_right).performClick();
        register = next(login, RegisterActivity.class);
        type(register, R.id.et_phone_num, phone);
        register.findViewById(R.id.tv_sms_code).performClick();
        waitForToast("发送成功");
        // The code is read back from shared preferences under the key regiseter_code, so no SMS is
        // needed.
        type(register, R.id.et_verification_code, "" + SPUtil.getInt("regiseter_code"));
        type(register, R.id.et_password, "abcdef");
        register.findViewById(R.id.tv_next).performClick();
        return next(register, RegisterNextActivity.class);
    }

    /** Opens a choice dialog by its row and taps one of the dialog's own views. */
    private static void choose(RegisterNextActivity screen, int row, int option) {
        // The row opens a dialog, and option is a view inside that dialog. The dialog must close
        // once a choice is made.
        screen.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        assertFalse(dialog.isShowing());
    }

    private static void confirm(RegisterNextActivity screen, String toast) {
        ShadowToast.reset();
        screen.findViewById(R.id.tv_confirm).performClick();
        waitForToast(toast);
    }

    @Test
    public void registerThenLogIn() {
        RegisterNextActivity next = stepOne(PHONE);
        type(next, R.id.et_nick_name, "新车友");
        // In the identity dialog, the view R.id.man selects the enterprise label shown below, and
        // R.id.women selects the personal one.
        choose(next, R.id.layout_identity_type, R.id.man);
        choose(next, R.id.layout_role, R.id.tv_provider);
        assertEquals("企业", ((TextView) next.findViewById(R.id.tv_identity_type)).getText().toString());
        assertEquals("配件供应商", ((TextView) next.findViewById(R.id.tv_role)).getText().toString());
        confirm(next, "注册成功,请登录");
        assertTrue(next.isFinishing());
        assertTrue(register.isFinishing());

        login(PHONE, "abcdef");
        assertEquals("新车友", SPUtil.getString("nickname"));
        // The chosen role is stored as role 3 and secRole 2 after logging in as the new user.
        assertEquals(3, SPUtil.getInt("role"));
        assertEquals(2, SPUtil.getInt("secRole"));
    }

    @Test
    public void stepOneRefusesBadPhoneWrongCodeAndShortPassword() {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.tv_right).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);
        // A ten-digit number is refused before any request is made, so no loading dialog appears.
        type(register, R.id.et_phone_num, "1390000007");
        register.findViewById(R.id.tv_sms_code).performClick();
        assertEquals("请输入有效的手机号码", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
        type(register, R.id.et_phone_num, PHONE);
        register.findViewById(R.id.tv_sms_code).performClick();
        waitForToast("发送成功");
        int code = SPUtil.getInt("regiseter_code");
        // code + 1 always differs from the stored code. The mismatch is checked on the device, so
        // the toast is there without waiting.
        type(register, R.id.et_verification_code, "" + (code + 1));
        type(register, R.id.et_password, "abcdef");
        register.findViewById(R.id.tv_next).performClick();
        assertEquals("短信验证码错误,请重新输入", ShadowToast.getTextOfLatestToast());
        type(register, R.id.et_verification_code, "" + code);
        // With the right code, a five-character password is the only fault left, and it is refused
        // with its own message.
        type(register, R.id.et_password, "abcde");
        register.findViewById(R.id.tv_next).performClick();
        assertEquals("请输入至少六位有效密码", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(register).getNextStartedActivity());
    }

    @Test
    public void stepTwoAsksForEachFieldAndShowsServerRefusal() {
        // Step two is launched directly with the extras step one would pass, using a phone that is
        // already registered.
        Intent intent = new Intent().putExtra("userName", "13800000001").putExtra("password", "abcdef");
        RegisterNextActivity next = launch(RegisterNextActivity.class, intent);
        // Each confirm reports the first missing field in order: nickname, then identity type,
        // then role.
        confirm(next, "请输入昵称");
        type(next, R.id.et_nick_name, "重名");
        confirm(next, "请选择身份类型");
        choose(next, R.id.layout_identity_type, R.id.women);
        assertEquals("个人", ((TextView) next.findViewById(R.id.tv_identity_type)).getText().toString());
        confirm(next, "请选择角色");
        // In the role dialog, R.id.man selects a role option. With every field filled, the
        // server's refusal of the duplicate phone is shown and the screen stays open.
        choose(next, R.id.layout_role, R.id.man);
        confirm(next, "该手机号已注册");
        assertFalse(next.isFinishing());
    }
}
