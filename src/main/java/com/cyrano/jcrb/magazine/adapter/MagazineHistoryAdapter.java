/*
 * Backs a list of past issues. getView inflates adapter_magazinehistory only when there is no
 * recycled row, keeps its image and text views in a ViewHolder stored as the row's tag, then fills
 * them from the MagazineHistoryInfo at that position according to the whereFrom mode fixed at
 * construction. add swaps in a new list and redraws.
 */
package com.cyrano.jcrb.magazine.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.cyrano.jcrb.magazine.bean.MagazineHistoryInfo;
import com.cyrano.zgjtb1.R;

import java.util.List;

/**
 * 历史列表
 * */
public class MagazineHistoryAdapter extends BaseAdapter{
	
	private List<MagazineHistoryInfo> magazineHistoryInfos = null;
	private Context context = null;
	private String whereFrom = null;
	
	/**
	 * "newspaper" as whereFrom shows the date and volume with no cover, and any other value,
	 * null included, shows the volume with its cover.
	 */
	public MagazineHistoryAdapter(Context context,List<MagazineHistoryInfo> magazineHistoryInfos,String whereFrom){
		
		this.context = context;
		this.magazineHistoryInfos = magazineHistoryInfos;
		this.whereFrom = whereFrom;
	}
	@Override
	public int getCount() {
		// The list is read directly, so the one passed to the constructor or to add must not be
		// null.
		return magazineHistoryInfos.size();
	}
	@Override
	public Object getItem(int position) {
		return magazineHistoryInfos.get(position);
	}
	@Override
	public long getItemId(int position) {
		// Every row reports id 0.
		return 0;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Only fresh rows pay for inflation and findViewById; recycled rows get their views back
		// from the tag.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.adapter_magazinehistory, null);
			viewHolder = new ViewHolder();
			
			viewHolder.image_magazinehistory = (ImageView) convertView.findViewById(R.id.image_magazinehistory);
			viewHolder.text_date = (TextView) convertView.findViewById(R.id.text_magazinehistory);
			
			convertView.setTag(viewHolder);
			
		}else{
			
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		if("newspaper".equals(whereFrom)){//报纸
			viewHolder.image_magazinehistory.setVisibility(View.GONE);
			// A newspaper row reads as pub_date, two spaces, then volume, for example "2020-01-01
			// 12".
			viewHolder.text_date.setText(magazineHistoryInfos.get(position).getPub_date() + "  " +magazineHistoryInfos.get(position).getVolume());
		
		}else{
			viewHolder.text_date.setText(magazineHistoryInfos.get(position).getVolume());
			BitmapUtils bitmapUtils = new BitmapUtils(context);
			// When the cover URL is null, the image view is left untouched and no load is started.
			if(magazineHistoryInfos.get(position).getCover_image() != null){
				bitmapUtils.configDefaultLoadingImage(R.drawable.default_img);
				bitmapUtils.configDefaultLoadFailedImage(R.drawable.default_img);
				bitmapUtils.display(viewHolder.image_magazinehistory, magazineHistoryInfos.get(position).getCover_image());
			}
		}
		
		return convertView;
	}
	class ViewHolder {
		ImageView image_magazinehistory = null;
		TextView text_date = null;
		
	}
	
	/**
	 * Replaces the list reference rather than appending to it; notifyDataSetChanged then makes the
	 * list call getCount and getView again.
	 */
	public void add(List<MagazineHistoryInfo> magazineHistoryInfos){
		this.magazineHistoryInfos = magazineHistoryInfos;
		notifyDataSetChanged();
	}
}
