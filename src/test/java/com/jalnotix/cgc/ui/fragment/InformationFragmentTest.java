/*
 * Checks the information tab: its article list and banner pager, and that tapping an article opens
 * a detail screen. The detail's web view must show that article and allow only some hosts. The
 * fragment helper, which MessageFragmentTest also uses, finds a fragment of a given class among
 * those the main screen's support fragment manager holds.
 */
package com.jalnotix.cgc.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.act.home.DesignWorksActivityTest;
import com.jalnotix.cgc.ui.act.main.MainActivity;
import com.jalnotix.cgc.ui.act.message.InformationDetailActivity;

import org.junit.Test;

public class InformationFragmentTest extends AppTest {

    /**
     * Returns the first instance of the class in the manager's list. If there is none, it throws
     * AssertionError so the test fails with the class name and not a later NullPointerException.
     */
    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void informationTabShowsBannersAndArticlesAndOpensAnArticle() throws Exception {
        MainActivity main = login("13800000041");
        main.findViewById(R.id.layout_information).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) main.findViewById(R.id.xListView_information);
        waitFor(() -> list.getAdapter().getCount() == 4);
        // The pager is looked up inside the information fragment's own view. The home tab uses the
        // same id, and main.findViewById could return that pager instead.
        ViewPager pager = (ViewPager) fragment(main, InformationFragment.class).getView().findViewById(R.id.autoScrollViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        TextView title = (TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_title);
        assertEquals("如何挑选二手发动机", title.getText().toString());

        // Position 1 is the row whose title was checked above, so the detail should be that
        // article.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        InformationDetailActivity detail = next(main, InformationDetailActivity.class);
        assertTrue(DesignWorksActivityTest.page((WebView) detail.findViewById(R.id.webView)).contains("<h2>如何挑选二手发动机</h2>"));
        // The detail's web view must accept the app host and refuse the design portal host.
        assertTrue(DesignWorksActivityTest.locationAllowed((WebView) detail.findViewById(R.id.webView), "http://www.app-host.example:8090"));
        assertFalse(DesignWorksActivityTest.locationAllowed((WebView) detail.findViewById(R.id.webView), "http://www.design-portal.example:8090"));
    }
}
