package com.jalnotix.cgc.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.act.main.MainActivity;
import com.jalnotix.cgc.ui.act.more.MyDesignShopActivity;
import com.jalnotix.cgc.ui.act.more.PersonIdentityActivity;

import org.junit.Test;

public class CenterFragmentTest extends AppTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static MainActivity mineTab(MainActivity main) {
        main.findViewById(R.id.layout_mine).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void designerSeesCountsRoleIdentityAndShop() {
        MainActivity main = mineTab(login("13800000001"));
        assertEquals("0", text(main, R.id.tv_focus));
        assertEquals("0", text(main, R.id.tv_follow));
        assertEquals("0", text(main, R.id.tv_collect));
        assertEquals("13800000001", text(main, R.id.tv_user_nickname));
        assertEquals("设计师", text(main, R.id.tv_register_type));
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_identity_authentication).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.layout_company_info).getVisibility());
        main.findViewById(R.id.layout_identity_authentication).performClick();
        next(main, PersonIdentityActivity.class);
        main.findViewById(R.id.layout_my_shop).performClick();
        next(main, MyDesignShopActivity.class);
    }
}
