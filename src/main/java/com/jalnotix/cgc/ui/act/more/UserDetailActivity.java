/*
 * Shows the signed-in user's stored profile and lets the user change nickname, phone, address,
 * avatar and background image, and also reach password change and logout. Values are read from
 * SPUtil when the screen fills in; edits come from dialogs, the province picker, the album picker
 * or the camera, and each is sent to the server through HttpUtil. The matching onEventMainThread
 * overload receives the reply, and only on success is the new value written back to SPUtil.
 * photoType and modifyType carry which edit is pending from the click to the result handler, so
 * they must be set before the request starts.
 */
package com.jalnotix.cgc.ui.act.more;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.jalnotix.cgc.MyApplication;
import com.jalnotix.cgc.R;
import com.jalnotix.cgc.constants.Options;
import com.jalnotix.cgc.constants.PostUrl;
import com.jalnotix.cgc.entity.bean.City;
import com.jalnotix.cgc.entity.bean.Province;
import com.jalnotix.cgc.entity.output.ModifyUserInfoOutput;
import com.jalnotix.cgc.entity.output.UpLoadAvatarImageOutput;
import com.jalnotix.cgc.entity.output.UpLoadBackgroundImageOutput;
import com.jalnotix.cgc.http.HttpUtil;
import com.jalnotix.cgc.ui.act.main.LoginActivity;
import com.jalnotix.cgc.ui.act.main.LogoutHelper;
import com.jalnotix.cgc.ui.act.main.ModifyPwdActivity;
import com.jalnotix.cgc.ui.act.main.ProvinceActivity;
import com.jalnotix.cgc.ui.base.BaseActivity;
import com.jalnotix.cgc.ui.view.ChoosePhotoDialog;
import com.jalnotix.cgc.util.CommonUtil;
import com.jalnotix.cgc.util.DialogUtil;
import com.jalnotix.cgc.util.FileUtils;
import com.jalnotix.cgc.util.SPUtil;
import com.jalnotix.cgc.util.ScreenUtil;
import com.jalnotix.cgc.util.VToast;
import com.jalnotix.cgc.util.chooseMultiImage.ImageSelectActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class UserDetailActivity extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.img_left)
	ImageView backImageView;
	@Bind(R.id.tv_center)
	TextView centerTextView;
	@Bind(R.id.img_user_photo)
	ImageView userPhotoImageView;
	@Bind(R.id.layout_user_photo)
	RelativeLayout userPhotoLayout;
	@Bind(R.id.layout_user_bg)
	RelativeLayout userPhotoBgLayout;
	@Bind(R.id.tv_user_name)
	TextView userNameTextView;
	@Bind(R.id.layout_user_name)
	RelativeLayout userNameLayout;
	@Bind(R.id.tv_register_type)
	TextView registerTypeTextView;
	@Bind(R.id.tv_user_phone)
	TextView userPhoneTextView;
	@Bind(R.id.layout_user_number)
	RelativeLayout userPhoneLayout;
	@Bind(R.id.layout_modify_pwd)
	RelativeLayout modifyPwdLayout;
	@Bind(R.id.tv_address)
	TextView addressTextView;
	@Bind(R.id.layout_address)
	RelativeLayout addressLayout;
	@Bind(R.id.tv_identity_type)
	TextView identityTypeTextView;
	@Bind(R.id.tv_logout)
	TextView logoutTextView;

	private ChoosePhotoDialog choosePhotoDialog;

	/**
	 * Name of the camera output file, set by startCamera and read back when the CAMERA result
	 * arrives so the photo can be found on disk; it stays empty until a photo is taken.
	 */
	private String filename = "";

	// 选择打开相机和相册的标志位
	private final static int CAMERA = 1;
	private final static int ALBUM = 2;
	/**
	 * Request code for the province picker; together with CAMERA and ALBUM it is sorted out in
	 * onActivityResult.
	 */
	private final static int CITY = 3;

	// 图片种类标志位，0表示头像，1表示背景
	private int photoType;

	/**
	 * Which profile field the last modifyUserInfo call changed: 1 nickname, 2 phone, 3 address.
	 * The success handler uses it to pick what to save, and any value other than 1 or 2 is treated
	 * as an address change.
	 */
	private int modifyType;

	/**
	 * userNickName, phone, province and city hold the pending new values until the reply arrives;
	 * only those matching modifyType are written to SPUtil.
	 */
	private String userNickName;
	private String phone;
	private String province;
	private String city;
	private String cityCode;

	/**
	 * Dialog item 1 opens the album and item 2 the camera; the dialog is closed first in every
	 * case, and any other item only closes it.
	 */
	private ChoosePhotoDialog.ChoosePhotoClick choosePhotoClick = new ChoosePhotoDialog.ChoosePhotoClick() {
		@Override
		public void clickItem(int item) {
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

	@Override
	protected int layoutId() {
		return R.layout.activity_user_detail;
	}

	@Override
	protected void prepareData() {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void initData() {
		// Fills every view from SPUtil, so calling it again later resets the views to the last
		// saved values. The address shows as province and city joined by a dot, so a province A
		// and city B give A.B; the role and secRole ints are turned into names by CommonUtil.
		userNameTextView.setText(SPUtil.getString("nickname"));
		registerTypeTextView.setText(CommonUtil.getRoleName(SPUtil.getInt("role")));
		userPhoneTextView.setText(SPUtil.getString("phone"));
		addressTextView.setText(SPUtil.getString("user_province") + "." + SPUtil.getString("user_city"));
		identityTypeTextView.setText(CommonUtil.getSecRoleName(SPUtil.getInt("secRole")));
		ImageLoader.getInstance().displayImage(SPUtil.getString("avatar"),
				userPhotoImageView, Options.optionsWithRound(this, R.drawable.shape_circle, 27));
	}

	@Override
	protected void listener() {

	}

	/**
	 * Dispatches by view id for the eight views bound with listeners. Photo and background share
	 * choosePhoto and differ only by photoType, which the result handler reads later to choose the
	 * upload.
	 */
	@OnClick({R.id.layout_user_photo, R.id.layout_user_bg, R.id.layout_user_name, R.id.layout_user_number,
			R.id.layout_modify_pwd, R.id.layout_address, R.id.img_left, R.id.tv_logout})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

			case R.id.layout_user_photo:
				photoType = 0;
				choosePhoto();
				break;
			case R.id.layout_user_bg:
				photoType = 1;
				choosePhoto();
				break;
			case R.id.layout_user_name:
				modifyUserName();
				break;
			case R.id.layout_user_number:
				modifyPhoneNumber();
				break;
			case R.id.layout_modify_pwd:
				Intent modifyPwdIntent = new Intent(this,ModifyPwdActivity.class);
				startActivity(modifyPwdIntent);
				break;
			case R.id.layout_address:
				Intent intent = new Intent(this,ProvinceActivity.class);
				// Started for a result with CITY so the chosen province and city come back to
				// onActivityResult.
				startActivityForResult(intent,CITY);
				break;
			case R.id.img_left:
				actFinish();
				break;
			case R.id.tv_logout:
				LogoutHelper.logout();
				// Finishes every registered activity, iterating over a copy so that entries
				// removed from the map while activities finish cannot disturb the loop; the login
				// screen is started afterwards.
				for (Activity activity : new ArrayList<>(application.getActivityHashMap().values())) {
					activity.finish();
				}
				startActivity(new Intent(this, LoginActivity.class));
				break;

		}
	}

	/**
	 * 修改电话号码
	 */
	private void modifyPhoneNumber() {
		DialogUtil.getInstance(this).modifyInfo("手机号码", "请输入手机号码"
				, SPUtil.getString("phone"), new DialogUtil.DoubleDialogInterface() {
					@Override
					public void confirm(Object mObject) {
						// The view shows the new number at once; if the server refuses it, the
						// failure handler calls initData and the stored number returns.
						userPhoneTextView.setText(mObject.toString());
						modifyType = 2;
						phone = mObject.toString();
						modifyUserInfo(null, mObject.toString(), null);

					}

					@Override
					public void cancel(Object mObject) {

					}
				}
		);
	}

	/**
	 * 修改用户信息，网络请求
	 *
	 * @param userNickName 用户昵称
	 * @param userPhone    手机号码
	 * @param userCityCode 地址编码
	 */
	private void modifyUserInfo(String userNickName, String userPhone, String userCityCode) {


		// Null arguments mean unchanged: nickname and phone fall back to the stored values and the
		// city code to an empty string, so every request carries all four fields. For example, a
		// name change sends the new name, the stored phone and an empty city code.
		HttpUtil.showLoadingView(this);
		RequestParams params = new RequestParams();
		params.put("userId", "" + SPUtil.getInt("userId"));
		params.put("userNickName", userNickName == null ? SPUtil.getString("nickname") : userNickName);
		params.put("userPhone", userPhone == null ? SPUtil.getString("phone") : userPhone);
		params.put("userCityCode", userCityCode == null ? "" : userCityCode);
		HttpUtil.loadData(PostUrl.MODIFY_USER_INFO, params, ModifyUserInfoOutput.class);
	}

	/**
	 * 修改用户名
	 */
	private void modifyUserName() {
		DialogUtil.getInstance(this).modifyInfo("用户名", "请输入用户名"
				, SPUtil.getString("nickname"), new DialogUtil.DoubleDialogInterface() {
					@Override
					public void confirm(Object mObject) {
						// modifyType and userNickName are set before the request because the reply
						// handler reads them to decide what to store.
						userNameTextView.setText(mObject.toString());
						modifyType = 1;
						userNickName = mObject.toString();
						modifyUserInfo(mObject.toString(), null, null);

					}

					@Override
					public void cancel(Object mObject) {

					}
				}
		);
	}

	private void choosePhoto() {

		//创建选择图片的对话框
		choosePhotoDialog = new ChoosePhotoDialog(this, R.style.ChooseIdentityDialog);
		WindowManager m = getWindowManager();
		Display d = m.getDefaultDisplay();
		//获得dialog的窗口对象
		WindowManager.LayoutParams p = choosePhotoDialog.getWindow().getAttributes();
		choosePhotoDialog.getWindow().setWindowAnimations(R.style.BottomDialogAnimation);    //设置窗口弹出动画

		// The window is offset by minus half the width and plus half the height; with ScreenUtil
		// reporting 1080 by 1920 that gives x of -540 and y of 960, and the width is then set to
		// the full display width.
		p.x = -(ScreenUtil.getInstance(this).getWidth() / 2);  //设置x坐标
		p.y = (ScreenUtil.getInstance(this).getHeight() / 2); //设置y坐标

		p.width = d.getWidth(); //设置dialog的宽度为当前手机屏幕的宽度

		choosePhotoDialog.setChoosePhotoClick(choosePhotoClick);
		choosePhotoDialog.getWindow().setAttributes(p);     //设置生效
		choosePhotoDialog.setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
		choosePhotoDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// CAMERA and ALBUM both end in the same upload helpers, chosen by photoType; CITY saves
		// nothing locally until the server reply arrives.
		switch (requestCode) {
			// 拍照得到的图片
			case CAMERA:
				// A cancelled capture leaves the empty file that startCamera created, so it is
				// not uploaded.
				if (resultCode != RESULT_OK) {
					break;
				}
				if (photoType == 0) {
					// The camera wrote to the file named by filename, so the path is rebuilt from
					// it rather than read from data.
					refreshPhotoImageView(FileUtils.getInstance().getOriginalFile(filename)
							.getAbsolutePath());
				} else {
					refreshBackgroundImageView(FileUtils.getInstance().getOriginalFile(filename)
							.getAbsolutePath());
				}
				break;

			// 相册选取的图片
			case ALBUM:
				// Backing out of the album picker returns no data, and nothing is uploaded.
				if (data == null) {
					break;
				}
				if (photoType == 0) {
					// The album picker returns the chosen image path in the filePath extra.
					refreshPhotoImageView(data.getStringExtra("filePath"));
				} else {
					refreshBackgroundImageView(data.getStringExtra("filePath"));
				}
				break;
			case CITY:
				if(data != null){
					Province province = (Province) data.getSerializableExtra("province");
					City city = (City) data.getSerializableExtra("city");
					// The view and the pending province and city are updated before the request;
					// only the city code is sent, with the stored name and phone.
					addressTextView.setText(province.getProName() + "." + city.getCityName());
					modifyType = 3;
					this.province = province.getProName();
					this.city = city.getCityName();
					this.cityCode = city.getCityCode();
					modifyUserInfo(null, null, city.getCityCode());
				}
			// The CITY case has no break and runs on into default, which only breaks.
			default:
				break;
		}

		// super still runs for every request code, including the ones handled above.
		super.onActivityResult(requestCode, resultCode, data);
	}


	/**
	 * Uploads only when the path points to an existing file; otherwise nothing happens and no
	 * message is shown. No view on this screen changes here.
	 */
	private void refreshBackgroundImageView(String filePath) {
		// 刷新背景
		File file = new File(filePath);
		if (file.exists()) {
			upLoadBackgroundImages(file);
		}
	}

	/**
	 * The avatar view is redrawn only after a successful upload, from the URL the server returns.
	 */
	private void refreshPhotoImageView(String filePath) {
		// 刷新头像
		File file = new File(filePath);
		if (file.exists()) {
			upLoadAvatarImages(file);
		}
	}

	/**
	 * 上传图片到服务器
	 */
	private void upLoadBackgroundImages(File imgFile) {
		// RequestParams.put with a File declares FileNotFoundException, hence the try block; the
		// existence check repeats the one in refreshBackgroundImageView.
		if (imgFile.exists()) {

			HttpUtil.showLoadingView(this);
			RequestParams params = new RequestParams();
			params.put("userId", "" + SPUtil.getInt("userId"));
			try {
				params.put("userBackImg", imgFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			HttpUtil.loadData(PostUrl.MODIFY_USER_BACKGROUND,
					params, UpLoadBackgroundImageOutput.class);
		}

	}


	private void upLoadAvatarImages(File imgFile) {
		if (imgFile.exists()) {

			HttpUtil.showLoadingView(this);
			RequestParams params = new RequestParams();
			params.put("userId", "" + SPUtil.getInt("userId"));
			try {
				params.put("userAvatarImg", imgFile);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			HttpUtil.loadData(PostUrl.MODIFY_USER_AVATAR,
					params, UpLoadAvatarImageOutput.class);
		}

	}

	/**
	 * 打开相机拍照
	 */
	private void startCamera() {
		// Capture needs external storage to be mounted; otherwise only an alert is shown and no
		// camera request starts.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Intent imageCaptureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// A millisecond timestamp gives each capture a new file name, kept in filename for
			// onActivityResult.
			filename = System.currentTimeMillis() + ".jpg";
			Uri originalFileUri = Uri.fromFile(FileUtils.getInstance().createOriginalFile(filename));
			Lg("uri = " + originalFileUri.toString());
			// EXTRA_OUTPUT makes the camera save the full image to that file, which is why the
			// CAMERA result path is rebuilt from filename.
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, originalFileUri);
			startActivityForResult(imageCaptureIntent, CAMERA);
		} else {
			DialogUtil.getInstance(this).SingleAlertDialog("没有存储卡，无法拍照，请求相册选择图片！");
		}
	}

	/**
	 * 打开相册
	 */
	private void openAlbum() {
		((MyApplication) getApplication()).setGoBackActivityName(this.getClass().getSimpleName());    //记录选图后要返回的界面
		// ALBUM as request code routes the picked path to the ALBUM case of onActivityResult.
		ImageSelectActivity.startImageSelectAct(this, false, ALBUM);
	}

	/**
	 * Receives the parsed reply to modifyUserInfo on the main thread. It always hides the loading
	 * view, then on success saves only the field named by modifyType; for an address both province
	 * and city are saved, while the city code is not stored.
	 */
	public void onEventMainThread(ModifyUserInfoOutput output) {
		HttpUtil.dismissLoadingView(this);
		if (output.getFlag()) {
			VToast.showLong("用户信息修改成功");
			if (modifyType == 1) {
				SPUtil.put("nickname", userNickName);
			} else if (modifyType == 2) {
				SPUtil.put("phone", phone);
			} else {
				SPUtil.put("user_province", province);
				SPUtil.put("user_city", city);
			}
		} else {
			VToast.showLong("用户信息修改失败");
			// The views go back to the values kept in SPUtil.
			initData();
		}
	}

	public void onEventMainThread(UpLoadAvatarImageOutput output) {
		HttpUtil.dismissLoadingView(this);
		if (output.getFlag()) {
			VToast.showLong("图片上传成功");
			// The returned URL both replaces the stored avatar and is loaded into the round image
			// view.
			SPUtil.put("avatar", output.getResult().getUserAvatarUrl());
			ImageLoader.getInstance().displayImage(output.getResult().getUserAvatarUrl(),
					userPhotoImageView, Options.optionsWithRound(this, R.drawable.shape_circle, 28));
		} else {
			VToast.showLong("图片上传失败");
		}
	}

	/**
	 * On success only the stored background URL changes; no view on this screen shows it.
	 */
	public void onEventMainThread(UpLoadBackgroundImageOutput output) {
		HttpUtil.dismissLoadingView(this);
		if (output.getFlag()) {
			SPUtil.put("avatar_back", output.getResult().getUserBackImgUrl());
			VToast.showLong("图片上传成功");
		} else {
			VToast.showLong("图片上传失败");
		}
	}
}
