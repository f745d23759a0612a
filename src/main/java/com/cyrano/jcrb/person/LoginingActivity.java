/*
 * Runs one screen in four modes (login, register, reset password by SMS code, change password),
 * chosen by the int extra MODE with MODE_LOGIN as default, and switchable in place among the first
 * three. setMode shows only the fields a mode needs. submit checks those fields and sends one of
 * four actions through post. post wraps the act name and a Gson-serialized Param into a form POST
 * to HOST, and calls the given OnResult only when the reply's status_code is 100. Login and
 * register share onLogin, which saves the member and finishes; the field mode decides both what is
 * visible and which request submit sends.
 */
package com.cyrano.jcrb.person;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.MainActivity;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.params.Param;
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
 * 登录、注册（短信验证码）、找回密码（短信验证码）、修改密码（由个人中心打开，extra MODE）。
 * 登录或注册成功后保存用户信息，通知菜单（onloaginaction）和期刊页（MainActivity.MAGAZINEACTION）
 */
public class LoginingActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Intent extra key, read in onCreate and again in onBackPressed; its value indexes TITLES and
	 * ACTIONS, so only 0 to 3 are valid.
	 */
	public static final String MODE = "mode";
	public static final int MODE_LOGIN = 0;
	public static final int MODE_REGISTER = 1;
	public static final int MODE_FIND = 2;
	public static final int MODE_CHANGE = 3;
	private static final String HOST = "http://api.reader.example/open_api/rest2.php";
	/**
	 * Both arrays are indexed by mode: TITLES for the header text, ACTIONS for the submit button
	 * label.
	 */
	private static final String[] TITLES = { "登录", "注册", "找回密码", "修改密码" };
	private static final String[] ACTIONS = { "登录", "注册", "确定", "确定" };

	private int mode;
	private EditText edit_login_name, edit_login_mobile, edit_login_code, edit_login_oldpassword, edit_login_password,
			edit_login_password2, edit_login_email;
	/**
	 * One instance serializes every request Param and parses both status_info and member_info from
	 * replies.
	 */
	private final Gson gson = new Gson();

	/** 接口调用成功（status_code 100）后的处理 */
	private interface OnResult {
		/**
		 * A JSONException thrown here is caught in post and only printed, so the user sees no
		 * message and the screen stays as it was.
		 */
		void onResult(JSONObject result) throws JSONException;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_logining);
		initView();
		initEvent();
		// initView must run first, because setMode touches every field it assigns.
		setMode(getIntent().getIntExtra(MODE, MODE_LOGIN));
	}

	@Override
	protected void initView() {
		edit_login_name = (EditText) findViewById(R.id.edit_login_name);
		edit_login_mobile = (EditText) findViewById(R.id.edit_login_mobile);
		edit_login_code = (EditText) findViewById(R.id.edit_login_code);
		edit_login_oldpassword = (EditText) findViewById(R.id.edit_login_oldpassword);
		edit_login_password = (EditText) findViewById(R.id.edit_login_password);
		edit_login_password2 = (EditText) findViewById(R.id.edit_login_password2);
		edit_login_email = (EditText) findViewById(R.id.edit_login_email);
	}

	@Override
	protected void initEvent() {
		int[] ids = { R.id.text_login_back, R.id.text_login, R.id.text_login_getcode, R.id.text_login_register, R.id.text_login_forget };
		for (int id : ids) {
			findViewById(id).setOnClickListener(this);
		}
	}

	/** 各模式只显示自己的输入框 */
	private void setMode(int mode) {
		// Anything outside 0 to 3 throws from TITLES[mode]. Example: MODE_FIND (2) shows mobile,
		// the code row and the repeat field, hides name and email, and hints the password field as
		// a new password.
		this.mode = mode;
		((TextView) findViewById(R.id.text_login_title)).setText(TITLES[mode]);
		((TextView) findViewById(R.id.text_login)).setText(ACTIONS[mode]);
		show(edit_login_name, mode == MODE_LOGIN || mode == MODE_REGISTER);
		show(edit_login_mobile, mode == MODE_REGISTER || mode == MODE_FIND);
		show(findViewById(R.id.linear_login_code), mode == MODE_REGISTER || mode == MODE_FIND);
		show(edit_login_oldpassword, mode == MODE_CHANGE);
		show(edit_login_password2, mode == MODE_FIND || mode == MODE_CHANGE);
		show(edit_login_email, mode == MODE_REGISTER);
		show(findViewById(R.id.rela_login_more), mode == MODE_LOGIN);
		edit_login_password.setHint(mode == MODE_LOGIN || mode == MODE_REGISTER ? "密码" : "新密码");
	}

	private static void show(View view, boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onBackPressed() {
		// 注册、找回密码由登录页切换而来，返回登录
		if ((mode == MODE_REGISTER || mode == MODE_FIND) && getIntent().getIntExtra(MODE, MODE_LOGIN) == MODE_LOGIN) {
			setMode(MODE_LOGIN);
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.text_login_back:
			onBackPressed();
			break;
		case R.id.text_login_register:
			setMode(MODE_REGISTER);
			break;
		case R.id.text_login_forget:
			setMode(MODE_FIND);
			break;
		case R.id.text_login_getcode:
			sendCode();
			break;
		case R.id.text_login:
			submit();
			break;
		default:
			break;
		}
	}

	private static String text(EditText edit) {
		// Trims surrounding spaces; passwords are read without this, so spaces in them are kept.
		return edit.getText().toString().trim();
	}

	private void sendCode() {
		// Only the mobile field is checked before asking for a code.
		if (text(edit_login_mobile).isEmpty()) {
			Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		post("module.app.member.smscode.send", ParamsFactory.moduleappmembersmscodesend(getUser_id(), "YOUR_APP_KEY",
				"YOUR_IDENTIFY_KEY", text(edit_login_mobile), "1"), new OnResult() {
			@Override
			public void onResult(JSONObject result) {
				Toast.makeText(LoginingActivity.this, "验证码已发送", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void submit() {
		String name = text(edit_login_name), mobile = text(edit_login_mobile), code = text(edit_login_code);
		String password = edit_login_password.getText().toString(), password2 = edit_login_password2.getText().toString();
		// Required fields per mode: login needs name and password; change needs old, new and
		// repeated password; find needs mobile, code, password and repeat; register needs mobile,
		// code and password, while name and email may be blank.
		boolean filled = !password.isEmpty() && (mode == MODE_LOGIN ? !name.isEmpty()
				: mode == MODE_CHANGE ? !password2.isEmpty() && edit_login_oldpassword.length() > 0
				: !mobile.isEmpty() && !code.isEmpty() && (mode == MODE_REGISTER || !password2.isEmpty()));
		if (!filled) {
			Toast.makeText(this, "请填写完整", Toast.LENGTH_SHORT).show();
			return;
		}
		switch (mode) {
		case MODE_LOGIN:
			post("member.user.login", ParamsFactory.getmemberuserlogin(getUser_id(), "YOUR_APP_KEY", "YOUR_IDENTIFY_KEY",
					Utils.getDeviceId(this), name, password, ""), onLogin);
			break;
		case MODE_REGISTER:
			post("member.user.register", ParamsFactory.memberuserregister(getUser_id(), "YOUR_APP_KEY", "YOUR_IDENTIFY_KEY", name,
					password, text(edit_login_email), mobile, code), onLogin);
			break;
		case MODE_FIND:
			post("member.user.find.password", ParamsFactory.getPasswordWordParam(getUser_id(), mobile, code, password, password2),
					new OnResult() {
						@Override
						public void onResult(JSONObject result) {
							Toast.makeText(LoginingActivity.this, "密码已重置，请登录", Toast.LENGTH_SHORT).show();
							// After a reset, the mobile number is copied into the name field, so
							// the login form comes back prefilled with it and an empty password.
							edit_login_name.setText(text(edit_login_mobile));
							edit_login_password.setText("");
							setMode(MODE_LOGIN);
						}
					});
			break;
		case MODE_CHANGE:
			post("member.password.change", ParamsFactory.getmemberpasswordchange("YOUR_APP_KEY", "YOUR_IDENTIFY_KEY", getUser_id(),
					edit_login_oldpassword.getText().toString(), password, password2), new OnResult() {
						@Override
						public void onResult(JSONObject result) {
							Toast.makeText(LoginingActivity.this, "密码已修改", Toast.LENGTH_SHORT).show();
							// On success this mode just closes the screen; stored login state is
							// not touched.
							finish();
						}
					});
			break;
		default:
			break;
		}
	}

	/** 登录或注册成功：保存用户信息并通知 */
	private final OnResult onLogin = new OnResult() {
		@Override
		public void onResult(JSONObject result) throws JSONException {
			PersonUtil.saveMember(LoginingActivity.this, gson.fromJson(result.getString("member_info"), MemberInfo.class));
			sendBroadcast(new Intent("onloaginaction"));
			sendBroadcast(new Intent(MainActivity.MAGAZINEACTION));
			finish();
		}
	};

	/**
	 * Every request is a form with two fields: act, and param holding the Param as JSON. It goes
	 * through HttpClient.post, so the cyrano.server override applies. Replies are read as a result
	 * object holding status_info; codes other than 100 show status_message, and malformed JSON is
	 * only printed.
	 */
	private void post(String act, Param param, final OnResult onResult) {
		RequestParams params = new RequestParams();
		params.put("act", act);
		params.put("param", gson.toJson(param));
		HttpClient.post(HOST, params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				try {
					JSONObject result = new JSONObject(responseBody).getJSONObject("result");
					StatusInfo status = gson.fromJson(result.getString("status_info"), StatusInfo.class);
					if (status.getStatus_code() != 100) {
						Toast.makeText(LoginingActivity.this, status.getStatus_message(), Toast.LENGTH_SHORT).show();
					} else {
						onResult.onResult(result);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
				// Reached on transport errors and non-success HTTP statuses; the body is not shown
				// to the user.
				Toast.makeText(LoginingActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
