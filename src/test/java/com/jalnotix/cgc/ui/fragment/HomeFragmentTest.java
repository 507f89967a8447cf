/*
 * Drives the home tab and the part detail screen. The first test waits for the hot list to reach
 * ten rows, then checks the banner pager and the first row. It opens that row's detail, checks its
 * fields, tags and image pager, and follows the call and report entries. The second test launches
 * the detail for item 999 and checks the failure toast, the empty name, and that the call entry
 * then opens no dialog.
 */
package com.jalnotix.cgc.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.act.home.CommodityDetailActivity;
import com.jalnotix.cgc.ui.act.home.ReportActivity;
import com.jalnotix.cgc.ui.act.main.MainActivity;
import com.jalnotix.cgc.util.view.TagCloudLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class HomeFragmentTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsBannersAndHotPartsAndOpensPartDetail() {
        MainActivity main = login("13800000041");
        ListView list = (ListView) main.findViewById(R.id.listView);
        // The list fills only after an asynchronous request returns, so the test polls for the ten
        // rows before it reads anything.
        waitFor(() -> list.getAdapter().getCount() == 10);
        ViewPager banners = (ViewPager) main.findViewById(R.id.autoScrollViewPager);
        assertEquals(3, banners.getAdapter().getCount());
        // A null convertView makes the adapter build a fresh row view, so the row can be read
        // without the list being laid out.
        TextView name = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_commodity_name);
        assertEquals("1.6T 涡轮增压发动机", name.getText().toString());

        // This runs the list's item-click handling for position 0 and id 0, as a tap on the first
        // row would.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        CommodityDetailActivity detail = next(main, CommodityDetailActivity.class);
        // The detail screen fills its views only after its own request returns, so the checks
        // below wait until the name view has text.
        waitFor(() -> text(detail, R.id.tv_commodity_name).length() > 0);
        assertEquals("1.6T 涡轮增压发动机", text(detail, R.id.tv_name));
        assertEquals("￥15800.0", text(detail, R.id.tv_price));
        assertEquals("￥12800.0", text(detail, R.id.tv_price_discount));
        assertEquals("发动机", text(detail, R.id.tv_type));
        assertEquals("原厂拆车件，低里程。", text(detail, R.id.tv_commodity_info));
        TagCloudLayout tags = (TagCloudLayout) detail.findViewById(R.id.layout_tag);
        assertEquals(2, tags.getChildCount());
        assertEquals("低里程", ((TextView) tags.getChildAt(1).findViewById(R.id.tv_tag)).getText().toString());
        // two images, shown twice over so the pager can cycle
        assertEquals(4, ((ViewPager) detail.findViewById(R.id.autoScrollViewPager)).getAdapter().getCount());

        detail.findViewById(R.id.tv_call_phone).performClick();
        // The call click must have shown a dialog, and this takes the most recent one Robolectric
        // recorded.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("是否拨打电话:"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog can post work to the main looper, so it is idled before the
        // started intent is read and checked as a call.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_CALL, shadowOf(detail).getNextStartedActivity().getAction());
        detail.findViewById(R.id.tv_report).performClick();
        next(detail, ReportActivity.class);
    }

    @Test
    public void missingPartShowsFailure() {
        login("13800000041");
        Intent intent = new Intent().putExtra("itemId", 999);
        CommodityDetailActivity detail = launch(CommodityDetailActivity.class, intent);
        waitForToast("获取商品详细信息失败");
        assertEquals("", text(detail, R.id.tv_commodity_name));
        // with no detail there is nothing to call
        detail.findViewById(R.id.tv_call_phone).performClick();
        // A null here means this test's click showed no dialog at all, which assumes the dialog
        // record starts empty for each test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
