/*
 * Robolectric tests of the assembler list screen and a member's detail screen, run after logging
 * in. The list is an XListView, so its adapter count includes the header at position 0 and the
 * footer after the data rows. pullDown and checkDetail take the list or screen as a parameter and
 * keep no state between calls.
 */
package com.jalnotix.cgc.ui.act.home;

import static com.jalnotix.cgc.ui.act.home.PartListActivityTest.click;
import static com.jalnotix.cgc.ui.act.home.PartListActivityTest.rowText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.act.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class AssembleActivityTest extends AppTest {

    /** The badge, tabs, +关注, the call dialog and the report screen of a member's detail screen. */
    static void checkDetail(Activity detail) {
        ImageView badge = (ImageView) detail.findViewById(R.id.img_identity_authentication);
        // getCreatedFromResId reports which resource the shown drawable was loaded from.
        assertEquals("badge of a member not authenticated", R.mipmap.ic_no_authentication_profile, shadowOf(badge.getDrawable()).getCreatedFromResId());
        View grid = detail.findViewById(R.id.gridView);
        detail.findViewById(R.id.tv_information).performClick();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.scrollView).getVisibility());
        assertEquals(View.GONE, grid.getVisibility());
        detail.findViewById(R.id.tv_design).performClick();
        assertEquals(View.VISIBLE, grid.getVisibility());

        TextView focus = (TextView) detail.findViewById(R.id.tv_focus);
        assertEquals("+关注", focus.getText().toString());
        focus.performClick();
        // The label changes only after the server replies, so the test waits instead of checking
        // at once.
        waitFor(() -> "已关注".equals(focus.getText().toString()));

        detail.findViewById(R.id.layout_call_phone).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("是否拨打电话:"));
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog buttons hand their click to the main looper, so idling it runs the positive
        // button's action before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent call = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getScheme());

        detail.findViewById(R.id.layout_report).performClick();
        assertEquals(ReportActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Pulls the list down past the refresh distance and answers the header's hint after the reply. */
    static String pullDown(ListView list) {
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // Only a down and an up are sent; XListView measures the pull from the down to the up,
        // which here is 390 pixels.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 400, 0));
        // Position 0 of the wrapping adapter is the header row itself, whose first child is the
        // hint TextView, so this reads the live hint without scrolling.
        TextView hint = (TextView) ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0);
        assertEquals("正在刷新...", hint.getText().toString());
        // While refreshing, only stopRefresh changes this text, so the wait ends when the screen
        // has handled the reply.
        waitFor(() -> !"正在刷新...".equals(hint.getText().toString()));
        return hint.getText().toString();
    }

    @Test
    public void pullDownRefreshEnds() {
        login("13800000041");
        AssembleActivity assemble = launch(AssembleActivity.class);
        ListView list = (ListView) assemble.findViewById(R.id.xListView_assemble);
        // A count of 5 is the header, three data rows and the footer.
        waitFor(() -> list.getAdapter().getCount() == 5);
        assertEquals("下拉刷新", pullDown(list));
    }

    @Test
    public void assemblersFocusAndOpenDetail() {
        MainActivity main = login("13800000041");
        main.findViewById(R.id.layout_assemble).performClick();
        AssembleActivity assemble = next(main, AssembleActivity.class);
        ListView list = (ListView) assemble.findViewById(R.id.xListView_assemble);
        waitFor(() -> list.getAdapter().getCount() == 5);
        assertEquals("华南整车组装厂", rowText(list, 1, R.id.tv_title));
        // Position 4 is the footer after the three rows; clicking it asks for more, and the screen
        // reports that none are left.
        click(list, 4);
        waitForToast("亲，没有更多数据了！");

        // The row comes from getView with no view to reuse, and its focus state is read back
        // through rowText once the reply arrives.
        list.getAdapter().getView(1, null, list).findViewById(R.id.layout_focus).performClick();
        waitFor(() -> "已关注".equals(rowText(list, 1, R.id.tv_focus)));

        // Position 2 is the second data row; clicking it opens that member's detail screen.
        click(list, 2);
        AssembleDetailActivity detail = next(assemble, AssembleDetailActivity.class);
        assertEquals("刘组装", ((TextView) detail.findViewById(R.id.tv_center)).getText().toString());
        checkDetail(detail);
    }
}
