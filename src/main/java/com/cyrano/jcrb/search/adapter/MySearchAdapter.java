/*
 * Reuses MagazineArticlesListAdapter for search results, adding no behavior of its own.
 */
package com.cyrano.jcrb.search.adapter;

import android.content.Context;

import com.cyrano.jcrb.magazine.adapter.MagazineArticlesListAdapter;
import com.cyrano.jcrb.magazine.bean.MagazineArticleListInfo;

import java.util.List;

/**
 * 搜索结果列表：报纸文章，行样式同期刊文章列表
 */
public class MySearchAdapter extends MagazineArticlesListAdapter {

	public MySearchAdapter(Context context, List<MagazineArticleListInfo> magazineArticleListInfo, String magazineName,
			String magazineDate, int free_magazine_article_num) {
		// Forwards every argument unchanged and fixes the parent's last constructor flag to true,
		// so callers cannot choose it.
		super(context, magazineArticleListInfo, magazineName, magazineDate, free_magazine_article_num, true);
	}
}
