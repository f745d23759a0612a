/*
 * A screen where the user enters an activation code. The code is posted to a remote API together
 * with the stored user id and the device IMEI. The reply's status code is handled on the response
 * callback, and on success a flag is saved in shared preferences. Each outcome is passed as a
 * Message to the handler, which shows a toast and closes the screen only on success.
 */
package com.cyrano.jcrb.zgbxb.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.zgbxb.bean.NewsActivateInfo;
import com.cyrano.zgjtb1.R;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivateActivity extends BaseActivity implements OnClickListener {
	private EditText edit_activation_code = null;
	private ImageView but_activation = null;
	private Gson gson = null;
	private String user_id = null;
	private String imei = null;
	private SharedPreferences sp = null;
	private StatusInfo statusInfo = null;
	private NewsActivateInfo newsActivateInfo = null;
	private ImageView activate_back;
	
	/**
	 * These four values are compared against status_code in the server reply: 100 means success,
	 * 183 an unknown code, 184 a used code, and 185 an expired code.
	 */
	private final int SUCCESS = 100;
	private final int NOTCODE = 183;
	private final int USECODE = 184;
	private final int DATECODE = 185;
	/**
	 * NOTNET is never a server code. It is sent locally for HTTP failures and for JSON parse
	 * errors.
	 */
	private final int NOTNET = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newsactivation);
		initView();
		initEvent();
	}
	
	protected void initView(){
		sp = getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		// Falls back to an empty user id when none has been saved, and the request is still sent.
		user_id = sp.getString(PersonUtil.USERID, "");
		TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		// TelephonyManager.getDeviceId requires the READ_PHONE_STATE permission.
		imei = telephonyManager.getDeviceId();
		edit_activation_code = (EditText) findViewById(R.id.edit_activation_code);
		activate_back = (ImageView) findViewById(R.id.activate_back);
		but_activation = (ImageView) findViewById(R.id.but_activation);
	}
	
	protected void initEvent() {
		but_activation.setOnClickListener(this);
		activate_back.setOnClickListener(this);
	}
	
	private void activate(){
		gson = new Gson();
		String code = edit_activation_code.getText().toString().trim();
		// Input that is empty after trimming only shows a toast, and no request is made.
		if(!"".equals(code) && code != null){
			RequestParams params = new RequestParams();
			Param param = ParamsFactory.getNewsActivationParam(user_id, imei, code);
			params.put("act", "module.app.code.activate");
			params.put("param", gson.toJson(param));
			System.out.println("广告"+gson.toJson(param));
			// The request carries two form fields: act selects the server operation, and param
			// holds the JSON built from user id, IMEI and code.
			HttpClient.post("http://api.reader.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
				@Override
				public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
					sendMyMessage(NOTNET);
				}
				@Override
				public void onSuccess(int statusCode, Header[] headers, String responseBody) {
					System.out.println("激活"+responseBody);
					try {
						JSONObject jsonObject = new JSONObject(responseBody);
						// A second Gson instance with HTML escaping turned off is used to parse
						// the reply.
						gson = new GsonBuilder().disableHtmlEscaping().create();
						// The reply must look like {"result":{"status_info":...,"code_info":...}}.
						// A missing key throws JSONException, which is reported as NOTNET.
						statusInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("status_info"), StatusInfo.class);
						switch (statusInfo.getStatus_code()) {
						case SUCCESS:
							// code_info is parsed only for status 100. Before the handler is
							// notified, the flag is stored and the input is cleared.
							newsActivateInfo = gson.fromJson(jsonObject.getJSONObject("result").getString("code_info"), new TypeToken<NewsActivateInfo>(){}.getType());
							upDataState();
							edit_activation_code.setText("");
							sendMyMessage(SUCCESS);
							break;
						case NOTCODE:
							sendMyMessage(NOTCODE);
							break;
						case USECODE:
							sendMyMessage(USECODE);
							break;
						case DATECODE:
							sendMyMessage(DATECODE);
							break;
						// Any other status code is ignored silently, so the user sees no message.
						default:
							break;
						}
					} catch (JSONException e) {
						e.printStackTrace();
						sendMyMessage(NOTNET);
					}
				}
			});
		}else{
			Toast.makeText(this, "激活码不能为空", Toast.LENGTH_SHORT).show();
		}
	}
	
	private void upDataState(){
		//已经激活
		sp.edit().putString(PersonUtil.ISSUE_STATUS, "1").commit();
	}
	
	private void sendMyMessage(int what){
		// obtainMessage reuses a Message from the global pool instead of allocating a new one.
		Message msg = handler.obtainMessage();
		msg.what = what;
		handler.sendMessage(msg);
	}
	
	/**
	 * The handler is created when the activity is constructed, on the main thread. Its toasts and
	 * finish therefore run on the UI thread.
	 */
	private Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SUCCESS:
				Toast.makeText(NewsActivateActivity.this, "激活成功", Toast.LENGTH_SHORT).show();
				// Only a successful activation closes the screen. Every error leaves the user on
				// it to try again.
				finish();
				break;
			case NOTCODE:
				Toast.makeText(NewsActivateActivity.this, "激活码不存在", Toast.LENGTH_SHORT).show();
				break;
			case USECODE:
				Toast.makeText(NewsActivateActivity.this, "激活码已使用", Toast.LENGTH_SHORT).show();
				break;
			case DATECODE:
				Toast.makeText(NewsActivateActivity.this, "激活码已过期", Toast.LENGTH_SHORT).show();
				break;
			case NOTNET:
				Toast.makeText(NewsActivateActivity.this, R.string.network_error, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activate_back:
			finish();
			break;
		case R.id.but_activation:
			activate();
			break;
		default:
			break;
		}
	}
	
}
