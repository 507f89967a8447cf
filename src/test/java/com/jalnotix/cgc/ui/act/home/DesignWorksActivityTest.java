/*
 * Covers the design works list and a work's detail page: paging through two loads, checking the
 * page content shown in the WebView, checking which origins may use geolocation, and collecting
 * the work so it appears under the user's collection. The two static helpers inspect the WebView
 * through Robolectric's shadow, which records the URL it was given and the installed chrome client
 * but renders nothing. A second test checks that the server's error text is shown when the work to
 * collect does not exist.
 */
package com.jalnotix.cgc.ui.act.home;

import static com.jalnotix.cgc.ui.act.home.PartListActivityTest.click;
import static com.jalnotix.cgc.ui.act.home.PartListActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.act.main.MainActivity;
import com.jalnotix.cgc.ui.act.more.CollectionActivity;

import org.junit.Test;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DesignWorksActivityTest extends AppTest {

    /** The page the WebView was given, fetched from the stand-in server. */
    public static String page(WebView webView) throws Exception {
        // Robolectric's WebView fetches nothing, so the last URL passed to it is fetched here over
        // plain HTTP. Any status other than 200 fails the test before the body is read.
        HttpURLConnection c = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            // The body is decoded as UTF-8 so that the Chinese markup can be matched by contains.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Whether the screen's web view lets a page from origin read the location. */
    public static boolean locationAllowed(WebView webView, String origin) {
        // The lambda cannot assign a captured local, so a one-element array records the allow flag
        // that the chrome client passes to the callback. If the client never calls back, the flag
        // stays false and the result reads as refused.
        boolean[] allowed = new boolean[1];
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin, (o, allow, retain) -> allowed[0] = allow);
        return allowed[0];
    }

    @Test
    public void worksPageOpenAndCollect() throws Exception {
        MainActivity main = login("13800000041");
        main.findViewById(R.id.layout_design).performClick();
        DesignWorldActivity world = next(main, DesignWorldActivity.class);
        world.findViewById(R.id.img_works).performClick();
        DesignWorksActivity works = next(world, DesignWorksActivity.class);
        ListView list = (ListView) works.findViewById(R.id.xListView_works);
        // Twelve rows are the header, ten works and the footer. Tapping the footer at 11 loads
        // four more, giving 16, and tapping the new footer at 15 finds no further page.
        waitFor(() -> list.getAdapter().getCount() == 12);
        click(list, 11);
        waitFor(() -> list.getAdapter().getCount() == 16);
        click(list, 15);
        waitForToast("亲，没有更多数据了！");

        assertEquals("车门饰板", rowText(list, 1, R.id.tv_title));
        click(list, 1);
        DesignWorksDetailActivity detail = next(works, DesignWorksDetailActivity.class);
        assertTrue(page((WebView) detail.findViewById(R.id.webView)).contains("<h2>车门饰板</h2>"));
        // The same WebView grants location to one origin and refuses another, so the decision
        // depends on the requesting origin.
        assertTrue(locationAllowed((WebView) detail.findViewById(R.id.webView), "http://www.design-portal.example:8090"));
        assertFalse(locationAllowed((WebView) detail.findViewById(R.id.webView), "http://www.app-host.example:8090"));

        detail.findViewById(R.id.tv_right).performClick();
        waitForToast("收藏成功");
        main.findViewById(R.id.layout_mine).performClick();
        // Idling the main looper lets the tab switch's fragment transaction run, so the favourites
        // row exists before it is clicked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        main.findViewById(R.id.layout_favorite).performClick();
        CollectionActivity collection = next(main, CollectionActivity.class);
        ListView rows = (ListView) collection.findViewById(R.id.listView);
        // One row means the collect request from the detail screen was stored on the server and
        // returned by the collection list.
        waitFor(() -> rows.getAdapter().getCount() == 1);
        assertEquals("车门饰板", rowText(rows, 0, R.id.tv_title));
        assertEquals("设计作品", rowText(rows, 0, R.id.tv_type));
    }

    @Test
    public void collectingAMissingWorkShowsTheServerMessage() {
        login("13800000041");
        // The detail screen is launched directly with a designId that the server does not know, so
        // collecting it must show the server's own message.
        DesignWorksDetailActivity detail = launch(DesignWorksDetailActivity.class, new Intent().putExtra("designId", 999));
        detail.findViewById(R.id.tv_right).performClick();
        waitForToast("作品不存在");
    }
}
