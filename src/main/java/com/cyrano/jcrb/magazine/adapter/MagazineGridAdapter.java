/*
 * Shows a grid of magazine covers, each with its latest volume label and a no-permission overlay
 * when the magazine's id appears in the supplied id list. A shared touch listener darkens a cover
 * while it is pressed. Tapping a cover starts MagazineArticlesListActivity with the magazine's
 * ids, name, volume and cover image as extras under the key constants declared here, plus a
 * wherefrom value of "first". The touch listener returns false, so the click listener on the same
 * cover still fires after the press effect.
 */
package com.cyrano.jcrb.magazine.adapter;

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

import com.lidroid.xutils.BitmapUtils;
import com.cyrano.jcrb.magazine.activity.MagazineArticlesListActivity;
import com.cyrano.jcrb.magazine.bean.MagazineListInfo;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.zgjtb1.R;

import java.util.List;

public class MagazineGridAdapter extends BaseAdapter{
	/**
	 * Keys for the Intent extras put in onClick.
	 */
	public static final String WHEREFROM = "wherefrom";
	public static final String FROMMAGAZINEFRIST_ITEM_ID = "frommagazinefristitemid";
	public static final String FROMMAGAZINEFRIST_MAGAZINE_ID = "frommagazinefrist_magazineid";
	public static final String FROMMAGAZINEFRIST_LASTESTID = "frommagazinefrist_lastestid";
	public static final String FROMMAGAZINEFRIST_MAGAZINE_NAME = "frommagazinefrist_magazine_name";
	public static final String FROMMAGAZINEFRIST_MAGAZINE_DATE = "frommagazinefrist_magazine_date";
	public static final String FROMMAGAZINEFRIST_MAGAZINE_IMAGE = "frommagazinefrist_magazine_image";
	private Context context = null;
	private List<MagazineListInfo> magazineListInfo = null;
	private BitmapUtils bitmapUtils = null;
	/**
	 * Magazine ids whose covers get the no-permission overlay; it must not be null, since getView
	 * walks it on every bind.
	 */
	private List<String> allNopermissionsIDs = null;
	
	public MagazineGridAdapter(Context context,List<MagazineListInfo> magazineListInfo,List<String> allNopermissionsIDs){
		this.context = context;
		this.allNopermissionsIDs = allNopermissionsIDs;
		this.magazineListInfo = magazineListInfo;
	}
	
	
	@Override
	public int getCount() {
		return magazineListInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return magazineListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.adapter_magazinegrid, null);
			viewHolder = new ViewHolder();
			viewHolder.image_magazinecover = (ImageView) convertView.findViewById(R.id.image_magazinecover);
			viewHolder.text_nper = (TextView) convertView.findViewById(R.id.text_nper);
			viewHolder.image_permissions = (RelativeLayout) convertView.findViewById(R.id.image_permissions);
			convertView.setTag(viewHolder);
			
		}else{
			viewHolder = (ViewHolder)convertView.getTag();
		}
		
		// The overlay is hidden first on every bind so a recycled cell does not keep the overlay
		// of the magazine it showed before. A linear scan of the id list then shows it on any
		// match, and duplicate ids only set it visible again.
		viewHolder.image_permissions.setVisibility(View.GONE);
		for(int i=0;i<allNopermissionsIDs.size();i++){
			if(magazineListInfo.get(position).getMagazine_id().equals(
					allNopermissionsIDs.get(i))) {
				viewHolder.image_permissions.setVisibility(View.VISIBLE);
			}
		}

		// Listeners are set on every bind because a recycled cell's cover must open the magazine
		// at its new position, which the click listener captures as a final parameter.
		viewHolder.image_magazinecover.setOnTouchListener(onTouchListener);

		viewHolder.image_magazinecover.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, MagazineArticlesListActivity.class);
				intent.putExtra(FROMMAGAZINEFRIST_MAGAZINE_ID,magazineListInfo.get(position).getLastest_id());
				intent.putExtra(FROMMAGAZINEFRIST_LASTESTID,magazineListInfo.get(position).getMagazine_id());
				intent.putExtra(FROMMAGAZINEFRIST_MAGAZINE_NAME,magazineListInfo.get(position).getMagazine_name());
				intent.putExtra(FROMMAGAZINEFRIST_MAGAZINE_DATE,magazineListInfo.get(position).getLastest_volume());
				intent.putExtra(FROMMAGAZINEFRIST_MAGAZINE_IMAGE, magazineListInfo.get(position).getLastest_image());
				intent.putExtra(WHEREFROM, "first");
				context.startActivity(intent);
			}
		});
		
		viewHolder.text_nper.setText(magazineListInfo.get(position).getLastest_volume());
		// A null cover path skips loading; otherwise MyImageLoader gets the path with default_img
		// as its fallback.
		if(magazineListInfo.get(position).getLastest_image() != null){
			MyImageLoader.loadBitmap(magazineListInfo.get(position).getLastest_image(), viewHolder.image_magazinecover,context,R.drawable.default_img);
		}
		return convertView;
	}
	
	/**
	 * Shared by every cover: it darkens the cover on press and restores it on release or cancel.
	 * Returning false leaves the event unconsumed, so the click listener still receives its click.
	 */
	public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
		    switch (event.getAction()) {
		        case MotionEvent.ACTION_DOWN:
		            //change to darker
		            changeLight((ImageView)v, -80);
		            break;
		        case MotionEvent.ACTION_CANCEL: {
		            changeLight((ImageView)v, 0);
		        } break;
		        case MotionEvent.ACTION_UP: {
		            changeLight((ImageView)v, 0);
		        }
		    }
		    return false;
		}
	};
	
	/**
	 * Builds a colour matrix that keeps each channel and adds brightness to red, green and blue
	 * while leaving alpha alone. With -80, a channel value of 200 becomes 120 and values below 80
	 * clamp to 0. With 0, the matrix is the identity, which restores the image.
	 */
	private void changeLight(ImageView imageView, int brightness) {
	    ColorMatrix cMatrix = new ColorMatrix();
	    cMatrix.set(new float[] { 1, 0, 0, 0, brightness, 
	            0, 1, 0, 0, brightness, 
	            0, 0, 1, 0, brightness, 
	            0, 0, 0, 1, 0 });

	    imageView.setColorFilter(new ColorMatrixColorFilter(cMatrix));
	}
	
	class ViewHolder{
		ImageView image_magazinecover = null;
		TextView text_nper = null;
		RelativeLayout image_permissions = null;
	}
}
