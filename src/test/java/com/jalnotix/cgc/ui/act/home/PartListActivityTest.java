/*
 * Tests the parts catalogue: the type list opens a paged parts list titled with that type, and a
 * part opens its detail screen. The file also defines click and rowText, which the other list
 * tests import statically. Both helpers work on adapter positions, so header and footer rows are
 * counted.
 */
package com.jalnotix.cgc.ui.act.home;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.act.main.MainActivity;

import org.junit.Test;

public class PartListActivityTest extends AppTest {

    /**
     * Builds the row view for position and hands it to performItemClick, with position also used
     * as the id. This fires the list's item click listener the way a tap would, even for rows that
     * are not on screen.
     */
    static void click(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /**
     * Reads the text from a freshly built row rather than a visible child, so it reflects the
     * adapter's current data for any position. It throws ClassCastException if id is not a
     * TextView and NullPointerException if the row lacks that view.
     */
    static String rowText(ListView list, int position, int id) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void partTypeOpensItsPagedPartsAndAPartOpensItsDetail() {
        MainActivity main = login("13800000041");
        main.findViewById(R.id.layout_part).performClick();
        PartTypeActivity types = next(main, PartTypeActivity.class);
        ListView typeList = (ListView) types.findViewById(R.id.listView);
        // This list has no header, so position 0 is the first type.
        waitFor(() -> typeList.getAdapter().getCount() == 6);
        assertEquals("发动机", rowText(typeList, 0, R.id.tv_name));

        click(typeList, 0);
        PartListActivity parts = next(types, PartListActivity.class);
        assertEquals("发动机", ((TextView) parts.findViewById(R.id.tv_center)).getText().toString());
        ListView list = (ListView) parts.findViewById(R.id.xListView_parts);
        // header + 10 parts (cheapest first) + footer
        waitFor(() -> list.getAdapter().getCount() == 12);
        assertEquals("机油滤清器", rowText(list, 1, R.id.tv_commodity_name));

        click(list, 11);
        // The second page adds two parts, going from 12 to 14 rows, so the new parts sit at 12 and
        // the footer at 13.
        waitFor(() -> list.getAdapter().getCount() == 14);
        assertEquals("1.6T 涡轮增压发动机", rowText(list, 12, R.id.tv_commodity_name));
        click(list, 13);
        waitForToast("亲，没有更多数据了！");

        // Tapping the header at position 0 reloads the first page, and the count falls back to 12.
        click(list, 0);
        waitFor(() -> list.getAdapter().getCount() == 12);

        click(list, 1);
        CommodityDetailActivity detail = next(parts, CommodityDetailActivity.class);
        TextView name = (TextView) detail.findViewById(R.id.tv_commodity_name);
        // The detail screen fills its name asynchronously, so the test waits for the text rather
        // than reading it at once.
        waitFor(() -> "机油滤清器".equals(name.getText().toString()));
    }
}
