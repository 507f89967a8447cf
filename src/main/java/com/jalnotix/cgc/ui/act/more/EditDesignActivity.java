/*
 * Creates a new design work when no Design came in the intent, or edits the one that was given.
 * urlList drives the image grid and holds, in order, the existing server URLs followed by local
 * file paths added from the camera or the album, up to MAX_IMAGES. On submit, create mode uploads
 * every file in urlList. Edit mode first compares urlList with the original image string to split
 * it into files to upload and old URLs to delete. A successful edit writes the new values into the
 * Design and posts it on the EventBus before finishing.
 */
package com.jalnotix.cgc.ui.act.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.MyApplication;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.Design;
import com.jalnotix.cgc.entity.output.CreateDesignOutput;
import com.jalnotix.cgc.entity.output.EditDesignOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.EditPartDetailImagesAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.ui.view.ChoosePhotoDialog;
import com.jalnotix.cgc.util.DialogUtil;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.ScreenUtil;
import com.jalnotix.cgc.util.VToast;
import com.jalnotix.cgc.util.chooseMultiImage.ImageSelectActivity;
import com.jalnotix.cgc.util.view.NoScrollGridView;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @file EditDesignActivity.java
 * @brief 编辑或添加作品信息
 */
public class EditDesignActivity extends BaseActivity implements View.OnClickListener {

    //商品名称
    @Bind(R.id.et_commodity_name)
    EditText commodityNameEditText;
    //商品信息
    @Bind(R.id.et_commodity_info)
    EditText commodityInfoEditText;
    @Bind(R.id.tv_confirm_text)
    TextView confirmTextView;
    @Bind(R.id.tv_submit)
    TextView submitTextView;
    @Bind(R.id.gridView)
    NoScrollGridView gridView;

    private Design design;
    //添加图片相关
    private EditPartDetailImagesAdapter imagesAdapter;
    /**
     * Request code passed to startActivityForResult for the camera and matched again in
     * onActivityResult.
     */
    private static final int CAMERA = 1;
    /**
     * Caps the grid: the camera is refused once urlList reaches this size, and the album picker is
     * asked for only the remaining slots.
     */
    private static final int MAX_IMAGES = 9;
    private ChoosePhotoDialog choosePhotoDialog;
    /**
     * Backs the grid adapter, so adding to it and then rebuilding the adapter is what makes new
     * images appear.
     */
    private List<String> urlList = new ArrayList<String>();
    /**
     * 保存旧的图片地址数组
     */
    private String oldUrls = "";

    /**
     * 被删除的图片地址，用逗号链接
     */
    private String deletedUrls = "";
    /**
     * 存放新上传图片地址
     */
    private List<String> newUrlList = new ArrayList<>();
    /**
     * Path relative to external storage, set by startCamera just before launching the camera, so
     * that onActivityResult can look for the same file.
     */
    private String filename = "";
    /**
     * The pieces of oldUrls, which setAddOrDeleteImages walks to find images the user removed.
     */
    List<String> oldUrlList = new ArrayList<String>();

    @Override
    protected int layoutId() {
        return R.layout.activity_edit_design_detail;
    }

    @Override
    protected void prepareData() {
        design = (Design) getIntent().getSerializableExtra("Design");
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // A null design means create mode: the grid starts empty and only the add tile is shown.
        if (design == null) {
            initImageList();
        } else {
            initOldData();
        }
    }

    private void initOldData() {
        commodityNameEditText.setText(design.getWorkTitle());
        commodityInfoEditText.setText(design.getWorkDescription());
        // A work without images has an empty string, which gives no entries.
        String[] urls = design.getWorkImgUrl().isEmpty() ? new String[0] : design.getWorkImgUrl().split(",");
        urlList.clear();
        urlList.addAll(Arrays.asList(urls));
        // The raw joined string is kept so setAddOrDeleteImages can test whether an entry was
        // already on the server.
        oldUrls = design.getWorkImgUrl();
        oldUrlList.clear();
        oldUrlList.addAll(Arrays.asList(urls));
        initImageList();
    }

    /**
     * 初始化图片列表
     */
    private void initImageList() {
        // The adapter is given the number of images at which the add tile is hidden.
        imagesAdapter = new EditPartDetailImagesAdapter(this, R.layout.item_gv_edit_part_detail_image, urlList,MAX_IMAGES);
        gridView.setAdapter(imagesAdapter);
    }

