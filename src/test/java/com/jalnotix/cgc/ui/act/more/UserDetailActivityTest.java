package com.jalnotix.cgc.ui.act.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.act.main.CityActivity;
import com.jalnotix.cgc.ui.act.main.MainActivity;
import com.jalnotix.cgc.ui.act.main.ProvinceActivity;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.chooseMultiImage.ImageSelectActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class UserDetailActivityTest extends AppTest {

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

    private static void answerDialog(String value) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((FrameLayout) shadowOf(dialog).getView()).getChildAt(0)).setText(value);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    static void copyImage(File to) throws Exception {
        to.getParentFile().mkdirs();
        Files.copy(new File("src/main/res/mipmap-xhdpi/ic_albums.png").toPath(), to.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }

    private static void waitForShown(String url) {
        waitFor(() -> !MemoryCacheUtils.findCachedBitmapsForImageUri(url,
                ImageLoader.getInstance().getMemoryCache()).isEmpty());
    }

    /**
     * The device's media store: starting the camera with a file:// output (targetSdk 23) asks it
     * to scan the file, which is answered with the file's own Uri.
     */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Before
    public void mountStorageAndAllowTaps() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // ButterKnife's click debounce is static; a test that ends right after a tap leaves it
        // shut for the next one (a user's taps are apart in time).
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void nicknamePhoneAndAddressAreSaved() {
        UserDetailActivity detail = openDetail("13800000001");
        assertEquals("林设计", text(detail, R.id.tv_user_name));
        assertEquals("广东省.广州市", text(detail, R.id.tv_address));

        detail.findViewById(R.id.layout_user_name).performClick();
        answerDialog("林新名");
        waitForToast("用户信息修改成功");
        assertEquals("林新名", SPUtil.getString("nickname"));

        detail.findViewById(R.id.layout_user_number).performClick();
        answerDialog("13900000009");
        waitFor(() -> "13900000009".equals(SPUtil.getString("phone")));

        detail.findViewById(R.id.layout_address).performClick();
        Intent provinceIntent = shadowOf(detail).getNextStartedActivity();
        ProvinceActivity province = launch(ProvinceActivity.class, provinceIntent);
        ListView provinces = province.findViewById(R.id.listView);
        waitFor(() -> provinces.getAdapter().getCount() > 2);
        provinces.performItemClick(provinces.getAdapter().getView(0, null, provinces), 0, 0);
        Intent cityIntent = shadowOf(province).getNextStartedActivity();
        CityActivity city = launch(CityActivity.class, cityIntent);
        ListView cities = city.findViewById(R.id.listView);
        cities.performItemClick(cities.getAdapter().getView(0, null, cities), 0, 0);
        assertTrue(city.isFinishing());
        shadowOf(province).receiveResult(cityIntent, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        assertTrue(province.isFinishing());
        shadowOf(detail).receiveResult(provinceIntent, shadowOf(province).getResultCode(), shadowOf(province).getResultIntent());
        assertEquals("北京市.北京市", text(detail, R.id.tv_address));
        waitFor(() -> "北京市".equals(SPUtil.getString("user_city")));

        // saved on the server: a new login reads them back
        login("13800000001");
        assertEquals("林新名", SPUtil.getString("nickname"));
        assertEquals("13900000009", SPUtil.getString("phone"));
        assertEquals("北京市", SPUtil.getString("user_province"));
    }

    @Test
    public void avatarFromAlbumAndBackgroundFromCameraAreUploaded() throws Exception {
        UserDetailActivity detail = openDetail("13800000003");
        copyImage(new File(Environment.getExternalStorageDirectory(), "DCIM/a.png"));

        detail.findViewById(R.id.layout_user_photo).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.women).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        ImageSelectActivity picker = launch(ImageSelectActivity.class, pick);
        android.widget.GridView grid = picker.findViewById(R.id.gv_image_select);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(detail).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        waitForToast("图片上传成功");
        String avatar = SPUtil.getString("avatar");
        assertTrue(avatar, avatar.startsWith("http"));
        waitForShown(avatar);

        detail.findViewById(R.id.layout_user_bg).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.man).performClick();
        Intent camera = shadowOf(detail).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        copyImage(new File(out.getPath()));
        shadowOf(detail).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> !SPUtil.getString("avatar_back").isEmpty());
        waitForShown(SPUtil.getString("avatar_back"));

        login("13800000003");
        assertEquals(avatar, SPUtil.getString("avatar"));
        assertFalse(SPUtil.getString("avatar_back").isEmpty());
    }
}
