/*
 * Drives a grid of downloaded audio items. A tap opens the item's page, but after a long press
 * taps go to a caller-supplied delete callback. getView binds the cover and name through a cached
 * ViewHolder and reinstalls position-bound listeners on every bind. The positions whose delete
 * marker shows come from the list passed to refresh. The static isDel flag is set by the first
 * long press and switches taps to the callback for every instance.
 */
package com.cyrano.jcrb.person.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrano.jcrb.download.info.DownloadAudioInfo;
import com.cyrano.jcrb.listen.activity.DownloadListenActivity;
import com.cyrano.jcrb.person.MyDownloadActivity;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.zgjtb1.R;

import java.io.Serializable;
import java.util.List;

public class MyListenDownloadAdapter extends
		BaseAdapter implements MyDownloadActivity.OnMyDownloadEditorClickListener {
	private Context context = null;

	private List<DownloadAudioInfo> downloadAudioInfos;

	private MyOnLongListener myOnLongListener;
	private MyOnListener myOnListener;
	/**
	 * Static, so it holds across all instances; this class only ever sets it to true.
	 */
	public static boolean isDel = false;
	/**
	 * Positions whose delete marker is shown; null or empty shows none.
	 */
	private List<Integer> indexs;

	@Override
	public int getCount() {
		return downloadAudioInfos.size();
	}

	@Override
	public Object getItem(int i) {
		return null;
	}

	@Override
	public long getItemId(int i) {
		return 0;
	}

	/**
	 * 自定义监听器
	 */
	public interface MyOnLongListener {
		void myOnLong(int position);
	}

	public interface MyOnListener {
		void myOn(int position);
	}


	public MyListenDownloadAdapter(Context context, List<DownloadAudioInfo> downloadAudioInfos, MyOnLongListener myOnLongListener, MyOnListener myOnListener) {
		this.context = context;
		this.myOnLongListener = myOnLongListener;
		this.myOnListener = myOnListener;
		this.downloadAudioInfos = downloadAudioInfos;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			// Child views are looked up once and kept in the tag, so recycled cells skip
			// findViewById.
			convertView = View.inflate(context, R.layout.adapter_mylistendownloadgrid, null);
			viewHolder = new ViewHolder();
			viewHolder.image_downloadmagazine = (ImageView) convertView.findViewById(R.id.image_downloadmagazine);
			viewHolder.text_downloadnper = (TextView) convertView.findViewById(R.id.text_downloadnper);
			viewHolder.ad_del_layout = (RelativeLayout) convertView.findViewById(R.id.image_deleted);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		MyImageLoader.loadBitmap(downloadAudioInfos.get(position).getCover_image(), viewHolder.image_downloadmagazine, context, R.drawable.default_img);
		viewHolder.text_downloadnper.setText(downloadAudioInfos.get(position).getItem_name());
		// Listeners are replaced on every bind, because a recycled cell would otherwise keep the
		// ones bound to its previous position.
		viewHolder.image_downloadmagazine.setOnTouchListener(onTouchListener);
		//点击事件
		viewHolder.image_downloadmagazine.setOnClickListener(new MyOnClickListener(position, viewHolder.ad_del_layout));
		//长按事件
		viewHolder.image_downloadmagazine.setOnLongClickListener(new MyOnLongClickListener(position, viewHolder.ad_del_layout));
		// Hidden first so a recycled cell does not keep an old marker, then shown only for listed
		// positions; with [0,2], rows 0 and 2 show markers.
		viewHolder.ad_del_layout.setVisibility(View.GONE);
		if(indexs!=null&&indexs.size()>0){
			for(int i=0;i<indexs.size();i++){
				if(position==indexs.get(i)){
					viewHolder.ad_del_layout.setVisibility(View.VISIBLE);
				}
			}
		}
		viewHolder.ad_del_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				myOnListener.myOn(position);
			}
		});

		return convertView;
	}

	private void changeLight(ImageView imageview, int brightness) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.set(new float[
				]
				{
						1, 0, 0, 0, brightness,
						0, 1, 0, 0, brightness,
						0, 0, 1, 0, brightness,
						0, 0, 0, 1, 0
				});
		imageview.setColorFilter(new ColorMatrixColorFilter(matrix));
	}

	public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// Darkens on press, restores on release or cancel, and returns false so the click and
			// long-click listeners still fire.
			int action = motionEvent.getAction();
			switch (action) {
				case MotionEvent.ACTION_DOWN: {
					changeLight((ImageView) view, -80);
					break;
				}
				case MotionEvent.ACTION_UP: {
					changeLight((ImageView) view, 0);
					break;
				}
				case MotionEvent.ACTION_CANCEL: {
					changeLight((ImageView) view, 0);
					break;
				}
			}
			return false;
		}
	};

	/*刷新*/
	public void refresh(List<Integer> list){
		// Keeps the caller's list reference and redraws every cell, so getView reads the new
		// positions.
		this.indexs=list;
		notifyDataSetChanged();
	}

	static class ViewHolder {
		ImageView image_downloadmagazine = null;
		TextView text_downloadnper = null;
		ImageView image_delete = null;
		RelativeLayout ad_del_layout = null;
	}


	@Override
	public void onMyDownloadEditorClick(int fragmentType) {

	}

	class MyOnClickListener implements View.OnClickListener {

		private int position;
		private RelativeLayout ad_del_layout;

		MyOnClickListener(int position, RelativeLayout ad_del_layout) {
			this.position = position;
			this.ad_del_layout = ad_del_layout;
		}

		@Override
		public void onClick(View v) {
			// In delete mode the position goes to myOnListener. Otherwise DownloadListenActivity
			// opens with the item as a Serializable extra, so DownloadAudioInfo must implement
			// Serializable or the cast throws.
			if (isDel) {
				myOnListener.myOn(position);
			} else {
				Intent intent = new Intent(context, DownloadListenActivity.class);
				intent.putExtra("downloadAudioInfo", (Serializable) downloadAudioInfos.get(position));
				context.startActivity(intent);
			}


		}
	}

	/**
	 * 长按事件监听
	 */
	class MyOnLongClickListener implements View.OnLongClickListener {
		private int position;
		private RelativeLayout ad_del_layout;

		MyOnLongClickListener(int position, RelativeLayout ad_del_layout) {
			this.position = position;
			this.ad_del_layout = ad_del_layout;
		}

		@Override
		public boolean onLongClick(View v) {
			// Notifies the caller and enters delete mode. Returning true consumes the press, so
			// the tap listener does not also fire.
			myOnLongListener.myOnLong(position);
			isDel = true;
			return true;
		}
	}
}
