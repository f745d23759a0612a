/*
 * Renders a collected-article row with a title and three image slots by inflating
 * R.layout.adapter_threeimage_magazinelist into itself. Each slot has a setter that loads a path
 * through this view's BitmapUtils and one that takes a decoded bitmap. The first slot can also
 * take a drawable resource for a placeholder. MyCollectionListAdapter picks among these setters
 * per row, based on how many images an article has and where they are stored, and mChecked holds
 * the checked state that the deletion overlay shows.
 */
package com.cyrano.jcrb.person.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrano.zgjtb1.R;

public class MyCollectionListItemThreeImage extends RelativeLayout implements Checkable{
	
	
	private Context mContext;
	private boolean mChecked;
	  
	private BitmapUtils bitmapUtils = null;
	private ImageView image_magazinethreetype_one;
	private ImageView image_magazinethreetype_two;
	private ImageView image_magazinethreetype_three = null;
	private TextView text_magazinelisttitle;
	private RelativeLayout image_deleted = null;
	
	public MyCollectionListItemThreeImage(Context context) {
		this(context, null);
	}

	public MyCollectionListItemThreeImage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MyCollectionListItemThreeImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		
		bitmapUtils = new BitmapUtils(context);
		// The slot, title and overlay fields are found only after inflation; an id the layout
		// lacks leaves that field null.
		LayoutInflater.from(mContext).inflate(
				R.layout.adapter_threeimage_magazinelist, this);
		
		image_magazinethreetype_one = (ImageView)findViewById(R.id.image_magazinethreetype_one);
		image_magazinethreetype_two = (ImageView)findViewById(R.id.image_magazinethreetype_two);
		image_magazinethreetype_three = (ImageView)findViewById(R.id.image_magazinethreetype_three);
		text_magazinelisttitle = (TextView)findViewById(R.id.text_magazinelisttitle);
		image_deleted = (RelativeLayout)findViewById(R.id.image_deleted);
	}
	
	public void setTitle(String title) {
		this.text_magazinelisttitle.setText(title);
	}

	public void setTitleColor(int color) {
		this.text_magazinelisttitle.setTextColor(color);
	}

	public void setImageOneResource(int id) {
		// Sets a packaged drawable, which the adapter uses when an article has no images.
		this.image_magazinethreetype_one.setImageResource(id);
	}
	
	public void setImageOneBitmap(Bitmap bitmap) {
		// Passing null clears the slot; the adapter does this to empty slots two and three.
		this.image_magazinethreetype_one.setImageBitmap(bitmap);
	}
	
	public void setImageTwoBitmap(Bitmap bitmap) {
		this.image_magazinethreetype_two.setImageBitmap(bitmap);
	}
	
	public void setImageThreeBitmap(Bitmap bitmap) {
		this.image_magazinethreetype_three.setImageBitmap(bitmap);
	}
	
	public void setImageOne(String url) {
		bitmapUtils.display(image_magazinethreetype_one, url);
	}
	
	public void setImageTwo(String url) {
		bitmapUtils.display(image_magazinethreetype_two, url);
	}
	
	public void setImageThree(String url) {
		bitmapUtils.display(image_magazinethreetype_three, url);
	}
	
	 public boolean isChecked() {
	        return mChecked;
	    }
	 
	 public void setChecked(boolean mChecked) {
		this.mChecked = mChecked;
		// GONE hides the overlay and frees its layout space while unchecked.
		image_deleted.setVisibility(mChecked ? View.VISIBLE : View.GONE);

	}

    public void toggle() {
        
    }
	
}
