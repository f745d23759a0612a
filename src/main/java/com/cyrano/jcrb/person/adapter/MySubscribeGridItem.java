/*
 * A grid cell that inflates the magazine layout into itself and shows a cover, a caption and a
 * delete marker. Because it is Checkable, its checked state drives the marker's visibility, so a
 * list's choice mode or an adapter can show selection through setChecked. Press darkening works
 * only after setImageOnTouch has been called.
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

public class MySubscribeGridItem extends RelativeLayout implements Checkable {
	private boolean mChecked;
	private ImageView image_downloadmagazine = null;
	private RelativeLayout image_deleted = null;
	private TextView text_downloadnper = null;
	private Context mContext;
	private BitmapUtils bitmapUtils = null;


	public MySubscribeGridItem(Context context) {
		// Both shorter constructors chain to the three-argument one, which does all the setup.
		this(context,null);
	}

	public MySubscribeGridItem(Context context, AttributeSet attrs) {
		this(context,attrs,0);
	}

	public MySubscribeGridItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		bitmapUtils = new BitmapUtils(context);

		// Inflated with this as the root, so the layout's children are added directly and the
		// lookups below find them.
		LayoutInflater.from(mContext).inflate(R.layout.adapter_magazinegrid, this);
		image_downloadmagazine = (ImageView) findViewById(R.id.image_magazinecover);
		text_downloadnper = (TextView) findViewById(R.id.text_nper);
		image_deleted = (RelativeLayout) findViewById(R.id.image_deleted);
	}



	@Override
	public boolean isChecked() {
		return mChecked;
	}

	@Override
	public void setChecked(boolean checked) {
		mChecked = checked;
		// Checked shows the marker; unchecked removes it from the layout with GONE.
		image_deleted.setVisibility(checked ? View.VISIBLE : View.GONE);
	}

	@Override
	public void toggle() {
	}

	public void setImgBitmap(String imageUrl) {
		if (image_downloadmagazine != null) {
			// The default image shows while loading and again if loading fails.
			bitmapUtils.configDefaultLoadingImage(R.drawable.default_img);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_img);
			bitmapUtils.display(image_downloadmagazine, imageUrl);
		}
	}

	public void setText_downloadnper(String date){
		text_downloadnper.setText(date);
	}

	public void setImageOnTouch(){
		image_downloadmagazine.setOnTouchListener(onTouchListener);
	}

	//修改亮点
	private void changeLight(ImageView imageview, int brightness) {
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

	/**
	 * Lowers red, green and blue by 80 on press and restores them on release or cancel. Returning
	 * false lets clicks through.
	 */
	public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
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
}
