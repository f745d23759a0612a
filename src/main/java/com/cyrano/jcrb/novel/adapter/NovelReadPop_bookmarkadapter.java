/*
 * Shows the reader's bookmarks in a popup list, each row holding a chapter name and the bookmark
 * date. add replaces the list and refreshes; getItem and getItemId return placeholders instead of
 * list data.
 */
package com.cyrano.jcrb.novel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrano.jcrb.novel.bean.MyBookMark;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;

public class NovelReadPop_bookmarkadapter extends BaseAdapter {
	LayoutInflater inflater;
	ArrayList<MyBookMark> bookmarklist = null;

	public NovelReadPop_bookmarkadapter(Context context) {
		inflater = LayoutInflater.from(context);

	}

	@Override
	public int getCount() {

		return bookmarklist == null ? 0 : bookmarklist.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderViewB h;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_bookmark_novel, null);
			h = new HolderViewB(convertView);
			convertView.setTag(h);
		} else {
			h = (HolderViewB) convertView.getTag();
		}
		// Newlines are removed from the chapter name and written back into the bean, so the list
		// passed to add changes in place; repeating this on later binds changes nothing further.
		bookmarklist.get(position)
				.setChapter_name(bookmarklist.get(position).getChapter_name().replace("\n", ""));
		h.novel_bookmark_title.setText(bookmarklist.get(position).getChapter_name());
		// The second text view shows the bookmark date string exactly as the bean returns it.
		h.novel_bookmark_content.setText(bookmarklist.get(position).getBookmarkdate());
		return convertView;
	}

	boolean b_t;

	public void add(ArrayList<MyBookMark> bookmarklist) {
		this.bookmarklist = bookmarklist;
		notifyDataSetChanged();
	}

	class HolderViewB {
		TextView novel_bookmark_title;
		TextView novel_bookmark_content;

		public HolderViewB(View view) {

			novel_bookmark_title = (TextView) view.findViewById(R.id.novel_bookmark_title);
			novel_bookmark_content = (TextView) view.findViewById(R.id.novel_bookmark_content);
		}
	}
}
