/*
 * Drives the seller's shop screens from the mine tab: adding, editing and deleting a part with its
 * type, tags and photos, the part form's messages for missing fields, the same cycle for a design
 * work, and the album picker's limit on free photo slots. Helpers open a shop or an item, step
 * through the type chooser and the tag dialog, seed storage images, and feed picker, chooser and
 * camera results back to the screens by hand. Grid counts and toasts are awaited after each server
 * call, so each step sees the reloaded list.
 */
package com.jalnotix.cgc.ui.act.more;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalnotix.cgc.R;
import com.jalnotix.cgc.ui.act.main.MainActivity;
import com.jalnotix.cgc.util.chooseMultiImage.ImageSelectActivity;
import com.jalnotix.cgc.util.view.TagCloudLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** My part shop, my design shop, and the album picker they use. */
public class MyShopTest extends PhotoTest {

    @Test
    public void partShopAddEditDelete() throws Exception {
        // This account's part shop starts with eight items; the add is checked as nine and the
        // delete as eight again.
        MyShopActivity shop = openShop("13800000031", MyShopActivity.class);
        GridView grid = shop.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter().getCount() == 8);

        shop.findViewById(R.id.img_add_commodity).performClick();
        EditPartActivity add = next(shop, EditPartActivity.class);
        chooseType(add, 1);
        type(add, R.id.et_commodity_name, "新配件");
        type(add, R.id.et_price_discount, "99");
        type(add, R.id.et_stock, "5");
        addTag(add, "全新");
        addTag(add, "防水");
        // Three more storage images join the two made in setUp, giving five images to pick at
        // positions 0 to 4.
        images(3);
        pick(album(add), add, 0, 1, 2, 3, 4);
        submit(add);
        // The toast and the grown grid are both awaited, so the reload after the add has finished
        // before the new item is opened.
        waitFor(() -> ShadowToast.showedToast("添加配件成功") && grid.getAdapter().getCount() == 9);

        // The new part appears last, at position 8 of nine.
        PartDetailActivity detail = openItem(shop, 8, PartDetailActivity.class);
        assertEquals("变速箱", text(detail, R.id.tv_commodity_type));
        assertEquals("新配件", text(detail, R.id.tv_commodity_name));
        TagCloudLayout tags = detail.findViewById(R.id.layout_tag);
        assertEquals(2, tags.getChildCount());
        assertEquals("全新", ((TextView) tags.getChildAt(0).findViewById(R.id.tv_tag)).getText().toString());
        GridView photos = detail.findViewById(R.id.gridView);
        assertEquals(5, photos.getAdapter().getCount());
        // Photo 1 is kept to check later that it survives the edit, in which photo 0 is removed.
        String kept = (String) photos.getAdapter().getItem(1);

        detail.findViewById(R.id.layout_edit).performClick();
        EditPartActivity edit = next(detail, EditPartActivity.class);
        // The editor shows each tag as its own chip, then +新建标签.
        TagCloudLayout editTags = edit.findViewById(R.id.layout_tag);
        // Two tags plus the add tile.
        assertEquals(3, editTags.getChildCount());
        assertEquals("防水", ((TextView) editTags.getChildAt(1).findViewById(R.id.tv_tag)).getText().toString());
        type(edit, R.id.et_commodity_name, "改名配件");
        // Removing photo 0 of five leaves four, so the add tile now sits at index 4.
        removePhoto(edit, 0);
        assertAddTileAfter(edit, 4);
        // One camera photo and one album image follow, for six photos in all.
        camera(edit);
        pick(album(edit), edit, 0);
        submit(edit);
        waitForReload("信息修改成功");
        // The editor closes after the update succeeds and the shop has reloaded.
        assertTrue(edit.isFinishing());

        PartDetailActivity edited = openItem(shop, 8, PartDetailActivity.class);
        assertEquals("改名配件", text(edited, R.id.tv_commodity_name));
        GridView editedPhotos = edited.findViewById(R.id.gridView);
        assertEquals(6, editedPhotos.getAdapter().getCount());
        // With photo 0 gone, the kept photo moves to the front, and index 4 holds a new photo
        // instead.
        assertEquals(kept, editedPhotos.getAdapter().getItem(0));
        assertNotEquals(kept, editedPhotos.getAdapter().getItem(4));

