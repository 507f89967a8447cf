/*
 * Checks the mine tab of the main screen for accounts of different roles and review states. Each
 * case signs in with a phone number through login, opens the tab with mineTab, and then reads the
 * role label and the counts. It also reads whether the shop and identity entries are shown, and
 * which activity a click on them starts, or that it starts none.
 */
package com.jalnotix.cgc.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.act.main.MainActivity;
import com.jalnotix.cgc.ui.act.more.MyDesignShopActivity;
import com.jalnotix.cgc.ui.act.more.MyShopActivity;
import com.jalnotix.cgc.ui.act.more.PersonIdentityActivity;

import org.junit.Test;

public class CenterFragmentTest extends AppTest {

    /**
     * The view is cast to TextView, so an id that is missing or belongs to another kind of view
     * throws and fails the test.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper runs the work the click posted, so the tab's views are in place
     * before the caller reads them.
     */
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

    /**
     * Robolectric's getNextStartedActivity takes the intent off its queue, so each call sees only
     * the starts since the previous call, and null means the click started nothing.
     */
    private static String started(MainActivity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void roleAndAuthStateChooseLabelsAndEntries() {
        MainActivity seller = mineTab(login("13800000031"));
        assertEquals("配件市场", text(seller, R.id.tv_register_type));
        seller.findViewById(R.id.layout_my_shop).performClick();
        assertEquals(MyShopActivity.class.getName(), started(seller));

        MainActivity pending = mineTab(login("13800000023"));
        assertEquals("整车组装", text(pending, R.id.tv_register_type));
        assertEquals(View.GONE, pending.findViewById(R.id.layout_my_shop).getVisibility());
        assertEquals(View.GONE, pending.findViewById(R.id.layout_identity_authentication).getVisibility());
        assertEquals("待审核", text(pending, R.id.tv_company_identity_state));
        pending.findViewById(R.id.layout_company_info).performClick();
        // While the company review is pending, tapping the company entry must not reopen the form.
        assertNull(started(pending));

        MainActivity pendingPerson = mineTab(login("13800000003"));
        assertEquals("待审核", text(pendingPerson, R.id.tv_person_identity_state));
        pendingPerson.findViewById(R.id.layout_identity_authentication).performClick();
        assertNull(started(pendingPerson));

        MainActivity certified = mineTab(login("13800000041"));
        assertEquals("运输配送", text(certified, R.id.tv_register_type));
        assertEquals(View.GONE, certified.findViewById(R.id.layout_my_shop).getVisibility());
        assertEquals("已认证", text(certified, R.id.tv_company_identity_state));
    }
}
