/*
 * Renders one collected-article row with a single image: it inflates
 * R.layout.adapter_image_magazinearticleslist into itself and keeps the image, title, author, date
 * and deletion overlay views. MyCollectionListAdapter calls its setters each time it binds a type
 * 1 row. The image is either loaded by path through this view's own BitmapUtils or set directly as
 * a decoded bitmap. Checked state is held in mChecked and shown through the overlay.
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

public class MyCollectionListItemImage extends RelativeLayout implements Checkable{
	
	
	private Context mContext;
	private boolean mChecked;
	private TextView text_magazineitem_name;
	private TextView text_author_name;
	private TextView text_magazine_date;
	private RelativeLayout image_deleted = null;

	
	private BitmapUtils bitmapUtils = null;
	private ImageView image_magazinelist = null;
	
	public MyCollectionListItemImage(Context context) {
		this(context, null);
	}

	public MyCollectionListItemImage(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MyCollectionListItemImage(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		
		bitmapUtils = new BitmapUtils(context);
		// The views must be inflated into this layout before findViewById can find them; a missing
		// id leaves its field null, and the matching setter then throws.
		LayoutInflater.from(mContext).inflate(
				R.layout.adapter_image_magazinearticleslist, this);
		
		image_magazinelist = (ImageView)findViewById(R.id.image_magazinelist);
		text_magazineitem_name = (TextView)findViewById(R.id.text_magazineitem_name);
		text_author_name = (TextView)findViewById(R.id.text_author_name);
		text_magazine_date = (TextView)findViewById(R.id.text_magazine_date);
		image_deleted = (RelativeLayout)findViewById(R.id.image_deleted);
		
	}
	
	public void setText_magazineitem_name(String text_magazineitem_name) {
		this.text_magazineitem_name.setText(text_magazineitem_name);
	}

	public void setText_author_name(String text_author_name) {
		this.text_author_name.setText(text_author_name);
	}

	public void setText_magazine_date(String text_magazine_date) {
		this.text_magazine_date.setText(text_magazine_date);
	}
	
	public void setImage(String url) {
		// Loading goes through this view's own BitmapUtils instance, created in the constructor.
		bitmapUtils.display(image_magazinelist, url);
	}
	
	public void setBitmap(Bitmap bitmap) {
		// Passing null clears the image.
		image_magazinelist.setImageBitmap(bitmap);
	}
	
	public void setText_magazineitem_nameColor(int color) {
		this.text_magazineitem_name.setTextColor(color);
	}

	public void setText_author_nameColor(int color) {
		this.text_author_name.setTextColor(color);
	}

	public void setText_magazine_dateColor(int color) {
		this.text_magazine_date.setTextColor(color);
	}
	
	public boolean isChecked() {
		return mChecked;
	}
	
	public void setChecked(boolean mChecked) {
		this.mChecked = mChecked;
		// The overlay's visibility is the only visual sign of selection; GONE also drops it from
		// the layout.
		image_deleted.setVisibility(mChecked ? View.VISIBLE : View.GONE);

	}

	public void toggle() {
		
	}
	
}
