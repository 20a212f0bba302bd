/*
 * Collects three identity-card photos (front, back and hand-held) and the holder's details, then
 * submits them as a profile record. Each photo goes from a chooser dialog to the camera or album,
 * is cropped by ImageSetUtils, and comes back through onActivityResult to setImagess. setImagess
 * shows a preview, writes the image to a cache file and posts it with OkHttp for recognition.
 * OkHttp callbacks run off the UI thread, so they pass results to mHandler by message code, and
 * the handler fills the form and the photo-id fields that uploadUserInfo later sends. The photo
 * uploads and the final submit both use the bearer header that getToken sets asynchronously from
 * setViews, and the slot index 0, 1 or 2 runs through request codes, file names and message arg1
 * to keep the three photos apart.
 */
package com.quavovex.ncm.home.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.quavovex.ncm.R;
import com.quavovex.ncm.Util.ImageSetUtils;
import com.quavovex.ncm.Util.MPreferences;
import com.quavovex.ncm.Util.MToast;
import com.quavovex.ncm.Util.SharedPreferencesTool;
import com.quavovex.ncm.Util.ToastUtils;
import com.quavovex.ncm.Util.UrlTools;
import com.quavovex.ncm.comm.BaseActivity;
import com.quavovex.ncm.comm.MyApplication;
import com.quavovex.ncm.home.been.UploadPictureBean;
import com.quavovex.ncm.home.been.UserElement_Two;
import com.quavovex.ncm.news.Util.ShuJuUtil;
import com.quavovex.ncm.wxapi.UserDataPersistence;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.study.xuan.xvolleyutil.base.XVolley;
import com.study.xuan.xvolleyutil.callback.CallBack;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that also handles its own clicks; throughout the class slot 0 is the card front, 1 the
 * back and 2 the hand-held photo.
 */
public class IdcardPhotoTwoActivity extends BaseActivity implements View.OnClickListener{
	private static final String IMAGE_FILE_NAME = "image.jpg";
	private File fileUri = new File(Environment.getExternalStorageDirectory().getPath()+"/idcard.jpg"); 
	private File fileHandUri = new File(Environment.getExternalStorageDirectory().getPath()+"/hand_idcard.jpg"); 
    private File fileCropUri = new File(Environment.getExternalStorageDirectory().getPath()+"/crop_idcard.jpg"); 
	private Uri imageUri;
	private Uri cropImageUri; 
	private Uri handImageUri;
	private RequestQueue mRequestQueue;
 	private static final String IDCARD_PRO = "idcard_pro";
 	private static final String IDCARD_BACK = "idcard_back";
 	private static final String IDCARD_HAND = "idcard_hand";
	private static final int OUTPUT_X = 480;
	private static final int OUTPUT_Y = 480;
	private RelativeLayout ivIdCardFront, ivIdCardBack, ivIdCardHand;
	private ImageView showIvIdCardFront, showIvIdCardBack, showIvIdCardHand, tetle_back;
	private ImageView imageViewFront, imageViewBack, imageViewHand;
	private RelativeLayout linearLayoutShowFront, linearLayoutShowBack, linearLayoutShowHand;
	private TextView tetle_text;
	private EditText etName, etCode, etAddress, etDate, etPhone;
	/**
	 * Overwritten by every uploadPhoto call, so it only holds the last slot sent; the handler uses
	 * msg.arg1, not this field, to tell which slot a reply belongs to.
	 */
	private String recognizetype = "";
	private Button btnSubmit;
	private ImageSetUtils imageSetUtils;
	private SharedPreferencesTool sharedPreferencesTool;    //SharedPreferences存储对象
    private static final int REQUEST_PERMISSION = 0;
    protected static final int TAKE_PICTURE = 1;
    protected static final int CHOOSE_PICTURE = 0;
    private static final int CAMERA_TYPE = 6;
    private static final int CODE_CAMERA_HAND_REQUEST = 102;
	private LinearLayout progressLayout;
	private UserDataPersistence mUserDataPersistence;
	private Bitmap bitmapPro;
	private Bitmap bitmapBack;
	private Bitmap bitmapHand;
	private Bitmap bitmap;
	private static int PAIZHAO_PHOTO = 400;
	private ShuJuUtil mShuJuUtil;
	//上传图片还需要用到的
	private String headimgurl; 
	private static final int TAKE_PHOTO = 100; 
	private static final int TAKE_PHOTO_F = 101; 
    private static final int TAKE_PHOTO_H = 102; 
	private static final int TAKE_PHOTO_GALLERY = 200;
	private static final int TAKE_PHOTO_GALLERY_F = 201;
	private static final int TAKE_PHOTO_GALLERY_H = 202;
	private static final int CROP_PHOTO = 300;   
	private static final int CROP_PHOTO_F = 301;   
	private static final int CROP_PHOTO_H = 302;   
	private static final int CAMERA_PERMISSIONS_REQUEST_CODE = 3;
	private static final int STORAGE_PERMISSIONS_REQUEST_CODE = 4;
	/**
	 * Base of a range of three permission request codes: showChoosePicDialog adds the slot index,
	 * giving 18, 19 or 20, and onRequestPermissionsResult subtracts the base to get the slot back.
	 */
	private static final int PERMISSION_CAMERA_REQUEST_CODE = 18;

