/*
 * Backs the chapter list of one audio item: each row shows a numbered title, greys out locked
 * chapters, shows a download status label, and wires its download icon to start a download through
 * the download manager. A row's status comes from two sources. The first is the download records
 * passed in at construction, matched to rows by chapter index. The second is the single live
 * status stored by refresh(), which getView applies after the records, so its text wins for that
 * row. Login and issue status are read once from shared preferences, and they decide both the
 * greying and whether download clicks are allowed.
 */
package com.cyrano.jcrb.listen.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.exception.DbException;
import com.cyrano.jcrb.download.info.DownloadAudioChapterInfo;
import com.cyrano.jcrb.download.info.DownloadAudioInfo;
import com.cyrano.jcrb.info.AudioItemInfo;
import com.cyrano.jcrb.info.ListenChapterInfo;
import com.cyrano.jcrb.listen.download.DownloadAction;
import com.cyrano.jcrb.listen.download.DownloadManager;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.zgjtb1.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class ListenChapterListAdapter extends BaseAdapter{
	/**
	 * May be null, in which case getView skips it; records are matched to rows by
	 * getListenChapterInfo_index equal to the list position.
	 */
	private List<DownloadAudioChapterInfo> dbDownloadAudioChapterInfos=null;//正在下载数据
	private List<ListenChapterInfo> chapterInfos;//数据
	private Context context;
	private LayoutInflater inflater;
	private boolean	permissions=false;//是否有相关权限
	private AudioItemInfo audioItemInfo;
	private DownloadManager downloadManager;
	/**
	 * The default of 2 is replaced in the constructor by the stored preference; without
	 * permission, rows at positions at or beyond this count are drawn grey.
	 */
	private int free_audio_subitem_num=2;//免费试用期间，可免费开放的音频课程的数量
	private DownloadAudioInfo downloadAudioInfo;
	/**
	 * state, item_id, listenChapterInfo_index, progress and file_size hold the one live status set
	 * by refresh(); with the initial index of -1 it matches no row.
	 */
	private String state = "";
	private String item_id = "";
	private int listenChapterInfo_index = -1;
	private long progress = 0;
	private long file_size = 0;
	private String user_id;
	private SharedPreferences sp;
	private String login_status,issue_status;
	public ListenChapterListAdapter(Context context,List<ListenChapterInfo> chapterInfos,
			List<DownloadAudioChapterInfo> dbDownloadAudioChapterInfos,AudioItemInfo audioItemInfo,
			DownloadManager downloadManager) {
		this.dbDownloadAudioChapterInfos = dbDownloadAudioChapterInfos;
		this.downloadManager=downloadManager;
		this.context = context;
		this.chapterInfos = chapterInfos;
		this.audioItemInfo = audioItemInfo;
		// Preferences are read only here, so a later login or issue change is not seen until a new
		// adapter is built.
		sp=context.getSharedPreferences(PersonUtil.PERSONSHEARD, context.MODE_PRIVATE);
		user_id=sp.getString(PersonUtil.USERID, "");
		free_audio_subitem_num=sp.getInt("free_audio_subitem_num", 2);
		login_status=sp.getString(PersonUtil.LOGIN_STATUS, "");
		issue_status=sp.getString(PersonUtil.ISSUE_STATUS, "");
		// downloadAudioInfo carries the current user_id and is handed to every addNewDownload call
		// from this adapter; it stays null when no item is given.
		if(audioItemInfo != null) {
			downloadAudioInfo = new DownloadAudioInfo(audioItemInfo.getItem_id(), audioItemInfo.getItem_name(), 
					audioItemInfo.getBroadcaster(), audioItemInfo.getCover_image(), audioItemInfo.getItem_rank(), audioItemInfo.getClick_count(), audioItemInfo.getShare_count(),
					audioItemInfo.getFavorite_count(), audioItemInfo.getFile_length(), audioItemInfo.getResource_id(),audioItemInfo.getClass_id(), audioItemInfo.getClass_name(),
					audioItemInfo.getChapter_num(), user_id);
		}
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return chapterInfos.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView == null){
			convertView = inflater.inflate(R.layout.listen_chapter_item, null);
			holder = new ViewHolder();
			holder.listen_download_img = (ImageView) convertView.findViewById(R.id.listen_download_img);
			holder.title_txt = (TextView) convertView.findViewById(R.id.title_txt);
			holder.txt_downloading=(TextView) convertView.findViewById(R.id.txt_downloading);
			// The layout's own colours and visibility are captured once per inflated view so each
			// bind can restore them; otherwise a recycled row would keep the grey colour or hidden
			// label of the row it showed before.
			holder.title_colors = holder.title_txt.getTextColors();
			holder.downloading_colors = holder.txt_downloading.getTextColors();
			holder.downloading_visibility = holder.txt_downloading.getVisibility();
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title_txt.setTextColor(holder.title_colors);
		holder.txt_downloading.setTextColor(holder.downloading_colors);
		holder.txt_downloading.setVisibility(holder.downloading_visibility);
		holder.txt_downloading.setText("");
		holder.listen_download_img.setVisibility(View.VISIBLE);
		// Full access needs a non-empty login status and an issue status that is neither empty nor
		// "0". Otherwise every row gets permissions=false, so the download click is refused on all
		// rows, and only rows past the free count are greyed: with a count of 2, positions 0 and 1
		// keep their colour and position 2 onward turns grey.
		if(!"".equals(login_status) && !issue_status.equals("0") && !issue_status.equals("")){
			permissions=true;
		}else{
			if(position>(free_audio_subitem_num-1)){
				holder.title_txt.setTextColor(Color.rgb(179, 179, 179));
				holder.txt_downloading.setTextColor(Color.rgb(179, 179, 179));
			}
			permissions=false;
		}
		
		if(dbDownloadAudioChapterInfos != null) {
			// The loop has no break, so if several records carry the same index, the last matching
			// record's state sets the label.
			for(int i=0; i<dbDownloadAudioChapterInfos.size(); i++){
				DownloadAudioChapterInfo downloadAudioChapterInfo = dbDownloadAudioChapterInfos.get(i);
				if(downloadAudioChapterInfo.getListenChapterInfo_index() == position) {
					holder.txt_downloading.setVisibility(View.VISIBLE);
					if(downloadAudioChapterInfo.getState().toString().equals(DownloadAction.SUCCESS)) {
						holder.listen_download_img.setVisibility(View.GONE);
						holder.txt_downloading.setText("已下载");
					}
					if(downloadAudioChapterInfo.getState().toString().equals(DownloadAction.FAILURE)) {
						holder.listen_download_img.setVisibility(View.VISIBLE);
						// FAILURE hides the label and brings the icon back, so the row can be
						// downloaded again.
						holder.txt_downloading.setVisibility(View.GONE);
					}
					if(downloadAudioChapterInfo.getState().toString().equals(DownloadAction.CANCELLED)) {
						holder.txt_downloading.setText("已暂停");
					}
					if(downloadAudioChapterInfo.getState().toString().equals(DownloadAction.LOADING)) {
						holder.listen_download_img.setVisibility(View.GONE);
						// The file size is stored as a string and parsed here, and integer
						// division truncates: progress 512 of "2048" gives 512*100/2048 = 25,
						// shown as "25 %".
						holder.txt_downloading.setText(downloadAudioChapterInfo.getProgress()*100/Long.valueOf(downloadAudioChapterInfo.getFile_size())
								+ " %");
					}
					
					if(downloadAudioChapterInfo.getState().toString().equals(DownloadAction.WAITING)) {
						holder.txt_downloading.setText("等待中");
					}
					if(downloadAudioChapterInfo.getState().toString().equals(DownloadAction.STARTED)) {
						holder.txt_downloading.setText("开始下载");
					}
				}
				
			}
		}
		holder.title_txt.setText(position+1 + ".  " + chapterInfos.get(position).getChapter_name());
		// Applied after the stored records, so for the same row this live status overrides their
		// text; unlike the records, FAILURE here shows a failure label instead of hiding it.
		if(item_id.equals(audioItemInfo.getItem_id()) && listenChapterInfo_index == position){
			holder.txt_downloading.setVisibility(View.VISIBLE);
			if(state.equals(DownloadAction.SUCCESS)) {
				holder.txt_downloading.setText("已下载");
			}
			if(state.equals(DownloadAction.FAILURE)) {
				holder.txt_downloading.setText("下载失败");
			}
			if(state.equals(DownloadAction.CANCELLED)) {
				holder.txt_downloading.setText("已暂停");
			}
			if(state.equals(DownloadAction.LOADING)) {
				// Same truncating formula with the long fields: 300 of 1200 gives 25 %.
				holder.txt_downloading.setText(progress * 100 / file_size + " %");
			}
			
			if(state.equals(DownloadAction.WAITING)) {
				holder.txt_downloading.setText("等待中");
			}
			if(state.equals(DownloadAction.STARTED)) {
				holder.txt_downloading.setText("开始下载");
			}
		}
		
		
		// A new listener is set on every bind, so a recycled icon always acts on the current
		// position; permissions is read when the click happens.
		holder.listen_download_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				if("".equals(login_status)){
					Toast.makeText(context, R.string.no_login, Toast.LENGTH_SHORT).show();
				}else{
					if(permissions){
						if(!Utils.isNetworkAvailable(context)){
							Toast.makeText(context, R.string.network_error, Toast.LENGTH_SHORT).show();
						}else {
							// The "wifidown" preference defaults to true, so downloads are limited
							// to Wi-Fi unless the user has turned it off.
							boolean isWifi=sp.getBoolean("wifidown", true);
							
							if(isWifi && !Utils.isWifi(context)){
								Toast.makeText(context, R.string.wifi_config, Toast.LENGTH_SHORT).show();
							}else{
								ListenChapterInfo listenChapterInfo=chapterInfos.get(position);
								// The path is built as base folder, user id, item name, and
								// chapter name with ".mp3", so names containing ".." or separators
								// can change where it resolves.
								String fileSavePath = android.os.Environment.getExternalStorageDirectory()+"/zgjtb/"+user_id+"/"+audioItemInfo.getItem_name()+"/"+listenChapterInfo.getChapter_name()+".mp3";
								// A path whose canonical form leaves the base folder is dropped
								// silently, with no toast.
								if(!isInsideFolder(android.os.Environment.getExternalStorageDirectory()+"/zgjtb/", fileSavePath)){
									return;
								}
								// The icon is hidden before the download is queued and shown again
								// only if queuing throws DbException.
								v.setVisibility(View.GONE);
								try {
									//执行下载
									downloadManager.addNewDownload(user_id, position, listenChapterInfo, downloadAudioInfo, listenChapterInfo.getChapter_name(), fileSavePath, true, false, null);
								} catch (DbException e) {
									v.setVisibility(View.VISIBLE);
									Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
								}
							}
						}
					}else{
						Toast.makeText(context, R.string.no_permissions, Toast.LENGTH_SHORT).show();
					}
				}
			}
		});
		return convertView;
	}
    /**
     * The separator is appended so a sibling such as "/zgjtbX" does not pass as a prefix of
     * "/zgjtb/"; an IOException counts as outside, which blocks the download.
     */
    private static boolean isInsideFolder(String folder, String path) {
    	try {
    		String base = new File(folder).getCanonicalPath() + File.separator;
    		return new File(path).getCanonicalPath().startsWith(base);
    	} catch (IOException e) {
    		return false;
    	}
    }
    /**
     * Holds the row's child views plus the colours and visibility captured at inflation, which
     * getView uses to reset recycled rows.
     */
    class ViewHolder{
    	ImageView listen_download_img,listen_downloadyes_img;
    	TextView title_txt,listen_downloading_txt,txt_downloading;
    	ColorStateList title_colors,downloading_colors;
    	int downloading_visibility;
    }
    /**
     * Only one live status is kept, so a call for a different chapter replaces the previous one.
     * When the state is LOADING, callers must pass a non-zero file_size, because getView divides
     * by it.
     */
    public void refresh(String item_id, String state, int listenChapterInfo_index, long progress, long file_size) {
    	this.state = state;
    	this.item_id = item_id;
    	this.listenChapterInfo_index = listenChapterInfo_index;
    	this.progress = progress;
    	this.file_size = file_size;
    	notifyDataSetChanged();
    }
}
