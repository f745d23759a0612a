package com.cyrano.somnambulist.ui.adapter.person;

import androidx.fragment.app.FragmentManager;

import com.cyrano.somnambulist.base.BaseFragmentAdapter;

/**
 * 浏览历史：文章、期刊、听书三页 (the pages the caller made, in setList's order).
 */
public class PersonHistoryFragmentPageAdapter extends BaseFragmentAdapter {

    public PersonHistoryFragmentPageAdapter(FragmentManager fm) {
        super(fm);
    }
}