	private static final int CODE_RESULT_HAND_REQUEST = 101;
	private static final int CODE_GALLERY_BACK_REQUEST = 106;
	private static final int CODE_RESULT_BACK_REQUEST = 104;
	private static final int CODE_CAMERA_BACK_REQUEST = 105;
	private static final int CODE_GALLERY_HAND_REQUEST = 103;
	/**
	 * photoFile is set by convertBitmapToFile and read by uploadPhoto right after it, so those two
	 * calls must stay in that order and must not overlap.
	 */
	private File photoFile, file_type;
	private String iconPro = "";
	private String iconBack = "";
	private String iconHand = "";
	/**
	 * Read from preferences once, when the activity is constructed; userId goes into the upload
	 * form and the profile URL.
	 */
	private String userId = MPreferences.getInstance(MyApplication.getInstance()).getString("upload_user_id", "");
	/**
	 * Sent unmasked in uploadUserInfo, while etPhone only shows the masked form from hidePhoneNum.
	 */
	String userPhone = MPreferences.getInstance(MyApplication.getInstance()).getString("tel","用户资料无联系电话");
	private String userSex = "";
	private String userCardDate = "";
	/**
	 * Photo ids returned by the recognition service; each stays empty until its slot's reply
	 * arrives, and uploadUserInfo sends them as they are at submit time.
	 */
	private String frontIconId = "";
	private String backIconId = "";
	private String handIconId = "";
	private int num = 0;
	private String authorization = "";
	private String access_token = "";
	private String birthdate = "";
	/**
	 * Default expiry, used when no back-side reply has set one; uploadUserInfo parses it with the
	 * same yyyyMMdd pattern as birthdate.
	 */
	private String idexpires = "19000601";
	private String idNo = "";
	private UploadPictureBean newResponse;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideActionBar();
		setContentView(R.layout.identify_verify_layout);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int permissionCheckWr = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			int permissionCheckRe = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
			final List<String> permissons = new ArrayList<String>();
			if (permissionCheckWr != PackageManager.PERMISSION_GRANTED) {
				permissons.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
			}
			if (permissionCheckRe != PackageManager.PERMISSION_GRANTED) {
				permissons.add(Manifest.permission.READ_EXTERNAL_STORAGE);
			}
			if (!permissons.isEmpty()) {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
			}
		}
		imageUri = Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "test.jpg"));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder(); 
			StrictMode.setVmPolicy(builder.build());
		}
		sharedPreferencesTool=new SharedPreferencesTool(this);
		imageSetUtils=new ImageSetUtils();
		XVolley.create(this);
		mUserDataPersistence = new UserDataPersistence();
		bitmapPro = mUserDataPersistence.getBitmapByKey(this, IDCARD_PRO);
		bitmapBack = mUserDataPersistence.getBitmapByKey(this, IDCARD_BACK);
		bitmapHand = mUserDataPersistence.getBitmapByKey(this, IDCARD_HAND);
		mShuJuUtil = new ShuJuUtil();
		setViews();
	}

	/**
	 * Binds views and listeners. It then prefills the form from the cached user when the name, ID
	 * number and both front and back URLs are non-empty. The hand-held URL is not part of that
	 * check but is read in the same branch. Ends with getToken, so a token request starts on every
	 * creation.
	 */
	public void setViews(){
		tetle_back = (ImageView) findViewById(R.id.tetle_back);
		tetle_text = (TextView) findViewById(R.id.tetle_text);
		tetle_text.setText("身份认证");
		ivIdCardFront = (RelativeLayout) findViewById(R.id.ivIdCardFront);
		ivIdCardBack = (RelativeLayout) findViewById(R.id.ivIdCardBack);
		ivIdCardHand = (RelativeLayout) findViewById(R.id.ivIdCardHand);
		showIvIdCardFront = (ImageView) findViewById(R.id.showIvIdCardFront);
		showIvIdCardBack = (ImageView) findViewById(R.id.showIvIdCardBack);
		showIvIdCardHand = (ImageView) findViewById(R.id.showIvIdCardHand);
		linearLayoutShowFront = (RelativeLayout) findViewById(R.id.linearLayoutShowFront);
		linearLayoutShowBack = (RelativeLayout) findViewById(R.id.linearLayoutShowBack);
		linearLayoutShowHand = (RelativeLayout) findViewById(R.id.linearLayoutShowHand);
		imageViewFront = (ImageView) findViewById(R.id.imageViewFront);
		imageViewBack = (ImageView) findViewById(R.id.imageViewBack);
		imageViewHand = (ImageView) findViewById(R.id.imageViewHand);
		etName = (EditText) findViewById(R.id.etName);
		etCode = (EditText) findViewById(R.id.etIdCard);
	    etAddress = (EditText) findViewById(R.id.etAddress);
	    etDate = (EditText) findViewById(R.id.etIdCardDate);
		etPhone = (EditText) findViewById(R.id.et_phone);
		etPhone.setText(hidePhoneNum(userPhone));
		progressLayout = (LinearLayout) findViewById(R.id.verify_progress_layout);
		btnSubmit = (Button) findViewById(R.id.submit);
		
		ivIdCardFront.setOnClickListener(this);
		ivIdCardBack.setOnClickListener(this);
		ivIdCardHand.setOnClickListener(this);

		imageViewFront.setOnClickListener(this);
		imageViewBack.setOnClickListener(this);
		imageViewHand.setOnClickListener(this);
		btnSubmit.setOnClickListener(this);
		/*获取身份证正反面信息*/
		if (!isNull(MyApplication.getInstance().getmUser().mUserName) && !isNull(MyApplication.getInstance().getmUser().mUserIDNumber) && !isNull(MyApplication.getInstance().getmUser().mUserIDFrontUrl) && !isNull(MyApplication.getInstance().getmUser().mUserIDBackUrl)){
			UserElement_Two nUserElement_Two=MyApplication.getInstance().getmUser();//取出公共部分信息
			Log.e("TAG", "mUserId   :+"+nUserElement_Two.getmUserId());
			Log.e("TAG", "userId   传递过来的数据========================================:+"+ userId);

			ivIdCardFront.setVisibility(View.GONE);
			linearLayoutShowFront.setVisibility(View.VISIBLE);
			showIvIdCardFront.setVisibility(View.VISIBLE);
			imageViewFront.setVisibility(View.GONE);
			// An absolute http or https URL is loaded as is; any other value is treated as a path
			// and prefixed with URL_v2 + Idcard, so a stored "a.jpg" loads from URL_v2 + Idcard +
			// "a.jpg".
			if (nUserElement_Two.getmUserIDFrontUrl().startsWith("http") || nUserElement_Two.getmUserIDFrontUrl().startsWith("https")){
				showNewsPic(nUserElement_Two.getmUserIDFrontUrl(), showIvIdCardFront);
			}else {
				showNewsPic(UrlTools.URL_v2 + UrlTools.Idcard + nUserElement_Two.getmUserIDFrontUrl(), showIvIdCardFront);
			}
			ivIdCardBack.setVisibility(View.GONE);
			linearLayoutShowBack.setVisibility(View.VISIBLE);
			showIvIdCardBack.setVisibility(View.VISIBLE);
			imageViewBack.setVisibility(View.GONE);
			if (nUserElement_Two.getmUserIDBackUrl().startsWith("http") || nUserElement_Two.getmUserIDBackUrl().startsWith("https")){
				showNewsPic(nUserElement_Two.getmUserIDBackUrl(), showIvIdCardBack);
			}else {
				showNewsPic(UrlTools.URL_v2 + UrlTools.Idcard + nUserElement_Two.getmUserIDBackUrl(), showIvIdCardBack);
			}

			ivIdCardHand.setVisibility(View.GONE);
			linearLayoutShowHand.setVisibility(View.VISIBLE);
			showIvIdCardHand.setVisibility(View.VISIBLE);
			imageViewHand.setVisibility(View.GONE);
			if (nUserElement_Two.getmUserIDHandUrl().startsWith("http") || nUserElement_Two.getmUserIDHandUrl().startsWith("https")){
				showNewsPic(nUserElement_Two.getmUserIDHandUrl(), showIvIdCardHand);
			}else {
				showNewsPic(UrlTools.URL_v2 + UrlTools.Idcard + nUserElement_Two.getmUserIDHandUrl(), showIvIdCardHand);
			}

			etName.setText(nUserElement_Two.getmUserName());
			// Only the masked ID number is shown here; the unmasked value sent on submit comes
			// from idNo, which only a recognition reply sets.
			etCode.setText(hideId(nUserElement_Two.getmUserIDNumber()));
			etAddress.setText(nUserElement_Two.getmUserAddress());
			etDate.setText(nUserElement_Two.getmUserIDDate());
		}
		tetle_back.setOnClickListener(this);
		getToken();
	}

	/**
	 * Both views of a slot open the chooser for that slot. Submit is checked after the switch and
	 * is blocked only while access_token is empty, which lasts until getToken's reply sets it.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivIdCardFront:
		case R.id.imageViewFront:
			showChoosePicDialog(0);
			break;
		case R.id.ivIdCardBack:
		case R.id.imageViewBack:
			showChoosePicDialog(1);
			break;
		case R.id.ivIdCardHand:
		case R.id.imageViewHand:
			showChoosePicDialog(2);
			break;
			case R.id.tetle_back:
				finish();
				break;
		}
		if (v.getId() == R.id.submit) {
				if (access_token.equals("")) {
					ToastUtils.showShort(this, "获取token失败！");
				}else {
					uploadUserInfo();
				}
				
		}
		
	}

	
	
	/**
	 * 显示选择图片的对话框
	 */
	private void showChoosePicDialog(final int nums) {
		// Modal dialog: item 0 opens the album and item 1 the camera for slot nums, and
		// imageSetUtils is recreated first if it has been cleared.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(false);
		builder.setTitle("更换头像");
		String[] items = {"从相册选择照片", "  拍照"};
		// With setCancelable(false), the negative button is the only way to close the dialog
		// without choosing an item.
		builder.setNegativeButton("取消", null);
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case 0:
						if (nums==0){
							if (imageSetUtils==null){
								imageSetUtils=new ImageSetUtils();
							}
							imageSetUtils.gotoAlbum(IdcardPhotoTwoActivity.this,0);}//相册
						else if (nums==1){
							if (imageSetUtils==null){
								imageSetUtils=new ImageSetUtils();
							}
							imageSetUtils.gotoAlbum(IdcardPhotoTwoActivity.this,1);}
						else{
							if (imageSetUtils==null){
								imageSetUtils=new ImageSetUtils();
							}
							imageSetUtils.gotoAlbum(IdcardPhotoTwoActivity.this,2);}

						break;
					case 1://拍照

						// Without camera permission, CAMERA and WRITE_EXTERNAL_STORAGE are
						// requested with code 18 + nums and this branch stops there. The camera
						// opens later from onRequestPermissionsResult. Example: back slot, nums 1,
						// code 19, then gotoCam(this, 1) once granted.
						if (ActivityCompat.checkSelfPermission(IdcardPhotoTwoActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
							ActivityCompat.requestPermissions(IdcardPhotoTwoActivity.this,
									new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CAMERA_REQUEST_CODE + nums);
							break;//相机在授权结果里打开
						}
						if (nums==0){
							if (imageSetUtils==null){
								imageSetUtils=new ImageSetUtils();
							}
							imageSetUtils.gotoCam(IdcardPhotoTwoActivity.this,0);}
						else if (nums==1){
							if (imageSetUtils==null){
								imageSetUtils=new ImageSetUtils();
							}
							imageSetUtils.gotoCam(IdcardPhotoTwoActivity.this,1);}

						else{
							if (imageSetUtils==null){
								imageSetUtils=new ImageSetUtils();
							}
							imageSetUtils.gotoCam(IdcardPhotoTwoActivity.this,2);}

						break;
					default:
						break;
				}
			}

		});
		builder.show();
	}

	/**
	 * Decodes the cropped file and routes the bitmap by slot: first the preview, then
	 * convertBitmapToFile, which also starts the upload. A num outside 0 to 2 decodes the image
	 * and does nothing more. An exception thrown in here is printed and swallowed, without a
	 * message to the user.
	 */
	private void setImagess(String imagePath, int num) {
		Log.e("TAG", "拍照 2222222222222========================================:+"+num);
		Log.e("TAG", "imageUri拍照 2222222222222========================================:+"+imageUri);
		Bitmap bitmap;
		try {
			bitmap = ShuJuUtil.openImage(imagePath);
			Log.e("TAG", "userId   传递过来的数据========================================:+"+ imageUri);
	        if (num == 0){
	        	setImageToView(bitmap);
				convertBitmapToFile(bitmap,0);
	        }else if (num == 1){
	        	setImageToViewBack(bitmap);
				convertBitmapToFile(bitmap,1);
	        }else if (num == 2){
	        	setImageToViewHand(bitmap);
				convertBitmapToFile(bitmap,2);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
        
	}
	
	/**
	 * The storage request from onCreate only logs each grant or denial. Codes 18 to 20 come from
	 * the dialog's camera branch, and any other code goes to the superclass.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode == REQUEST_PERMISSION) {
			for (int i = 0; i < permissions.length; i++) {
				if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
					System.out.println("Permissions --> Permission Granted: " + permissions[i]);
				} else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
					System.out.println("Permissions --> Permission Denied: " + permissions[i]);
				}
			}
		} else if (requestCode >= PERMISSION_CAMERA_REQUEST_CODE && requestCode <= PERMISSION_CAMERA_REQUEST_CODE + 2) {
			// Only index 0 is checked because CAMERA is first in the requested array; on denial
			// nothing happens and no message is shown.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				imageSetUtils.gotoCam(this, requestCode - PERMISSION_CAMERA_REQUEST_CODE);
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * 裁剪原图
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, including a cancelled camera, album or crop, ends the
		// flow with nothing changed. Request codes are ImageSetUtils constants plus the slot
		// index. Camera results crop from imageSetUtils.camImgFile, album results crop from the
		// returned intent, and crop results read imageSetUtils.cropImgFile, so those files carry
		// state between calls into ImageSetUtils.
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
			case ImageSetUtils.REQUEST_CAMERA://拍照
				// The camera photo is cropped from the file the camera wrote, then its path is
				// passed to refreshAlbum.
				imageSetUtils.cropImg(this, true, true, null, "image_hd",0);
				imageSetUtils.refreshAlbum(this, imageSetUtils.camImgFile.getPath());
				break;
			case ImageSetUtils.REQUEST_CAMERA + 1://拍照
				imageSetUtils.cropImg(this, true, true, null, "image_hd",1);
				imageSetUtils.refreshAlbum(this, imageSetUtils.camImgFile.getPath());
				break;
			case ImageSetUtils.REQUEST_CAMERA + 2://拍照
				imageSetUtils.cropImg(this, true, true, null, "image_hd",2);
				imageSetUtils.refreshAlbum(this, imageSetUtils.camImgFile.getPath());
				break;
			case ImageSetUtils.REQUEST_ALBUM://相册
				imageSetUtils.cropImg(this, false, true, data, "image_hd",0);
				break;
			case ImageSetUtils.REQUEST_ALBUM + 1://相册
				imageSetUtils.cropImg(this, false, true, data, "image_hd",1);
				break;
			case ImageSetUtils.REQUEST_ALBUM + 2://相册
				imageSetUtils.cropImg(this, false, true, data, "image_hd",2);
				break;
			case ImageSetUtils.REQUEST_CROP://得到裁剪后的图片
				// headimgurl holds the latest crop path whatever the slot; each crop case passes
				// its own slot number to setImagess.
				headimgurl = imageSetUtils.cropImgFile.getPath();
				Log.e("TAG", "CODE_Idcard_IMG333333333333333333333333333333333："+headimgurl);
				try {
					setImagess(headimgurl,0);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case ImageSetUtils.REQUEST_CROP + 1://得到裁剪后的图片
				headimgurl = imageSetUtils.cropImgFile.getPath();
				Log.e("TAG", "CODE_Idcard_backIMG333333333333333333333333333333333："+headimgurl);
				try {
					setImagess(headimgurl,1);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case ImageSetUtils.REQUEST_CROP + 2://得到裁剪后的图片
				headimgurl = imageSetUtils.cropImgFile.getPath();
				Log.e("TAG", "CODE_CROP_handIMG333333333333333333333333333333333："+headimgurl);
				try {
					setImagess(headimgurl,2);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
		}
	}

	/**
	 * 保存裁剪之后的图片数据
	 * 
	 * @param mBitmap
	 */
	protected void setImageToView(Bitmap mBitmap) {
		// Hides the empty placeholder and shows the preview. Submit is enabled only when the ID
		// number, name, address and phone fields all have text at this moment. The recognition
		// reply that fills those fields later does not run this check again.
		ivIdCardFront.setVisibility(View.GONE);
		linearLayoutShowFront.setVisibility(View.VISIBLE);
		showIvIdCardFront.setVisibility(View.VISIBLE);
		showIvIdCardFront.setImageBitmap(mBitmap);
		if (etCode.getText().toString().equals("")||etName.getText().toString().equals("")||etAddress.getText().toString().equals("")||etPhone.getText().toString().equals("")) {

			btnSubmit.setTextColor(getResources().getColor(R.color.submit_color));
			btnSubmit.setEnabled(false);
		} else {
			btnSubmit.setTextColor(getResources().getColor(R.color.white));
			btnSubmit.setEnabled(true);
		}
	}
	/**
	 * Back-side preview, with the same submit rule as setImageToView.
	 */
	protected void setImageToViewBack(Bitmap mBitmap) {
		ivIdCardBack.setVisibility(View.GONE);
		linearLayoutShowBack.setVisibility(View.VISIBLE);
		showIvIdCardBack.setVisibility(View.VISIBLE);
		showIvIdCardBack.setImageBitmap(mBitmap);
		if (etCode.getText().toString().equals("")||etName.getText().toString().equals("")||etAddress.getText().toString().equals("")||etPhone.getText().toString().equals("")) {
			btnSubmit.setTextColor(getResources().getColor(R.color.submit_color));
			btnSubmit.setEnabled(false);
		} else {
			btnSubmit.setTextColor(getResources().getColor(R.color.white));
			btnSubmit.setEnabled(true);
		}
	}
	/**
	 * Hand-held preview, with the same submit rule as setImageToView.
	 */
	protected void setImageToViewHand(Bitmap mBitmap) {
	    ivIdCardHand.setVisibility(View.GONE);
	    linearLayoutShowHand.setVisibility(View.VISIBLE);
	    showIvIdCardHand.setVisibility(View.VISIBLE);
	    showIvIdCardHand.setImageBitmap(mBitmap);
	    if (etCode.getText().toString().equals("")||etName.getText().toString().equals("")||etAddress.getText().toString().equals("")||etPhone.getText().toString().equals("")) {
	    	btnSubmit.setTextColor(getResources().getColor(R.color.submit_color));
			btnSubmit.setEnabled(false);
		} else{
			btnSubmit.setTextColor(getResources().getColor(R.color.white));
			btnSubmit.setEnabled(true);
		} 
	}


	/**
	 * True only for MEDIA_MOUNTED, which means readable and writable; a read-only mount gives
	 * false.
	 */
	public static boolean hasSdcard() {
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Compresses to JPEG at quality 40, then encodes with Base64.DEFAULT, which inserts line
	 * breaks into the output; a null bitmap throws NullPointerException.
	 */
	public String Bitmap2StrByBase64(Bitmap bit){  
        ByteArrayOutputStream bos=new ByteArrayOutputStream();  
        bit.compress(Bitmap.CompressFormat.JPEG, 40, bos);
        byte[] bytes=bos.toByteArray();  
        return Base64.encodeToString(bytes, Base64.DEFAULT);  
    }
	
	/**
	 * Writes the bitmap as PNG to portrait0, portrait1 or portrait2 in the cache directory, one
	 * file per slot, overwritten on each pick; PNG is lossless, so the quality argument has no
	 * effect. uploadPhoto is called after the try block, so it runs even when the write throws.
	 */
	private void convertBitmapToFile(Bitmap bitmap,int num) {
    	try {
			photoFile = new File(getCacheDir(), "portrait" + num);
			photoFile.createNewFile();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();  
			bitmap.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);  
			byte[] bitmapdata = bos.toByteArray();  
			FileOutputStream fos = new FileOutputStream(photoFile);  
			fos.write(bitmapdata);  
			fos.flush();  
			fos.close();
		} catch (Exception e) {
		}
    	uploadPhoto(num);
    }
	
	//图片标签
    private void uploadPhoto(int num) {
		// recognizetype: front 身份证正面, back 身份证反面, hold 手持身份证
		if (num ==0){
			// Slots 0, 1 and 2 map to front, back and hold; any other value leaves recognizetype
			// as the last slot sent.
			recognizetype = "front";
		}else if(num ==1){
			recognizetype = "back";
		}else if(num ==2){
			recognizetype = "hold";
		}
        // Posts a multipart form with the image as part "file", the recognition type and userid to
        // the recognize endpoint, with the bearer header from getToken. The request is built only
        // on API 23 and later; below that, request stays null and nothing is sent.
        String api = UrlTools.URL_v2+UrlTools.Photorecognize;
        Log.e("TAG", "api===================================="+api);
    	OkHttpClient client = new OkHttpClient();
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), photoFile);
        MultipartBody.Builder builder = new MultipartBody.Builder();

		builder.addFormDataPart("file", "filePath",fileBody)
				.addFormDataPart("recognizetype", recognizetype)
				.addFormDataPart("userid", userId)
				.setType(MultipartBody.FORM);


		Log.e("TAG", "fileBody===================================="+fileBody);
		Log.e("TAG", "fileBody===================================="+fileBody.toString());
		Log.e("TAG", "recognizetype===================================="+recognizetype);
		Request request = null;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
		request = new Request.Builder()
        .url(api)
			.addHeader("Authorization", authorization)
		.post(builder.build())
        .build();
		}
        if (request != null) {
        	client.newCall(request).enqueue(new okhttp3.Callback() {
				@Override
				public void onFailure(Call arg0, IOException e) {
					// A network failure posts code 1, which hides the progress view and shows a
					// failure toast on the UI thread.
					mHandler.sendEmptyMessage(1);
					Log.e("TAG", "response======================================上传身份证件失败"+e.getMessage());
					MToast.toast(IdcardPhotoTwoActivity.this, e.getMessage());
				}
	
				@Override
				public void onResponse(Call arg0, Response response)
						throws IOException {
					Message msg = new Message();
					// The body is read here on OkHttp's background thread and wrapped in a new
					// ResponseBody, so the handler can read it on the UI thread without network
					// I/O; an OkHttp body can be read only once, which is why it is copied. arg1
					// carries the slot so replies for different slots, which may arrive in any
					// order, stay separate.
					msg.obj = response.newBuilder().body(ResponseBody.create(response.body().contentType(), response.body().string())).build();//是回找的值，正文在此线程读完
					msg.what = 0;//字段特定
					msg.arg1 =num;
					mHandler.sendMessage(msg);
					
					Log.e("TAG", "response======================================上传身份证件"+response);
				}
			});
        }
    }
    //上传身份证件
    private Handler mHandler = new Handler() {
		// Runs on the thread that created the activity, which is the UI thread, so it may update
		// views. Codes: 0 is a recognition reply with the slot in arg1, 1 an upload failure, 2 a
		// recognition reply in another format, 3 a rejected photo, 4 profile saved, 5 profile save
		// failed.
		@Override
		public void handleMessage(final android.os.Message msg) {
			if (msg.what == 0) {
				Response response = (Response) msg.obj;
                String string = "";
				try {
					string = response.body().string();
					try {
						// Expects code plus a result holding photoid and ocrresult. result is read
						// as a string and parsed again, which works whether it is a nested object
						// or an encoded JSON string. Any missing key throws JSONException, handled
						// below.
						JSONObject jsonObject1= new JSONObject(string);
						String code= jsonObject1.getString("code");
						String result = jsonObject1.getString("result");
						JSONObject jsonObject2= new JSONObject(result);

						Log.e("TAG", "code===================="+code);
						Log.e("TAG", "code===================="+code);
						if (code.equals("200")){

							Log.e("TAG", "recognizetype===================="+recognizetype);
							if (msg.arg1 == 0){//front
		                        // Front slot: for a national ID card the number comes from
		                        // idNumber. Any other document type reads idNum, and its single
		                        // photo id and expiry are stored for both the front and the back,
		                        // so uploadUserInfo sends the same id for both sides.
		                        JSONObject jsonObject3= jsonObject2.getJSONObject("ocrresult");
		                        if (jsonObject3.getString("idtype").equals("身份证")){
									idNo = jsonObject3.getString("idNumber");
									String name = jsonObject3.getString("name");
									String add =jsonObject3.getString("address");
									birthdate =jsonObject3.getString("birthDate");
									userSex = jsonObject3.getString("sex");
									frontIconId =jsonObject2.getString("photoid");
									etName.setText(name);
									etCode.setText(hideId(idNo));
									etAddress.setText(add);
								}else {
									idNo = jsonObject3.getString("idNum");
									String name = jsonObject3.getString("name");
									String add =jsonObject3.getString("address");
									birthdate =jsonObject3.getString("birthDate");
									userSex = jsonObject3.getString("sex");
									frontIconId =jsonObject2.getString("photoid");
									String expires =jsonObject3.getString("idexpires");
									backIconId =jsonObject2.getString("photoid");
									idexpires = expires;
									etName.setText(name);
									etCode.setText(hideId(idNo));
									etAddress.setText(add);
								}
							}

		                    // The back slot records the photo id and expiry only for a national ID
		                    // card; any other type leaves backIconId and idexpires unchanged.
		                    if (msg.arg1 == 1){//back
		                        JSONObject jsonObject3= jsonObject2.getJSONObject("ocrresult");
		                        if (jsonObject3.getString("idtype").equals("身份证")){

		                        	backIconId =jsonObject2.getString("photoid");
									idexpires =jsonObject3.getString("idexpires");

		                        }
		                    }

		                    // The hand-held slot needs no OCR data, only its photo id.
		                    if (msg.arg1 == 2){//hold
								handIconId =jsonObject2.getString("photoid");

		                    }
						}else{
							// Any code other than "200" shows the prompt to upload the front,
							// whatever slot was sent, and returns without hiding the progress
							// view.
							ToastUtils.showShort(IdcardPhotoTwoActivity.this,"请上传身份证正面");
							return;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						// A body that is not JSON goes on only when it exactly matches the
						// plain-text unauthorized reply; otherwise a failure toast is shown and
						// handling stops.
						if (!string.equals("未授权")) {
							ToastUtils.showShort(IdcardPhotoTwoActivity.this,"身份证识别失败，请重试");
							return;
						}
					}

					// Reached after a 200 reply or the unauthorized text. The success toast names
					// the slot; an arg1 outside 0 to 2 gives a toast without a label.
					if (string.equals("未授权")) {
						progressLayout.setVisibility(View.GONE);
						Toast.makeText(IdcardPhotoTwoActivity.this, "服务器未授权", Toast.LENGTH_SHORT).show();
					} else {
						String text = "";
						if (msg.arg1 == 0) {
                        	text = "身份证正面照";
                        	progressLayout.setVisibility(View.GONE);
						} else if (msg.arg1 == 1) {
                        	text = "身份证反面照";
                        	progressLayout.setVisibility(View.GONE);
						}else if (msg.arg1 == 2) {
							text = "身份证手持照";
							progressLayout.setVisibility(View.GONE);
						}
                        Toast.makeText(IdcardPhotoTwoActivity.this, text + "上传成功", Toast.LENGTH_SHORT).show();
					}
				} catch (IOException e) {
					e.printStackTrace();
					progressLayout.setVisibility(View.GONE);
				}
			} else if (msg.what == 1){
				progressLayout.setVisibility(View.GONE);
				Toast.makeText(IdcardPhotoTwoActivity.this, "上传失败", Toast.LENGTH_SHORT).show();
			} else if (msg.what == 2) {
                // Reply where result holds message.state and data, and state 0 means success. The
                // front fills the identity fields. The back reads checkStart and checkEnd as
                // 8-digit yyyyMMdd strings and splits the end date 4 + 2 + 2 into yyyy/MM/dd for
                // userCardDate; a value shorter than six characters throws and ends in the failure
                // toast.
                Response response = (Response) msg.obj;
                Log.e("TAG", "22222222222222222 msg.obj    :"+ msg.obj);
                Log.e("TAG", "22222222222222222 response    :"+ response);
                String string = "";
                try {
                    string=response.body().string();
                    JSONObject json = new JSONObject(string.toString());
                    String jsonString=json.optString("code");
                    if (jsonString.equals("200")){
                        String res = json.optString("result");
                        JSONObject data_json = new JSONObject(res.toString());

						if (data_json.has("message")){
							JSONObject message =  data_json.getJSONObject("message");

							if (message != null){
								int state = message.getInt("state");
								if (state == 0){
									JSONObject data = data_json.getJSONObject("data");
									if (data != null){
										if (msg.arg1==0){
											idNo = data.getString("idNo");
											String name = data.getString("name");
											String add =data.getString("address");
											userSex =data.getString("sex");
											birthdate =data.getString("birthdate");
											etName.setText(name);
											etCode.setText(hideId(idNo));
											etAddress.setText(add);

										}else if (msg.arg1==1){

											String signOffice = data.getString("checkStart");
											String expireDate = data.getString("checkEnd");
											idexpires = data.getString("checkEnd");

											if (signOffice != null){
												String year =signOffice.substring(0,4);
												String month =signOffice.substring(4,6);
												String day =signOffice.substring(6);
											}

											if (expireDate != null){
												userCardDate = expireDate.substring(0,4)+"/"+expireDate.substring(4,6)+"/"+expireDate.substring(6);
												String year =expireDate.substring(0,4);
												String month =expireDate.substring(4,6);
												String day =expireDate.substring(6);
												Log.e("TAG", "userCardDate   :+"+ userCardDate);
											}

										}

										progressLayout.setVisibility(View.GONE);
									}else{
										progressLayout.setVisibility(View.GONE);
										Toast.makeText(IdcardPhotoTwoActivity.this, "身份证识别失败，请重试", Toast.LENGTH_SHORT).show();
									}
		                        }else{
                                    progressLayout.setVisibility(View.GONE);
                                    Toast.makeText(IdcardPhotoTwoActivity.this, "身份证识别失败，请重试", Toast.LENGTH_SHORT).show();
                                }
		                    }else {
                                progressLayout.setVisibility(View.GONE);
                                Toast.makeText(IdcardPhotoTwoActivity.this, "身份证识别失败，请重试", Toast.LENGTH_SHORT).show();
                            }
						}else {
                            progressLayout.setVisibility(View.GONE);
                            Toast.makeText(IdcardPhotoTwoActivity.this, "身份证识别失败，请重试", Toast.LENGTH_SHORT).show();
                        }
                    }else {
						// A non-200 code here only reads errors; no toast is shown and the
						// progress view keeps its state.
						String errors = json.optString("errors");
					}
                } catch (Exception e) {
                    e.printStackTrace();
                    progressLayout.setVisibility(View.GONE);
                    Toast.makeText(IdcardPhotoTwoActivity.this, "身份证识别失败，请重试", Toast.LENGTH_SHORT).show();
                }
                
            }else if (msg.what == 3) {
                Toast.makeText(IdcardPhotoTwoActivity.this, "身份证识别失败，请按规定上传", Toast.LENGTH_SHORT).show();
                progressLayout.setVisibility(View.GONE);
            }else if (msg.what == 4) {
                Toast.makeText(IdcardPhotoTwoActivity.this, "身份信息上传成功", Toast.LENGTH_SHORT).show();
				// Codes 4 and 5 come from uploadUserInfo. On success a preference flag records
				// that ID data was uploaded, and the activity closes.
				MPreferences.getInstance(MyApplication.getInstance()).setBoolean("is_upload_id_card", true);
				finish();
            }else if (msg.what == 5) {
                Toast.makeText(IdcardPhotoTwoActivity.this, "身份信息上传失败，请重试", Toast.LENGTH_SHORT).show();
			}
		};
	};
	
	/**************身份证上传***********************/
	
    private void getToken() {
    	// Client-credentials token request, started from setViews. On success it sets access_token
    	// and the "bearer " authorization header that later requests use. optString gives "" when
    	// the key is missing, which keeps submit blocked. If the request fails, both stay empty
    	// and photo uploads still go out with an empty Authorization header.
    	XVolley.getInstance().doPost()
	    	.url(UrlTools.URL_v2+UrlTools.AccessToken)
	    	.addParam("grant_type", "client_credentials")
	    	.addParam("client_id", UrlTools.client_id)
	    	.addParam("client_secret", UrlTools.client_secret)
	    	.build()
	    	.execute(this, new CallBack<String>() {
				
				@Override
				public void onSuccess(Context context, String response) {
					try {
						JSONObject responseJson = new JSONObject(response.toString());
						access_token = responseJson.optString("access_token");
						authorization = "bearer "+access_token.toString().trim();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			});
	}
    
    private void uploadUserInfo() {

    	// Posts the profile to Profile_ex with userId appended to the URL. Name and address come
    	// from the edit texts. ID number, sex, birth date, expiry and photo ids come from fields
    	// that recognition replies set, so edits to the masked ID field are not sent.
    	String api = UrlTools.URL_v2+UrlTools.Profile_ex+userId;
    	Log.e("TAG", "idtype==========================================response ："+"身份证");
    	Log.e("TAG", "frontphotoid==========================================response ："+frontIconId);
    	Log.e("TAG", "backphotoid==========================================response ："+backIconId);
    	Log.e("TAG", "handheldphotoid==========================================response ："+handIconId);

		OkHttpClient client = new OkHttpClient();
		// Gender is "1" when the recognized sex equals the male label and "0" otherwise, including
		// when sex is empty; the ID number and phone go through ShuJuUtil.jiami before sending.
		MultipartBody build = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("name",etName.getText().toString())
                .addFormDataPart("gender", userSex.equals("男")? "1" : "0")      // gender = （0，1）
                .addFormDataPart("birthdate", ShuJuUtil.parse(birthdate, "yyyyMMdd"))
                .addFormDataPart("nationality","中国")                    // 国籍写死
                .addFormDataPart("idexpires", ShuJuUtil.parse(idexpires, "yyyyMMdd"))
                .addFormDataPart("idnum", ShuJuUtil.jiami(idNo))
                .addFormDataPart("address",etAddress.getText().toString())
                .addFormDataPart("idtype","身份证")
                .addFormDataPart("mobilephone", ShuJuUtil.jiami(userPhone))
                .addFormDataPart("frontphotoid",frontIconId)
                .addFormDataPart("backphotoid",backIconId)           // 反面证件图片id
                .addFormDataPart("handheldphotoid",handIconId)       // 手持证件图片id
                .addFormDataPart("confirmed","1")
                .build();
		Log.e("TAG", "确定提交 ："+build.toString());
		Log.e("TAG", "frontphotoid ："+frontIconId);
		Log.e("TAG", "backphotoid ："+backIconId);
		Log.e("TAG", "handheldphotoid ："+handIconId);
		Request request = null;

		// As in uploadPhoto, nothing is sent below API 23.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
			 request = new Request.Builder()
					.url(api)
					.addHeader("Authorization",authorization)
					.post(build)
					.build();
		}
        if (request != null) {
			client.newCall(request).enqueue(new okhttp3.Callback() {
				@Override
				public void onFailure(Call arg0, IOException e) {
					mHandler.sendEmptyMessage(5);
					Log.e("TAG", "是否上传成功 IOException ："+e.getMessage());
				}
	
				@Override
				public void onResponse(Call arg0, Response response)
						throws IOException {
					Message msg = new Message();
					msg.obj = response;//是回找的值
					try {
						// The body is read here to choose code 4 or 5, and a body that is not JSON
						// counts as failure. msg.obj keeps a response whose body has already been
						// read, so the handler must not read it again.
						msg.what = new JSONObject(response.body().string()).optString("code").equals("200") ? 4 : 5;//字段特定
					} catch (JSONException e) {
						msg.what = 5;
					}
					mHandler.sendMessage(msg);
					Log.e("TAG", "是否上传成功 ==========================================response ："+response);
					Log.e("TAG", "是否上传成功 ==========================================response ："+response);
				}
			});
        }
    }
    
	 //加载图片
    private void showNewsPic(String imagPath ,ImageView show_iv_id_card) {
    	// Loads an image URL into the given view through the app's shared Volley queue. A max
    	// width and height of 0 mean no downscaling. RGB_565 uses 2 bytes per pixel. Errors are
    	// ignored, which leaves the view unchanged.
    	mRequestQueue  = MyApplication.getInstance().getRequestQueue();
		ImageRequest newsPicImageReguest = new ImageRequest(imagPath, new com.android.volley.Response.Listener <Bitmap>(){
			@Override
			public void onResponse(Bitmap response) {
			    show_iv_id_card.setImageBitmap(response);
			}
		}, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565,
		new com.android.volley.Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	      num = 10;
	    mRequestQueue.add(newsPicImageReguest);
	}
    
	//判断字符串是否为空
	public static boolean isNull(String input) {
		// Treats null, empty, whitespace-only and the literal text "null" as empty; " a " is not
		// empty.
		if (input == null || input.trim().length() == 0 || input.equals("null")){
			return true;
		}else {
			return false;
		}

	}

	/**
	 * Replaces characters 4 to 13 with ten asterisks, keeping the first four and anything after
	 * the fourteenth: "123456789012345678" becomes "1234**********5678". A shorter input has its
	 * tail replaced by the asterisks, one under 4 characters throws
	 * StringIndexOutOfBoundsException, and null throws NullPointerException.
	 */
	public static String hideId(String idNumber) {
		StringBuilder mId = new StringBuilder(idNumber);
			int startIndex = 4;
			int endIndex = 14;
			mId.replace(startIndex, endIndex, "**********");
			return mId.toString();
		}

	public static String hidePhoneNum(String oldPhoneNum) {
        // Masks the middle four of each 3 + 4 + 4 digit match, so "12345678901" becomes
        // "123****8901"; text with no 11-digit run, such as the default used when no phone is
        // stored, comes back unchanged.
        String regEx = "(\\d{3})\\d{4}(\\d{4})";
        String newPhoneNum = oldPhoneNum.replaceAll(regEx, "$1****$2");
        return newPhoneNum;
    }
}
