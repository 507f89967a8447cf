/*
 * Exercises the designer list and a designer's detail screen. The tests page to the end of the
 * list, focus a row and check that the reloaded list still takes focus taps, switch the detail
 * screen between its information and works tabs, focus from the detail screen, and confirm a phone
 * call. The phone call goes through an AlertDialog and an ACTION_CALL intent. A second test logs
 * in as a designer who appears in the list; the server refuses that account focusing itself, and
 * both screens must show the failure and keep the unfocused label.
 */
package com.jalnotix.cgc.ui.act.home;

import static com.jalnotix.cgc.ui.act.home.PartListActivityTest.click;
import static com.jalnotix.cgc.ui.act.home.PartListActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.act.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class DesignersActivityTest extends AppTest {

    @Test
    public void designersPageFocusAndOpenDetail() {
        MainActivity main = login("13800000041");
        main.findViewById(R.id.layout_design).performClick();
        DesignWorldActivity world = next(main, DesignWorldActivity.class);
        world.findViewById(R.id.img_designers).performClick();
        DesignersActivity designers = next(world, DesignersActivity.class);
        ListView list = (ListView) designers.findViewById(R.id.xListView_designer);
        // Twelve rows are the header, ten designers and the footer. The second page adds two rows,
        // so the footer moves to 13, and tapping it finds no further page.
        waitFor(() -> list.getAdapter().getCount() == 12);
        click(list, 11);
        waitFor(() -> list.getAdapter().getCount() == 14);
        click(list, 13);
        waitForToast("亲，没有更多数据了！");

        assertEquals("关注", rowText(list, 1, R.id.tv_focus));
        list.getAdapter().getView(1, null, list).findViewById(R.id.layout_focus).performClick();
        // The count dropping from 14 back to 12 shows that a successful focus reloads the first
        // page. The wait therefore needs both the new count and the new label.
        waitFor(() -> list.getAdapter().getCount() == 12 && "已关注".equals(rowText(list, 1, R.id.tv_focus)));
        // the reloaded list still takes 关注 on its rows
        list.getAdapter().getView(3, null, list).findViewById(R.id.layout_focus).performClick();
        waitFor(() -> "已关注".equals(rowText(list, 3, R.id.tv_focus)));
        // Only the tapped row changes; its neighbour keeps the unfocused label.
        assertEquals("关注", rowText(list, 2, R.id.tv_focus));

        click(list, 2);
        DesignerDetailActivity detail = next(designers, DesignerDetailActivity.class);
        assertEquals("锐意设计工作室", ((TextView) detail.findViewById(R.id.tv_center)).getText().toString());
        ImageView badge = (ImageView) detail.findViewById(R.id.img_identity_authentication);
        // Robolectric records which resource the badge drawable came from, so the assertion checks
        // the unauthenticated badge by resource id rather than by pixels.
        assertEquals("badge of a designer not authenticated", R.mipmap.ic_no_authentication_profile, shadowOf(badge.getDrawable()).getCreatedFromResId());
        ListView works = (ListView) detail.findViewById(R.id.xListView_design);
        // The designer's works load separately from the profile, so the test waits for their
        // adapter before reading a title at position 1.
        waitFor(() -> works.getAdapter().getCount() == 3);
        assertEquals("城市微型车", rowText(works, 1, R.id.tv_title));
        // The two tabs swap visibility: the information tab shows the scroll view and hides the
        // works list, and the design tab brings the list back.
        detail.findViewById(R.id.tv_information).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.scrollView).getVisibility());
        assertEquals(View.GONE, works.getVisibility());
        detail.findViewById(R.id.tv_design).performClick();
        assertEquals(View.VISIBLE, works.getVisibility());

        TextView focus = (TextView) detail.findViewById(R.id.tv_focus);
        assertEquals("+关注", focus.getText().toString());
        focus.performClick();
        waitFor(() -> "已关注".equals(focus.getText().toString()));

        detail.findViewById(R.id.layout_call_phone).performClick();
        // The call row asks for confirmation first, and getLatestAlertDialog picks up that dialog.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否拨打电话:13800000002", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling runs whatever the positive button posted before the test looks for a started
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(detail).getNextStartedActivity();
        // ACTION_CALL places the call directly instead of opening the dialer, and the number from
        // the confirmation text becomes the tel: URI.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000002", call.getDataString());

        detail.findViewById(R.id.layout_report).performClick();
        next(detail, ReportActivity.class);
    }

    @Test
    public void focusRefusedByServerShowsFailure() {
        // 林设计 is the member logged in; the server refuses focusing oneself
        login("13800000001");
        DesignersActivity designers = launch(DesignersActivity.class);
        ListView list = (ListView) designers.findViewById(R.id.xListView_designer);
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("林设计", rowText(list, 1, R.id.tv_title));
        list.getAdapter().getView(1, null, list).findViewById(R.id.layout_focus).performClick();
        waitForToast("关注设计师失败");
        assertEquals("关注", rowText(list, 1, R.id.tv_focus));

        click(list, 1);
        DesignerDetailActivity detail = next(designers, DesignerDetailActivity.class);
        // Clears the toast raised from the list so that the detail screen must raise its own
        // failure toast.
        ShadowToast.reset();
        TextView focus = (TextView) detail.findViewById(R.id.tv_focus);
        focus.performClick();
        waitForToast("关注设计师失败");
        assertEquals("+关注", focus.getText().toString());
    }
}
