/*
 * Exercises the personal certification form reached from the mine tab. One test submits with one
 * album photo and is refused, adds a camera photo, then submits successfully and checks the stored
 * state and the mine tab's label. The other checks that the messages for name, ID number and
 * photos come in that order.
 */
package com.jalnotix.cgc.ui.act.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.act.main.MainActivity;
import com.jalnotix.cgc.util.SPUtil;

import org.junit.Test;

public class PersonIdentityActivityTest extends PhotoTest {

    /**
     * Set by open() so the mine tab's state label can be read after submitting.
     */
    private MainActivity main;

    private PersonIdentityActivity open(String phone) {
        main = login(phone);
        main.findViewById(R.id.layout_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layout_identity_authentication).performClick();
        return next(main, PersonIdentityActivity.class);
    }

    private static void tapAddCell(PersonIdentityActivity screen) {
        GridView grid = screen.findViewById(R.id.gridView);
        // The add tile is the last cell, so its index is count - 1.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
    }

    private static void submit(PersonIdentityActivity screen, String toast) {
        screen.findViewById(R.id.tv_submit).performClick();
        waitForToast(toast);
    }

    @Test
    public void twoPhotosSubmitAndMineTabShowsPending() throws Exception {
        PersonIdentityActivity screen = open("13800000001");
        type(screen, R.id.ed_name, "林一");
        type(screen, R.id.ed_id_card, "440101199001011234");
        tapAddCell(screen);
        choose(true);
        pickImages(screen, 1);
        // A single photo is refused with the message asking for both sides of the card.
        submit(screen, "请提交身份证正反面两张照片");

        tapAddCell(screen);
        choose(false);
        shoot(screen);
        // Two photos and no add tile: the grid stops offering one once it holds two.
        assertEquals(2, ((GridView) screen.findViewById(R.id.gridView)).getAdapter().getCount());
        submit(screen, "认证申请提交成功");
        // Both the stored authState and the mine tab label change once the success toast has
        // shown.
        assertEquals(2, SPUtil.getInt("authState"));
        assertEquals("待审核", ((TextView) main.findViewById(R.id.tv_person_identity_state)).getText().toString());
    }

    @Test
    public void nameIdNumberAndPhotosAreRequired() {
        PersonIdentityActivity screen = open("13800000001");
        // Each submit fills one more field, fixing the check order: name, ID number, then photos.
        submit(screen, "请输入姓名");
        type(screen, R.id.ed_name, "林一");
        submit(screen, "请输入身份证号");
        type(screen, R.id.ed_id_card, "440101199001011234");
        submit(screen, "请上传身份证照片");
    }
}
