/*
 * Covers changing the password from the user detail screen under the mine tab, logging out from
 * there, and refusing bad input locally. submit fills all three fields, clears old toasts and
 * presses submit, so each check sees only the toast from that submit.
 */
package com.jalnotix.cgc.ui.act.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.act.more.UserDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ModifyPwdTest extends AppTest {

    /** Logs in and opens 我的 → the user detail screen. */
    private UserDetailActivity userDetail(MainActivity main) {
        main.findViewById(R.id.layout_mine).performClick();
        // Idling shows the mine page, so its user detail row can be found and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layout_user_detail).performClick();
        return next(main, UserDetailActivity.class);
    }

    private static void submit(ModifyPwdActivity screen, String old, String pwd, String again) {
        type(screen, R.id.et_old_pwd, old);
        type(screen, R.id.et_new_pwd, pwd);
        type(screen, R.id.et_new_pwd_again, again);
        // Toasts are reset after typing and before the click, so getTextOfLatestToast reports only
        // this submit.
        ShadowToast.reset();
        screen.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void modifyPasswordThenLogIn() {
        UserDetailActivity detail = userDetail(login("13800000031"));
        detail.findViewById(R.id.layout_modify_pwd).performClick();
        ModifyPwdActivity modify = next(detail, ModifyPwdActivity.class);

        // A wrong old password is refused by the server, and the screen stays open for another
        // try.
        submit(modify, "1234567", "abcdefg", "abcdefg");
        waitForToast("密码修改失败");
        assertFalse(modify.isFinishing());

        submit(modify, PASSWORD, "abcdefg", "abcdefg");
        waitForToast("密码修改成功");
        assertTrue(modify.isFinishing());

        login("13800000031", "abcdefg");
        // The changed password logs the same account in as user 16.
        assertEquals(16, userId());
    }

    @Test
    public void logoutReturnsToLogin() {
        MainActivity main = login("13800000001");
        UserDetailActivity detail = userDetail(main);
        // Logging out finishes both the detail screen and the main screen beneath it, then opens
        // the login screen.
        detail.findViewById(R.id.tv_logout).performClick();
        assertTrue(detail.isFinishing());
        assertTrue(main.isFinishing());
        next(detail, LoginActivity.class);
    }

    @Test
    public void mismatchAndShortPasswordAreRefusedBeforeSending() {
        // Launched without logging in, the screen still has to refuse both inputs before any
        // request.
        ModifyPwdActivity modify = launch(ModifyPwdActivity.class);
        submit(modify, PASSWORD, "abcdefg", "abcdefh");
        assertEquals("新密码和确认密码不一致", ShadowToast.getTextOfLatestToast());
        submit(modify, PASSWORD, "abcde", "abcde");
        assertEquals("密码至少六位数", ShadowToast.getTextOfLatestToast());
        // No dialog was ever shown, so neither submit got as far as a request and its loading
        // view.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
