/*
 * Checks the profile screen opened from the mine tab: the nickname and phone are edited through
 * text dialogs, the address through province and city pickers, and an avatar and a background are
 * uploaded from the album and the camera. Each change is checked in SPUtil after the server's
 * reply, and again after a fresh login, which reads the saved values back. The province and city
 * screens are started for results, so the test launches each one from its recorded intent and
 * passes each result back up the chain by hand.
 */
package com.jalnotix.cgc.ui.act.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.act.main.CityActivity;
import com.jalnotix.cgc.ui.act.main.MainActivity;
import com.jalnotix.cgc.ui.act.main.ProvinceActivity;
import com.jalnotix.cgc.util.SPUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class UserDetailActivityTest extends PhotoTest {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens 个人资料 from the mine tab. */
    private UserDetailActivity openDetail(String phone) {
        MainActivity main = login(phone);
        main.findViewById(R.id.layout_mine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layout_user_detail).performClick();
        return next(main, UserDetailActivity.class);
    }

    /**
     * The dialog's view is a FrameLayout whose first child is the EditText; the casts fail if that
     * layout differs.
     */
    private static void answerDialog(String value) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((FrameLayout) shadowOf(dialog).getView()).getChildAt(0)).setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /**
     * An image counts as shown once its URL has a bitmap in the image loader's memory cache.
     */
    private static void waitForShown(String url) {
        waitFor(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri(url,
                ImageLoader.getInstance().getMemoryCache()).isEmpty());
    }

    /**
     * Builds the row view for the position and clicks it with that view.
     */
    private static void pick(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void nicknamePhoneAndAddressAreSaved() {
        UserDetailActivity detail = openDetail("13800000001");
        assertEquals("林设计", text(detail, R.id.tv_user_name));
        // The address shows the province and city joined by a dot.
        assertEquals("广东省.广州市", text(detail, R.id.tv_address));

        detail.findViewById(R.id.layout_user_name).performClick();
        answerDialog("林新名");
        waitForToast("用户信息修改成功");
        // The new nickname is stored in preferences once the success toast has shown.
        assertEquals("林新名", SPUtil.getString("nickname"));

        // the server refuses a malformed number, and the old one stays
        detail.findViewById(R.id.layout_user_number).performClick();
        answerDialog("123");
        waitForToast("用户信息修改失败");
        // After the refusal, the stored phone keeps its old value.
        assertEquals("13800000001", SPUtil.getString("phone"));

        detail.findViewById(R.id.layout_user_number).performClick();
        answerDialog("13900000009");
        // No toast is checked for the accepted number, so the stored value is waited on.
        waitFor(() -> "13900000009".equals(SPUtil.getString("phone")));

        detail.findViewById(R.id.layout_address).performClick();
        Intent provinceIntent = shadowOf(detail).getNextStartedActivity();
        ProvinceActivity province = launch(ProvinceActivity.class, provinceIntent);
        ListView provinces = province.findViewById(R.id.listView);
        // The province list loads asynchronously, so it is waited on before position 1 is picked.
        waitFor(() -> provinces.getAdapter().getCount() > 2);
        pick(provinces, 1);
        Intent cityIntent = shadowOf(province).getNextStartedActivity();
        CityActivity city = launch(CityActivity.class, cityIntent);
        pick(city.findViewById(R.id.listView), 1);
        // The city screen finishes on a pick; its result goes to the province screen, which
        // finishes too and passes the choice on to the detail screen.
        assertTrue(city.isFinishing());
        shadowOf(province).receiveResult(cityIntent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertTrue(province.isFinishing());
        shadowOf(detail).receiveResult(provinceIntent, shadowOf(province).getResultCode(), shadowOf(province).getResultIntent());
        // The screen shows the new city from the result, and the stored city is then awaited as
        // the save completes.
        assertEquals("广东省.深圳市", text(detail, R.id.tv_address));
        waitFor(() -> "深圳市".equals(SPUtil.getString("user_city")));

        // saved on the server: a new login reads them back
        login("13800000001");
        assertEquals("林新名", SPUtil.getString("nickname"));
        assertEquals("13900000009", SPUtil.getString("phone"));
        assertEquals("深圳市", SPUtil.getString("user_city"));
    }

    @Test
    public void avatarFromAlbumAndBackgroundFromCameraAreUploaded() throws Exception {
        UserDetailActivity detail = openDetail("13800000003");

        // backing out of the album or the camera sends nothing
        detail.findViewById(R.id.layout_user_photo).performClick();
        choose(true);
        // The album picker started for a result is answered with RESULT_CANCELED.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        // Lets any work from the cancel run before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.layout_user_bg).performClick();
        choose(false);
        cancelCamera(detail);
        assertFalse("a cancelled camera uploads", ShadowDialog.getLatestDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();

        detail.findViewById(R.id.layout_user_photo).performClick();
        choose(true);
        pickImage(detail);
        waitForToast("图片上传成功");
        // After the upload, the stored avatar is an http URL, which the same screen's image loader
        // is then expected to cache.
        String avatar = SPUtil.getString("avatar");
        assertTrue(avatar, avatar.startsWith("http"));
        waitForShown(avatar);

        detail.findViewById(R.id.layout_user_bg).performClick();
        choose(false);
        shoot(detail);
        // No toast is checked for the background, so its stored URL is awaited instead.
        waitFor(() -> !SPUtil.getString("avatar_back").isEmpty());
        // the mine tab behind shows the new background
        waitForShown(SPUtil.getString("avatar_back"));

        // A fresh login returns the same avatar URL and a non-empty background.
        login("13800000003");
        assertEquals(avatar, SPUtil.getString("avatar"));
        assertFalse(SPUtil.getString("avatar_back").isEmpty());
    }
}
