package com.cyrano.somnambulist.ui.adapter.newspaper;

import androidx.fragment.app.FragmentManager;

import com.cyrano.somnambulist.base.BaseFragmentAdapter;

/**
 * 报纸页：版面与目录两页 (the pages the caller made, in setList's order).
 */
public class ReadNewsPaperFragmentAdapter extends BaseFragmentAdapter {

    public ReadNewsPaperFragmentAdapter(FragmentManager fm) {
        super(fm);
    }
}
