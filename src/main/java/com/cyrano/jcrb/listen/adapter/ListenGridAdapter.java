/*
 * Grid adapter that shows one cell per audio album, with its name and cover image. Each cell is
 * reused through convertView when the grid recycles it. A tap on the cover opens
 * ListenListActivity with that album's ListenInfo attached as the extra "listenInfo".
 */
package com.cyrano.jcrb.listen.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrano.jcrb.info.ListenInfo;
import com.cyrano.jcrb.listen.activity.ListenListActivity;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.zgjtb1.R;

import java.util.List;

/**
 * 听书专辑封面网格，点击封面进入专辑 ListenListActivity
 */
public class ListenGridAdapter extends BaseAdapter {
	private final Context context;
	private final List<ListenInfo> listenInfos;

	public ListenGridAdapter(Context context, List<ListenInfo> listenInfos) {
		this.context = context;
		this.listenInfos = listenInfos;
	}

	@Override
	public int getCount() {
		// A null list gives an empty grid rather than an exception, but getItem and getView still
		// index the list directly.
		return listenInfos == null ? 0 : listenInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return listenInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever the list order changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflated only when no recycled view is supplied; the lookups below run on every
			// call, so a recycled cell is fully rebound to the new position.
			convertView = View.inflate(context, R.layout.adapter_magazinegrid, null);
		}
		ImageView cover = (ImageView) convertView.findViewById(R.id.image_magazinecover);
		TextView name = (TextView) convertView.findViewById(R.id.text_nper);
		final ListenInfo listenInfo = listenInfos.get(position);
		name.setText(listenInfo.getItem_name());
		// default_img is the placeholder passed to MyImageLoader for this cover.
		MyImageLoader.loadBitmap(listenInfo.getCover_image(), cover, context, R.drawable.default_img);
		// A new listener is set on every bind, replacing the one from the cell's previous
		// position, so a recycled cell always opens its current album.
		cover.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, ListenListActivity.class);
				intent.putExtra("listenInfo", listenInfo);
				context.startActivity(intent);
			}
		});
		return convertView;
	}
}
