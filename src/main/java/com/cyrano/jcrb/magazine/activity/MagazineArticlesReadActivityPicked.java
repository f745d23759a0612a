package com.cyrano.jcrb.magazine.activity;

/**
 * 精选文章阅读（期刊文章，switchaction 为 fromnetwork）
 */
public class MagazineArticlesReadActivityPicked extends MagazineArticlesReadActivity {
}