    @Override
    protected void listener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The add tile sits after the last image, so its position equals urlList.size().
                // With three images at positions 0 to 2, the tile is at 3; tapping an image does
                // nothing.
                if (position == urlList.size()) { // 当前位置的item的索引和gradview中图片的总数相等
                    choosePhoto();
                }
            }
        });

    }

    /**
     * Bound both through ButterKnife and through the View.OnClickListener interface; only the
     * submit view is handled.
     */
    @OnClick(R.id.tv_submit)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                //保存信息
                if (design != null) {
                    //保存旧的图片，和需要删除的图片
                    setAddOrDeleteImages();
                    // editDesignInfo sends newUrlList and deletedUrls, so the call above that
                    // fills them must run first.
                    editDesignInfo();
                } else {
                    createDesignInfo();
                }
                break;
        }
    }

    /**
     * 添加设计作品
     */
    private void createDesignInfo() {
        // Only the name is required; the description and the image list may be empty.
        if (commodityNameEditText.getText().toString().equals("")) {
            VToast.showLong("请选择商品名称");
        } else {
            HttpUtil.showLoadingView(this);
            RequestParams params = new RequestParams();
            params.put("userId", SPUtil.getInt("userId"));
            params.put("workName", commodityNameEditText.getText().toString().trim());
            params.put("isWorkAvalible", 1);
            params.put("workDescription", commodityInfoEditText.getText().toString().trim());
            try {
                // When creating, every entry is a local file. All of them are sent under the same
                // "workfiles" key as an array. If one file is missing, none is sent, but the
                // request is still sent.
                File[] files = new File[urlList.size()];
                for (int i = 0; i < urlList.size(); i++) {
                    Lg("url = " + urlList.get(i));
                    files[i] = new File(urlList.get(i));
                }
                params.put("workfiles", files);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // Response arrives as a CreateDesignOutput event, handled below, which also dismisses
            // the loading view.
            HttpUtil.loadData(PostUrl.CREATE_DESIGN_INFO, params, CreateDesignOutput.class);
        }
    }

    /**
     * On success the screen closes; on failure it stays open with the entered data for another
     * try.
     */
    public void onEventMainThread(CreateDesignOutput output) {
        HttpUtil.dismissLoadingView(this);
        if (output.getFlag()) {
            VToast.showLong("添加设计作品成功");
            actFinish();
        } else {
            VToast.showLong("添加设计作品失败");
        }
    }

    /**
     * 编辑设计作品
     */
    private void editDesignInfo() {
        HttpUtil.showLoadingView(this);
        RequestParams params = new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        params.put("designId", design.getWorkItemId());
        params.put("workTitle", commodityNameEditText.getText().toString().trim());
        params.put("workDescription", commodityInfoEditText.getText().toString().trim());
        // Comma-joined old URLs that are no longer in the grid, or an empty string when none were
        // removed.
        params.put("itemImgDelUrl",deletedUrls);
        try {
            // Only images added in this session are uploaded; kept server images are neither
            // resent nor deleted.
            File[] files = new File[newUrlList.size()];
            for (int i = 0; i < newUrlList.size(); i++) {
                files[i] = new File(newUrlList.get(i));
            }
            params.put("workFiles", files);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        HttpUtil.loadData(PostUrl.EDIT_DESIGN_INFO, params, EditDesignOutput.class);
    }

    /**
     * On success the Design is updated to match what was sent, and then posted so that
     * DesignDetailActivity can redraw.
     */
    public void onEventMainThread(EditDesignOutput output) {
        HttpUtil.dismissLoadingView(this);
        if (output.getFlag()) {
            VToast.showLong("修改作品信息成功");
            design.setWorkDescription(commodityInfoEditText.getText().toString().trim());
            design.setWorkTitle(commodityNameEditText.getText().toString().trim());
            // Stores the grid's current order as the new comma-joined image string.
            design.setWorkImgUrl(getImageUrl());
            EventBus.getDefault().post(design);
            actFinish();
        } else {
            VToast.showLong("修改作品信息失败");
        }
    }

    /**
     * Joins urlList with commas and no trailing separator: ["a","b"] gives "a,b", and an empty
     * list gives "".
     */
    private String getImageUrl() {
        String imageUrl = "";
        for (int i = 0; i < urlList.size(); i++) {
            if (i == 0) {
                imageUrl += urlList.get(i);
            } else {
                imageUrl += "," + urlList.get(i);
            }
        }
        return imageUrl;
    }

    /**
     * 设置旧的图片保存，新的图片进行上传，没有保存下来的图片进行删除
     */
    private void setAddOrDeleteImages() {
        // Example: oldUrls "x.jpg,y.jpg" and urlList [x.jpg, /sd/n.jpg] give newUrlList
        // [/sd/n.jpg] and deletedUrls "y.jpg".
        newUrlList.clear();
        for (int i = 0; i < urlList.size(); i++) {
            // An entry counts as old if it is one of the comma-separated pieces of the joined old
            // string. Both are wrapped in commas so that only a whole piece matches.
            if (!("," + oldUrls + ",").contains("," + urlList.get(i) + ",")) {
                newUrlList.add(urlList.get(i).trim());
            }
        }

        // Reset on each call so that a second submit does not add to the result of the first.
        deletedUrls = "";
        // Built the same way as getImageUrl, then wrapped in commas below for the same whole-piece
        // match.
        String urlString = "";
        for (int j = 0; j < urlList.size(); j++) {
            if (j == 0) {
                urlString = urlString + urlList.get(j);
            } else {
                urlString = urlString + "," + urlList.get(j);
            }
        }
        //将保留的图片从旧的数据中去除
        for (int i = 0; i < oldUrlList.size(); i++) {
            if (!("," + urlString + ",").contains("," + oldUrlList.get(i) + ",")) {
                if (deletedUrls.isEmpty()) {
                    deletedUrls = deletedUrls + oldUrlList.get(i).trim();
                } else {
                    deletedUrls = deletedUrls + "," + oldUrlList.get(i).trim();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA:
                // The file exists only if the camera saved a photo to the EXTRA_OUTPUT path, so a
                // cancelled capture adds nothing.
                File file = new File(Environment.getExternalStorageDirectory().getPath() + filename);
                if (file.exists()) {
                    urlList.add(Environment.getExternalStorageDirectory().getPath() + filename);
                    // The adapter is rebuilt over the same list so that the grid shows the added
                    // image.
                    imagesAdapter = new EditPartDetailImagesAdapter(this, R.layout.item_gv_multi_images, urlList, MAX_IMAGES);
                    gridView.setAdapter(imagesAdapter);
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Reads the "paths" list delivered when the album picker hands control back to this
        // activity, and appends it after the current images.
        if (intent != null) {
            urlList.addAll(intent.getStringArrayListExtra("paths"));
            imagesAdapter = new EditPartDetailImagesAdapter(this, R.layout.item_gv_multi_images, urlList, MAX_IMAGES);
            gridView.setAdapter(imagesAdapter);
        }
    }

    private ChoosePhotoDialog.ChoosePhotoClick choosePhotoClick = new ChoosePhotoDialog.ChoosePhotoClick() {

        // The dialog is closed first. Position 1 opens the album and position 2 opens the camera;
        // any other position does nothing.
        @Override
        public void clickItem(int position) {
            choosePhotoDialog.dismiss();
            switch (position) {
                case 1:
                    openAlbum();
                    break;
                case 2:
                    //调用自带相机存储文件在自己创建的文件夹
                    startCamera();
                    break;
            }

        }
    };

    private void choosePhoto() {
        choosePhotoDialog = new ChoosePhotoDialog(this, R.style.ChooseIdentityDialog);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = choosePhotoDialog.getWindow().getAttributes();
        choosePhotoDialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        // Offsets the window by half the screen width and half the screen height, and sets its
        // width to the full display width.
        lp.x = -(ScreenUtil.getInstance(this).getWidth() / 2);
        lp.y = ScreenUtil.getInstance(this).getHeight() / 2;
        lp.width = display.getWidth(); //设置宽度
        choosePhotoDialog.setChoosePhotoClick(choosePhotoClick);
        choosePhotoDialog.getWindow().setAttributes(lp);
        choosePhotoDialog.setCanceledOnTouchOutside(true);
        choosePhotoDialog.show();
    }

    /**
     * 调用系统相机
     */
    private void startCamera() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            // The limit is checked here; the album path enforces it instead by asking for
            // MAX_IMAGES minus the current count.
            if (urlList.size() >= MAX_IMAGES) {
                Toast.makeText(EditDesignActivity.this, "照片上传数量已达上限，不可继续上传!", Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File outDir = new File(Environment.getExternalStorageDirectory() + "/hangxun/");
                // mkdir creates only this last directory level, under the external storage root.
                if (!outDir.exists()) {
                    outDir.mkdir();
                }

                // A timestamp name gives each capture its own file; it is kept in the field
                // because the result intent is not used to locate the photo.
                filename = "/hangxun/" + System.currentTimeMillis() + ".jpg";
                // EXTRA_OUTPUT makes the camera write the full image to this file, which
                // onActivityResult then checks for.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment
                                .getExternalStorageDirectory(), filename)));
                startActivityForResult(intent, CAMERA);
            }

        } else {
            // No mounted external storage means there is nowhere to put the photo, so the user is
            // shown an alert instead.
            DialogUtil.getInstance(this).SingleAlertDialog("没有存储卡，无法拍照，请求相册选择图片！");
        }
    }

    /**
     * 从相册中获取图片
     */
    private void openAlbum() {
        MyApplication app = (MyApplication) getApplication();
        // Records this activity's simple name on the application before the picker starts.
        app.setGoBackActivityName(this.getClass().getSimpleName());
        // Requests only the free slots: with 4 images already in the grid, up to 5 more can be
        // picked.
        ImageSelectActivity.startImageSelectAct(EditDesignActivity.this, MAX_IMAGES - urlList.size());
    }
}
