package com.cyrano.somnambulist.ui.adapter.prefecture;

import androidx.fragment.app.FragmentManager;

import com.cyrano.somnambulist.ui.activity.details.musiccontrol.CustomMusicControl;

/**
 * 扫码阅读列表: the scan list's rows (ScanCodeArticleListAdapter) for the content of one scanned
 * code, whose audio plays under the book id given.
 */
public class ScanCodeReadListAdapter extends ScanCodeArticleListAdapter {

    public ScanCodeReadListAdapter() {
        super(null, null, null);
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setCmcAndManager(CustomMusicControl cmc, FragmentManager fragmentManager) {
        this.cmc = cmc;
        this.fragmentManager = fragmentManager;
    }
}
