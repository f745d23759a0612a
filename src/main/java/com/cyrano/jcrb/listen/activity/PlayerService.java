/*
 * Plays a list of audio chapters in a background Android service, using a fully downloaded local
 * mp3 when one exists and streaming the chapter URL otherwise. onStartCommand must run first: it
 * loads the chapter list, the item and the start index that the other methods read. Commands
 * arrive as broadcasts handled by the inner receiver, and playback state goes back out as
 * PLAYING_ON/OFF, buffering and seekbar broadcasts. playAduio sets a source and prepares it
 * asynchronously; onPrepared then starts playback and queues a progress loop on a single worker
 * thread. A finished chapter advances to the next, and a phone call state change pauses playback.
 */
package com.cyrano.jcrb.listen.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.cyrano.jcrb.App;
import com.cyrano.jcrb.info.AudioItemInfo;
import com.cyrano.jcrb.info.ListenChapterInfo;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.zgjtb1.R;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@TargetApi(9)
public class PlayerService extends Service implements MediaPlayer.OnCompletionListener,
		MediaPlayer.OnPreparedListener, MediaPlayer.OnBufferingUpdateListener{
	private MediaPlayer mediaPlayer; // 媒体播放器
	private ExecutorService executorService ; 
	/**
	 * Length in milliseconds of the prepared source, set in onPrepared and used as the stop bound
	 * of the progress loop.
	 */
	private int duration=0;
	private int aduioIndex=0; // 播放下标
	/**
	 * Shared by every broadcast sender; start() reuses it and relies on sendActivity or onPrepared
	 * having created it first.
	 */
	private Intent sendIntent; // 要传递的Intent
	private int buffering_progress;
	private PlayerServiceBroadcastReceiver playerServiceBroadcastReceiver;
	private SharedPreferences sp;
	private String user_id;
	private List<ListenChapterInfo> chapterInfos;
	private AudioItemInfo audioItemInfo;
	/**
	 * URL of the chapter last handed to the player, so playAduio skips re-streaming the same URL.
	 */
	private String old_Http_file_name="";
	/**
	 * Local path last played, so playAduio skips reloading a file that is already the source.
	 */
	private String old_target="";
	private TeleListener teleListener;
	/**
	 * Local files live at this root, then user_id/item_name/chapter_name.mp3.
	 */
	private final String target_head=android.os.Environment.getExternalStorageDirectory()+"/zgjtb/";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		
		
		mediaPlayer = new MediaPlayer(); // 初始化

		executorService=Executors.newFixedThreadPool(1);
		
		sp = getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		// Read once per service instance; an absent value gives an empty user folder segment in
		// local paths.
		user_id = sp.getString(PersonUtil.USERID, "");
				
		mediaPlayerListen();// mediaPlayer监听
		addAction();// 添加接收Action
		TelephonyManager mTelephonyMgr = (TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE);
		teleListener = new TeleListener();
		mTelephonyMgr.listen(teleListener,
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		// A sticky restart can deliver a null intent, in which case the existing state is kept and
		// nothing is played.
		if (intent!=null) {
			aduioIndex = intent.getIntExtra("aduioIndex", 0); 
			audioItemInfo = (AudioItemInfo) intent.getSerializableExtra("audioItemInfo"); 
			chapterInfos=(List<ListenChapterInfo>) intent.getSerializableExtra("chapterInfos");
			
			playAduio(chapterInfos,aduioIndex,audioItemInfo.getItem_name());
			// Because preparation is asynchronous, a newly set source usually reports PLAYING_OFF
			// here until onPrepared broadcasts PLAYING_ON.
			sendActivity(); 
			old_Http_file_name=chapterInfos.get(aduioIndex).getHttp_file_name();
		}
		return super.onStartCommand(intent, START_STICKY, startId);
	}


	/**
	 * Toggles playback without broadcasting any state.
	 */
	private void pause() {
		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
		} else {
			mediaPlayer.start();
		}
	}

	/**
	 * Toggles playback and reports the new state; the null check covers a START_PLAY broadcast
	 * arriving before onStartCommand.
	 */
	private void start() {
		if (chapterInfos == null) {
			return;
		}

		if (mediaPlayer.isPlaying()) {
			mediaPlayer.pause();
			sendIntent.setAction(GlobalListenAction.PLAYING_OFF);
			sendBroadcast(sendIntent);
		} else {
			mediaPlayer.start();
			sendIntent.setAction(GlobalListenAction.PLAYING_ON);
			sendBroadcast(sendIntent);
		}
	}

	private void sendActivity() {

		if (mediaPlayer.isPlaying()) { //表示正在播放
			sendIntent = new Intent(); 
			sendIntent.setAction(GlobalListenAction.PLAYING_ON);
			sendBroadcast(sendIntent);
		} else {
			sendIntent = new Intent(); 
			sendIntent.setAction(GlobalListenAction.PLAYING_OFF);
			sendBroadcast(sendIntent);
		}
	}

	/**
	 * 下一首
	 */
	public void nextAduio() {
		final String Http_file_name;
		if (chapterInfos == null) {
			return;
		}
		
        // Past the last chapter it wraps: with 3 chapters and index 2, the index becomes 0.
        if(aduioIndex<chapterInfos.size()-1){
	       
	       	aduioIndex=aduioIndex+1;
	       	Http_file_name=chapterInfos.get(aduioIndex).getHttp_file_name();
	       	
        	playAduio(chapterInfos,aduioIndex,audioItemInfo.getItem_name());	
	       	old_Http_file_name=Http_file_name;
	     }else{
	        aduioIndex=0;
	     	Http_file_name=chapterInfos.get(aduioIndex).getHttp_file_name();
	     	
	     	playAduio(chapterInfos,aduioIndex,audioItemInfo.getItem_name());
	        old_Http_file_name=Http_file_name;
	     }
				
	}

	/**
	 * 上一首
	 */
	public void lastAduio() { 
		
		final String Http_file_name;
		
        // At index 0 nothing happens; there is no wrap to the last chapter.
        if(aduioIndex!=0){
	       
	       	aduioIndex=aduioIndex-1;
	       	Http_file_name=chapterInfos.get(aduioIndex).getHttp_file_name();
	       	
	       	playAduio(chapterInfos,aduioIndex,audioItemInfo.getItem_name());
	       	old_Http_file_name=Http_file_name;
	     }
	}
	
	/**
	 * 开始播放，媒体器配置路径
	 */
	private void playAduio(final List<ListenChapterInfo> chapterInfos,final int aduioIndex,final String item_name) {
		File file;
		long file_length;
		String file_size;
		
		// Example: user "7", item "A" and chapter "c1" give root + "7/A/c1.mp3".
		String target=target_head+user_id+"/"+item_name+"/"+chapterInfos.get(aduioIndex).getChapter_name()+".mp3";
		file=new File(target);
		
		if(file.exists()){
			file_length=file.length();
			file_size=chapterInfos.get(aduioIndex).getFile_size();
			// A local file counts only when its byte length equals the chapter's declared size, so
			// a partial download falls through to streaming.
			if(file_length==Long.valueOf(file_size)){
				if (old_target.equals(target)) {
					return;
				}
				mediaPlayer.reset(); 
				try {
					mediaPlayer.setDataSource(target); 
					prepare();
					// Recorded only after prepare is requested without an exception.
					old_target=target;
				} catch (IllegalArgumentException e) {
					
					e.printStackTrace();
				} catch (SecurityException e) {
					
					e.printStackTrace();
				} catch (IllegalStateException e) {
					
					e.printStackTrace();
				} catch (IOException e) {
					
					e.printStackTrace();
				}
				
				return ;
			}
			
		}
	
		try {
			// Streaming needs a network; without one a toast is shown and the current source is
			// left unchanged.
			if (!Utils.isNetworkAvailable(this)) {
				Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
				return;
			}
			final String Http_file_name=chapterInfos.get(aduioIndex).getHttp_file_name();
			// The same URL as last time is not reloaded.
			if(!Http_file_name.equals(old_Http_file_name)){
				mediaPlayer.reset();
				// Clearing the local marker lets a later local play of any chapter reload its
				// file.
				old_target="";
				mediaPlayer.setDataSource(Http_file_name);
				prepare();
			}
			
			
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	private synchronized void prepare() {

		mediaPlayer.prepareAsync(); // 准备就绪
	}
	
	
	
	/**
	 * Reports 0 whenever the player is paused or not yet started, not the paused position.
	 */
	public int getCurrentPosition(){
		
		if(mediaPlayer.isPlaying()){
			return mediaPlayer.getCurrentPosition();
		}else{
			return 0;
		}
	}
	
	public int getDuration(){
		if(mediaPlayer.isPlaying()){
			return mediaPlayer.getDuration(); // 获得播放长度
		}else{
			return 0;
		}
	}

	private void addAction() {
		playerServiceBroadcastReceiver = new PlayerServiceBroadcastReceiver();
		IntentFilter filter = new IntentFilter();
		// These five actions are the only commands the service accepts.
		filter.addAction(GlobalListenAction.START_PLAY);
		filter.addAction(GlobalListenAction.NEXT_ADUIO);
		filter.addAction(GlobalListenAction.LAST_ADUIO);
		filter.addAction(GlobalListenAction.STOP_ADUIO);
		filter.addAction(GlobalListenAction.PROGRESS_NOTIFY);

		registerReceiver(playerServiceBroadcastReceiver, filter);
	}

	private void mediaPlayerListen() {
		mediaPlayer.setOnCompletionListener(this); 
		mediaPlayer.setOnPreparedListener(this); 
		mediaPlayer.setOnBufferingUpdateListener(this); 
	}

	@SuppressLint("NewApi")
	@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);

		// Clears the app's notifications when the user removes the task from recents.
		if(App.notificationManager!=null){
			App.notificationManager.cancelAll();
		}
	}

	@Override
	public void onDestroy() {

		((TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE)).listen(teleListener, PhoneStateListener.LISTEN_NONE);
		// Interrupts the progress loop's sleep.
		executorService.shutdownNow();
		if (mediaPlayer != null) {
			mediaPlayer.release();
		}
		mediaPlayer = null;

		if(App.notificationManager!=null){
			App.notificationManager.cancelAll();
		}
		
		//注册接收器取消
		if(playerServiceBroadcastReceiver!=null){
			unregisterReceiver(playerServiceBroadcastReceiver);
		}

		
		super.onDestroy();
	}

	
	//媒体播放器
	@Override
	public void onCompletion(MediaPlayer mp) {
		nextAduio(); // 播放完，执行下一首
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		System.out.println("---------onPrepared------------");
		// Playback starts as soon as preparation ends, whether the source is a local file or a
		// stream.
		mediaPlayer.start(); // 准备就绪，开始播放
		mediaPlayer.setLooping(false); // 跳出循环，只播放一次
		duration=mediaPlayer.getDuration();
		sendIntent = new Intent(); 
 		sendIntent.setAction(GlobalListenAction.PLAYING_ON);
 		sendBroadcast(sendIntent);
		
 		
 		updatePlayingProgress();
	}
	
	/**
	 * 发送seekBr的进度
	 */
	private void updatePlayingProgress(){
		// The pool has one thread, so loops from successive prepares run one after another in
		// submission order.
		executorService.submit(new Runnable() {
			@SuppressWarnings("static-access")
			@Override
			public void run() {

				Intent sendIntent = new Intent();
				int currentPosition = 0;
					// If playback is not running when the task starts, no progress is sent at all.
					if (mediaPlayer.isPlaying()) { // 如果是播放状态
					// Ends once the reported position reaches the prepared duration, or when the
					// player field is cleared.
					while (mediaPlayer!=null&&currentPosition<duration) { 
						try {
							Thread.currentThread().sleep(1000); // 睡眠
							if (mediaPlayer!=null) {
								sendIntent = new Intent(); 
								sendIntent.setAction(GlobalListenAction.PLAY_ADUIO);
								sendIntent.putExtra("aduioIndex", aduioIndex); 
								sendBroadcast(sendIntent);
								
								// The same Intent is re-targeted, so the seekbar broadcast also
								// carries the aduioIndex extra.
								sendIntent.setAction(GlobalListenAction.UPDATE_SEEKBAR); 
								currentPosition = mediaPlayer.getCurrentPosition(); 
								sendIntent.putExtra("duration", duration); 
								sendIntent.putExtra("currentPosition",currentPosition); 
								sendBroadcast(sendIntent);
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		});
	}


	/**
	 * 缓冲大小
	 */
	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
        sendIntent = new Intent(); 
		sendIntent.setAction(GlobalListenAction.BUFFERINGUPDATE_SEEKBAR);
		// Percent of the stream buffered, 0 to 100, forwarded to the seekbar.
		buffering_progress=percent;
		sendIntent.putExtra("buffering_progress", buffering_progress);
		sendBroadcast(sendIntent);
	}
	

	/**
	 * 创建接收器
	 */
	public class PlayerServiceBroadcastReceiver extends BroadcastReceiver { 
		@Override
		public void onReceive(Context context, Intent intent) { 

			if (intent.getAction().equals(GlobalListenAction.START_PLAY)) { 
				start();
			}

			if (intent.getAction().equals(GlobalListenAction.NEXT_ADUIO)) { 
				// Checked even when the next chapter is stored locally.
				if (!Utils.isNetworkAvailable(PlayerService.this)) {
					Toast.makeText(PlayerService.this, R.string.network_error, Toast.LENGTH_SHORT).show();
					return;
				}
				sendIntent = new Intent();
				// Tells the UI it is paused until onPrepared reports PLAYING_ON for the new
				// chapter.
				sendIntent.setAction(GlobalListenAction.PLAYING_OFF);
				sendBroadcast(sendIntent);
				nextAduio();
			}

			// 上一首
			if (intent.getAction().equals(GlobalListenAction.LAST_ADUIO)) {
				if (!Utils.isNetworkAvailable(PlayerService.this)) {
					Toast.makeText(PlayerService.this, R.string.network_error, Toast.LENGTH_SHORT).show();
					return;
				}
				sendIntent = new Intent();
				sendIntent.setAction(GlobalListenAction.PLAYING_OFF);
				sendBroadcast(sendIntent);
				lastAduio();

			}
			// 拖动条
			if (intent.getAction().equals(GlobalListenAction.PROGRESS_NOTIFY)) { 
				int progress = intent.getIntExtra("progress", 0); 
				int seekBarMax=intent.getIntExtra("seekBarMax", 0);
				// A zero max would divide by zero, and seeking is ignored while paused.
				if (seekBarMax > 0 && mediaPlayer.isPlaying()) {
					// Maps seekbar units to milliseconds: duration 200000, progress 50 and max 100
					// give 100000.
					int mediaPlayerprogress = mediaPlayer.getDuration() * progress / seekBarMax;
					mediaPlayer.seekTo(mediaPlayerprogress); 
				}
			}
			// 停止MediaPlayer
			if (intent.getAction().equals(GlobalListenAction.STOP_ADUIO)) { 
				mediaPlayer.stop(); 
				mediaPlayer.release(); 
				// Clearing the field lets onDestroy skip a second release.
				mediaPlayer = null;
				stopSelf(); 
				
				
			}
		}
	}
	
	
	// 检查电话状态，来电时暂停播放
	class TeleListener extends PhoneStateListener {
		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			if (mediaPlayer != null) {
				if (mediaPlayer.isPlaying()) {
					mediaPlayer.pause();
					sendIntent = new Intent(); 
					sendIntent.setAction(GlobalListenAction.PLAYING_OFF);
					sendBroadcast(sendIntent);
				}
			}
		}
	}

}
