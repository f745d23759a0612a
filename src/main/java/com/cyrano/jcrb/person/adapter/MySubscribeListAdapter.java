/*
 * Backs a grid of subscribed magazines. Each cell is a MySubscribeGridItem showing the cover, the
 * volume label and a checked state read from a caller-owned position map. Recycled cells are
 * reused and fully rebound on every getView call.
 */
package com.cyrano.jcrb.person.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrano.jcrb.person.bean.MySubscribeInfo;

import java.util.List;
import java.util.Map;

public class MySubscribeListAdapter extends BaseAdapter {
	private Context context;
	private List<MySubscribeInfo> mySubscribeInfos = null;
	private Map<Integer,Boolean> mSelectMap = null;
	public MySubscribeListAdapter(Context context,List<MySubscribeInfo> mySubscribeInfos,Map<Integer,Boolean> mSelectMap) {
		this.context = context;
		this.mySubscribeInfos = mySubscribeInfos;
		this.mSelectMap=mSelectMap;
	}
	@Override
	public int getCount() {
		return mySubscribeInfos.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the backing info so callers can read the item at a position.
		return mySubscribeInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		//new一个自定义的gridItem
		MySubscribeGridItem mag_griditem;
		// A new cell fills its grid slot both ways. A recycled one is cast back, so the grid must
		// hold only cells made here.
		if(convertView==null){
			mag_griditem = new MySubscribeGridItem(context);
			mag_griditem.setLayoutParams(new AbsListView.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		}else{
			mag_griditem = (MySubscribeGridItem)convertView;
		}

		mag_griditem.setImgBitmap(mySubscribeInfos.get(position).getCover_image());
		// A position missing from the map reads null and is treated as unchecked rather than
		// unboxed.
		mag_griditem.setChecked(mSelectMap.get(position)==null?false:mSelectMap.get(position));
		mag_griditem.setText_downloadnper(mySubscribeInfos.get(position).getItem_volume());

		return mag_griditem;
	}

	private void changeLight(ImageView imageview, int brightness) {
		// Offsets red, green and blue by brightness: -80 turns a channel value of 200 into 120,
		// and 0 restores the image.
		ColorMatrix matrix = new ColorMatrix();
		matrix.set(new float[]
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
			// Darkens on press, restores on release or cancel, and returns false so the event
			// still reaches click handling.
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

	class ViewHolder{
		ImageView image_magazinecover = null;
		TextView text_nper = null;
	}

}
