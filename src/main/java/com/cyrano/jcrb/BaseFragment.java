/*
 * Base fragment that can hold a sliding menu passed through its constructor. On attach it caches
 * the host activity, a "zyyd" preferences file, and the user id read from the person preferences.
 */
package com.cyrano.jcrb;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.cyrano.jcrb.utils.PersonUtil;

/**
 * base类,所有的fragment继承此类
 *
 */
@SuppressLint({ "NewApi", "ValidFragment" })
public class BaseFragment extends Fragment {
	public SlidingMenu slidingMenu=null;//侧滑菜单
	protected SharedPreferences sp;//sharedPreferences
	protected Activity activity;//activity
	protected SharedPreferences user_id_sp;// 用户id
	protected String user_id = null;// 用户id
	protected OnArticleSelectedListener articleSelectedListener=null;//回调接口
	// The no-argument form lets the framework re-create the fragment; slidingMenu then stays null.
	public BaseFragment(){
		super();
	}
	public BaseFragment(SlidingMenu slidingMenu){
	      super();
	      this.slidingMenu=slidingMenu;
	}
	
	@Override
	public void onAttach(Activity activity) {
		sp = getActivity().getSharedPreferences("zyyd", Context.MODE_PRIVATE);
		user_id_sp = getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		// This is the empty string when no user id has been stored.
		user_id = user_id_sp.getString(PersonUtil.USERID, "");
		
		this.activity=activity;
		super.onAttach(activity);
	}
	// 定义回调接口
	public interface OnArticleSelectedListener{
		public void onArticleSelected(int select);
	}
}
