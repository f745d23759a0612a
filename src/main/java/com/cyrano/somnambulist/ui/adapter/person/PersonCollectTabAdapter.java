/*
 * Pages a list of fragments with their tab titles, passing both straight to BaseFragmentAdapter
 * and adding no behaviour of its own.
 */
package com.cyrano.somnambulist.ui.adapter.person;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyrano.somnambulist.base.BaseFragmentAdapter;

import java.util.List;

public class PersonCollectTabAdapter extends BaseFragmentAdapter {
    public PersonCollectTabAdapter(FragmentManager fm, List<Fragment> fragmentList, List<String> titles) {
        super(fm, fragmentList, titles);
    }
}
