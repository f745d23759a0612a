package com.cyrano.jcrb.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.QrActivity;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.zgbxb.activity.NewsActivateActivity;
import com.cyrano.zgjtb1.R;

/**
 * 个人中心：用户名（未登录时点击登录），我的收藏、订阅、下载，阅读码激活，二维码名片
 */
public class PersonActivity extends BaseActivity implements View.OnClickListener {
	private TextView text_person_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_person);
		initView();
		initEvent();
	}

	@Override
	protected void initView() {
		text_person_name = (TextView) findViewById(R.id.text_person_name);
	}

	@Override
	protected void initEvent() {
		int[] ids = { R.id.text_person_back, R.id.text_person_name, R.id.text_person_collection, R.id.text_person_subscribe,
				R.id.text_person_download, R.id.text_person_activate, R.id.text_person_qr };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		text_person_name.setText(isLogin() ? getSharedPreferences(PersonUtil.PERSONSHEARD, 0).getString(PersonUtil.USERNAME, "")
				: "立即登录");
	}

	private boolean isLogin() {
		return "1".equals(getSharedPreferences(PersonUtil.PERSONSHEARD, 0).getString(PersonUtil.LOGIN_STATUS, ""));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_person_back:
			finish();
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
		default:
			break;
		}
	}
}
