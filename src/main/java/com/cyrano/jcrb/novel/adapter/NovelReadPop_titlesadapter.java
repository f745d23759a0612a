/*
 * Builds the chapter list of the reading popup, greying chapters the user may not read and
 * highlighting the chapter being read. User settings such as login state, issue status and free
 * chapter count are read from SharedPreferences once in the constructor, so later changes take
 * effect only in a newly created adapter. add supplies the chapters and colornowread marks the
 * current chapter id, each followed by a refresh.
 */
package com.cyrano.jcrb.novel.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrano.jcrb.novel.bean.NovelChapterList;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;

public class NovelReadPop_titlesadapter extends BaseAdapter {
	LayoutInflater inflater;
	ArrayList<NovelChapterList> novelChapterList = null;
	boolean online;
	SharedPreferences userinfo;
	/**
	 * Count of leading chapters readable by everyone; defaults to 5 and is replaced by the stored
	 * free_novel_chapter_num value in the constructor.
	 */
	int readnum = 5;
	String issue_status = null, psbc_status, journal_status,
			enddate, userid, login_status, nowreadchapterid;
	private int resources_type = 0, is_free = 0;
	private boolean permissions_num = false;
	private ColorStateList csl = null;
	public NovelReadPop_titlesadapter(Context context) {
		inflater = LayoutInflater.from(context);
		// 读取用户信息与阅读权限相关配置
		userinfo = context.getSharedPreferences(PersonUtil.PERSONSHEARD, context.MODE_PRIVATE);
		userid = userinfo.getString(PersonUtil.USERID, "0");
		enddate = userinfo.getString(PersonUtil.CARD_TIMESTAMP, "0");
		psbc_status = userinfo.getString(PersonUtil.PSBC_STATUS, "0");
		readnum = userinfo.getInt("free_novel_chapter_num", 5);
		journal_status = userinfo.getString(PersonUtil.JOURNAL_STATUS, "0");
		login_status = userinfo.getString(PersonUtil.LOGIN_STATUS, "");
		issue_status =userinfo.getString(PersonUtil.ISSUE_STATUS,"");
		is_free = userinfo.getInt("is_free_self_current_item", 0);
		resources_type = userinfo.getInt("self_resource_type", 0);
		csl = context.getResources().getColorStateList(R.color.title_color);
	}

	@Override
	public int getCount() {
		return novelChapterList == null ? 0 : novelChapterList.size();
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
		HolderViewT h;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_titles_novel, null);
			h = new HolderViewT(convertView);
			convertView.setTag(h);
		} else {
			h = (HolderViewT) convertView.getTag();
		}
		NovelChapterList ncl = novelChapterList.get(position);
		// Newlines are stripped and saved back into the bean before display, altering the list
		// given to add.
		ncl.setChapter_name(ncl.getChapter_name().replace("\n", ""));
		h.novel_titles.setText(ncl.getChapter_name());

		// 按登录状态判断章节是否可读，不可读的置灰
		if ("".equals(login_status)) {
			// Logged out (empty login_status) with readnum 5: positions 0 to 4 are black, and 5
			// onward are grey.
			if (position >= readnum) {
				// Both branches set a colour because rows are recycled; a row left uncoloured
				// would keep the grey of the position it last showed.
				h.novel_titles.setTextColor(Color.rgb(179, 179, 179));
			}else{
				h.novel_titles.setTextColor(Color.rgb(0, 0, 0));
			}
		}else{
			// Logged in, rows from readnum on are grey only while issue_status is empty or "0";
			// with "1", position 7 stays black.
			if (position  >= readnum) {
				if ("".equals(issue_status)||"0".equals(issue_status)){
					h.novel_titles.setTextColor(Color.rgb(179, 179, 179));
				}else{
					h.novel_titles.setTextColor(Color.rgb(0, 0, 0));
				}
			}else{
				h.novel_titles.setTextColor(Color.rgb(0, 0, 0));
			}
		}
		// Runs after the greying so the title_color highlight overrides it; nothing is highlighted
		// until colornowread supplies an id.
		if(nowreadchapterid!=null&&ncl.getChapter_id().equals(nowreadchapterid)&&csl!=null){
			h.novel_titles.setTextColor(csl);
		}
		return convertView;
	}
public void colornowread(String nowreadchapterid){
	this.nowreadchapterid=nowreadchapterid;
	notifyDataSetChanged();
}
	public void add(ArrayList<NovelChapterList> novelChapterList) {
		this.novelChapterList = novelChapterList;
		this.online = online;
		notifyDataSetChanged();
	}

	class HolderViewT {
		TextView novel_titles;

		public HolderViewT(View view) {
			novel_titles = (TextView) view.findViewById(R.id.novel_titles);
		}
	}
}
