/*
 * A screen for adding a new part or editing an existing one; the mode depends on whether the
 * intent carries a PartInfo extra. prepareData, initView, initData and listener override
 * base-class hooks that fill the form, the tag cloud and the image grid. tagList and urlList are
 * shared by those views' adapters and by the handlers that change them. On create, submitting
 * validates the form and posts every image file. On edit, it first compares the image list with
 * the loaded one and posts only new files and deleted URLs. Photos come back through
 * onActivityResult or onNewIntent, and server results through the onEventMainThread overloads.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.MyApplication;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.PartInfo;
import com.jalnotix.cgc.entity.output.CreatePartInfoOutput;
import com.jalnotix.cgc.entity.output.EditPartInfoOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.EditPartDetailImagesAdapter;
import com.jalnotix.cgc.ui.adapter.PartTagAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.ui.view.ChoosePhotoDialog;
import com.jalnotix.cgc.util.DialogUtil;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.ScreenUtil;
import com.jalnotix.cgc.util.VToast;
import com.jalnotix.cgc.util.chooseMultiImage.ImageSelectActivity;
import com.jalnotix.cgc.util.view.NoScrollGridView;
import com.jalnotix.cgc.util.view.TagCloudLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 功能：添加、编辑配件
 */
public class EditPartActivity extends BaseActivity implements View.OnClickListener,
        TagCloudLayout.TagItemClickListener, TagCloudLayout.TagLongClickListener {

    /**
     * Request codes for onActivityResult. MAX_IMAGES caps the photos per part; startCamera checks
     * the same limit.
     */
    private static final int CAMERA = 1;
    /**
     * Request code for ChoosePartTypeActivity; onActivityResult reads typeId and typeName from its
     * result.
     */
    private static final int CHOOSE_PART_TYPE = 2;
    private static final int MAX_IMAGES = 9;

    @Bind(R.id.et_commodity_name)
    EditText commodityNameEditText;
    @Bind(R.id.et_price_discount)
    EditText priceDiscountEditText;
    @Bind(R.id.et_price)
    EditText priceEditText;
    @Bind(R.id.et_stock)
    EditText stockEditText;
    @Bind(R.id.et_commodity_info)
    EditText commodityInfoEditText;
    @Bind(R.id.tv_confirm_text)
    TextView confirmTextView;
    @Bind(R.id.tv_submit)
    TextView submitTextView;
    @Bind(R.id.gridView)
    NoScrollGridView gridView;
    @Bind(R.id.tv_commodity_type)
    TextView commodityTypeTextView;
    @Bind(R.id.img_right)
    ImageView rightImageView;
    @Bind(R.id.layout_commodity_type)
    RelativeLayout commodityTypeLayout;

    private TagCloudLayout tagCloudLayout;
    private PartTagAdapter partTagAdapter;
    private EditPartDetailImagesAdapter imagesAdapter;

    private PartInfo partInfo;
    /**
     * Type id picked in ChoosePartTypeActivity. It stays 0 until a type is picked, and only
     * createPartInfo sends it.
     */
    private int checkedTypeId;
    private ChoosePhotoDialog choosePhotoDialog;
    /**
     * Tags shown in the tag cloud. The last entry is the add-tag sentinel: getTagString leaves it
     * out and itemClick treats it as the add button.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * Image sources shown in the grid: server URLs from the loaded part plus local file paths
     * added from the camera or album. The grid's add tile sits at index urlList.size().
     */
    private List<String> urlList = new ArrayList<>();
    /**
     * The comma-joined image URLs as loaded. setAddOrDeleteImages looks for a whole
     * comma-separated piece of it.
     */
    private String oldUrls = "";
    /**
     * Comma-joined loaded URLs that are no longer in urlList. setAddOrDeleteImages builds it, and
     * editPartInfo sends it as itemImgDelUrl.
     */
    private String deletedUrls = "";
    /**
     * Entries of urlList that are not found in oldUrls, meaning images added since loading. On
     * edit, only these files are uploaded.
     */
    private List<String> newUrlList = new ArrayList<>();
    /**
     * Path of the last camera capture, relative to the external storage root. It starts with a
     * slash so onActivityResult can append it to getPath().
     */
    private String filename = "";
    /**
     * Per-URL copy of the loaded images; setAddOrDeleteImages walks it to find deletions.
     */
    List<String> oldUrlList =new ArrayList<>();

    @Override
    protected int layoutId() {
        return R.layout.activity_edit_part_detail;
    }

    @Override
    protected void prepareData() {
        // Null means create mode, and every later branch on partInfo depends on this.
        partInfo = (PartInfo) getIntent().getSerializableExtra("PartInfo");
    }

    @Override
    protected void initView() {
        // Looked up by hand because it has no @Bind annotation. initTypeTag and listener use it,
        // so this must run before them.
        tagCloudLayout = (TagCloudLayout) findViewById(R.id.layout_tag);
    }

    @Override
    protected void initData() {
        // Create mode starts with only the sentinel tag and an empty type, which createPartInfo
        // rejects. The grid starts empty. The arrow image is shown only in this mode, the only
        // mode in which the type row gets a click handler.
        if (partInfo == null) {
            tagList.add("+新建标签");
            rightImageView.setVisibility(View.VISIBLE);
            commodityTypeTextView.setText("");
            initTypeTag(tagList);
            initImageList();
        } else {
            // Edit mode hides the arrow. listener also gives the type row no click handler here,
            // so the type cannot be changed.
            rightImageView.setVisibility(View.GONE);
            tagList.clear();
            // getItemTags() is comma-separated, one tag entry per piece. The sentinel is appended
            // after them so it stays last.
            tagList.addAll(Arrays.asList(partInfo.getItemTags().split(",")));
            tagList.add("+新建标签");
            initTypeTag(tagList);
            initOldData();
        }
    }

    /***点击最后一项弹窗新建标签***/
    @Override
    public void itemClick(final int position) {
        // Only the last position, which holds the sentinel, opens the input dialog.
        if (position == tagList.size() - 1) {
            DialogUtil.getInstance(this).modifyInfo("商品标签", "请输入商品标签", "", new DialogUtil.DoubleDialogInterface() {
                @Override
                public void confirm(Object object) {
                    // Non-empty input goes just before the sentinel: the sentinel is removed, the
                    // tag added and the sentinel added back. For example, [a, +] with input b
                    // becomes [a, b, +]. The adapter is then notified so the cloud redraws.
                    if (object != null && !object.toString().equals("")) {
                        tagList.remove(tagList.size() - 1);
                        tagList.add(object.toString());
                        tagList.add("+新建标签");
                        partTagAdapter.notifyDataSetChanged();
                    }
                }
                @Override
                public void cancel(Object object) {
                }
            });
        }
    }

    /***长按删除标签***/
    @Override
    public void itemLongClick(final int position) {
        // The sentinel cannot be deleted. Any other tag asks for confirmation and is then removed
        // by its position.
        if(position!=tagList.size()-1) {
            DialogUtil.getInstance(EditPartActivity.this).DoubleAlertDialog("是否删除标签\"" + tagList.get(position) + "\"", new DialogUtil.DoubleDialogInterface() {
                @Override
                public void confirm(Object object) {
                    tagList.remove(position);
                    partTagAdapter.notifyDataSetChanged();
                }

                @Override
                public void cancel(Object object) {
                }
            });
        }
    }

    /***加载标签***/
    public void initTypeTag(List<String> tagList) {
        // A new adapter is made on each call. itemClick and itemLongClick notify whichever adapter
        // was stored last.
        partTagAdapter = new PartTagAdapter(this, tagList);
        tagCloudLayout.setAdapter(partTagAdapter);
    }

    private void initOldData() {
        commodityTypeTextView.setText(partInfo.getItemTypeName());
        commodityNameEditText.setText(partInfo.getItemName());
        // Numeric fields become text by being joined to an empty string.
        priceDiscountEditText.setText("" + partInfo.getItemSalePrice());
        priceEditText.setText("" + partInfo.getItemTagPrice());
        stockEditText.setText("" + partInfo.getItemInStocks());
        commodityInfoEditText.setText(partInfo.getItemDescr());
        // urlList is what the grid shows and the user edits. oldUrlList and oldUrls keep the
        // loaded state for the diff on submit.
        // A part without images has an empty string, which gives no entries.
        String[] urls = partInfo.getItemImgsUrl().isEmpty() ? new String[0] : partInfo.getItemImgsUrl().split(",");
        urlList.clear();
        urlList.addAll(Arrays.asList(urls));
        oldUrls = partInfo.getItemImgsUrl();
        oldUrlList.clear();
        oldUrlList.addAll(Arrays.asList(urls));
        initImageList();
    }

    /**
     * Used in both modes; in create mode urlList is still empty at this point.
     */
    private void initImageList() {
        // The last argument is the number of images at which the add tile is hidden.
        imagesAdapter = new EditPartDetailImagesAdapter(this, R.layout.item_gv_edit_part_detail_image, urlList, MAX_IMAGES);
        gridView.setAdapter(imagesAdapter);
    }

    @Override
    protected void listener() {
        // The type row can be clicked only when creating.
        if (partInfo == null) {
            commodityTypeLayout.setOnClickListener(this);
        }
        tagCloudLayout.setOnItemClickListener(this);
        tagCloudLayout.setOnLongClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions below urlList.size() are images, and the add tile comes right after
                // them. Only that tile opens the photo chooser; with 3 images, it is position 3.
                if (position == urlList.size()) {
                    choosePhoto();
                }
            }
        });
    }

    @OnClick(R.id.tv_submit)
    @Override
    public void onClick(View v) {
        // Clicks arrive here both from the submit binding and from the type-row listener set in
        // listener.
        switch (v.getId()) {
            case R.id.tv_submit:
                if (partInfo != null) {
                    // setAddOrDeleteImages must run first, because it fills newUrlList and
                    // deletedUrls, which editPartInfo then sends.
                    setAddOrDeleteImages();
                    editPartInfo();
                } else {
                    createPartInfo();
                }
                break;
            case R.id.layout_commodity_type:
                if (partInfo == null) {
                    startActivityForResult(new Intent(this, ChoosePartTypeActivity.class), CHOOSE_PART_TYPE);
                }
                break;
            default:
                break;
        }
    }

    /***添加商品配件信息***/
    private void createPartInfo() {
        // The checks run in order and stop with a toast at the first empty field. The list price
        // is optional, but tags are required: a tag list that holds only the sentinel gives an
        // empty tag string.
        if (commodityTypeTextView.getText().toString().equals("")) {
            VToast.showLong("请选择商品类型");
        } else if (commodityNameEditText.getText().toString().equals("")) {
            VToast.showLong("请选择商品名称");
        } else if (priceDiscountEditText.getText().toString().equals("")) {
            VToast.showLong("请选择商品售价");
        } else if (stockEditText.getText().toString().equals("")) {
            VToast.showLong("请选择商品库存数量");
        } else if (getTagString().equals("")) {
            VToast.showLong("请添加商品标签");
        } else {
            HttpUtil.showLoadingView(this);
            RequestParams params = new RequestParams();
            params.put("userId", SPUtil.getInt("userId"));
            params.put("itemType", checkedTypeId);//商品类型Id
            params.put("itemName", commodityNameEditText.getText().toString().trim());//商品名称
            params.put("itemSalePrice", priceDiscountEditText.getText().toString().trim());//售价
            // A blank list price is replaced by the sale price. For example, a sale price of 80
            // and a blank list price sends 80 for both.
            params.put("itemTagPrice", priceEditText.getText().toString().trim().equals("")
                    ? priceDiscountEditText.getText().toString().trim()
                    : priceEditText.getText().toString().trim());//原价
            params.put("itemInstock", stockEditText.getText().toString().trim());//库存数量
            params.put("itemDescription", commodityInfoEditText.getText().toString().trim());//说明
            params.put("itemUnit", "件");//商品单位
            params.put("itemTagSpec", getTagString());//标签
            // All files go under one key as an array. If any file is missing, none is sent but
            // the request is still sent.
            try {
                // In create mode every entry is a new file, so the whole urlList is sent.
                File[] files = new File[urlList.size()];
                for (int i = 0; i < urlList.size(); i++) {
                    files[i] = new File(urlList.get(i));//图片文件
                }
                params.put("partsImgfile", files);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // The CreatePartInfoOutput overload of onEventMainThread hides the loading view shown
            // above and reports the outcome.
            HttpUtil.loadData(PostUrl.CREATE_PART_INFO, params, CreatePartInfoOutput.class);
        }
    }

    /**
     * The screen closes only on success. On failure the form stays filled so the user can submit
     * again.
     */
    public void onEventMainThread(CreatePartInfoOutput output) {
        HttpUtil.dismissLoadingView(this);
        if (output.getFlag()) {
            VToast.showLong("添加配件成功");
            actFinish();
        } else {
            VToast.showLong("添加配件失败");
        }
    }

    /***修改商品配件信息***/
    private void editPartInfo() {
        // Unlike create, no field is checked and no type is sent, and the unit comes from the
        // loaded part.
        HttpUtil.showLoadingView(this);
        RequestParams params = new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        params.put("autoPartId", partInfo.getItemId());
        params.put("itemName", commodityNameEditText.getText().toString().trim());
        params.put("itemSalePrice", priceDiscountEditText.getText().toString().trim());
        params.put("itemTagPrice", priceEditText.getText().toString().trim());
        params.put("itemInstock", stockEditText.getText().toString().trim());
        params.put("itemDescription", commodityInfoEditText.getText().toString().trim());
        params.put("itemUnit", partInfo.getItemUnit());
        // This is empty when no loaded image was removed.
        params.put("itemImgDelUrl", deletedUrls);
        params.put("itemTagSpec", getTagString());
        try {
            // Only images added since loading are uploaded. If newUrlList is empty, an empty array
            // is put.
            File[] files = new File[newUrlList.size()];
            for (int i = 0; i < newUrlList.size(); i++) {
                files[i] = new File(newUrlList.get(i));
            }
            params.put("itemImgfile", files);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        HttpUtil.loadData(PostUrl.EDIT_PART_INFO, params, EditPartInfoOutput.class);
    };

    /**
     * Joins every tag except the last with commas; the loop stops at size-1 to skip the sentinel.
     * For example, [a, b, +] gives "a,b" and [+] gives the empty string.
     */
    private String getTagString() {
        String tags = "";
        if (tagList == null || tagList.size() == 0) {
            return tags;
        } else {
            for (int i = 0; i < tagList.size() -1; i++) {
                if (i == 0) {
                    tags = tags + tagList.get(i);
                } else {
                    tags = tags + "," + tagList.get(i);
                }
            }
        }
        return tags;
    }

    /**
     * Same flow as the create handler, for the edit response.
     */
    public void onEventMainThread(EditPartInfoOutput output) {
        HttpUtil.dismissLoadingView(this);
        if (output.getFlag()) {
            VToast.showLong("信息修改成功");
            actFinish();
        } else {
            VToast.showLong("信息修改失败");
        }
    }

    /**
     * Both checks wrap the joined string and the candidate in commas so that only whole pieces
     * match. With oldUrls "x/1.jpg,x/12.jpg", the candidate "x/1.jpg" matches but "x/1" does not.
     */
    private void setAddOrDeleteImages() {
        // Additions are each current entry not found among the loaded URLs. The list is cleared
        // first so repeated submits don't pile up entries.
        newUrlList.clear();
        for (int i = 0; i < urlList.size(); i++) {
            if (!("," + oldUrls + ",").contains("," + urlList.get(i) + ",")) {
                newUrlList.add(urlList.get(i).trim());
            }
        }

        // Deletions: the current list is joined, then each loaded URL missing from it is
        // collected. For example, loaded [A, B] and current [B, C] give newUrlList [C] and
        // deletedUrls "A".
        deletedUrls = "";
        String urlString = "";
        for (int i = 0; i < urlList.size(); i++) {
            if (i == 0) {
                urlString = urlString + urlList.get(i);
            } else {
                urlString = urlString + ","+ urlList.get(i);
            }
        }
        for (int i = 0; i < oldUrlList.size(); i++) {
            if (!("," + urlString + ",").contains("," + oldUrlList.get(i) + ",")) {
                if (deletedUrls.isEmpty()) {
                    deletedUrls = deletedUrls + oldUrlList.get(i).trim();
                } else {
                    deletedUrls = deletedUrls +","+ oldUrlList.get(i).trim();
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA:
                // Rebuilds the path that startCamera gave the camera app. The file exists only if
                // a picture was saved, so a cancelled capture adds nothing.
                File picture = new File(Environment.getExternalStorageDirectory().getPath() + filename);
                if (picture.exists()) {
                    urlList.add(Environment.getExternalStorageDirectory().getPath() + filename);
                    // A new adapter with a different item layout replaces the grid's adapter to
                    // show the longer list.
                    imagesAdapter = new EditPartDetailImagesAdapter(this, R.layout.item_gv_multi_images, urlList, MAX_IMAGES);
                    gridView.setAdapter(imagesAdapter);
                }
                break;
            case CHOOSE_PART_TYPE:
                // data is null when the chooser returned without a result, and the previous type
                // is then kept.
                if (data != null) {
                    checkedTypeId = data.getIntExtra("typeId", 0);
                    commodityTypeTextView.setText(data.getStringExtra("typeName"));
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            // Paths in the "paths" extra are appended after the existing images, and the grid gets
            // a new adapter.
            urlList.addAll(intent.getStringArrayListExtra("paths"));
            imagesAdapter = new EditPartDetailImagesAdapter(this, R.layout.item_gv_multi_images, urlList, MAX_IMAGES);
            gridView.setAdapter(imagesAdapter);
        }
    }

    // 选择照片
    private void choosePhoto() {
        // A new dialog is built on each call. Its window gets the full display width, an x offset
        // of minus half the screen width, a y offset of half the screen height and a bottom slide
        // animation.
        choosePhotoDialog = new ChoosePhotoDialog(this, R.style.ChooseIdentityDialog);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = choosePhotoDialog.getWindow().getAttributes();
        choosePhotoDialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        lp.x = -(ScreenUtil.getInstance(this).getWidth() / 2);
        lp.y = ScreenUtil.getInstance(this).getHeight() / 2;
        lp.width = display.getWidth();
        choosePhotoDialog.setChoosePhotoClick(choosePhotoClick);
        choosePhotoDialog.getWindow().setAttributes(lp);
        choosePhotoDialog.setCanceledOnTouchOutside(true);
        choosePhotoDialog.show();
    }

    private ChoosePhotoDialog.ChoosePhotoClick choosePhotoClick = new ChoosePhotoDialog.ChoosePhotoClick() {
        @Override
        public void clickItem(int item) {
            // Item 1 opens the album and item 2 the camera; any other value only closes the
            // dialog.
            choosePhotoDialog.dismiss();
            switch (item) {
                case 1:// 相册
                    openAlbum();
                    break;
                case 2:// 相机
                    startCamera();
                    break;
                default:
                    break;
            }
        }
    };

    // 调用系统相机
    private void startCamera() {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {// 判断是否有存储卡
            // The image cap is checked before any file or intent is made.
            if (urlList.size() >= MAX_IMAGES) {
                Toast.makeText(EditPartActivity.this, "照片上传数量已达上限，不可继续上传!",
                        Toast.LENGTH_LONG).show();
            } else {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // 保存图片的路径
                File destDir = new File(Environment.getExternalStorageDirectory() + "/hangxun/");
                if (!destDir.exists()) {
                    destDir.mkdir();
                }
                // A timestamp in the name keeps each capture separate. The name is kept in the
                // field so onActivityResult can find the file.
                filename = "/hangxun/" + System.currentTimeMillis() + ".jpg";
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(new File(Environment.getExternalStorageDirectory(), filename)));
                startActivityForResult(intent, CAMERA);
            }
        } else {
            DialogUtil.getInstance(EditPartActivity.this).SingleAlertDialog("没有存储卡，无法拍照，请求相册选择图片！");
        }
    }

    private void openAlbum() {
        MyApplication application = (MyApplication) this.getApplication();
        application.setGoBackActivityName(this.getClass().getSimpleName());
        // Asks for at most the free slots; for example, 9 minus 4 images allows 5. Before the
        // selector starts, this activity's simple class name is stored on the application.
        ImageSelectActivity.startImageSelectAct(EditPartActivity.this, MAX_IMAGES - urlList.size());
    }
}
