/*
 * Runs startup as a chain of form posts, each started from the previous reply's next(): member
 * check, app config, version check, start ad, then, after the ad's stay time, either the guide
 * list or the main screen. Every request goes through post(), which sends an act name and a
 * Gson-encoded param, and every reply goes through Reply, which calls ok() only on status 100 but
 * calls next() on success and on failure alike, so one failed step never stalls the chain. With no
 * network the requests are skipped and goOn(1) runs at once. Config values and the version whose
 * guide was shown are stored in the shared preferences that other screens read.
 */
package com.cyrano.jcrb;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.info.AppBaseInfo;
import com.cyrano.jcrb.info.AppConfigInfo;
import com.cyrano.jcrb.info.AppNewsConfigInfo;
import com.cyrano.jcrb.info.GuideInfo;
import com.cyrano.jcrb.info.StatrAdvertisingInfo;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.info.VersionInfo;
import com.cyrano.jcrb.params.Param;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.person.bean.MemberInfo;
import com.cyrano.jcrb.utils.Global;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动页：免登录检查用户、获取应用配置、检查版本、显示启动广告，
 * 然后首次运行（或升级后）进入引导页 IntroduceActivity，否则进入 MainActivity。
 * 配置写入 PersonUtil.PERSONSHEARD，各页面从中读取（免费数量等为 int）。
 */
