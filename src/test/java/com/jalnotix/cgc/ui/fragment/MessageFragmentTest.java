/*
 * Checks that the chat tab shows the message fragment, with its title, and hides the home
 * fragment.
 */
package com.jalnotix.cgc.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.act.main.MainActivity;

import org.junit.Test;

import java.util.ArrayList;

public class MessageFragmentTest extends AppTest {

    @Test
    public void messageTabOpensItsPage() {
        MainActivity main = login("13800000041");
        main.findViewById(R.id.layout_chat).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MessageFragment message = InformationFragmentTest.fragment(main, MessageFragment.class);
        assertTrue(message.isVisible());
        ArrayList<View> title = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT collects the views under the fragment whose text contains the word,
        // so exactly one match is expected.
        message.getView().findViewsWithText(title, "消息", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, title.size());
        assertFalse(InformationFragmentTest.fragment(main, HomeFragment.class).isVisible());
    }
}
