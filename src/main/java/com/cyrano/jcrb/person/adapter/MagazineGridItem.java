/*
 * Builds a grid cell for a downloaded magazine by inflating R.layout.adapter_mydownloadgrid into
 * itself and keeping its cover image, two text views and a deletion overlay. The Checkable state
 * lives in mChecked and the overlay's visibility mirrors it, so setChecked and toggle keep the two
 * in step. Once setImageOnTouch has been called, pressing the cover dims it through a color
 * filter, and releasing or cancelling the touch restores it.
 */
package com.cyrano.jcrb.person.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrano.zgjtb1.R;

public class MagazineGridItem extends RelativeLayout implements Checkable{
	
	
	private Context mContext;
	private boolean mChecked;
	private ImageView image_downloadmagazine = null;
	private RelativeLayout image_deleted = null;
	private TextView text_downloadnper = null;
	private TextView myprogress = null;
	
	private BitmapUtils bitmapUtils = null;
	
	public MagazineGridItem(Context context) {
		this(context, null);
	}

	public MagazineGridItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MagazineGridItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		
		bitmapUtils = new BitmapUtils(context);
		
		// Inflating with this as root attaches the layout's views to this cell, so the
		// findViewById calls below must come after it; an id missing from the layout leaves its
		// field null.
		LayoutInflater.from(mContext).inflate(
				R.layout.adapter_mydownloadgrid, this);
		
		image_downloadmagazine = (ImageView)findViewById(R.id.image_downloadmagazine);
		text_downloadnper = (TextView)findViewById(R.id.text_downloadnper);
		image_deleted = (RelativeLayout)findViewById(R.id.image_deleted);
		myprogress = (TextView)findViewById(R.id.myprogress);
	}
	
	@Override
	public void setChecked(boolean checked) {
		mChecked = checked;
		// GONE rather than INVISIBLE, so an unchecked overlay takes no layout space.
		image_deleted.setVisibility(checked ? View.VISIBLE : View.GONE);
	}
	
	// 根据mChecked的值判断当前项时候被选择,返回值由setChecked设置
	public boolean isChecked() {
		return mChecked;
	}
	
	// 改变当前状态
	public void toggle() {
		setChecked(!mChecked);//从而调用checked方法
	}
	
	public void setImgBitmap(String imageUrl) {
		// Skips loading when the cover view was not found in the layout.
		if(image_downloadmagazine != null) {
			bitmapUtils.display(image_downloadmagazine, imageUrl);	
		}
		
	}
	
	public void setProgress(String progress) {
		
		this.myprogress.setText(progress);
		
	}
	
	public void setText_downloadnper(String date) {
		
		this.text_downloadnper.setText(date);
		
	}

	public void setImageOnTouch(){
		
		image_downloadmagazine.setOnTouchListener(onTouchListener);
	}
	
	/**
	 * Returning false leaves the event unconsumed, so the view's own touch and click handling
	 * still sees each event.
	 */
	public OnTouchListener onTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// -80 is added to each color channel, so a red value of 200 shows as 120, and a
				// channel already below 80 ends at 0.
				changeLight((ImageView) v, -80);
				break;
			case MotionEvent.ACTION_UP:
				changeLight((ImageView) v, 0);
				break;
				
			case MotionEvent.ACTION_CANCEL:
				changeLight((ImageView) v, 0);
				break;
			}
			
			return false;
		}
	};

	/**
	 * 改变图片亮度 <br/>
	 * 
	 * @param imageView
	 * @param brightness
	 *            0 为原图
	 */
	private void changeLight(ImageView imageView, int brightness) {
		// The 4x5 matrix keeps R, G, B and alpha at their own values and adds brightness as the
		// fifth-column offset of the first three rows.
		ColorMatrix matrix = new ColorMatrix();
		matrix.set(new float[] { 1, 0, 0, 0, brightness, 0, 1, 0, 0,
				brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0 });
		imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
	
	}
	
}
