/*
 * Exercises the company certification form reached from the mine tab. One test makes a full
 * submission, with a licence photo from the camera and two company photos from the album, and then
 * checks the stored state and the mine tab's label. The other submits after filling one item at a
 * time and checks the message for each missing item in turn.
 */
package com.jalnotix.cgc.ui.act.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.act.main.MainActivity;
import com.jalnotix.cgc.util.SPUtil;

import org.junit.Test;

public class CompanyIdentityActivityTest extends PhotoTest {

    /**
     * Set by open() so a test can read the mine tab's state label after the form has submitted.
     */
    private MainActivity main;

    private CompanyIdentityActivity open() {
        main = login("13800000002");
        main.findViewById(R.id.layout_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Checked before the company entry is tapped: this account's mine tab must hide the
        // personal certification row.
        assertEquals(View.GONE, main.findViewById(R.id.layout_identity_authentication).getVisibility());
        main.findViewById(R.id.layout_company_info).performClick();
        return next(main, CompanyIdentityActivity.class);
    }

    private static void tapAddCell(CompanyIdentityActivity screen) {
        GridView grid = screen.findViewById(R.id.gridView);
        // The add tile is the grid's last cell, so its index is count - 1.
        int add = grid.getAdapter().getCount() - 1;
        grid.performItemClick(grid.getAdapter().getView(add, null, grid), add, add);
    }

    private static void submit(CompanyIdentityActivity screen, String toast) {
        screen.findViewById(R.id.tv_submit).performClick();
        waitForToast(toast);
    }

    private static void fill(CompanyIdentityActivity screen) {
        type(screen, R.id.ed_name, "锐意设计有限公司");
        type(screen, R.id.ed_company_address, "科技园1号");
        type(screen, R.id.ed_company_size, "30");
        type(screen, R.id.ed_business_scope, "汽车设计");
    }

    @Test
    public void licenceAndFactoryPhotosSubmitAndMineTabShowsPending() throws Exception {
        CompanyIdentityActivity screen = open();
        fill(screen);
        screen.findViewById(R.id.img_license).performClick();
        choose(false);
        shoot(screen);
        tapAddCell(screen);
        choose(true);
        pickImages(screen, 2);
        // Two album images plus the add tile; the licence photo is not held in this grid.
        assertEquals(3, ((GridView) screen.findViewById(R.id.gridView)).getAdapter().getCount());
        submit(screen, "认证申请提交成功");
        // Both the stored authState and the mine tab label change once the success toast has
        // shown.
        assertEquals(2, SPUtil.getInt("authState"));
        assertEquals("待审核", ((TextView) main.findViewById(R.id.tv_company_identity_state)).getText().toString());
    }

    @Test
    public void eachMissingItemHasItsMessage() throws Exception {
        CompanyIdentityActivity screen = open();
        // Each submit fills one more item, fixing the check order: name, address, size, business
        // scope, licence, then company photos.
        submit(screen, "请输入企业名称");
        type(screen, R.id.ed_name, "锐意设计有限公司");
        submit(screen, "请输入企业地址");
        type(screen, R.id.ed_company_address, "科技园1号");
        submit(screen, "请输入企业规模");
        type(screen, R.id.ed_company_size, "30");
        submit(screen, "请输入企业经营范围");
        type(screen, R.id.ed_business_scope, "汽车设计");
        submit(screen, "请上传一张企业营业执照照片");
        // a cancelled camera leaves no licence
        screen.findViewById(R.id.img_license).performClick();
        choose(false);
        cancelCamera(screen);
        submit(screen, "请上传一张企业营业执照照片");
        // An album image is accepted as the licence too, leaving only the company photos missing.
        screen.findViewById(R.id.img_license).performClick();
        choose(true);
        pickImages(screen, 1);
        submit(screen, "请上传至少一张企业照片");
    }
}
