/*
 * Drives audio playback for one item's chapter list by talking to PlayerService. Commands reach
 * the service in two ways: it is started with the start index, item info and chapter list, and the
 * play, next, previous and seek buttons send GlobalListenAction broadcasts. A registered receiver
 * turns the service's broadcasts into UI updates: play state, chapter title, previous/next
 * enablement, seek progress and buffering. Before anything is sent, the chapter list is cut to a
 * free count when the user is not logged in, or is logged in with an issue status of "0" or empty.
 * The receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.cyrano.jcrb.listen.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyrano.jcrb.info.AudioItemInfo;
import com.cyrano.jcrb.info.ListenChapterInfo;
import com.cyrano.jcrb.listen.adapter.ListenChapterListPopAdapter;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.zgjtb1.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressLint("NewApi")
public class PlayerActivity extends Activity implements View.OnClickListener {

	private PopupWindow popupWindow;
	private ImageView next_img, player_img, onto_img, menu, download_img,
			del_img, background;
	private TextView currentPosition_time, duration_time, name_txt,
			listen_book_name_txt, listen_book_list_txt;
	private static SeekBar skbProgress;
	Intent intent;
	private PlayerActivityBroadcastReceiver playerActivityBroadcastReceiver;
	private List<ListenChapterInfo> chapterInfos = new ArrayList<ListenChapterInfo>();
	private AudioItemInfo audioItemInfo;
	/**
	 * aduioIndex is the start chapter from the intent; free_audio_subitem_num defaults to 2 unless
	 * preferences override it; old_aduioIndex starts at -1 so the first valid PLAY_ADUIO always
	 * rebuilds the list adapter.
	 */
	private int aduioIndex, free_audio_subitem_num = 2, old_aduioIndex = -1;
	private ListView listen_book_listview;
	private ListenChapterListPopAdapter adapter;
	/**
	 * Static, so the last buffering value outlives this activity instance and onCreate can reapply
	 * it to a new one.
	 */
	public static int buffering_progress = 0;
	private String img_url, issue_status;
	private List<ListenChapterInfo> chapterInfos_all;
	private SharedPreferences sp;
	private ExecutorService executorService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_player);

		addAction();

		sp = getSharedPreferences(PersonUtil.PERSONSHEARD, Activity.MODE_PRIVATE);
		free_audio_subitem_num = sp.getInt("free_audio_subitem_num", 2);
		issue_status = sp.getString(PersonUtil.ISSUE_STATUS, "");

		Intent intent = getIntent();
		if (intent != null) {
			img_url = intent.getStringExtra("img_url");
			aduioIndex = intent.getIntExtra("aduioIndex", 0);
			chapterInfos_all = (List<ListenChapterInfo>) intent
					.getSerializableExtra("chapterInfos");
			audioItemInfo = (AudioItemInfo) intent
					.getSerializableExtra("audioItemInfo");

			chapterInfos.clear();
			// Starts from the full list; the branches below may replace it with the free subset.
			chapterInfos.addAll(chapterInfos_all);

			// Only a logged-in user whose issue status is neither "0" nor empty keeps every
			// chapter. Example: with a free count of 2 and 5 chapters, the other cases keep
			// chapters 0 and 1; with 1 chapter, size 1 < 2 keeps the whole list.
			if (!"".equals(sp.getString(PersonUtil.LOGIN_STATUS, ""))) {
				if (issue_status.equals("0") || issue_status.equals("")) {
					chapterInfos.clear();
					if (chapterInfos_all.size() < free_audio_subitem_num) {
						chapterInfos.addAll(chapterInfos_all);
					} else {
						for (int i = 0; i < free_audio_subitem_num; i++) {
							chapterInfos.add(chapterInfos_all.get(i));
						}
					}
				}
			} else {
				chapterInfos.clear();
				if (chapterInfos_all.size() < free_audio_subitem_num) {
					chapterInfos.addAll(chapterInfos_all);
				} else {
					for (int i = 0; i < free_audio_subitem_num; i++) {
						chapterInfos.add(chapterInfos_all.get(i));
					}
				}
			}
			// Needs the trimmed chapterInfos and audioItemInfo, so it runs after the filtering
			// above.
			initPopWindow();
		}

		if (buffering_progress == 100) {
			skbProgress.setSecondaryProgress(buffering_progress);
		}

		initView();

		// A single worker thread, which refreshPlayer below depends on, so it must be created
		// before that call.
		executorService = Executors.newFixedThreadPool(1);
		MyImageLoader.loadBitmap(img_url, background, PlayerActivity.this,
				R.drawable.default_img);

		refreshPlayer(PlayerActivity.this);

	}

	private void addAction() {

		playerActivityBroadcastReceiver = new PlayerActivityBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction(GlobalListenAction.PLAYING_ON);
		filter.addAction(GlobalListenAction.PLAYING_OFF);
		filter.addAction(GlobalListenAction.UPDATE_SEEKBAR);
		filter.addAction(GlobalListenAction.PLAY_ADUIO);
		filter.addAction(GlobalListenAction.STOP_ADUIO);
		filter.addAction(GlobalListenAction.BUFFERINGUPDATE_SEEKBAR);
		registerReceiver(playerActivityBroadcastReceiver, filter);

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initView() {

		background = (ImageView) findViewById(R.id.background);
		player_img = (ImageView) findViewById(R.id.player_img);
		next_img = (ImageView) findViewById(R.id.next_img);
		onto_img = (ImageView) findViewById(R.id.onto_img);
		menu = (ImageView) findViewById(R.id.menu);
		download_img = (ImageView) findViewById(R.id.download_img);
		del_img = (ImageView) findViewById(R.id.del_img);
		name_txt = (TextView) findViewById(R.id.name_txt);
		duration_time = (TextView) findViewById(R.id.duration_time);
		currentPosition_time = (TextView) findViewById(R.id.currentPosition_time);
		skbProgress = (SeekBar) findViewById(R.id.skbProgress);

		player_img.setOnClickListener(this);
		next_img.setOnClickListener(this);
		onto_img.setOnClickListener(this);
		menu.setOnClickListener(this);
		download_img.setOnClickListener(this);
		del_img.setOnClickListener(this);
		skbProgress.setOnSeekBarChangeListener(new SeekBarChangeEvent());

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.player_img:
				intent = new Intent();
				intent.setAction(GlobalListenAction.START_PLAY);
				sendBroadcast(intent);
				break;
			case R.id.next_img:
				intent = new Intent();
				intent.setAction(GlobalListenAction.NEXT_ADUIO);
				sendBroadcast(intent);
				break;
			case R.id.onto_img:
				intent = new Intent();
				intent.setAction(GlobalListenAction.LAST_ADUIO);
				sendBroadcast(intent);
				break;
			case R.id.menu:
				// Opens the chapter list popup offset 80 px right and 150 px down from the menu
				// button.
				popupWindow.showAsDropDown(v, 80, 150);
				break;
		}

	}

	public void refreshPlayer(final Activity activity) {

		// Created on the calling thread, which is the main thread when called from onCreate, so
		// the posted runnable starts the service back on that thread.
		final Handler handler = new Handler();

		executorService.submit(new Runnable() {

			@Override
			public void run() {

				handler.post(new Runnable() {
					@Override
					public void run() {
						Intent intent = new Intent(activity,
								PlayerService.class);
						intent.putExtra("aduioIndex", aduioIndex);
						intent.putExtra("audioItemInfo", audioItemInfo);
						intent.putExtra("chapterInfos",
								(Serializable) chapterInfos);
						startService(intent);
					}
				});

			}

		});

	}

	public class PlayerActivityBroadcastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context arg0, Intent intent) {

			// Each action is tested separately, so an intent is handled by whichever block matches
			// its action.
			if (intent.getAction().equals(GlobalListenAction.PLAYING_ON)) {
				player_img.setBackgroundResource(R.drawable.pause_xx);
			}
			if (intent.getAction().equals(GlobalListenAction.PLAYING_OFF)) {
				player_img.setBackgroundResource(R.drawable.start_xx);
			}

			if (intent.getAction().equals(GlobalListenAction.PLAY_ADUIO)) {

				int nowAduioIndex = intent.getIntExtra(
						"aduioIndex", 0);

				// Ignores indexes outside the current, possibly trimmed, list, which also protects
				// the chapterInfos.get call used for the title.
				if (nowAduioIndex < 0 || nowAduioIndex >= chapterInfos.size()) {
					return;
				}

				// Resets both buttons to enabled before the edge cases below dim one or both.
				onto_img.getBackground().setAlpha(225);
				next_img.getBackground().setAlpha(225);
				onto_img.setClickable(true);
				next_img.setClickable(true);

				// Example: with 3 chapters and index 2, previous stays enabled while next is
				// dimmed to alpha 80 and made unclickable; a single chapter disables both.
				if (chapterInfos.size() > 1) {

					if (nowAduioIndex == 0) {

						onto_img.getBackground().setAlpha(80);
						next_img.getBackground().setAlpha(225);
						onto_img.setClickable(false);
						next_img.setClickable(true);

					} else if (nowAduioIndex > 0
							&& nowAduioIndex < chapterInfos.size() - 1) {

						onto_img.getBackground().setAlpha(225);
						next_img.getBackground().setAlpha(225);
						onto_img.setClickable(true);
						next_img.setClickable(true);

					} else if (nowAduioIndex == chapterInfos.size() - 1) {

						onto_img.getBackground().setAlpha(225);
						next_img.getBackground().setAlpha(80);
						onto_img.setClickable(true);
						next_img.setClickable(false);
					}

				} else {

					onto_img.setClickable(false);
					next_img.setClickable(false);

					onto_img.getBackground().setAlpha(80);
					next_img.getBackground().setAlpha(80);
				}

				String name = audioItemInfo.getItem_name() + "(" + chapterInfos
						.get(nowAduioIndex).getChapter_name() + ")";

				name_txt.setText(name);

				// Rebuilds the popup adapter only when the chapter changes, passing the new index
				// so the list marks the playing chapter.
				if (old_aduioIndex != nowAduioIndex) {
					adapter = new ListenChapterListPopAdapter(
							PlayerActivity.this, chapterInfos, nowAduioIndex);
					listen_book_listview.setAdapter(adapter);
				}

				old_aduioIndex = nowAduioIndex;

			}

			if (intent.getAction().equals(GlobalListenAction.UPDATE_SEEKBAR)) {
				// The duration > 0 check below avoids dividing by zero. Progress is scaled to the
				// bar's max: with max 100, position 30000 and duration 120000, 100 × 30000 /
				// 120000 = 25.
				int duration = intent.getIntExtra("duration", 0);
				int currentPosition = intent
						.getIntExtra("currentPosition", 0);
				// 在这里，刷新seekbar等ui
				if (duration > 0) {
					// 计算le当前的进度
					long pos = skbProgress.getMax()
							* currentPosition / duration;
					skbProgress.setProgress((int) pos);
					duration_time.setText(changeDuration(duration));
					currentPosition_time
							.setText(changeDuration(currentPosition));
				}

			}

			if (intent
					.getAction().equals(GlobalListenAction.BUFFERINGUPDATE_SEEKBAR)) {
				// Used directly as the secondary progress, with no scaling to the bar's max.
				buffering_progress = intent.getIntExtra("buffering_progress", 0);
				skbProgress.setSecondaryProgress(buffering_progress);
			}

			if (intent.getAction().equals(GlobalListenAction.STOP_ADUIO)) {
				// Closing the screen leads to onDestroy, which unregisters this receiver.
				finish();
			}
		}

	}

	class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {

		int progress;

		@Override
		public void onProgressChanged(SeekBar seekBar, int progressValue,
									  boolean fromUser) {
			// Keeps the latest value whether or not the user moved the bar, and sends it when a
			// drag ends.
			progress = progressValue;
		}

		@Override
		public void onStartTrackingTouch(SeekBar arg0) {

		}

		@Override
		public void onStopTrackingTouch(SeekBar arg0) {

			// Sends the raw progress together with the bar's max so the receiver can convert it to
			// a playback position.
			intent = new Intent();
			intent.setAction(GlobalListenAction.PROGRESS_NOTIFY);
			intent.putExtra("progress", progress);
			intent.putExtra("seekBarMax", arg0.getMax());
			sendBroadcast(intent);

		}
	}

	private String changeDuration(long duration) {
		// Converts milliseconds to "minutes:seconds" without zero padding: 125000 gives sec 125,
		// min 2, sec 5, so "2:5".
		long sec = duration / 1000;
		long min = sec / 60;
		sec = sec % 60;
		return min + ":" + sec;
	}

	private void initPopWindow() {

		View view = getLayoutInflater()
				.inflate(R.layout.listen_pop_layout, null);

		listen_book_name_txt = (TextView) view
				.findViewById(R.id.listen_book_name_txt);
		listen_book_list_txt = (TextView) view
				.findViewById(R.id.listen_book_list_txt);
		listen_book_listview = (ListView) view
				.findViewById(R.id.listen_book_listview);

		listen_book_name_txt.setText(audioItemInfo.getItem_name());
		listen_book_list_txt.setText("( " + chapterInfos.size() + " )");

		// Index 0 is highlighted at first; the PLAY_ADUIO handler replaces this adapter once the
		// real chapter is known.
		adapter = new ListenChapterListPopAdapter(PlayerActivity.this,
				chapterInfos, 0);
		listen_book_listview.setAdapter(adapter);

		popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);

		/* 设置背景显示 */
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		/* 触摸popupwindow外部，popupwindow消失 */

		listen_book_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
									long arg3) {

				// The tapped row position becomes the start index, sent with the same extras as
				// refreshPlayer, and the popup then closes.
				Intent intent = new Intent(PlayerActivity.this,
						PlayerService.class);
				intent.putExtra("aduioIndex", arg2);
				intent.putExtra("chapterInfos", (Serializable) chapterInfos);
				intent.putExtra("audioItemInfo", audioItemInfo);
				startService(intent);
				popupWindow.dismiss();

			}
		});

	}

	@Override
	protected void onNewIntent(Intent intent) {
		// Prints a marker only; the new intent's extras are not read, so the screen keeps its
		// earlier chapter data.
		System.out.println("----------------------------");
		super.onNewIntent(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the receiver registered in addAction and stops the single-thread executor.
		if (playerActivityBroadcastReceiver != null) {
			unregisterReceiver(playerActivityBroadcastReceiver);
		}
		executorService.shutdown();
	}

}
