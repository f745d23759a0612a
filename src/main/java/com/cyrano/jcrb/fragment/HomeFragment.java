/*
 * Home tab fragment that inflates a layout and, on the first creation only, adds a child
 * WgbxbFragment into the container R.id.fragment. The SlidingMenu passed to the constructor is
 * forwarded to both the base class and the child.
 */
package com.cyrano.jcrb.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.cyrano.jcrb.BaseFragment;
import com.cyrano.zgjtb1.R;

/**
 * 首页第一项
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment {

	private SlidingMenu menu = null;
	/**
	 * Rebuilt by initFragment on every onActivityCreated call, but added only when there is no
	 * saved state.
	 */
	Fragment fragmentSubscribe;
	private FragmentTransaction t;

	/**
	 * With this constructor the menu stays null, so the child fragment also receives null.
	 */
	public HomeFragment() {
		super();
	}

	public HomeFragment(SlidingMenu menu) {
		super(menu);
		this.menu = menu;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Passing false for attach leaves adding the view to the container to the fragment
		// machinery.
		View mView = inflater.inflate(R.layout.activity_main, container, false);
		return mView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initFragment();

		// Uses the activity's fragment manager; a restored instance is kept after recreation.
		if (savedInstanceState == null) {
			t = getActivity().getSupportFragmentManager().beginTransaction();
			t.add(R.id.fragment, fragmentSubscribe);
			// commit schedules the transaction to run later rather than applying it at once.
			t.commit();
		}
	}

	private void initFragment() {
		// Creates a new instance each time; after a restore it is never added to the manager.
		fragmentSubscribe = new WgbxbFragment(menu);
	}
}
