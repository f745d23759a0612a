package com.cyrano.jcrb.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.MainActivity;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.person.bean.MemberInfo;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.zgjtb1.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录：成功后保存用户信息，通知菜单（onloaginaction）和期刊页（MainActivity.MAGAZINEACTION）
 */
public class LoginingActivity extends BaseActivity {
	private EditText edit_login_name;
	private EditText edit_login_password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_logining);
		initView();
		initEvent();
	}

	@Override
	protected void initView() {
		edit_login_name = (EditText) findViewById(R.id.edit_login_name);
		edit_login_password = (EditText) findViewById(R.id.edit_login_password);
	}

	@Override
	protected void initEvent() {
		findViewById(R.id.text_login_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.text_login).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				login(edit_login_name.getText().toString().trim(), edit_login_password.getText().toString());
			}
		});
	}

	private void login(String name, String password) {
		if (name.isEmpty() || password.isEmpty()) {
			Toast.makeText(this, "请输入用户名和密码", Toast.LENGTH_SHORT).show();
			return;
		}
		final Gson gson = new Gson();
		RequestParams params = new RequestParams();
		params.put("act", "member.user.login");
		params.put("param", gson.toJson(ParamsFactory.getmemberuserlogin(getUser_id(), "YOUR_APP_KEY", "YOUR_IDENTIFY_KEY",
				Utils.getDeviceId(this), name, password, "")));
		HttpClient.post("http://api.reader.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				try {
					JSONObject result = new JSONObject(responseBody).getJSONObject("result");
					StatusInfo status = gson.fromJson(result.getString("status_info"), StatusInfo.class);
					if (status.getStatus_code() != 100) {
						Toast.makeText(LoginingActivity.this, status.getStatus_message(), Toast.LENGTH_SHORT).show();
						return;
					}
					PersonUtil.saveMember(LoginingActivity.this, gson.fromJson(result.getString("member_info"), MemberInfo.class));
					sendBroadcast(new Intent("onloaginaction"));
					sendBroadcast(new Intent(MainActivity.MAGAZINEACTION));
					finish();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
				Toast.makeText(LoginingActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
