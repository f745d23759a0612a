/*
 * Renders the numbered chapter titles for a popup list and highlights the row at the index given
 * to the constructor, using the title_color state list and a visible playing label.
 */
package com.cyrano.jcrb.listen.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrano.jcrb.info.ListenChapterInfo;
import com.cyrano.zgjtb1.R;

import java.util.List;

public class ListenChapterListPopAdapter extends BaseAdapter{
	private List<ListenChapterInfo> chapterInfos;
	private Context context;
	private LayoutInflater inflater;
	private ColorStateList csl=null;
	/**
	 * Set only in the constructor, so the highlighted row is fixed for this adapter's lifetime.
	 */
	private int aduioIndex;
	public ListenChapterListPopAdapter(Context context,List<ListenChapterInfo> chapterInfos,int aduioIndex) {
		this.context = context;
		this.chapterInfos = chapterInfos;
		this.aduioIndex=aduioIndex;
		inflater = LayoutInflater.from(context);
		csl=context.getResources().getColorStateList(R.color.title_color);
	}

	@Override
	public int getCount() {
		return chapterInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if(convertView == null){
			convertView = inflater.inflate(R.layout.listen_chapter_pop_item, null);
			holder = new ViewHolder();
			holder.title_txt = (TextView) convertView.findViewById(R.id.title_txt);
			holder.title_playing = (TextView) convertView.findViewById(R.id.title_playing);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Every bind first resets the row to white text and a hidden playing label, so a recycled
		// view that once held the highlighted row does not keep the highlight.
		holder.title_playing.setTextColor(Color.rgb(255, 255, 255));
		holder.title_txt.setTextColor(Color.rgb(255, 255, 255));
		// Numbering is one-based: position 0 is shown as "1.  " followed by the chapter name.
		holder.title_txt.setText(position+1 + ".  " + chapterInfos.get(position).getChapter_name());
		holder.title_playing.setVisibility(View.GONE);
		if(position == aduioIndex){
			// If the colour state list is null, the highlighted row keeps white text but still
			// shows the playing label.
			if(csl!=null){
				holder.title_playing.setTextColor(csl);
				holder.title_txt.setTextColor(csl);
			}
			holder.title_playing.setVisibility(View.VISIBLE);
		}
	
		return convertView;
	}
    class ViewHolder{
    	TextView title_txt,title_playing;
    }
}
