/*
 * Walks the forgot-password flow from the login screen: request an SMS code, enter it, set a new
 * password on the reset screen, and then log in with that password.
 */
package com.jalnotix.cgc.ui.act.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.util.SPUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class ForgetPwdTest extends AppTest {

    @Test
    public void resetPasswordThenLogIn() {
        LoginActivity login = launch(LoginActivity.class);
        login.findViewById(R.id.tv_forget_pwd).performClick();
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        type(forget, R.id.et_phone_num, "13800000002");
        forget.findViewById(R.id.tv_sms_code).performClick();
        waitForToast("发送成功");
        // The code the app received is read back from shared preferences under the key
        // regiseter_code, spelled as it is stored, so no real SMS is needed.
        type(forget, R.id.et_verification_code, "" + SPUtil.getInt("regiseter_code"));
        forget.findViewById(R.id.tv_next).performClick();
        ResetPwdActivity reset = next(forget, ResetPwdActivity.class);

        // On the reset screen, et_old_pwd and et_new_pwd act as the new password and its
        // confirmation. A mismatch is refused immediately, without a request, and the screen stays
        // open.
        type(reset, R.id.et_old_pwd, "654321");
        type(reset, R.id.et_new_pwd, "654320");
        reset.findViewById(R.id.tv_submit).performClick();
        assertEquals("新密码和确认密码不一样", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());

        type(reset, R.id.et_new_pwd, "654321");
        reset.findViewById(R.id.tv_submit).performClick();
        waitForToast("重置密码成功");
        assertTrue(reset.isFinishing());
        // A successful reset finishes both the reset screen and the screen that opened it.
        assertTrue(forget.isFinishing());

        login("13800000002", "654321");
        // Logging in with the new password identifies the same account, user id 2.
        assertEquals(2, userId());
    }
}
