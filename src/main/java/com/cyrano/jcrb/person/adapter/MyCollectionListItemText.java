/*
 * Renders one text-only collected-article row: it inflates R.layout.adapter_agazinearticleslist
 * into itself, keeps the title, author and date views and the deletion overlay, and offers setters
 * for their text and color. MyCollectionListAdapter builds it for type 0 rows and sets its checked
 * state from the selection map each time the row is bound. setChecked stores the flag and shows or
 * hides the overlay to match.
 */
package com.cyrano.jcrb.person.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrano.zgjtb1.R;

public class MyCollectionListItemText extends RelativeLayout implements Checkable{
	
	
	private Context mContext;
	private boolean mChecked;
	private TextView text_magazineitem_name;
	private TextView text_author_name;
	private TextView text_magazine_date;
	private RelativeLayout image_deleted = null;
	
	private BitmapUtils bitmapUtils = null;
	
	public MyCollectionListItemText(Context context) {
		this(context, null);
	}

	public MyCollectionListItemText(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	public MyCollectionListItemText(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		
		bitmapUtils = new BitmapUtils(context);
		// Inflation with this as root must come before the findViewById calls; an id the layout
		// lacks leaves its field null, and its setter then throws.
		LayoutInflater.from(mContext).inflate(
				R.layout.adapter_agazinearticleslist, this);
		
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
		// Visible when checked and GONE otherwise, so the overlay takes no space on unchecked
		// rows.
		image_deleted.setVisibility(mChecked ? View.VISIBLE : View.GONE);

	}

	public void toggle() {
		
	}
	
}
