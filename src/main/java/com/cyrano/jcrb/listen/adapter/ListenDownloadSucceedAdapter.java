/*
 * Lists downloaded chapters and lets the user delete one. A delete removes the entry from the
 * in-memory list and redraws at once, then a background thread removes the chapter's database
 * record for the current user. That thread also removes the item's record once none of its
 * chapters remain for that user, and deletes the saved file.
 */
package com.cyrano.jcrb.listen.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.cyrano.jcrb.download.info.DownloadAudioChapterInfo;
import com.cyrano.jcrb.download.info.DownloadAudioInfo;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.zgjtb1.R;

import java.io.File;
import java.util.List;

public class ListenDownloadSucceedAdapter extends BaseAdapter {
	private Context context;
	private List<DownloadAudioChapterInfo> downloadAudioChapterInfos;
	private LayoutInflater inflater;
	private String user_id;
	private SharedPreferences sp;
	private DbUtils db;
	public ListenDownloadSucceedAdapter(Context context, List<DownloadAudioChapterInfo> downloadAudioChapterInfos) {
		this.context = context;
		this.downloadAudioChapterInfos = downloadAudioChapterInfos;
		inflater = LayoutInflater.from(context);
		// One database handle is created per adapter and used by each delete thread.
		db=DbUtils.create(context);
		sp=context.getSharedPreferences(PersonUtil.PERSONSHEARD, context.MODE_PRIVATE);
		user_id=sp.getString(PersonUtil.USERID, "");
	}

	@Override
	public int getCount() {
		return downloadAudioChapterInfos.size();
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
	public View getView(final int index, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView == null){
			convertView = inflater.inflate(R.layout.layout_listen_download, null);
			holder = new ViewHolder();
			holder.txt_download_listen = (TextView) convertView.findViewById(R.id.txt_download_listen);
			holder.del_download_listen = (ImageView) convertView.findViewById(R.id.del_download_listen);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txt_download_listen.setText(downloadAudioChapterInfos.get(index).getChapter_name());
		holder.del_download_listen.setOnClickListener(new View.OnClickListener() {
			// Captured when the listener is built at bind time, and removed by object rather than
			// index, so the click deletes the record that was shown in this row even if earlier
			// entries have since been removed.
			DownloadAudioChapterInfo downloadAudioChapterInfo = downloadAudioChapterInfos.get(index);
			@Override
			public void onClick(View v) {
				// The list entry is removed on the UI thread before the database work starts, so
				// the row disappears without waiting for the deletes.
				downloadAudioChapterInfos.remove(downloadAudioChapterInfo);
				// 在后台线程中删除数据库记录和已下载的文件
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							// The delete matches both user_id and chapter_id, so records of the
							// same chapter saved by other users stay.
							db.delete(DownloadAudioChapterInfo.class, 
									WhereBuilder.b("user_id", "=", user_id).and("chapter_id", "=", downloadAudioChapterInfo.getChapter_id()));
							// When no chapter of this item remains in the database, the parent item
							// record for this user is deleted as well.
							if(db.findFirst(Selector.from(DownloadAudioChapterInfo.class).where("user_id", "=", user_id)
									.and("item_id", "=", downloadAudioChapterInfo.getItem_id())) == null) {
								db.delete(DownloadAudioInfo.class, 
										WhereBuilder.b("user_id", "=", user_id).and("item_id", "=", downloadAudioChapterInfo.getItem_id()));
							}
							// The file is removed only after both database steps succeed; a
							// DbException skips file deletion and is only logged.
							File fileToDel = new File(downloadAudioChapterInfo.getFileSavePath());
							if(fileToDel.exists()) {
								fileToDel.delete();
							}
						} catch (DbException e) {
							e.printStackTrace();
						}
					}
				}).start();
				// This redraws from the in-memory list while the background deletes may still be
				// running.
				notifyDataSetChanged();
			}
		});
		return convertView;
	}
    static class ViewHolder{
    	TextView txt_download_listen;
    	ImageView del_download_listen;
    }
}
