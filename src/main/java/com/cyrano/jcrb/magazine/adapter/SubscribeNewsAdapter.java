/*
 * Binds a list of subscribed magazine items to grid cells that each show a cover image and a
 * permission badge. getView reuses recycled cells through ViewHolder and shows the badge unless
 * the item's resource id is in the permission id list. A press on the cover dims it through
 * onTouchListener and changeLight, and a click opens MagazineArticlesListActivity with the item's
 * fields as Intent extras. The adapter keeps the caller's list references, so both lists must be
 * non-null and later edits to them show after notifyDataSetChanged.
 */
package com.cyrano.jcrb.magazine.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.cyrano.jcrb.magazine.bean.SubscribeMagazineListInfo;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.zgjtb1.R;

import java.util.List;

public class SubscribeNewsAdapter extends BaseAdapter {
	private Context context = null;

	private List<SubscribeMagazineListInfo> magazineListInfo = null;

	private BitmapUtils bitmapUtils = null;

	/**
	 * Value put under WHEREFROM so the opened activity can tell that the launch came from this
	 * adapter.
	 */
	public static final String SUBSCRIBENEWS = "subscribenews";

	public static final String WHEREFROM = "wherefrom";

	public static final String FROMMAGAZINEFRIST_ITEM_ID = "frommagazinefristitemid";

	/**
	 * Intent extra keys. In onClick the MAGAZINE_ID key carries the item id, LASTESTID the
	 * resource id, NAME the resource name, DATE the volume and IMAGE the cover image address.
	 */
	public static final String FROMMAGAZINEFRIST_MAGAZINE_ID = "frommagazinefrist_magazineid";

	public static final String FROMMAGAZINEFRIST_LASTESTID = "frommagazinefrist_lastestid";

	public static final String FROMMAGAZINEFRIST_MAGAZINE_NAME = "frommagazinefrist_magazine_name";

	public static final String FROMMAGAZINEFRIST_MAGAZINE_DATE = "frommagazinefrist_magazine_date";

	public static final String FROMMAGAZINEFRIST_MAGAZINE_IMAGE = "frommagazinefrist_magazine_image";

	/**
	 * Resource ids the user has access to; getView compares each item's resource id against these
	 * with equals.
	 */
	private List<String> permissionsIDs = null;

	private String is_loagin = null;

	private SharedPreferences sp;

	public SubscribeNewsAdapter(Context context,
			List<SubscribeMagazineListInfo> magazineListInfo,
			List<String> permissionsIDs) {
		super();
		this.context = context;
		this.permissionsIDs = permissionsIDs;
		this.magazineListInfo = magazineListInfo;
		// One BitmapUtils per adapter. The same placeholder drawable shows while a cover loads and
		// when loading fails.
		bitmapUtils = new BitmapUtils(context);
		bitmapUtils.configDefaultLoadingImage(R.drawable.default_img);// 默认图片
		bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_img);// 加载失败的时候的图片

		sp = context.getSharedPreferences(PersonUtil.PERSONSHEARD,
				Context.MODE_PRIVATE);
	}

	@Override
	public int getCount() {
		// The row count is the backing list size, so a null list throws here.
		return magazineListInfo.size();
	}

	@Override
	public Object getItem(int position) {
		return magazineListInfo.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids do not tell rows apart.
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		// A null convertView means there is no recycled cell, so one is inflated and its three
		// child views are cached in a ViewHolder tag, letting later binds skip findViewById.
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.adapter_magazinegrid,
					null);
			viewHolder = new ViewHolder();
			viewHolder.image_magazinecover = (ImageView) convertView
					.findViewById(R.id.image_magazinecover);
			viewHolder.text_nper = (TextView) convertView
					.findViewById(R.id.text_nper);
			viewHolder.image_permissions = (RelativeLayout) convertView
					.findViewById(R.id.image_permissions);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The touch listener only dims and restores the cover; it returns false, so the click
		// listener below still gets the tap.
		viewHolder.image_magazinecover.setOnTouchListener(onTouchListener);
		// Linear search: flag turns true on the first permission id equal to this item's resource
		// id. For example, ids ["7","9"] with resource id "9" miss at i=0 and match at i=1, so the
		// badge is hidden. An empty id list leaves flag false, so the badge shows. A null resource
		// id throws on equals once the list is non-empty.
		boolean flag = false;
		// 不在权限列表内的杂志显示权限标记
		for (int i = 0; i < permissionsIDs.size(); i++) {
			if (magazineListInfo.get(position).getResource_id()
					.equals(permissionsIDs.get(i))) {
				flag = true;
				break;
			}
			flag = false;
		}
		if (!flag) {
			viewHolder.image_permissions.setVisibility(View.VISIBLE);
		} else {
			viewHolder.image_permissions.setVisibility(View.GONE);
		}

		// position is final and the item is looked up again at click time, so the extras come from
		// whatever item sits at that position when the tap happens.
		viewHolder.image_magazinecover.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						MagazineArticlesListActivity.class);
				intent.putExtra(FROMMAGAZINEFRIST_MAGAZINE_ID,
						magazineListInfo.get(position).getItem_id());
				intent.putExtra(FROMMAGAZINEFRIST_LASTESTID,
						magazineListInfo.get(position).getResource_id());
				intent.putExtra(FROMMAGAZINEFRIST_MAGAZINE_NAME,
						magazineListInfo.get(position).getResource_name());
				intent.putExtra(FROMMAGAZINEFRIST_MAGAZINE_DATE,
						magazineListInfo.get(position).getVolume());
				intent.putExtra(FROMMAGAZINEFRIST_MAGAZINE_IMAGE,
						magazineListInfo.get(position).getCover_image());
				intent.putExtra(WHEREFROM, SUBSCRIBENEWS);
				context.startActivity(intent);
			}
		});

		// The issue-number text is hidden in every cell.
		viewHolder.text_nper.setVisibility(View.GONE);

		// With no cover address no load starts, so a recycled cell keeps the drawable it last
		// showed.
		if (magazineListInfo.get(position).getCover_image() != null) {
			bitmapUtils.display(viewHolder.image_magazinecover, magazineListInfo
					.get(position).getCover_image());
		}

		return convertView;
	}

	/**
	 * Adds brightness to the red, green and blue offsets of a 4x5 color matrix and leaves alpha
	 * unchanged. With -80, a channel of 200 becomes 120, and results below 0 clamp to 0.
	 * Brightness 0 gives the identity matrix, which restores the original look.
	 */
	private void changeLight(ImageView imageview, int brightness) {
		ColorMatrix matrix = new ColorMatrix();
		matrix.set(new float[] { 1, 0, 0, 0, brightness, 0, 1, 0, 0,
				brightness, 0, 0, 1, 0, brightness, 0, 0, 0, 1, 0 });
		imageview.setColorFilter(new ColorMatrixColorFilter(matrix));
	}

	/**
	 * Dims the touched view by 80 on press and restores it on release or cancel. It casts the view
	 * to ImageView, so it must be attached only to image views.
	 */
	public View.OnTouchListener onTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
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
	 * Holds the views found once per inflated cell and is stored as that cell's tag.
	 */
	class ViewHolder {
		ImageView image_magazinecover = null;
		RelativeLayout image_permissions = null;
		TextView text_nper = null;
	}

}
