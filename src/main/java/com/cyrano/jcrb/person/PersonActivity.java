/*
 * Shows the user's profile page and routes its entries to other screens, reading login state, name
 * and portrait from the PERSONSHEARD preferences each time the activity resumes. When logged out,
 * clicks on the portrait or name open LoginingActivity; when logged in, the portrait opens
 * PortraitDialog with mCropParams. Crop results come back through onActivityResult into
 * CropHelper, which receives this activity as the CropHandler. A cropped image is kept in
 * croppedPortrait, so the next showUser does not replace it with the saved URL. Logging out
 * rewrites the stored member and redraws.
 */
package com.cyrano.jcrb.person;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.QrActivity;
import com.cyrano.jcrb.person.bean.MemberInfo;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.view.PortraitDialog;
import com.cyrano.jcrb.view.photo.CropHandler;
import com.cyrano.jcrb.view.photo.CropHelper;
import com.cyrano.jcrb.view.photo.CropParams;
import com.cyrano.jcrb.zgbxb.activity.NewsActivateActivity;
import com.cyrano.zgjtb1.R;

import java.io.File;
import java.io.InputStream;

/**
 * 个人中心：头像（PortraitDialog）和用户名（未登录时点击登录），我的收藏、订阅、下载，阅读码激活，二维码名片，
 * 仅在WiFi下下载的设置（wifidown），修改密码，退出登录
 */
public class PersonActivity extends BaseActivity implements View.OnClickListener, CropHandler {
	private TextView text_person_name;
	private ImageView image_person_portrait;
	private CheckBox check_person_wifidown;
	/**
	 * Opened once in onCreate and reread on every showUser.
	 */
	private SharedPreferences sp;
	/**
	 * Points at portrait.jpg in the external cache directory; the same object goes to
	 * PortraitDialog and is returned by getCropParams.
	 */
	private CropParams mCropParams;
	/**
	 * Latest cropped image, held only in memory for this activity instance; cleared when showUser
	 * finds the user logged out.
	 */
	private Bitmap croppedPortrait;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_person);
		// Must be assigned before initView, which reads wifidown from it.
		sp = getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		mCropParams = new CropParams(Uri.fromFile(new File(getExternalCacheDir(), "portrait.jpg")));
		initView();
		initEvent();
	}

	@Override
	protected void initView() {
		text_person_name = (TextView) findViewById(R.id.text_person_name);
		image_person_portrait = (ImageView) findViewById(R.id.image_person_portrait);
		check_person_wifidown = (CheckBox) findViewById(R.id.check_person_wifidown);
		// Starts checked when the key has never been written.
		check_person_wifidown.setChecked(sp.getBoolean("wifidown", true));
	}

	@Override
	protected void initEvent() {
		int[] ids = { R.id.text_person_back, R.id.image_person_portrait, R.id.text_person_name, R.id.text_person_collection,
				R.id.text_person_subscribe, R.id.text_person_download, R.id.text_person_activate, R.id.text_person_qr,
				R.id.text_person_password, R.id.text_person_exit };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
		check_person_wifidown.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				sp.edit().putBoolean("wifidown", isChecked).commit();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return, so coming back from LoginingActivity, or after a logout, shows the
		// current state.
		showUser();
	}

	private void showUser() {
		boolean login = isLogin();
		text_person_name.setText(login ? sp.getString(PersonUtil.USERNAME, "") : "立即登录");
		findViewById(R.id.text_person_password).setVisibility(login ? View.VISIBLE : View.GONE);
		findViewById(R.id.text_person_exit).setVisibility(login ? View.VISIBLE : View.GONE);
		String portrait = sp.getString(PersonUtil.USER_PORTRAIT, "");
		// Precedence when logged in: first the in-memory crop, then the saved portrait URL via
		// MyImageLoader with landing_xxx as placeholder. With neither, the current image is left
		// as it is.
		if (login && croppedPortrait != null) {
			image_person_portrait.setImageBitmap(croppedPortrait);
		} else if (login && !"".equals(portrait)) {
			MyImageLoader.loadBitmap(portrait, image_person_portrait, this, R.drawable.landing_xxx);
		} else if (!login) {
			croppedPortrait = null;
			image_person_portrait.setImageResource(R.drawable.landing_xxx);
		}
	}

	private boolean isLogin() {
		// Only the exact string "1" counts as logged in; a missing key reads as empty.
		return "1".equals(sp.getString(PersonUtil.LOGIN_STATUS, ""));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_person_back:
			finish();
			break;
		case R.id.image_person_portrait:
			if (isLogin()) {
				new PortraitDialog(this, mCropParams).show();
			} else {
				startActivity(new Intent(this, LoginingActivity.class));
			}
			break;
		case R.id.text_person_name:
			if (!isLogin()) startActivity(new Intent(this, LoginingActivity.class));
			break;
		case R.id.text_person_collection:
			startActivity(new Intent(this, MyCollectionActivity.class));
			break;
		case R.id.text_person_subscribe:
			startActivity(new Intent(this, MySubscribeActivity.class));
			break;
		case R.id.text_person_download:
			startActivity(new Intent(this, MyDownloadActivity.class));
			break;
		case R.id.text_person_activate:
			startActivity(new Intent(this, NewsActivateActivity.class));
			break;
		case R.id.text_person_qr:
			startActivity(new Intent(this, QrActivity.class));
			break;
		case R.id.text_person_password:
			// In MODE_CHANGE, LoginingActivity shows only the password fields, and back closes it
			// rather than switching to login.
			startActivity(new Intent(this, LoginingActivity.class).putExtra(LoginingActivity.MODE, LoginingActivity.MODE_CHANGE));
			break;
		case R.id.text_person_exit:
			// 清除保存的用户信息，通知菜单
			PersonUtil.saveMember(this, new MemberInfo());
			sendBroadcast(new Intent("exitintent"));
			showUser();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// CropHelper gets this activity as the CropHandler and reports back through
		// onPhotoCropped, onCropCancel or onCropFailed.
		CropHelper.handleResult(this, requestCode, resultCode, data);
	}

	/** 新头像：显示，并通知菜单（headchange） */
	@Override
	public void onPhotoCropped(Uri uri) {
		// Any read error leaves bitmap null and is then reported like a failed crop.
		Bitmap bitmap = null;
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			bitmap = BitmapFactory.decodeStream(in);
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bitmap == null) {
			onCropFailed("图片读取失败");
			return;
		}
		// Scaled to exactly 160 by 160 pixels whatever the source aspect ratio, which also keeps
		// the bitmap carried by the broadcast small.
		bitmap = Bitmap.createScaledBitmap(bitmap, 160, 160, true);
		croppedPortrait = bitmap;
		image_person_portrait.setImageBitmap(bitmap);
		Bundle bundle = new Bundle();
		bundle.putParcelable("image", bitmap);
		// Receivers find the bitmap under "image" inside a Bundle stored as the "portrait" extra.
		sendBroadcast(new Intent("headchange").putExtra("portrait", bundle));
	}

	@Override
	public void onCropCancel() {
	}

	@Override
	public void onCropFailed(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	@Override
	public Activity getContext() {
		return this;
	}

	@Override
	public CropParams getCropParams() {
		return mCropParams;
	}
}