        edited.findViewById(R.id.layout_delete).performClick();
        waitFor(() -> ShadowToast.showedToast("删除成功") && grid.getAdapter().getCount() == 8);
    }

    @Test
    public void partFormRefusesMissingFieldsInOrder() {
        MyShopActivity shop = openShop("13800000031", MyShopActivity.class);
        shop.findViewById(R.id.img_add_commodity).performClick();
        EditPartActivity add = next(shop, EditPartActivity.class);
        submit(add);
        // Each submit fills one more field, fixing the check order: type, name, price, stock, then
        // tags.
        assertEquals("请选择商品类型", ShadowToast.getTextOfLatestToast());
        chooseType(add, 0);
        submit(add);
        assertEquals("请选择商品名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_commodity_name, "配件");
        submit(add);
        assertEquals("请选择商品售价", ShadowToast.getTextOfLatestToast());
        // A negative price gets past the form's own check, as the next message is about stock; the
        // server refuses it at the end of this test.
        type(add, R.id.et_price_discount, "-5");
        submit(add);
        assertEquals("请选择商品库存数量", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_stock, "1");
        submit(add);
        assertEquals("请添加商品标签", ShadowToast.getTextOfLatestToast());

        // A tag is added, then removed again by a long press; the +新建标签 tile itself stays.
        addTag(add, "原厂");
        TagCloudLayout tags = add.findViewById(R.id.layout_tag);
        // Long-pressing the only tag opens a confirm dialog whose positive button removes it,
        // leaving just the add tile.
        tags.getChildAt(0).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(1, tags.getChildCount());
        tags.getChildAt(0).performLongClick();
        submit(add);
        assertEquals("请添加商品标签", ShadowToast.getTextOfLatestToast());

        // The server refuses a negative price, and the screen says so and stays open.
        addTag(add, "原厂");
        submit(add);
        waitForToast("添加配件失败");
        // The failed add leaves the editor open with what was entered.
        assertFalse(add.isFinishing());
    }

    @Test
    public void designShopAddEditDelete() throws Exception {
        MyDesignShopActivity shop = openShop("13800000001", MyDesignShopActivity.class);
        GridView grid = shop.findViewById(R.id.gridView);
        // This account's design shop starts with three works.
        waitFor(() -> grid.getAdapter().getCount() == 3);

        shop.findViewById(R.id.img_add_commodity).performClick();
        EditDesignActivity add = next(shop, EditDesignActivity.class);
        // The design form checks the name first, with no type to choose.
        submit(add);
        assertEquals("请选择商品名称", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_commodity_name, "新作品");
        images(3);
        pick(album(add), add, 0, 1, 2, 3, 4);
        submit(add);
        waitFor(() -> ShadowToast.showedToast("添加设计作品成功") && grid.getAdapter().getCount() == 4);

        // A new work appears first in this grid, unlike the part shop, where it comes last.
        DesignDetailActivity detail = openItem(shop, 0, DesignDetailActivity.class);
        assertEquals("新作品", text(detail, R.id.tv_commodity_name));
        GridView photos = detail.findViewById(R.id.gridView);
        assertEquals(5, photos.getAdapter().getCount());
        // Photo 0 is kept; removing photo 1 below leaves it at the front.
        String kept = (String) photos.getAdapter().getItem(0);

        detail.findViewById(R.id.layout_edit).performClick();
        EditDesignActivity edit = next(detail, EditDesignActivity.class);
        type(edit, R.id.et_commodity_name, "改名作品");
        removePhoto(edit, 1);
        assertAddTileAfter(edit, 4);
        camera(edit);
        pick(album(edit), edit, 0);
        submit(edit);
        waitForReload("修改作品信息成功");
        assertTrue(edit.isFinishing());
        // The same detail screen shows the new name without being reopened.
        assertEquals("改名作品", text(detail, R.id.tv_commodity_name));
        // The redrawn screen holds the new photo's local path, and its cell comes to show the
        // photo in place of the placeholder, which is also the failure image.
        GridView redrawn = detail.findViewById(R.id.gridView);
        ImageView cell = redrawn.getAdapter().getView(4, null, redrawn).findViewById(R.id.img_photo);
        waitFor(() -> shadowOf(cell.getDrawable()).getCreatedFromResId() != R.mipmap.ic_albums);

        DesignDetailActivity edited = openItem(shop, 0, DesignDetailActivity.class);
        assertEquals("改名作品", text(edited, R.id.tv_commodity_name));
        GridView editedPhotos = edited.findViewById(R.id.gridView);
        assertEquals(6, editedPhotos.getAdapter().getCount());
        assertEquals(kept, editedPhotos.getAdapter().getItem(0));
        // Once the edit has been saved and the screen reopened, the new photo is held as an http
        // URL in place of a local path.
        assertTrue(((String) editedPhotos.getAdapter().getItem(4)).startsWith("http"));

        edited.findViewById(R.id.layout_delete).performClick();
        // Deleting brings the shop back to its three works.
        waitFor(() -> ShadowToast.showedToast("删除成功") && grid.getAdapter().getCount() == 3);
    }

    @Test
    public void albumPickerRefusesMoreThanFreeSlots() throws Exception {
        MyShopActivity shop = openShop("13800000031", MyShopActivity.class);
        GridView grid = shop.findViewById(R.id.gridView);
        waitFor(() -> grid.getAdapter().getCount() == 8);
        PartDetailActivity detail = openItem(shop, 0, PartDetailActivity.class);
        detail.findViewById(R.id.layout_edit).performClick();
        EditPartActivity edit = next(detail, EditPartActivity.class);

        // Part 1 has two photos, so seven slots are free; the storage holds eight images.
        images(6);
        ImageSelectActivity picker = album(edit);
        GridView all = picker.findViewById(R.id.gv_image_select);
        // Eight images: the two from setUp plus the six added here.
        assertEquals(8, all.getAdapter().getCount());
        for (int i = 0; i < 8; i++) {
            // All eight are tapped, and the eighth is refused because only seven slots are free.
            all.performItemClick(null, i, i);
        }
        assertEquals("最多选择7张", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(7/7)", text(picker, R.id.tv_image_select_finish));
        // Tapping a selected image unselects it, freeing one slot.
        all.performItemClick(null, 0, 0);
        assertEquals("完成(6/7)", text(picker, R.id.tv_image_select_finish));
        // Image 7 takes the freed slot.
        all.performItemClick(null, 7, 7);
        handBack(picker, edit);
        // The two old photos and seven new ones fill nine cells, so no add tile is counted once
        // the grid is full.
        assertEquals(9, ((GridView) edit.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    /**
     * Generic, so the part shop and the design shop open with the same taps; the account decides
     * which shop activity is expected.
     */
    private <T extends Activity> T openShop(String phone, Class<T> shop) {
        MainActivity main = login(phone);
        main.findViewById(R.id.layout_mine).performClick();
        // Runs pending main-looper work so the mine tab is shown before its rows are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.layout_my_shop).performClick();
        return next(main, shop);
    }

    private <T extends Activity> T openItem(Activity shop, int position, Class<T> detail) {
        GridView grid = shop.findViewById(R.id.gridView);
        // Clicks by position with no row view.
        grid.performItemClick(null, position, position);
        return next(shop, detail);
    }

    private void chooseType(EditPartActivity edit, int position) {
        edit.findViewById(R.id.layout_commodity_type).performClick();
        // The chooser is started for a result, so it is launched from the recorded intent and its
        // result is handed back through receiveResult.
        Intent request = shadowOf(edit).getNextStartedActivity();
        ChoosePartTypeActivity chooser = launch(ChoosePartTypeActivity.class, request);
        ListView types = chooser.findViewById(R.id.listView);
        // The type list loads asynchronously, so it is waited on before a row is picked.
        waitFor(() -> types.getAdapter().getCount() > 0);
        types.performItemClick(types.getAdapter().getView(position, null, types), position, position);
        shadowOf(edit).receiveResult(request, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** Taps +新建标签 and confirms the dialog with the tag. */
    private static void addTag(Activity edit, String tag) {
        TagCloudLayout tags = edit.findViewById(R.id.layout_tag);
        // The last child of the tag cloud is the +新建标签 tile, after any tags already added.
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(0)).setText(tag);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Taps the add tile of the photo grid and the given option of the dialog. */
    private static void choosePhoto(Activity edit, int option) {
        GridView photos = edit.findViewById(R.id.gridView);
        int last = photos.getAdapter().getCount() - 1;
        photos.performItemClick(null, last, last);
        // R.id.women is the album option and R.id.man the camera option, as in choose().
        ShadowDialog.getLatestDialog().findViewById(option).performClick();
    }

    private ImageSelectActivity album(Activity edit) {
        choosePhoto(edit, R.id.women);
        return next(edit, ImageSelectActivity.class);
    }

    private static void pick(ImageSelectActivity picker, Activity edit, int... positions) {
        GridView all = picker.findViewById(R.id.gv_image_select);
        for (int position : positions) {
            // Each tap toggles that image's selection in the picker.
            all.performItemClick(null, position, position);
        }
        // The picker returns its images by starting the editor again, which handBack delivers to
        // onNewIntent.
        handBack(picker, edit);
    }

    /** Takes a photo: the camera writes the file named in EXTRA_OUTPUT. */
    private static void camera(Activity edit) throws Exception {
        choosePhoto(edit, R.id.man);
        // shoot writes an image to the path named in the camera intent and returns RESULT_OK.
        shoot(edit);
    }

    private static void removePhoto(Activity edit, int position) {
        GridView photos = edit.findViewById(R.id.gridView);
        // Each photo cell has its own delete button; a fresh view of that cell is built and its
        // button tapped.
        photos.getAdapter().getView(position, null, photos).findViewById(R.id.delete).performClick();
    }

    /** The photo grid holds count photos and, after them, the add tile, which opens the chooser. */
    private static void assertAddTileAfter(Activity edit, int count) {
        GridView photos = edit.findViewById(R.id.gridView);
        // count + 1, because the add tile follows the photos.
        assertEquals(count + 1, photos.getAdapter().getCount());
        // Tapping the add tile opens the photo dialog, which is dismissed so that later lookups
        // find the next dialog.
        photos.performItemClick(null, count, count);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static void images(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Each file is a copy of the app's ic_albums image, named img0.png upward in the
            // storage root, beside the two DCIM images from setUp.
            copyImage(new File(Environment.getExternalStorageDirectory(), "img" + i + ".png"));
        }
    }

    /** Waits for the toast and the shop's list reloaded after it. */
    private static void waitForReload(String toast) {
        // An edit's own toast comes first, then the shop's reload toast; waiting until the reload
        // toast is the latest means the grid holds fresh data before the next openItem.
        waitFor(() -> ShadowToast.showedToast(toast) && "获取商品列表成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps 提交 once the main looper has run (ButterKnife ignores a tap right after another). */
    private static void submit(Activity edit) {
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.tv_submit).performClick();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
