/*
 * Drives the app to collect one design work and follow two designers through the home tab, then
 * logs in again as the same account and checks the mine tab's counts and the favourites list. Each
 * tap waits first for the network-loaded list or toast it depends on, so the next step sees
 * finished data. The favourites rows are expected in type order, designers before the work, with a
 * type label shown only on the first row of each type.
 */
package com.jalnotix.cgc.ui.act.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.act.home.DesignWorksActivity;
import com.jalnotix.cgc.ui.act.home.DesignWorksDetailActivity;
import com.jalnotix.cgc.ui.act.home.DesignWorldActivity;
import com.jalnotix.cgc.ui.act.home.DesignersActivity;
import com.jalnotix.cgc.ui.act.main.MainActivity;

import org.junit.Test;

public class CollectionActivityTest extends AppTest {

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * The list's adapter wraps the data adapter in a HeaderViewListAdapter, so counts and rows
     * read here skip any header or footer views and position 0 is the first data row.
     */
    private static Adapter rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** Collects a work, then focuses two designers, through the home tab's 设计世界. */
    private void collectWorkThenFocusTwoDesigners(MainActivity main) {
        main.findViewById(R.id.layout_design).performClick();
        DesignWorldActivity world = next(main, DesignWorldActivity.class);
        world.findViewById(R.id.img_works).performClick();
        DesignWorksActivity works = next(world, DesignWorksActivity.class);
        ListView workList = works.findViewById(R.id.xListView_works);
        waitFor(() -> rows(workList).getCount() > 0);
        // Unlike the waits above, this uses the outer adapter, whose positions count header views
        // first.
        workList.performItemClick(workList.getAdapter().getView(1, null, workList), 1, 1);
        DesignWorksDetailActivity work = next(works, DesignWorksDetailActivity.class);
        // The success toast is awaited so the collect request has returned before the flow moves
        // on to the designers.
        work.findViewById(R.id.tv_right).performClick();
        waitForToast("收藏成功");

        // world is still the design-world screen opened earlier, so the second path starts from it
        // without going back through main.
        world.findViewById(R.id.img_designers).performClick();
        DesignersActivity designers = next(world, DesignersActivity.class);
        ListView designerList = designers.findViewById(R.id.xListView_designer);
        for (int i = 0; i < 2; i++) {
            // An effectively final copy of i, so the lambdas below can capture it.
            int row = i;
            // Rows 0 and 1 are both tapped, so at least two rows must be loaded; the wait repeats
            // each pass in case a follow reloads the list.
            waitFor(() -> rows(designerList).getCount() > 1);
            rows(designerList).getView(row, null, designerList).findViewById(R.id.layout_focus).performClick();
            // A fresh row is built until its label reads 已关注, so the second follow starts only
            // after the first is confirmed.
            waitFor(() -> "已关注".equals(text(rows(designerList).getView(row, null, designerList), R.id.tv_focus)));
        }
    }

    @Test
    public void favoritesAreSortedByTypeWithOneLabelPerType() {
        collectWorkThenFocusTwoDesigners(login("13800000021"));

        // A second login reads the favourites back rather than reusing the first session's
        // screens.
        MainActivity main = login("13800000021");
        main.findViewById(R.id.layout_mine).performClick();
        // Runs pending main-looper work so the mine tab has filled its counts before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_focus)).getText().toString());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_collect)).getText().toString());
        main.findViewById(R.id.layout_favorite).performClick();
        CollectionActivity favorites = next(main, CollectionActivity.class);
        ListView list = favorites.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() == 3);

        // Each pair is {type label, title}: a null label means the label must be hidden, and a
        // null title means the title is not checked.
        String[][] expected = {{"设计师", "林设计"}, {null, "锐意设计工作室"}, {"设计作品", null}};
        for (int i = 0; i < 3; i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView label = row.findViewById(R.id.tv_type);
            if (expected[i][0] == null) {
                assertEquals(View.GONE, label.getVisibility());
            } else {
                assertEquals(View.VISIBLE, label.getVisibility());
                assertEquals(expected[i][0], label.getText().toString());
            }
            if (expected[i][1] != null) {
                assertEquals(expected[i][1], text(row, R.id.tv_title));
            }
        }
    }
}
