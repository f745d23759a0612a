/*
 * Binds downloaded novels to cover tiles. Each row loads its cover image, shows a delete overlay
 * depending on two flags, and shows a percentage for the one item currently downloading. The list
 * comes in through add, while setbag and setprogress change the shared flags and counters and then
 * refresh so getView redraws with them. When the computed percentage reaches 100, the row hides
 * its progress and marks that bean as downloaded. A message whose what equals DELETE_OK, sent to
 * handler, also triggers a refresh.
 */
package com.cyrano.jcrb.novel.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrano.jcrb.novel.bean.UserDown;
import com.cyrano.jcrb.person.MyDownloadActivity;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.zgjtb1.R;

import java.io.File;
import java.util.ArrayList;

public class NovelDownAdapter extends BaseAdapter implements MyDownloadActivity.OnMyDownloadEditorClickListener {
	Context context;
	LayoutInflater inflater;
	ArrayList<UserDown> noveldownlist;
	private int selectindex = -1;
	private SharedPreferences novelshared;
	boolean isdel;
	File novelpath;

	Bitmap bp;
	File downpath;
	UserDown mnovel;
	String downitemid;
	/**
	 * Total and completed chapter counts of the running download; both stay -1 until setprogress
	 * supplies real numbers.
	 */
	public int titlesnum = -1, currentnum = -1;

	public NovelDownAdapter() {
	}

	public NovelDownAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		novelshared = context.getSharedPreferences("novel", context.MODE_PRIVATE);
		File sdpath = new File(Environment.getExternalStorageDirectory(), "zgjtb");
		downpath = new File(sdpath, "noveldown");
	}

	@Override
	public int getCount() {
		return noveldownlist == null ? 0 : noveldownlist.size();
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	

	@SuppressLint("NewApi")
	public View getView(int position, View contenview, ViewGroup parent) {
		
		Holderview holderview;

		if (contenview == null) {
			contenview = inflater.inflate(R.layout.item_novel_down, null);

			holderview = new Holderview(contenview);
			contenview.setTag(holderview);
		} else {
			holderview = (Holderview) contenview.getTag();
		}

		// Holds the bean of the row being bound, so after a pass it refers to the last row drawn.
		mnovel = noveldownlist.get(position);

		MyImageLoader.loadBitmap(mnovel.imgpath, holderview.novelimg, context, R.drawable.default_img);
		// The overlay appears only when the bean is marked for deletion and the adapter flag set
		// by setbag is false.
		if(mnovel.isdel && !isdel){
			holderview.image_delete.setVisibility(View.VISIBLE);
		}else{
			holderview.image_delete.setVisibility(View.GONE);
		}
		if (mnovel.itemid.equals(downitemid)) {
			holderview.novel_down_progress.setVisibility(View.VISIBLE);
			// Integer percentage: setprogress(40, 10, id) gives 10*100/40 = 25, shown as "25%". 39
			// of 40 gives 97, so 100 is reached when current equals total.
			int pr = currentnum * 100 / titlesnum;
			holderview.novel_down_progress.setText(pr + "%");
			if (pr == 100) {
				holderview.novel_down_progress.setVisibility(View.GONE);
				// The flag is written into the bean itself, which belongs to the list given to
				// add.
				mnovel.isdownok = 1;
			}
		} else {
			holderview.novel_down_progress.setVisibility(View.GONE);
		}
		return contenview;
	}

	/**
	 * Stores the list without refreshing; rows appear on the next notifyDataSetChanged, for
	 * example one triggered by setbag or setprogress.
	 */
	public void add(ArrayList<UserDown> noveldownlist) {
		this.noveldownlist = noveldownlist;
	}

	public void selectitem(int index) {
		selectindex = index;
		this.notifyDataSetChanged();
	}

	public void setbag(boolean isdel) {
		this.isdel = isdel;
		this.notifyDataSetChanged();

	}

	public void setprogress(int t, int c, String itemid) {
		this.titlesnum = t;
		this.currentnum = c;
		this.downitemid = itemid;
		this.notifyDataSetChanged();
	}

	class Holderview {
		TextView novel_down_progress;
		ImageView novelimg;
		RelativeLayout image_delete;

		public Holderview(View view) {
			novel_down_progress = (TextView) view.findViewById(R.id.novel_myprogress);
			novelimg = (ImageView) view.findViewById(R.id.novel_image_download);
			image_delete = (RelativeLayout) view.findViewById(R.id.novel_image_deleted);
		}
	}

	@SuppressLint("HandlerLeak")
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DELETE_OK:
				notifyDataSetChanged();
				break;

			}
		}
	};
	private final int DELETE_OK = 0;

	@Override
	public void onMyDownloadEditorClick(int fragmentType) {
		
	}
}