public class LoadingActivity extends BaseActivity {
	private static final String URL = "http://api.reader.example/open_api/rest2.php";
	/** 已显示过引导页的版本 */
	private static final String GUIDE_VERSION = "guide_version";
	private SharedPreferences sp;
	private ImageView img_loading_ad;
	/**
	 * Holds the delayed jump out of this screen; onDestroy clears it so a pending jump cannot
	 * start an activity after this one is gone.
	 */
	private final Handler handler = new Handler();
	private final Gson gson = new Gson();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_loading);
		img_loading_ad = (ImageView) findViewById(R.id.img_loading_ad);
		sp = getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		// Offline, goOn(1) waits one second and, because its own network check fails too, opens
		// MainActivity.
		if (Utils.isNetworkAvailable(this)) {
			checkMember();
		} else {
			goOn(1);
		}
	}

	@Override
	protected void onDestroy() {
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/** 免登录：按设备号取得（或建立）用户，保存用户信息 */
	private void checkMember() {
		// On status 100 the returned member_info is saved through PersonUtil; loadConfig runs next
		// either way, and it calls getUser_id() afresh.
		post("member.user.login.check", ParamsFactory.getmemberuserlogincheck("YOUR_APP_KEY", "YOUR_IDENTIFY_KEY",
				Utils.getDeviceId(this), getUser_id()), new Reply() {
			@Override
			void ok(JSONObject result) throws JSONException {
				PersonUtil.saveMember(LoadingActivity.this, gson.fromJson(result.getString("member_info"), MemberInfo.class));
			}

			@Override
			void next() {
				loadConfig();
			}
		});
	}

	/** 应用配置：帮助页、二维码地址和各类免费数量 */
	private void loadConfig() {
		post("module.app.config.get", ParamsFactory.getModuleAppConfig(getUser_id()), new Reply() {
			@Override
			void ok(JSONObject result) throws JSONException {
				SharedPreferences.Editor editor = sp.edit();
				// Each block is optional: a missing key leaves that block's earlier saved values
				// alone, while a present block overwrites its keys or, through putInt, removes
				// them.
				if (result.has("app_base_info")) {
					AppBaseInfo base = gson.fromJson(result.getString("app_base_info"), AppBaseInfo.class);
					editor.putString(Global.HELP_DOC_URL, base.getHelp_doc_url());
					editor.putString(Global.QR_IMG_URL, base.getQr_img_url());
				}
				if (result.has("app_config_info")) {
					AppConfigInfo config = gson.fromJson(result.getString("app_config_info"), AppConfigInfo.class);
					putInt(editor, "free_magazine_article_num", config.getFree_magazine_article_num());
					putInt(editor, "free_audio_subitem_num", config.getFree_audio_subitem_num());
					putInt(editor, "free_novel_chapter_num", config.getFree_novel_chapter_num());
				}
				if (result.has("app_news_config_info")) {
					AppNewsConfigInfo news = gson.fromJson(result.getString("app_news_config_info"),
							AppNewsConfigInfo.class);
					putInt(editor, "free_self_resource_num", news.getFree_self_resource_num());
					putInt(editor, "is_free_self_current_item", news.getIs_free_self_current_item());
					putInt(editor, "self_resource_type", news.getSelf_resource_type());
				}
				// commit() writes synchronously, so the values are stored before the version check
				// starts.
				editor.commit();
			}

			@Override
			void next() {
				checkVersion();
			}
		});
	}

	/** 配置中的数量是字符串，页面按 int 读取：能解析的才写入，否则页面用各自的默认值 */
	private static void putInt(SharedPreferences.Editor editor, String key, String value) {
		try {
			// For example " 3 " is stored as 3, while null or "abc" removes the key, so a page
			// falls back to its default instead of a stale value.
			editor.putInt(key, Integer.parseInt(value.trim()));
		} catch (NullPointerException | NumberFormatException e) {
			editor.remove(key);
		}
	}

	/** 有新版本时提示；强制升级（is_compel 为 "2"）只能去更新 */
	private void checkVersion() {
		final String current = Utils.getAppVersion(this);
		post("module.app.version.get", ParamsFactory.getModuleAppVersion(getUser_id(), current), new Reply() {
			private VersionInfo version;

			@Override
			void ok(JSONObject result) throws JSONException {
				version = gson.fromJson(result.getString("version_info"), VersionInfo.class);
			}

			@Override
			void next() {
				// No version info (failed request, non-100 status) or a server version not newer
				// than the installed one goes straight to the ad. Example: server "1.10" against
				// installed "1.9" compares 10 - 9 = 1 > 0, so the dialog is shown.
				if (version == null || compareVersion(version.getVersion_num(), current) <= 0) {
					loadAd();
					return;
				}
				// The dialog cannot be cancelled, so only a button leaves it; a compulsory update
				// gets no negative button, so the only way on is opening the download address,
				// which also finishes this screen.
				boolean compel = "2".equals(version.getIs_compel());
				AlertDialog.Builder builder = new AlertDialog.Builder(LoadingActivity.this).setTitle("发现新版本 " + version.getVersion_num())
						.setMessage(version.getDescription()).setCancelable(false)
						.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownload_address())));
								finish();
							}
						});
				if (!compel) {
					builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							loadAd();
						}
					});
				}
				builder.show();
			}
		});
	}

	/** 按段比较版本号，如 1.10 大于 1.9 */
	static int compareVersion(String a, String b) {
		// A null version gives no segments and so compares like all zeros.
		String[] x = a == null ? new String[0] : a.split("\\.");
		String[] y = b == null ? new String[0] : b.split("\\.");
		// Missing or non-numeric segments count as 0, so "1.0" equals "1"; the first nonzero
		// difference is returned, e.g. "2.3.1" against "2.3" gives 1 - 0 = 1.
		for (int i = 0; i < Math.max(x.length, y.length); i++) {
			int d = number(x, i) - number(y, i);
			if (d != 0) return d;
		}
		return 0;
	}

	private static int number(String[] parts, int i) {
		return i < parts.length ? parse(parts[i]) : 0;
	}

	private static int parse(String value) {
		try {
			return Integer.parseInt(value.trim());
		} catch (NullPointerException | NumberFormatException e) {
			return 0;
		}
	}

	/** 启动广告：显示第一条广告 stay_time 秒 */
	private void loadAd() {
		// The screen width in pixels is sent as the size standard for the ad image.
		String standard = String.valueOf(getResources().getDisplayMetrics().widthPixels);
		post("module.app.ad.list", ParamsFactory.getStatrAdvertising(standard, getUser_id()), new Reply() {
			// Stays 0 when there is no ad or the stay time is not a number, so goOn moves on
			// without waiting.
			private int stay = 0;

			@Override
			void ok(JSONObject result) throws JSONException {
				List<StatrAdvertisingInfo> ads = gson.fromJson(result.getString("ad_list"),
						new TypeToken<List<StatrAdvertisingInfo>>() {
						}.getType());
				// Only the first ad is used; its image loads while the delay runs.
				if (ads != null && !ads.isEmpty()) {
					MyImageLoader.loadBitmap(ads.get(0).getAd_url(), img_loading_ad, LoadingActivity.this);
					stay = parse(ads.get(0).getStay_time());
				}
			}

			@Override
			void next() {
				goOn(stay);
			}
		});
	}

	private void goOn(int seconds) {
		// The delay uses long arithmetic through 1000L; when it ends the network is checked again,
		// since it may have dropped during the chain.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				String version = Utils.getAppVersion(LoadingActivity.this);
				// String.valueOf turns a null version into "null", so equals cannot throw; the
				// guide is requested only online and when the saved guide version differs from the
				// current one.
				if (Utils.isNetworkAvailable(LoadingActivity.this) && !String.valueOf(version).equals(sp.getString(GUIDE_VERSION, null))) {
					loadGuide(version);
				} else {
					open(new Intent(LoadingActivity.this, MainActivity.class));
				}
			}
		}, seconds * 1000L);
	}

	/** 引导页：首次运行或升级后显示一次 */
	private void loadGuide(final String version) {
		post("module.app.guide.list", ParamsFactory.getGuideListParam(getUser_id(), version), new Reply() {
			private ArrayList<GuideInfo> guides;

			@Override
			void ok(JSONObject result) throws JSONException {
				guides = gson.fromJson(result.getString("guide_list"), new TypeToken<ArrayList<GuideInfo>>() {
				}.getType());
			}

			@Override
			void next() {
				// An empty or missing list opens MainActivity without saving the version, so the
				// guide is asked for again on the next start.
				if (guides == null || guides.isEmpty()) {
					open(new Intent(LoadingActivity.this, MainActivity.class));
					return;
				}
				// Saved before opening the guide, so the same version does not show it twice.
				sp.edit().putString(GUIDE_VERSION, String.valueOf(version)).commit();
				open(new Intent(LoadingActivity.this, IntroduceActivity.class).putExtra("introduce", guides));
			}
		});
	}

	private void open(Intent intent) {
		// A reply or delayed jump can arrive after the screen began finishing, for example after
		// the update button; this keeps it from opening a second screen.
		if (isFinishing()) return;
		startActivity(intent);
		finish();
	}

	private void post(String act, Param param, TextHttpResponseHandler reply) {
		RequestParams params = new RequestParams();
		params.put("act", act);
		// The whole parameter object travels as one JSON string in the param field beside act.
		params.put("param", gson.toJson(param));
		HttpClient.post(URL, params, reply);
	}

	/** 一次请求的结果：状态 100 时 ok 读取 result，无论成败都接着 next */
	private abstract class Reply extends TextHttpResponseHandler {
		abstract void ok(JSONObject result) throws JSONException;

		abstract void next();

		@Override
		public void onSuccess(int statusCode, Header[] headers, String responseBody) {
			try {
				// A parse error, a missing status_info or a null status (its NullPointerException
				// is a RuntimeException) is logged and handled like a failure: ok is skipped but
				// next still runs.
				JSONObject result = new JSONObject(responseBody).getJSONObject("result");
				StatusInfo status = gson.fromJson(result.getString("status_info"), StatusInfo.class);
				if (status.getStatus_code() == 100) ok(result);
			} catch (JSONException | RuntimeException e) {
				e.printStackTrace();
			}
			// Skipping next once finishing stops the chain when the user leaves this screen.
			if (!isFinishing()) next();
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, String responseBody, Throwable throwable) {
			if (!isFinishing()) next();
		}
	}
}
