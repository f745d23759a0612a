/*
 * Shows one novel's detail screen, with title, author, cover and a description, and lets the user
 * read it online or download it. onCreate reads the user's state from shared preferences and fills
 * the views. It then fetches the item info from the remote API, or from the local database when
 * offline, and registers the download receiver. A successful response goes through the handler,
 * which saves the info on a single-thread executor and refreshes the views. onResume re-reads
 * login and issue status and uses the UserDown row to pick one of three download views. down()
 * records a UserDown row, then starts CopyOfNovelDown, and the static Setdownflag receiver flips
 * the shared static views and flag when that novel's finished broadcast arrives.
 */
package com.cyrano.jcrb.novel;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.cyrano.jcrb.BaseActivity;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.novel.bean.Novel;
import com.cyrano.jcrb.novel.bean.NovelItemInfo;
import com.cyrano.jcrb.novel.bean.UserDown;
import com.cyrano.jcrb.novel.down.CopyOfNovelDown;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.jcrb.view.CustomProgressDialog;
import com.cyrano.zgjtb1.R;

import java.io.File;
import java.io.Serializable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class NovelChannelActivity extends BaseActivity implements
		View.OnClickListener, Serializable {
	public RelativeLayout top1, top2;
	private TextView novel_xq_bookname, novel_xq_bookauthor,
			novel_xq_bookcontent, onlineread;
	private RelativeLayout back1, back2;
	private ImageView novel_xq_bookimg;
	private ImageView novel_xq_sd1, novel_xq_sd2;
	/**
	 * Static so the static Setdownflag receiver can reach it; it holds the views of whichever
	 * instance last ran initView or onResume.
	 */
	private static ImageView novel_xq_downing;
	public static ImageView novel_xq_downing_text;

	private SharedPreferences novelshared;
	private Intent intent;

	static ImageView novel_xq_downing_now;
	/** The item id of the novel whose views the static fields hold, set with them in onResume. */
	static String shownItemId;
	/**
	 * Shared by every instance and the receiver. It is true once this user's UserDown row for the
	 * novel is marked done or a download-finished broadcast for it arrives. It is passed to the
	 * reader as "isdown_ok".
	 */
	static boolean isDownloaded = false;
	/**
	 * Static and replaced by a new single-thread executor in each onCreate. It runs the
	 * NovelItemInfo saves off the main thread, one at a time in submission order.
	 */
	static Executor tdpool;
	Executor tdpooldown;

	private CustomProgressDialog progressDialog;
	private Novel novel;

	private NovelItemInfo novelItemInfo;

	/**
	 * External storage folder "zgjtb". onResume creates its "noveldown" subfolder, and its
	 * absolute path is handed to the downloader.
	 */
	File sdpath;
	File fileimg;
	/**
	 * xUtils database for this context with transactions enabled. It holds the cached
	 * NovelItemInfo rows and the per-user UserDown rows.
	 */
	DbUtils dbUtils;
	DbUtils dbUtilsdown;
	private AnimationDrawable animationDrawable;
	SharedPreferences userinfo;
	String userid, enddate, login_status;
	private String issue_status = null;
	private boolean is_login = false;
	/**
	 * Set only in onResume: false when not logged in or when issue_status is "" or "0", otherwise
	 * true. It gates the download button.
	 */
	private boolean permissions = false;
	String description, psbc_status, journal_status, s1;
	int readnum;

	private StatusInfo statusinfo;
	private Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	/**
	 * Message code the HTTP callback posts once item info has parsed, so the save and view refresh
	 * run through the handler.
	 */
	private final int load_noveliteminfoget_ok = 0;
	// 小说已经下载过标识
	private final int NOVEL_HAVE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_novelchannel);
		progressDialog = new CustomProgressDialog(NovelChannelActivity.this,
				null);
		tdpool = Executors.newSingleThreadExecutor();
		tdpooldown = Executors.newFixedThreadPool(1);
		novelshared = getSharedPreferences("novel",
				Context.MODE_PRIVATE);
		userinfo = getSharedPreferences(PersonUtil.PERSONSHEARD,
				Context.MODE_PRIVATE);
		sdpath = new File(Environment.getExternalStorageDirectory(),
				"zgjtb");
		dbUtils = DbUtils.create(this);
		dbUtils.configAllowTransaction(true);
		userid = userinfo.getString(PersonUtil.USERID, "");
		enddate = userinfo.getString(PersonUtil.CARD_TIMESTAMP, "");
		psbc_status = userinfo.getString(PersonUtil.PSBC_STATUS, "0");
		login_status = userinfo.getString(PersonUtil.LOGIN_STATUS, "");
		journal_status = userinfo.getString(PersonUtil.JOURNAL_STATUS, "0");
		// Falls back to 5 when the preference was never stored.
		readnum = userinfo.getInt("free_novel_chapter_num", 5);

		// The screen depends on this extra: setview, onResume and every click read it, so a
		// missing "novel" extra makes those calls throw a NullPointerException.
		novel = (Novel) getIntent().getSerializableExtra("novel");
		issue_status = userinfo.getString(PersonUtil.ISSUE_STATUS, "");

		initView();
		initEvent();
		// Called before any load so name, author and cover appear at once. The description stays
		// empty until novelItemInfo is set, either by the handler after the request or just below
		// from the cache.
		setview();

		try {
			if (Utils.isNetworkAvailable(NovelChannelActivity.this)) {
				showProgressDialog();
				load_noveliteminfoget();
			} else {
				// 没网络上先查询
				novelItemInfo = dbUtils
						.findFirst(Selector.from(NovelItemInfo.class).where(
								"item_id", "=", novel.getItem_id()));
				if (novelItemInfo != null) {
					setview();
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		// Registered after initView has filled the static views the receiver writes to.
		setdownflag = new Setdownflag();
		IntentFilter s_setdownflag = new IntentFilter(
				PersonUtil.SETDOWNFLAGACTION);
		registerReceiver(setdownflag, s_setdownflag);

		// The animation is started here once. onResume and down() only toggle this view's
		// visibility, so it is already running whenever it is shown.
		novel_xq_downing_now.setImageResource(R.drawable.animation_download);
		animationDrawable = (AnimationDrawable) novel_xq_downing_now
				.getDrawable();
		animationDrawable.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(setdownflag);
		// Clears the static views only if they still point at this instance's view. If a newer
		// instance's onResume has since replaced them, clearing them would leave the live screen's
		// receiver with nothing to update.
		if (novel_xq_downing_now == findViewById(R.id.novel_xq_downing_now)) {
			novel_xq_downing = null;
			novel_xq_downing_text = null;
			novel_xq_downing_now = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Re-points the static views and shownItemId at this instance, so broadcasts update
		// whichever screen resumed last.
		novel_xq_downing = (ImageView) findViewById(R.id.novel_xq_downing);
		novel_xq_downing_text = (ImageView) findViewById(R.id.novel_xq_downing_text);
		novel_xq_downing_now = (ImageView) findViewById(R.id.novel_xq_downing_now);
		shownItemId = novel.getItem_id();
		login_status = userinfo.getString(PersonUtil.LOGIN_STATUS, "");
		userid = userinfo.getString(PersonUtil.USERID, "");
		issue_status = userinfo.getString(PersonUtil.ISSUE_STATUS, "");
		String login_state = userinfo.getString(PersonUtil.LOGIN_STATUS, "");
		// Any non-empty stored login status counts as logged in. The same value decides is_login
		// here and the branch below, so the two agree.
		if ("".equals(login_state) || login_state == null) {
			is_login = false;
		} else {
			is_login = true;
		}
		// Uses login_status as re-read at the start of this resume, like is_login above.
		if ("".equals(login_status)) {
			top2.setVisibility(View.GONE);
			permissions = false;
		} else {
			// Only issue_status values other than "" and "0" grant permission. top2 is hidden in
			// every branch, so this choice affects only the permissions flag.
			if (("".equals(issue_status)) || ("0".equals(issue_status))) {
				top2.setVisibility(View.GONE);
				permissions = false;
			} else {
				top2.setVisibility(View.GONE);
				permissions = true;
			}

			File downpath = new File(sdpath, "noveldown");
			if (!downpath.exists()) {
				downpath.mkdirs();
			}

			// 先判断小说是否已经下载 显示相应按钮 下载或者阅读
			try {

				// A single row keyed on both userid and itemid decides which of the three download
				// views is visible: isdownok 1 once done, 0 while the download runs.
				UserDown userDown = dbUtils.findFirst(Selector
						.from(UserDown.class).where("userid", "=", userid)
						.and("itemid", "=", novel.getItem_id()));
				// Example: a row with isdownok 1 shows the done view, a row with 0 shows the
				// download animation, and no row shows the download button. If the lookup throws,
				// the error is only logged and the views keep their current visibility. When
				// logged out, this block is skipped and isDownloaded keeps whatever value it last
				// had.
				if (userDown != null && userDown.isdownok == 1) {
					novel_xq_downing_text.setVisibility(View.VISIBLE);
					novel_xq_downing_now.setVisibility(View.GONE);
					novel_xq_downing.setVisibility(View.GONE);
					isDownloaded = true;
				} else if (userDown != null) {
					isDownloaded = false;
					novel_xq_downing_now.setVisibility(View.VISIBLE);
					novel_xq_downing_text.setVisibility(View.GONE);
					novel_xq_downing.setVisibility(View.GONE);
				} else {
					isDownloaded = false;
					novel_xq_downing_now.setVisibility(View.GONE);
					novel_xq_downing_text.setVisibility(View.GONE);
					novel_xq_downing.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	protected void initView() {
		top1 = (RelativeLayout) findViewById(R.id.novelchannel_top1);
		top2 = (RelativeLayout) findViewById(R.id.novelchannel_top2);
		back1 = (RelativeLayout) findViewById(R.id.novel_xq_back1);
		back2 = (RelativeLayout) findViewById(R.id.novel_xq_back2);
		novel_xq_sd1 = (ImageView) findViewById(R.id.novel_xq_sd1);
		novel_xq_sd2 = (ImageView) findViewById(R.id.novel_xq_sd2);
		onlineread = (TextView) findViewById(R.id.onlineread);
		novel_xq_downing_text = (ImageView) findViewById(R.id.novel_xq_downing_text);
		novel_xq_downing = (ImageView) findViewById(R.id.novel_xq_downing);
		novel_xq_bookname = (TextView) findViewById(R.id.novel_xq_bookname);
		novel_xq_bookauthor = (TextView) findViewById(R.id.novel_xq_bookauthor);
		novel_xq_bookcontent = (TextView) findViewById(R.id.novel_xq_bookcontent);
		novel_xq_bookimg = (ImageView) findViewById(R.id.novel_xq_bookimg);
		novel_xq_downing_now = (ImageView) findViewById(R.id.novel_xq_downing_now);
	}

	protected void initEvent() {
		novel_xq_sd1.setOnClickListener(this);
		novel_xq_sd2.setOnClickListener(this);
		novel_xq_downing.setOnClickListener(this);
		onlineread.setOnClickListener(this);
		back1.setOnClickListener(this);
		back2.setOnClickListener(this);
	}

	/**
	 * Posts act "novel.item.info.get" with a JSON param built from the user id and item id. The
	 * callback keeps the result only when status_code is 100 and hands it to the handler.
	 */
	private void load_noveliteminfoget() {
		RequestParams params = new RequestParams();
		// Replaces the shared gson with a default instance for the request. The success callback
		// later swaps it back to one with HTML escaping disabled before parsing.
		gson = new Gson();
		params.put("act", "novel.item.info.get");
		params.put(
				"param",
				gson.toJson(ParamsFactory.getNovelItemInfo(getUser_id(),
						novel.getItem_id())));
		System.out
				.println("---loaddataNovelById----"
						+ "http://api.novelapi.example/open_api/rest2.php"
						+ "?act="
						+ "novel.item.info.get"
						+ "&"
						+ "param"
						+ "="
						+ gson.toJson(ParamsFactory.getNovelItemInfo(
								getUser_id(), novel.getItem_id())));
		HttpClient.post("http://api.novelapi.example/open_api/rest2.php", params, new TextHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, String responseBody) {
				try {
					// Cleared first so a failed parse cannot leave a previous response's status in
					// place.
					statusinfo = null;
					JSONObject jsonObject;
					jsonObject = new JSONObject(responseBody);
					System.out.println("jsonObject--" + jsonObject);

					gson = new GsonBuilder().disableHtmlEscaping().create();
					statusinfo = gson.fromJson(jsonObject.getJSONObject("result")
							.getString("status_info"), StatusInfo.class);
					// A response without the expected "result" object makes getJSONObject throw a
					// JSONException, which is only logged. In that case and on any status other
					// than 100, the description is not updated.
					if (statusinfo != null
							&& statusinfo.getStatus_code() == 100) {
						novelItemInfo = gson.fromJson(jsonObject.getJSONObject(
								"result").getString("novel_item_info"),
								NovelItemInfo.class);
						handler.sendEmptyMessage(load_noveliteminfoget_ok);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					// Runs on every outcome of the parse, so the dialog shown in onCreate closes;
					// onFailure closes it as well.
					cancelProgressDialog();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, String responseBody,
					Throwable error) {
				cancelProgressDialog();
				Toast.makeText(NovelChannelActivity.this,
						R.string.network_error, Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void setview() {
		// An empty author is written back into the novel as "佚名", so later screens that receive
		// this novel see the same placeholder.
		if ("".equals(novel.getAuthor())) {
			novel.setAuthor("佚名");
		}
		novel_xq_bookauthor.setText("作者:" + novel.getAuthor());
		novel_xq_bookname.setText(novel.getItem_name());
		if(novelItemInfo!=null){
		// Four leading spaces act as a first-line indent for the description.
		novel_xq_bookcontent.setText("    "+novelItemInfo.getDescription());
		}
		MyImageLoader.loadBitmap(novel.getImage(), novel_xq_bookimg,
				NovelChannelActivity.this, R.drawable.default_img);
	}

	@SuppressLint("NewApi")
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.novel_xq_back1:
			finish();
			break;
		case R.id.novel_xq_back2:
			finish();
			break;
		case R.id.novel_xq_sd1:
			// The three read buttons behave identically: they open the reader online and pass the
			// shared downloaded flag. When logged out, the flag is cleared first so the reader is
			// never told the novel is downloaded.
			if ("".equals(login_status)) {
				isDownloaded = false;
			}
			intent = new Intent(NovelChannelActivity.this,
					NovelReadActivity.class);
			intent.putExtra("novel", novel);
			intent.putExtra("isonline", true);
			intent.putExtra("isdown_ok", isDownloaded);
			startActivity(intent);
			break;
		case R.id.novel_xq_sd2:
			if ("".equals(login_status)) {
				isDownloaded = false;
			}
			intent = new Intent(NovelChannelActivity.this,
					NovelReadActivity.class);
			intent.putExtra("novel", novel);
			intent.putExtra("isonline", true);
			intent.putExtra("isdown_ok", isDownloaded);
			startActivity(intent);
			break;
		case R.id.onlineread:
			if ("".equals(login_status)) {
				isDownloaded = false;
			}
			intent = new Intent(NovelChannelActivity.this,
					NovelReadActivity.class);
			intent.putExtra("novel", novel);
			intent.putExtra("isonline", true);
			intent.putExtra("isdown_ok", isDownloaded);
			startActivity(intent);
			break;
		case R.id.novel_xq_downing:
			// Checks run in order: login, permission, network, mounted SD card, then the Wi-Fi
			// preference, and the first failing check shows its toast. Example: with "wifidown"
			// unset (default true) and the phone on mobile data, the Wi-Fi toast shows and nothing
			// downloads. With "wifidown" false, any network will do.
			if (is_login) {
				if (permissions) {
					if (Utils.isNetworkAvailable(NovelChannelActivity.this)) {
						if (android.os.Environment.getExternalStorageState()
								.equals(android.os.Environment.MEDIA_MOUNTED)) {
							boolean wififlag = userinfo.getBoolean(
									"wifidown", true);
							System.out.println("wififlag--" + wififlag);
							if (wififlag) {
								if (Utils.isWifi(NovelChannelActivity.this)) {
									down();
								} else {
									Toast.makeText(NovelChannelActivity.this,
											R.string.wifi_config,
											Toast.LENGTH_SHORT).show();
								}
							} else {
								down();
							}
						} else {
							Toast.makeText(NovelChannelActivity.this,
									"未安装SD卡", Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(NovelChannelActivity.this,
								R.string.network_error, Toast.LENGTH_SHORT)
								.show();
					}
				} else {
					Toast.makeText(NovelChannelActivity.this,
							R.string.no_permissions, Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(NovelChannelActivity.this, R.string.no_login,
						Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	private void cancelProgressDialog() {
		// Both dialog helpers check isShowing, so repeated calls to show or cancel do nothing
		// extra.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.cancel();
		}
	}

	private void showProgressDialog() {
		if (progressDialog != null && !progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	/**
	 * Built during construction on the main thread, so its messages are handled there and may
	 * touch views.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case load_noveliteminfoget_ok:
				// Only the Runnable's run() is used: the executor calls it, and this Thread object
				// is never started.
				Thread t_in_up_novelitem = new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							dbUtils.save(novelItemInfo);
						} catch (DbException e) {
							e.printStackTrace();
						}
					}
				});
				tdpool.execute(t_in_up_novelitem);
				// Refreshes the views from the in-memory novelItemInfo right away, without waiting
				// for the database save.
				setview();
				break;
			case NOVEL_HAVE:// 该小说已经下载过了
				novel_xq_downing_text.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Switches to the downloading view before any work starts, so the button cannot be pressed
	 * again on this screen.
	 */
	private void down() {
		novel_xq_downing_text.setVisibility(View.GONE);
		novel_xq_downing_now.setVisibility(View.VISIBLE);
		novel_xq_downing.setVisibility(View.GONE);

		try {
			// The row is saved before the download starts, with 0 as its last field. From then on
			// onResume finds it and shows the downloading view instead of the download button.
			UserDown ud = new UserDown(userid, novel.getItem_id(),
					novel.getItem_name(), novel.getImage(), 0);
			dbUtils.save(ud);
		} catch (DbException e) {
			e.printStackTrace();
		}

		PersonUtil.context = this;
		// The download runs on its own thread. Completion is seen here only through the
		// SETDOWNFLAGACTION broadcast carrying this item id.
		CopyOfNovelDown t = new CopyOfNovelDown(this, novel.getImage(),
				novel.getItem_id(), userid, novel.getItem_name(),
				sdpath.getAbsolutePath());
		t.start();
	}

	/**
	 * Static receiver with no reference to the activity, so it updates the static views and flag
	 * directly, for a download of the novel they show. It is registered in onCreate and unregistered
	 * in onDestroy, so it only fires while an instance exists.
	 */
	public static class Setdownflag extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// TextUtils.equals also covers a null shownItemId or a null extra. Example: a
			// broadcast for item "A" while "B" is shown leaves the flag and views untouched.
			if (PersonUtil.SETDOWNFLAGACTION.equals(intent.getAction())
					&& TextUtils.equals(shownItemId, intent.getStringExtra("itemid"))) {
				isDownloaded = true;
				// The views are null after the owning instance's onDestroy has cleared them. The
				// flag is still set in that case.
				if (novel_xq_downing_text != null) {
					novel_xq_downing_text.setVisibility(View.VISIBLE);
					novel_xq_downing_now.setVisibility(View.GONE);
					novel_xq_downing.setVisibility(View.GONE);
				}
			}

		}
	}

	/**
	 * Created in onCreate and unregistered in onDestroy.
	 */
	Setdownflag setdownflag;
}
