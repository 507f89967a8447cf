/*
 * Checks the main screen's bottom tab bar. Each tab shows exactly one fragment of its own class
 * and marks its label colour and icon as selected, and a recreated activity starts on the first
 * tab without duplicating pages. The constant arrays are parallel, indexed by tab position, and
 * assertShown compares every tab against them on each check.
 */
package com.jalnotix.cgc.ui.act.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.fragment.CenterFragment;
import com.jalnotix.cgc.ui.fragment.HomeFragment;
import com.jalnotix.cgc.ui.fragment.InformationFragment;
import com.jalnotix.cgc.ui.fragment.MessageFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class MainActivityTest extends AppTest {
    /**
     * The order is home, information, chat and mine, and every array below must keep that order.
     */
    private static final int[] TABS = {R.id.layout_home, R.id.layout_information, R.id.layout_chat, R.id.layout_mine};
    private static final int[] TEXTS = {R.id.tv_home, R.id.tv_information, R.id.tv_message, R.id.tv_center};
    private static final int[] ICONS = {R.id.img_home, R.id.img_information, R.id.img_chat, R.id.img_mine};
    private static final int[] CHECKED = {R.mipmap.ic_menu_home_checked, R.mipmap.ic_menu_information_checked,
            R.mipmap.ic_menu_chat_checked, R.mipmap.ic_menu_mine_checked};
    private static final int[] UNCHECKED = {R.mipmap.ic_menu_home_unchecked, R.mipmap.ic_menu_information_unchecked,
            R.mipmap.ic_menu_chat_unchecked, R.mipmap.ic_menu_mine_unchecked};
    private static final Class<?>[] PAGES = {HomeFragment.class, InformationFragment.class, MessageFragment.class,
            CenterFragment.class};

    @Test
    public void eachTabShowsItsPageAndMarksItself() {
        MainActivity main = login("13800000001");
        assertShown(main, 0);
        // Tabs are visited out of order and revisited, so pages already added must be hidden and
        // shown again rather than stacked.
        for (int tab : new int[] {1, 2, 3, 0, 2}) {
            main.findViewById(TABS[tab]).performClick();
            // Idling commits the tab's fragment transaction before visibility is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertShown(main, tab);
        }
    }

    @Test
    public void recreatedMainShowsOnlyItsFirstPage() {
        login("13800000001");
        // A separate controller is built so the activity can be recreated; setup takes it through
        // create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(TABS[3]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        assertShown(controller.get(), 0);
        controller.get().findViewById(TABS[3]).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertShown(controller.get(), 3);
        // Only the home and mine pages exist after recreation and one tab switch. Two fragments
        // shows that no pages were added on top of restored ones.
        assertEquals(2, controller.get().getSupportFragmentManager().getFragments().size());
        // Closing the controller destroys its activity so it does not outlive the test.
        controller.close();
    }

    private static void assertShown(MainActivity main, int tab) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // isVisible is false for hidden or detached fragments, so only the page on screen is
            // collected.
            if (f.isVisible()) {
                shown.add(f.getClass());
            }
        }
        // Comparing with a one-element list requires exactly one visible page, of the tab's class.
        assertEquals(List.of(PAGES[tab]), shown);
        for (int i = 0; i < TABS.length; i++) {
            // The selected tab's label uses text_main_color and every other tab's label uses
            // text_second_color.
            int color = main.getResources().getColor(i == tab ? R.color.text_main_color : R.color.text_second_color);
            assertEquals(color, ((TextView) main.findViewById(TEXTS[i])).getCurrentTextColor());
            ImageView icon = main.findViewById(ICONS[i]);
            assertEquals(i == tab ? CHECKED[i] : UNCHECKED[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }
}
