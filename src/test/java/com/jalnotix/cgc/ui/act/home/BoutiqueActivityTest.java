/*
 * Drives the transport list screen through its real UI, reached from the main screen's transport
 * tile or launched directly after login. Each test waits until the asynchronous load fills the
 * list, then checks paging, the focus toggle on a row and on the detail screen, and the end of a
 * pull-down refresh. When an account tries to focus its own listing, the server refuses and the
 * label must stay unchanged.
 */
package com.jalnotix.cgc.ui.act.home;

import static com.jalnotix.cgc.ui.act.home.PartListActivityTest.click;
import static com.jalnotix.cgc.ui.act.home.PartListActivityTest.rowText;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.act.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class BoutiqueActivityTest extends AppTest {

    @Test
    public void transportFocusAndOpenDetail() {
        MainActivity main = login("13800000021");
        main.findViewById(R.id.layout_transport).performClick();
        BoutiqueActivity transport = next(main, BoutiqueActivity.class);
        ListView list = (ListView) transport.findViewById(R.id.xListView_boutique);
        // As in the other paged lists, the count includes a header row and a footer row, so 5
        // means three entries and position 4 is the footer.
        waitFor(() -> list.getAdapter().getCount() == 5);
        assertEquals("快运整车物流公司", rowText(list, 1, R.id.tv_title));
        // Tapping the footer asks for the next page; an empty page produces the no-more-data
        // toast.
        click(list, 4);
        waitForToast("亲，没有更多数据了！");

        // getView builds a fresh row for position 1, and its focus area sends the request. The
        // label is then read again through rowText, which rebuilds the row from the adapter's
        // current data.
        list.getAdapter().getView(1, null, list).findViewById(R.id.layout_focus).performClick();
        waitFor(() -> "已关注".equals(rowText(list, 1, R.id.tv_focus)));

        click(list, 2);
        BoutiqueDetailActivity detail = next(transport, BoutiqueDetailActivity.class);
        assertEquals("老王拖车", ((TextView) detail.findViewById(R.id.tv_center)).getText().toString());
        // Reuses the detail-screen checks that AssembleActivityTest applies to its own detail
        // screen.
        AssembleActivityTest.checkDetail(detail);
    }

    @Test
    public void pullDownRefreshEnds() {
        login("13800000041");
        BoutiqueActivity transport = launch(BoutiqueActivity.class);
        ListView list = (ListView) transport.findViewById(R.id.xListView_boutique);
        waitFor(() -> list.getAdapter().getCount() == 5);
        // pullDown comes from AssembleActivityTest and returns the header label. The label is
        // expected to be back at the pull-down prompt, which is how the test name reads the
        // refresh as ended.
        assertEquals("下拉刷新", AssembleActivityTest.pullDown(list));
    }

    @Test
    public void focusRefusedByServerShowsFailure() {
        // 快运整车物流公司 is the member logged in; the server refuses focusing oneself
        MainActivity main = login("13800000041");
        main.findViewById(R.id.layout_transport).performClick();
        BoutiqueActivity transport = next(main, BoutiqueActivity.class);
        ListView list = (ListView) transport.findViewById(R.id.xListView_boutique);
        waitFor(() -> list.getAdapter().getCount() == 5);
        list.getAdapter().getView(1, null, list).findViewById(R.id.layout_focus).performClick();
        waitForToast("关注企业失败");
        assertEquals("关注", rowText(list, 1, R.id.tv_focus));

        click(list, 1);
        BoutiqueDetailActivity detail = next(transport, BoutiqueDetailActivity.class);
        // Clears the toast already raised from the list, so the next wait can only match a toast
        // raised by the detail screen.
        ShadowToast.reset();
        TextView focus = (TextView) detail.findViewById(R.id.tv_focus);
        focus.performClick();
        waitForToast("关注企业失败");
        // The detail screen uses its own label text, with a leading plus sign, for the unfocused
        // state.
        assertEquals("+关注", focus.getText().toString());
    }
}
