/*
 * Shows a QR code image whose URL is stored in the person preferences, with text naming the app.
 * Tapping the image or the background toggles a share label. Tapping that label sets up WeChat and
 * WeChat Moments handlers through the Umeng social SDK, fills mController with the app-name text
 * and the QR image, and opens the share panel. onActivityResult forwards single sign-on results to
 * the handler the SDK returns for the request code.
 */
package com.cyrano.jcrb;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.cyrano.jcrb.utils.Global;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.zgjtb1.R;

/**
 * 
 * 二维码下载活动
 * 	
 * 
 */
public class QrActivity extends BaseActivity implements View.OnClickListener {
	private String qr_img_url;
	private RelativeLayout root_layout;
	private ImageView img_qr;
	private TextView text_share;
	private TextView text_content;
	private UMSocialService mController;
	private boolean isShow = false;
	private String app_name = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_qr);
		init();
		
	}
	private void init(){
		//获取app名字
		app_name = getApplicationContext().getResources().getString(R.string.app_name);
		img_qr = (ImageView)findViewById(R.id.img_qr);
		text_share = (TextView)findViewById(R.id.text_share);
		text_content = (TextView)findViewById(R.id.text_content);
		root_layout = (RelativeLayout)findViewById(R.id.root_layout);
		// app_name has to be read first, because this guidance text embeds it.
		text_content.setText("扫描上面的二维码图案，下载" + app_name + "手机客户端（点击图片即可分享二维码分享到微信）");
		img_qr.setOnClickListener(this);
		text_share.setOnClickListener(this);
		root_layout.setOnClickListener(this);
		SharedPreferences sharedPreferences = getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		// This is null when no QR URL has been saved; the same value is later used as the shared
		// image.
		qr_img_url = sharedPreferences.getString(Global.QR_IMG_URL, null);
		System.out.println("---------qr_img_url--" + qr_img_url);
		MyImageLoader.loadBitmap(qr_img_url, img_qr,this, R.drawable.ic_launcher);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.root_layout:
			showOf();
			break;
		case R.id.img_qr:
			showOf();
			break;
		case R.id.text_share:
			share();
			// share() must run first, because it creates mController and registers both WeChat
			// handlers before the platforms are limited to those two.
			mController.getConfig().setPlatforms(SHARE_MEDIA.WEIXIN,SHARE_MEDIA.WEIXIN_CIRCLE);         //微信、微信朋友圈
			mController.openShare(QrActivity.this, false);
			break;
		}
	}
	private void showOf(){
		// isShow starts false, so the first tap shows the label and the next tap hides it again.
		if(isShow){
			text_share.setVisibility(View.GONE);
			isShow = false;
		}else{
			text_share.setVisibility(View.VISIBLE);
			isShow = true;
		}
	}
	private void share(){
		String appID = "YOUR_WEIXIN_APP_ID";//微信appid
		String appSecret = "YOUR_WEIXIN_APP_SECRET";//微信appecret
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(this,appID,appSecret);
		wxHandler.showCompressToast(false);
		wxHandler.setTitle(app_name);
		wxHandler.addToSocialSDK();

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(this,appID,appSecret);
		// The second handler differs only by setToCircle, which targets WeChat Moments instead of
		// a single chat.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.showCompressToast(false);
		wxCircleHandler.setTitle(app_name);
		wxCircleHandler.addToSocialSDK();
		
		// 获取分享服务
		mController = UMServiceFactory.getUMSocialService("com.umeng.share");
		 mController.setShareContent("扫一扫二维码图案，下载" + app_name + "手机客户端");
		 mController.setShareMedia(new UMImage(this, qr_img_url));
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/** SSO授权回调 */
		UMSsoHandler ssoHandler = mController.getConfig().getSsoHandler(requestCode) ;
		// Only request codes that have an SDK handler are passed on; the superclass still receives
		// every result afterwards.
		if(ssoHandler != null){
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
