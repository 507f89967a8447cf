/*
 * Checks that a good login stores the user's profile and IM credentials, and that bad input is
 * refused. Malformed accounts are rejected locally with no request sent, and a wrong password is
 * refused by the server without leaving the login screen or storing a user.
 */
package com.jalnotix.cgc.ui.act.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.util.SPUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTest {

    @Test
    public void logInStoresProfileAndOpensMain() {
        login("13800000022");
        // Each value stored through SPUtil is checked against what the server holds for this
        // account, including the role, secRole and authState numbers.
        assertEquals(14, userId());
        assertEquals(2, SPUtil.getInt("role"));
        assertEquals(1, SPUtil.getInt("secRole"));
        assertEquals(1, SPUtil.getInt("authState"));
        assertEquals("刘组装", SPUtil.getString("nickname"));
        assertEquals("13800000022", SPUtil.getString("phone"));
        assertEquals("13800000022", SPUtil.getString("username"));
        assertEquals("江苏省", SPUtil.getString("user_province"));
        assertEquals("南京市", SPUtil.getString("user_city"));
        // the IM login saved its account and token, the password
        SharedPreferences im = RuntimeEnvironment.getApplication().getSharedPreferences("cgc_im", Context.MODE_PRIVATE);
        assertEquals("13800000022", im.getString("account", null));
        assertEquals(PASSWORD, im.getString("token", null));
    }

    @Test
    public void invalidAccountAndWrongPasswordAreRefused() {
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.et_password, PASSWORD);
        // Each account fails local validation in a different way: only ten digits, a leading 2, or
        // a letter in last place. Toasts are reset on every pass so the assertion sees this
        // attempt's message.
        for (String account : new String[] {"1380000000", "23800000001", "1380000000a"}) {
            ShadowToast.reset();
            type(login, R.id.et_account, account);
            login.findViewById(R.id.tv_login).performClick();
            assertEquals("请输入有效账号", ShadowToast.getTextOfLatestToast());
        }
        // nothing was sent: no loading view was shown
        assertNull(ShadowDialog.getLatestDialog());

        type(login, R.id.et_account, "13800000001");
        type(login, R.id.et_password, "1234567");
        login.findViewById(R.id.tv_login).performClick();
        // A well-formed account with a wrong password reaches the server. The screen must stay
        // open, start nothing, and leave userId() at 0.
        waitForToast("登录失败");
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals(0, userId());
    }
}
