/*
 * Collects a company verification request made of four text fields, one business-licence photo and
 * a list of factory photos, then uploads it as one request. Photos come from the camera or an
 * album picker, both opened from a bottom dialog. imageType is set just before the dialog opens
 * and decides whether a returned photo becomes licensePath or joins pathList. Camera results
 * return through onActivityResult, using the file name chosen in startCamera, and album results
 * return through onNewIntent. Submit checks every input in a fixed order, and the reply stores the
 * auth state before reporting the outcome.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotix.cgc.MyApplication;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.Options;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.output.CompanyIdentityOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.adapter.MultiImagesAdapter;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.ui.view.ChoosePhotoDialog;
import com.jalnotix.cgc.util.DialogUtil;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.ScreenUtil;
import com.jalnotix.cgc.util.VToast;
import com.jalnotix.cgc.util.chooseMultiImage.ImageSelectActivity;
import com.jalnotix.cgc.util.view.NoScrollGridView;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class CompanyIdentityActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code given to startActivityForResult for a capture and matched again in
     * onActivityResult.
     */
    private static final int CAMERA = 1;
    private ImageView backImageView;
    private TextView centerTextView,submitTextView;
    private List<String> pathList = new ArrayList<String>();
    private NoScrollGridView gridView;
    private MultiImagesAdapter imagesAdapter;
    /**
     * Path relative to the external storage root. startCamera sets it right before launching the
     * camera, and onActivityResult reads it back; each capture overwrites it.
     */
    private String filename = "";
    /**
     * Caps pathList. The grid adapter, the camera count check and the album picker's
     * remaining-slot count all use this value.
     */
    private int MAX_IMAGES = 8;// 允许选择图片最大数
    private ImageView licenseImageView;
    /**
     * Stays null until a licence photo is chosen, and submit refuses to send while it is null.
     */
    private String licensePath;
    /**
     * Must be set before choosePhoto, because the camera and album callbacks read it only when
     * they return.
     */
    private int imageType = 1;//1代表上传营业执照，2代表上传工厂照片

    @Bind(R.id.ed_name)
    EditText nameEditText;
    @Bind(R.id.ed_company_size)
    EditText companySizeEditText;
    @Bind(R.id.ed_business_scope)
    EditText businessScopeEditText;
    @Bind(R.id.ed_company_address)
    EditText companyAddressEditText;

    @Override
    protected int layoutId() {
        return R.layout.activity_company_identity;
    }

    @Override
    protected void prepareData() {
    }

    @Override
    protected void initView() {
        gridView = (NoScrollGridView) findViewById(R.id.gridView);
        submitTextView = (TextView) findViewById(R.id.tv_submit);
        centerTextView = (TextView) findViewById(R.id.tv_center);
        backImageView = (ImageView) findViewById(R.id.img_left);
        licenseImageView = (ImageView) findViewById(R.id.img_license);
    }

    @Override
    protected void initData() {
        centerTextView.setText("企业身份认证");

        imagesAdapter = new MultiImagesAdapter(this, R.layout.item_gv_multi_images, pathList, MAX_IMAGES);
        gridView.setAdapter(imagesAdapter);
    }

    @Override
    protected void listener() {
        submitTextView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        licenseImageView.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only position pathList.size(), the cell just past the last photo, starts adding.
                // With three photos, taps at 0 to 2 do nothing and a tap at 3 opens the dialog.
                if (position == pathList.size()) {
                    imageType = 2;
                    choosePhoto();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_license:
                imageType = 1;
                choosePhoto();
                break;
            case R.id.tv_submit:
                submitCompanyInfo();
                break;
            case R.id.img_left:
                actFinish();
                break;
        }
    }

    //提交企业认证信息
    private void submitCompanyInfo() {
        // Checks run in this order and stop at the first failure, so only one message shows per
        // tap. trim makes input of only spaces count as empty.
        if (nameEditText.getText().toString().trim().equals("")) {
            VToast.showShort("请输入企业名称");
        } else if (companyAddressEditText.getText().toString().trim().equals("")) {
            VToast.showShort("请输入企业地址");
        } else if (companySizeEditText.getText().toString().trim().equals("")) {
            VToast.showShort("请输入企业规模");
        } else if (businessScopeEditText.getText().toString().trim().equals("")) {
            VToast.showShort("请输入企业经营范围");
        } else if (licensePath == null) {
            VToast.showShort("请上传一张企业营业执照照片");
        } else if (pathList == null || pathList.size() == 0) {
            VToast.showShort("请上传至少一张企业照片");
        } else {

            HttpUtil.showLoadingView(this);

            RequestParams params = new RequestParams();
            params.put("userId", SPUtil.getInt("userId"));
            params.put("compName", nameEditText.getText().toString().trim());
            params.put("compAddr", companyAddressEditText.getText().toString().trim());
            params.put("compScale", companySizeEditText.getText().toString().trim());
            params.put("compPurview",businessScopeEditText.getText().toString().trim());

            try {
                // RequestParams.put with a File throws FileNotFoundException when the file is
                // missing, which sends control to the catch below before any request goes out.
                params.put("compImgLicense",new File(licensePath));

                // One array slot per path, filled in pathList order, so the factory photos keep
                // the order in which they were added.
                File[] files=new File[pathList.size()];
                for (int i=0;i<pathList.size();i++){
                    files[i]=new File(pathList.get(i));
                }
                params.put("compImgFactory",files);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A photo that can no longer be read is not left out of the request.
                HttpUtil.dismissLoadingView(this);
                VToast.showLong("认证申请提交失败");
                return;
            }

            // The reply arrives in onEventMainThread(CompanyIdentityOutput) below.
            HttpUtil.loadData(PostUrl.COMPANY_IDENTITY, params, CompanyIdentityOutput.class);

        }
    }

    public void onEventMainThread(CompanyIdentityOutput output) {

        HttpUtil.dismissLoadingView(this);
        //保存用户认证状态
        SPUtil.put("authState",output.getResult().getAuthState());

        if (output.getFlag()) {
            VToast.showLong("认证申请提交成功");
        } else {
            VToast.showLong("认证申请提交失败");
        }
    }

    /**
     * 拍照后调用此方法
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case CAMERA:
                // A cancelled capture leaves no photo at the path, so only RESULT_OK counts.
                if (resultCode != RESULT_OK) {
                    break;
                }
                // Rebuilds the exact path handed to the camera through EXTRA_OUTPUT in
                // startCamera: the storage root plus filename, for example root +
                // "/hangxun/<millis>.jpg".
                File file = new File(Environment.getExternalStorageDirectory().getPath() + filename);

                if (imageType == 1) {
                    // A new capture replaces any earlier licence photo, and the path is stored as
                    // it is.
                    licensePath = Environment.getExternalStorageDirectory().getPath() + filename;
                    ImageLoader.getInstance().displayImage("file://" + licensePath, licenseImageView, Options.options(R.mipmap.ic_add_image));
                } else {
                    // Only a file the camera actually wrote is added to the factory photos.
                    if (file.exists()) {
                        pathList.add(Environment.getExternalStorageDirectory().getPath() + filename);

                        // A new adapter is built over the same list instead of notifying the old
                        // one; either way the grid redraws with the added path.
                        imagesAdapter = new MultiImagesAdapter(this, R.layout.item_gv_multi_images, pathList, MAX_IMAGES);
                        gridView.setAdapter(imagesAdapter);
                    }
                }

                break;
        }
    }

    //从相册选择照片后在此处理相应的回调
    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            if (imageType == 1) {
                // A licence pick is accepted only when exactly one path comes back; zero or
                // several paths leave the current licence unchanged.
                if (intent.getStringArrayListExtra("paths") != null && intent.getStringArrayListExtra("paths").size() == 1) {
                    licensePath = intent.getStringArrayListExtra("paths").get(0);
                    ImageLoader.getInstance().displayImage("file://" + licensePath, licenseImageView, Options.options(R.mipmap.ic_add_image));
                }
            } else {
                // Picked paths are appended after the existing ones. openAlbum asked the picker
                // for at most the remaining slot count.
                pathList.addAll(intent.getStringArrayListExtra("paths"));
                imagesAdapter = new MultiImagesAdapter(this, R.layout.item_gv_multi_images, pathList, MAX_IMAGES);
                gridView.setAdapter(imagesAdapter);
            }
        }

    }

    //选择照片的dialog
    private ChoosePhotoDialog choosePhotoDialog;
    private ChoosePhotoDialog.ChoosePhotoClick choosePhotoClick = new ChoosePhotoDialog.ChoosePhotoClick() {

        @Override
        public void clickItem(int item) {
            // The dialog is dismissed first, whatever was tapped. Item 1 opens the album and item
            // 2 the camera; any other value only closes the dialog.
            choosePhotoDialog.dismiss();

            switch (item) {
                // 打开相册
                case 1:
                    openAlbum();
                    break;

                // 启动相机
                case 2:
                    startCamera();
                    break;

            }

        }
    };

    private void choosePhoto() {
        // A fresh dialog is created on every call and stored in the field, so that
        // choosePhotoClick can dismiss it.
        choosePhotoDialog = new ChoosePhotoDialog(this, R.style.ChooseIdentityDialog);
        WindowManager windowManager = this.getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = choosePhotoDialog.getWindow().getAttributes();
        // 设置窗口的属性
        choosePhotoDialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        // The window spans the full display width. Its x offset is minus half the screen width and
        // its y offset is half the screen height, both taken from ScreenUtil.
        lp.x = -(ScreenUtil.getInstance(CompanyIdentityActivity.this).getWidth() / 2);
        lp.y = ScreenUtil.getInstance(CompanyIdentityActivity.this).getHeight() / 2;
        lp.width = display.getWidth();
        choosePhotoDialog.setChoosePhotoClick(choosePhotoClick);
        choosePhotoDialog.getWindow().setAttributes(lp);
        choosePhotoDialog.setCanceledOnTouchOutside(true);
        choosePhotoDialog.show();
    }

    //启动相机
    private void startCamera() {
        // A capture needs mounted external storage because the photo is written there; without it,
        // an alert points the user to the album.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            if (imageType == 1) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                File dir = new File(Environment.getExternalStorageDirectory() + "/hangxun/");
                if (!dir.exists()) {
                    dir.mkdir();
                }
                filename = "/hangxun/" + System.currentTimeMillis() + ".jpg";
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), filename)));
                startActivityForResult(intent, CAMERA);
            } else {
                // The licence branch has no count check because it holds a single photo. Factory
                // captures stop once pathList reaches MAX_IMAGES, which is 8 as initialised.
                if (pathList.size() >= MAX_IMAGES) {
                    Toast.makeText(CompanyIdentityActivity.this, "照片上传数量已达上限，不可继续上传!", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File dir = new File(Environment.getExternalStorageDirectory() + "/hangxun/");
                    if (!dir.exists()) {
                        dir.mkdir();
                    }
                    filename = "/hangxun/" + System.currentTimeMillis() + ".jpg";
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), filename)));
                    startActivityForResult(intent, CAMERA);
                }
            }
        } else {
            DialogUtil.getInstance(this).SingleAlertDialog("没有存储卡，无法拍照，请求相册选择图片！");
        }

    }

    //打开相册
    private void openAlbum() {
        MyApplication application = (MyApplication) getApplication();
        // Records this class's simple name on the application object before the picker starts; the
        // picked paths come back through onNewIntent.
        application.setGoBackActivityName(getClass().getSimpleName());

        if (imageType == 1) {
            ImageSelectActivity.startImageSelectAct(CompanyIdentityActivity.this, 1);
        } else {
            // Asks for at most the remaining slots: with 3 factory photos that is 8 - 3 = 5. The
            // licence branch asks for 1.
            ImageSelectActivity.startImageSelectAct(this, MAX_IMAGES - pathList.size());
        }
    }

}
