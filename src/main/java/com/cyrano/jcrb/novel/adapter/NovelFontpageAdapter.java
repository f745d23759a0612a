/*
 * Lists novels with their title, a shortened description rendered through Html.fromHtml, and a
 * cover image loaded by MyImageLoader. add replaces the list and refreshes it, getdata hands back
 * that same list, and getItem and getItemId expose the Novel and its position.
 */
package com.cyrano.jcrb.novel.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrano.jcrb.novel.bean.Novel;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;

public class NovelFontpageAdapter extends BaseAdapter {
	LayoutInflater inflater;
	ArrayList<Novel> nlist = null;
	private Context context = null;

	public NovelFontpageAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return nlist == null ? 0 : nlist.size();
	}

	@Override
	public Object getItem(int position) {
		return nlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView h;
		if (convertView == null) {
			// The holder is inflated and tagged only for a new row; recycled rows reuse the tagged
			// holder, so every view set below is reset for each position.
			convertView = inflater.inflate(R.layout.item_novlefontpage, null);
			h = new HolderView(convertView);
			convertView.setTag(h);
		} else {
			h = (HolderView) convertView.getTag();
		}
		Novel n = nlist.get(position);
		h.novel_item_title.setText(n.getItem_name());
		String str = n.getDescription();
		// Descriptions of 41 characters or fewer are kept whole, and longer ones are cut to their
		// first 41. "..." is appended in every case, so a 100-character text shows 41 characters
		// plus "...".
		if (str.length() > 20) {
			if (str.length() < 41) {
				str = str.substring(0, str.length());
			} else {
				str = str.substring(0, 41);
			}
		}
		h.novel_item_jj.setText(Html.fromHtml(str + "..."));
		MyImageLoader.loadBitmap(n.getImage(), h.novel_item_img, context, R.drawable.default_img);
		return convertView;
	}

	class HolderView {
		ImageView novel_item_img;
		TextView novel_item_jj;
		TextView novel_item_title;

		public HolderView(View view) {
			novel_item_jj = (TextView) view.findViewById(R.id.novel_item_jj);
			novel_item_title = (TextView) view.findViewById(R.id.novel_item_title);
			novel_item_img = (ImageView) view.findViewById(R.id.novel_item_img);
		}
	}

	public void add(ArrayList<Novel> nlist) {
		this.nlist = nlist;
		this.notifyDataSetChanged();
	}

	public ArrayList<Novel> getdata() {
		return nlist;
	}

}
