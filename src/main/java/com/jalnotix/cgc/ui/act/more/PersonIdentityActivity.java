/*
 * Personal identity verification screen: the user types a real name and ID number, attaches two
 * ID-card photos from the camera or an image picker, and submits all of it as one request. Photo
 * paths build up in pathList, which the grid click, the camera result, the picker result in
 * onNewIntent and the submit step all share. Each change to the list rebuilds the grid adapter.
 * Server replies come back through the onEventMainThread overloads, one per response type, and
 * each first hides the loading view shown before its request. initData uses views that initView
 * looks up, so initView has to run first.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.loopj.android.http.RequestParams;
import com.jalnotix.cgc.MyApplication;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.output.AuthInfoOutput;
import com.jalnotix.cgc.entity.output.PersonIdentityOutput;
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

public class PersonIdentityActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the capture intent; onActivityResult only reacts to this value.
     */
    private final static int CAMERA = 1;

    /**
     * Photo cap used in three places: the grid adapter, the camera guard in startCamera, and the
     * picker, which is told MAX_IMAGES minus the photos already held.
     */
    private static final int MAX_IMAGES = 2;

    private TextView centerTextView;

    private ImageView backImageView;

    private TextView submitTextView;

    @Bind(R.id.ed_name)
    EditText nameEditText;          //姓名

    @Bind(R.id.ed_id_card)
    EditText idCardEditText;        //身份证号

    @Bind(R.id.layout_not_auth)
    LinearLayout notAuthLayout;

    @Bind(R.id.img_photo)
    ImageView photoImageView;       //证件照片

    @Bind(R.id.tv_user_name)
    TextView userNameTextView;

    @Bind(R.id.tv_auth_state)
    TextView authStateTextView;

    @Bind(R.id.tv_id_card)
    TextView idCardTextView;

    @Bind(R.id.layout_auth)
    RelativeLayout authLayout;

    //拍照后文件名
    private String filename = "";

    /**
     * Order matters: index 0 is uploaded as the front image and index 1 as the back image. Nothing
     * in this class removes entries.
     */
    private List<String> pathList = new ArrayList<>();
    /**
     * Kept in a field so the click callback can dismiss the dialog it came from.
     */
    private ChoosePhotoDialog choosePhotoDialog;

    private NoScrollGridView gridView;
    private MultiImagesAdapter imagesAdapter;

    @Override
    protected int layoutId() {
        return R.layout.activity_person_identity;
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
    }

    @Override
    protected void initData() {
        centerTextView.setText("个人身份认证");

        // Starts in the not-yet-verified state; nothing in this class makes authLayout visible
        // again.
        authLayout.setVisibility(View.GONE);
        notAuthLayout.setVisibility(View.VISIBLE);

        imagesAdapter = new MultiImagesAdapter(this, R.layout.item_gv_multi_images, pathList, MAX_IMAGES);
        gridView.setAdapter(imagesAdapter);
    }

    @Override
    protected void listener() {
        submitTextView.setOnClickListener(this);
        backImageView.setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only a tap one past the last photo, at position pathList.size(), opens the
                // chooser. Taps on existing photos do nothing.
                if (position == pathList.size())
                    choosePhoto();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                submitPersonInfo();
                break;
            case R.id.img_left:
                actFinish();
                break;
        }
    }

    /**
     * Sends the stored userId to SERVICE_URL; the parsed AuthInfoOutput arrives at the matching
     * onEventMainThread overload.
     */
    private void getAuthInfo() {
        HttpUtil.showLoadingView(this);

        RequestParams params = new RequestParams();
        params.put("userId", SPUtil.getInt("userId"));
        HttpUtil.loadData(PostUrl.SERVICE_URL, params, AuthInfoOutput.class);
    }

    public void onEventMainThread(AuthInfoOutput output) {
        HttpUtil.dismissLoadingView(this);
        // On success, fills the verified-state labels with the returned name and ID number.
        // Otherwise only a toast is shown.
        if (output.getFlag()) {
            userNameTextView.setText(output.getResult().getRealName());
            idCardTextView.setText(output.getResult().getUserIdCard());
        } else {
            VToast.showLong("获取认证信息失败");
        }
    }

    /**
     * 提交个人认证信息
     */
    private void submitPersonInfo() {
        // Checks run in order (name, ID number, then photos); the first failure shows its toast
        // and returns, so only one message appears.
        if (nameEditText.getText().toString().trim().equals("")) {
            VToast.showShort("请输入姓名");
            return;
        }
        if (idCardEditText.getText().toString().trim().equals("")) {
            VToast.showShort("请输入身份证号");
            return;
        }
        if (pathList == null || pathList.size() == 0) {
            VToast.showShort("请上传身份证照片");
            return;
        }

        // Exactly one photo only triggers a warning. With two or more photos the request is sent,
        // and only indices 0 and 1 are uploaded.
        if (pathList == null || pathList.size() == 1) {
            VToast.showShort("请提交身份证正反面两张照片");
        } else {
            // This loading view is hidden either in onEventMainThread(PersonIdentityOutput) or in
            // the catch block below.
            HttpUtil.showLoadingView(this);

            RequestParams params = new RequestParams();
            params.put("userId", SPUtil.getInt("userId"));
            params.put("realName", nameEditText.getText().toString().trim());
            params.put("userIdCard", idCardEditText.getText().toString().trim());
            try {
                // Files are attached as multipart parts; the first photo added becomes the front,
                // the second the back.
                params.put("cardImgPosit", new File(pathList.get(0)));
                params.put("cardImgOpp", new File(pathList.get(1)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                // A photo that can no longer be read is not left out of the request.
                HttpUtil.dismissLoadingView(this);
                VToast.showLong("认证申请提交失败");
                return;
            }
            HttpUtil.loadData(PostUrl.PERSON_IDENTITY, params, PersonIdentityOutput.class);
        }
    }

    public void onEventMainThread(PersonIdentityOutput output) {
        HttpUtil.dismissLoadingView(this);

        // The returned auth state is saved to preferences before the flag is checked, so it is
        // stored on both success and failure.
        SPUtil.put("authState", output.getResult().getAuthState());

        if (output.getFlag()) {
            VToast.showLong("认证申请提交成功");
        } else {
            VToast.showLong("认证申请提交失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA:
                // filename already starts with a slash, so the path is the storage root plus, for
                // example, /hangxun/1700000000000.jpg. resultCode is not checked; the path is
                // added only if the camera actually wrote the file.
                File f = new File(Environment.getExternalStorageDirectory().getPath() + filename);
                if (f.exists()) {
                    pathList.add(Environment.getExternalStorageDirectory().getPath() + filename);
                    // A fresh adapter is built over the updated list so the grid redraws with the
                    // new photo.
                    imagesAdapter = new MultiImagesAdapter(this, R.layout.item_gv_multi_images, pathList, MAX_IMAGES);
                    gridView.setAdapter(imagesAdapter);
                }
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        if (intent != null) {
            // The picker's chosen paths arrive in the "paths" extra and are appended after
            // existing entries. A camera photo taken first therefore stays the front image.
            pathList.addAll(intent.getStringArrayListExtra("paths"));
            imagesAdapter = new MultiImagesAdapter(this, R.layout.item_gv_multi_images, pathList, MAX_IMAGES);
            gridView.setAdapter(imagesAdapter);
        }
    }

    /**
     * 选择照片
     */
    private void choosePhoto(){
        choosePhotoDialog = new ChoosePhotoDialog(this, R.style.ChooseIdentityDialog);
        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();   // 为获取屏幕宽度
        WindowManager.LayoutParams lp = choosePhotoDialog.getWindow().getAttributes();

        choosePhotoDialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);

        // Offsets the window by half the screen width and height and stretches it to the full
        // display width, in the dialog's own style and slide animation.
        lp.x = -ScreenUtil.getInstance(this).getWidth() / 2;
        lp.y = ScreenUtil.getInstance(this).getHeight() / 2;
        lp.width = display.getWidth(); // 宽度

        // The callback is set before show so the first tap already reaches choosePhotoClick.
        choosePhotoDialog.setChoosePhotoClick(choosePhotoClick);
        choosePhotoDialog.getWindow().setAttributes(lp);
        choosePhotoDialog.setCanceledOnTouchOutside(true);
        choosePhotoDialog.show();
    }

    private ChoosePhotoDialog.ChoosePhotoClick choosePhotoClick = new ChoosePhotoDialog.ChoosePhotoClick() {
        @Override
        public void clickItem(int item) {
            // The dialog is closed before any action. Item 1 opens the picker, item 2 the camera,
            // and any other value only closes the dialog.
            choosePhotoDialog.dismiss();
            switch (item) {
                case 1:
                    openAlbum();
                    break;
                case 2:
                    startCamera();
                    break;
            }
        }
    };

    /**
     * 开启相机
     */
    private void startCamera(){
        //sd卡是否存在
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // Camera-side cap; the picker path is limited instead by the count passed to it in
            // openAlbum.
            if (pathList.size() >= MAX_IMAGES) {
                Toast.makeText(this, "照片上传数量已达上限，不可继续上传!", Toast.LENGTH_LONG).show();
            } else {
                Intent it = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

                File f = new File(Environment.getExternalStorageDirectory() + "/hangxun/");
                // mkdir creates only the last directory level, which is enough here because the
                // parent is the storage root.
                if (!f.exists())
                    f.mkdir();
                // A millisecond timestamp gives each capture its own file. The relative path is
                // kept in the field so onActivityResult can rebuild the same location.
                filename = "/hangxun/" + System.currentTimeMillis() + ".jpg";
                // EXTRA_OUTPUT makes the camera app write the full image to this file instead of
                // returning a thumbnail in the result intent.
                it.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), filename)));
                startActivityForResult(it, CAMERA);
            }
        } else {
            // Without mounted external storage there is nowhere to save the capture, so the user
            // is told to use the album.
            DialogUtil.getInstance(this).SingleAlertDialog("没有存储卡，无法拍照，请求相册选择图片！");
        }
    }

    /**
     * 开启相册
     */
    private void openAlbum(){
        MyApplication app = (MyApplication) getApplication();
        // The activity's simple class name is stored on the application object before the picker
        // starts.
        app.setGoBackActivityName(this.getClass().getSimpleName());
        // Passes the remaining slots: with no photos the picker may return two, with one photo
        // only one.
        ImageSelectActivity.startImageSelectAct(this, MAX_IMAGES - pathList.size());
    }
}
