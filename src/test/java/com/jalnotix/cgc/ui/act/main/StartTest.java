/*
 * Checks that the app's launcher entry point is the login screen and that the screen shows its
 * login title and register link. It uses the Robolectric runner directly instead of extending
 * AppTest, so it needs no logged-in user.
 */
package com.jalnotix.cgc.ui.act.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.jalnotix.cgc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherShowsLoginScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the launch intent from the manifest's launcher activity. If
        // none is declared it returns null, and the next line fails with a NullPointerException.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        // The activity is built from that same launch intent, as it would be when started from the
        // launcher.
        Activity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertEquals("登录", ((TextView) activity.findViewById(R.id.tv_center)).getText().toString());
        assertEquals("注册", ((TextView) activity.findViewById(R.id.tv_right)).getText().toString());
    }
}
