package com.cyrano.somnambulist.ui.adapter.read;

import androidx.fragment.app.FragmentManager;

import com.cyrano.somnambulist.base.BaseFragmentAdapter;

/**
 * 书架：报纸、期刊、听书三页 (the pages the caller made, in setList's order).
 */
public class ReadBookRackFragmentPageAdapter extends BaseFragmentAdapter {

    public ReadBookRackFragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }
}
