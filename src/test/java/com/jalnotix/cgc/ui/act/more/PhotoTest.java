package com.jalnotix.cgc.ui.act.more;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;

import com.jalnotix.cgc.AppTest;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.util.chooseMultiImage.ImageSelectActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import butterknife.internal.DebouncingOnClickListener;

/** The device's storage, album and camera for the screens that take photos. */
abstract class PhotoTest extends AppTest {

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
    public void setUpDevice() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        // ButterKnife's click debounce is static; a test that ends right after a tap leaves it
        // shut for the next one (a user's taps are apart in time).
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        copyImage(new File(Environment.getExternalStorageDirectory(), "DCIM/a.png"));
        copyImage(new File(Environment.getExternalStorageDirectory(), "DCIM/b.png"));
    }

    static void copyImage(File to) throws Exception {
        to.getParentFile().mkdirs();
        Files.copy(new File("src/main/res/mipmap-xhdpi/ic_albums.png").toPath(), to.toPath(),
                StandardCopyOption.REPLACE_EXISTING);
    }

    /** Taps 从相册选择 (album) or 拍照 (camera) in the photo dialog. */
    static void choose(boolean album) {
        ShadowDialog.getLatestDialog().findViewById(album ? R.id.women : R.id.man).performClick();
    }

    private static void tapImages(ImageSelectActivity picker, int count) {
        GridView grid = picker.findViewById(R.id.gv_image_select);
        for (int i = 0; i < count; i++) {
            grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        }
    }

    /** Picks count album images in the picker screen started, which hands them to onNewIntent. */
    void pickImages(Activity screen, int count) {
        ImageSelectActivity picker = next(screen, ImageSelectActivity.class);
        tapImages(picker, count);
        handBack(picker, screen);
    }

    /** Taps 完成 and hands the screen the picker starts again to the open screen. */
    static void handBack(ImageSelectActivity picker, Activity screen) {
        picker.findViewById(R.id.tv_image_select_finish).performClick();
        Intent back = shadowOf(picker).getNextStartedActivity();
        assertEquals(screen.getClass().getName(), back.getComponent().getClassName());
        ReflectionHelpers.callInstanceMethod(screen, "onNewIntent", ClassParameter.from(Intent.class, back));
    }

    /** Picks one album image in the picker started for a result, which returns it. */
    void pickImage(Activity screen) {
        Intent pick = shadowOf(screen).getNextStartedActivity();
        ImageSelectActivity picker = launch(ImageSelectActivity.class, pick);
        tapImages(picker, 1);
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Takes a photo with the camera the screen started, into the file it named. */
    static void shoot(Activity screen) throws Exception {
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        copyImage(new File(out.getPath()));
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
    }

    /** Backs out of the camera the screen started. */
    static void cancelCamera(Activity screen) {
        Intent camera = shadowOf(screen).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        shadowOf(screen).receiveResult(camera, Activity.RESULT_CANCELED, null);
    }
}
