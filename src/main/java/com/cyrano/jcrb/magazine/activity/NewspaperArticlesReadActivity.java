package com.cyrano.jcrb.magazine.activity;

/**
 * 报纸文章阅读（switchaction 为 fromnewshistory），由报纸列表以请求码 100 打开
 */
public class NewspaperArticlesReadActivity extends MagazineArticlesReadActivity {
}
