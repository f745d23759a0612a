/*
 * Runs the side menu of a SlidingMenu: it binds the menu rows, shows the app version, login name
 * and portrait, and switches the main content between six content fragments. onCreateView binds
 * views and reads Preferences. onActivityCreated then registers a broadcast receiver and builds
 * the content fragments, which onClick needs before any row is tapped. A tab click hides the other
 * five fragments, then adds or shows the chosen one in R.id.fragment and toggles the shared
 * SlidingMenu. Login, logout and portrait-change broadcasts route through upDataUI to refresh the
 * name label and portrait, and onDestroy unregisters the receiver.
 */
package com.cyrano.jcrb.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.cyrano.jcrb.BaseFragment;
import com.cyrano.jcrb.HelpActivity;
import com.cyrano.jcrb.MainActivity;
import com.cyrano.jcrb.person.PersonActivity;
import com.cyrano.jcrb.utils.Global;
import com.cyrano.jcrb.utils.MyImageLoader;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Preferences;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.zgjtb1.R;

/**
 * Suppressed because two constructors take arguments. menu and fragmentType are passed in
 * directly rather than read from a Bundle of fragment arguments.
 */
@SuppressLint("ValidFragment")
public class MenuFragment extends BaseFragment implements View.OnClickListener, MainActivity.OnActivateCallBack {

	/**
	 * Replaced by a fresh transaction on every click in onClick, so no state carries over between
	 * taps.
	 */
	private FragmentTransaction t;
	/**
	 * Set only by the int constructor; the shown code never reads it.
	 */
	private int fragmentType = 0;
		
	/**
	 * Tappable menu rows; their selected state is driven by changeTabState and their clicks by
	 * onClick.
	 */
	private RelativeLayout	but_listen 		= null;
	private RelativeLayout	but_magazine 	= null;
	private RelativeLayout	but_novel 		= null;
	private RelativeLayout	but_zgbxb = null;
	private RelativeLayout	but_dynamic 	= null;
	private RelativeLayout  but_picked = null;
	private RelativeLayout  but_help = null;
	
	/**
	 * Row labels whose colour setSelected switches between light grey and the csl colour list.
	 */
	private TextView text_book;
	private TextView text_dynamic;
	private TextView text_listen;
	private TextView text_picked;
	private TextView text_help;
	private TextView text_version;
	private ImageView icon_help;
	
	private TextView menu_text_magazine;
	private TextView menu_text_zgbxb;
	private TextView now_login;
	private ImageView portrait;
	
	
	/**
	 * Content fragments created in initFragment; onClick hides and shows them inside one
	 * transaction.
	 */
	private Fragment fragmentListen;
	private Fragment fragmentMagazine;
	private Fragment fragmentNovel;
	private Fragment fragmentDynamic;
	private Fragment fragmentPicked;
	private Fragment fragmentZgbxb;
	/**
	 * The fragment chosen by the last tab click; onClick shows or adds it after the switch.
	 */
	private Fragment fragment;
	
	private ImageView icon_pic;
	private ImageView icon_mag;
	private ImageView icon_lis;
	private ImageView icon_no;
	private ImageView icon_sub;
	
	
	/**
	 * pf supplies the user id, portrait URL and login status, while sp reads the user name from
	 * the separate PersonUtil.PERSONSHEARD file.
	 */
	private Preferences pf = null;
	private SharedPreferences sp = null;
	/**
	 * An empty string means no user is logged in; initEvent and upDataUI test it against "".
	 */
	private String user_id = null;
	/**
	 * Stays null until onCreateView loads it; setSelected then leaves a selected label's colour
	 * unchanged.
	 */
	private ColorStateList csl = null;
	
	/**
	 * Holds the bitmap delivered by the last "headchange" broadcast until upDataUI applies it.
	 */
	private Bitmap bitmapPortrait = null;
	private mBroadcastReceiver broadcastReceiver = null;
	/**
	 * Passed to every content fragment and used by onClick for touch mode and toggle; only the
	 * SlidingMenu constructor sets it.
	 */
	private SlidingMenu menu = null;

	public MenuFragment(){
	}

	public MenuFragment(int fragmentType){
		this.fragmentType = fragmentType;
	}

	/**
	 * Used when the host needs the menu to drive its own open/close and swipe behaviour.
	 */
	public MenuFragment(SlidingMenu menu){
		this.menu = menu;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	View mView = inflater.inflate(R.layout.slide_menu, container, false);
		but_listen 		= ((RelativeLayout) mView.findViewById(R.id.but_listen));
        but_help = (RelativeLayout) mView.findViewById(R.id.but_help); 
		but_magazine	= ((RelativeLayout) mView.findViewById(R.id.but_magazine));
		but_novel 		= ((RelativeLayout) mView.findViewById(R.id.but_novel));
		but_zgbxb = ((RelativeLayout) mView.findViewById(R.id.but_zgbxb));
		but_dynamic	= ((RelativeLayout) mView.findViewById(R.id.but_dynamic));
		
		menu_text_zgbxb = (TextView)mView.findViewById(R.id.menu_text_zgbxb);
		menu_text_magazine = (TextView)mView.findViewById(R.id.menu_text_magazine);
		text_book = (TextView)mView.findViewById(R.id.menu_text_book);
		text_dynamic = (TextView)mView.findViewById(R.id.menu_text_but_dynamic);
		text_listen = (TextView)mView.findViewById(R.id.menu_text_listen);
		text_picked = (TextView)mView.findViewById(R.id.menu_text_picked);
		text_help = (TextView)mView.findViewById(R.id.menu_text_help);
		
		but_picked = (RelativeLayout) mView.findViewById(R.id.but_picked); 
		now_login = (TextView) mView.findViewById(R.id.now_login); 
		portrait = (ImageView) mView.findViewById(R.id.portrait); 
		icon_sub = (ImageView) mView.findViewById(R.id.icon_but_dynamic); 
		icon_mag = (ImageView) mView.findViewById(R.id.icon_mag); 
		icon_no = (ImageView) mView.findViewById(R.id.icon_no); 
		
		text_version = (TextView) mView.findViewById(R.id.text_version);
		icon_lis = (ImageView) mView.findViewById(R.id.icon_lis);
		
		// Loaded before changeTabState below, so the default selected label receives the colour
		// list rather than keeping its layout colour.
		csl = getActivity().getBaseContext().getResources().getColorStateList(R.color.title_color);
		// Must follow all findViewById calls, because changeTabState touches every row and label.
		changeTabState(R.id.but_zgbxb);//默认选中《中国保险报》
		pf = Preferences.getPreferences(getActivity());
		// Read before initEvent, which decides between the name and the login prompt from this
		// value.
		user_id = pf.getString(PersonUtil.USERID, "");
		
		String v = Utils.getAppVersion(getActivity());
		// For example, a version string "2.3" is displayed as "v2.3".
		text_version.setText("v" + v);
		
		// initEvent needs user_id and setPortraitImage needs pf, so both run after the reads
		// above.
		initEvent();
        setPortraitImage();
		return mView;
    }

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// initFragment runs here rather than in onCreateView, after the activity is created, so
		// the HomeFragment in R.id.slidingmenu_content can be looked up.
		super.onActivityCreated(savedInstanceState);
		//注册广播
    	IntentFilter filter = new IntentFilter();
		filter.addAction("onloaginaction");
		filter.addAction("exitintent");
		filter.addAction("headchange");
		broadcastReceiver = new mBroadcastReceiver();
		// Registered on the activity, not the fragment, so onDestroy must unregister it on the
		// same activity.
		getActivity().registerReceiver(broadcastReceiver, filter);
		initFragment();
	}
	
	/**
	 * Makes this fragment the click listener for seven rows and the portrait, then fills the login
	 * label.
	 */
	private void initEvent() {
		but_listen.setOnClickListener(this);
		but_magazine.setOnClickListener(this);
		but_novel.setOnClickListener(this);
		but_zgbxb.setOnClickListener(this);
		portrait.setOnClickListener(this);
		but_dynamic.setOnClickListener(this);
		but_picked.setOnClickListener(this);
		but_help.setOnClickListener(this);
		// The local user_id shadows the field; the label shows the user name from PERSONSHEARD,
		// not the id from pf.
		if(!user_id.equals("")){
			sp 	= getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
			String user_id 	= sp.getString(PersonUtil.USERNAME, "");
			System.out.println("user_id"+user_id);
			now_login.setText(user_id);
		}else{
			// Prompt shown while no user id is stored.
			now_login.setText("立即登录");
		}
	}
	
	@Override
	public void onClick(View view) {
		// Only the tab branches reach commit below; the portrait and help branches return first
		// and start an activity instead.
		t = getActivity().getSupportFragmentManager().beginTransaction();
		int tag = view.getId();
		switch(tag){
		// Opens PersonActivity without toggling the menu or changing the selected tab.
		case R.id.portrait:
			t.hide(fragmentMagazine);
			t.hide(fragmentNovel);
			t.hide(fragmentListen);
			t.hide(fragmentZgbxb);
			t.hide(fragmentDynamic);
			t.hide(fragmentPicked);
			Intent intent = new Intent(getActivity(),PersonActivity.class);
	    	getActivity().startActivity(intent);
			return;
		// Each tab branch follows one pattern: highlight the row, pick its fragment, and hide the
		// other five.
		case R.id.but_zgbxb:
			changeTabState(tag);
			fragment = fragmentZgbxb;
			t.hide(fragmentMagazine);
			t.hide(fragmentNovel);
			t.hide(fragmentListen);
			t.hide(fragmentPicked);
			t.hide(fragmentDynamic);
			break;
		case R.id.but_dynamic:
			changeTabState(tag);
			fragment = fragmentDynamic;
			t.hide(fragmentMagazine);
			t.hide(fragmentNovel);
			t.hide(fragmentListen);
			t.hide(fragmentZgbxb);
			t.hide(fragmentPicked);
			// Global flags decide per tab whether the menu can be swiped open from anywhere on the
			// content (FULLSCREEN) or not at all (NONE).
			if(Global.Dynamic_SlidingMenuState){
				menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			}else{
				menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			}
			break;
		case R.id.but_picked:
			changeTabState(tag);
			fragment = fragmentPicked;
			t.hide(fragmentMagazine);
			t.hide(fragmentNovel);
			t.hide(fragmentListen);
			t.hide(fragmentZgbxb);
			t.hide(fragmentDynamic);
			break;
		case R.id.but_magazine:	
			changeTabState(tag);
			fragment = fragmentMagazine;
			t.hide(fragmentListen);
			t.hide(fragmentNovel);
			t.hide(fragmentZgbxb);
			t.hide(fragmentPicked);
			t.hide(fragmentDynamic);
			if(Global.Magazine_SlidingMenuState){
				menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			}else{
				menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			}
			break;
		case R.id.but_novel:
			changeTabState(tag);
			fragment = fragmentNovel;
			t.hide(fragmentMagazine);
			t.hide(fragmentListen);
			t.hide(fragmentZgbxb);
			t.hide(fragmentPicked);
			t.hide(fragmentDynamic);
			if(Global.book_SlidingMenuState){//判断是否允许滑动显示SlidingMenuView
				menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			}else{
				menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			}
			break;
		case R.id.but_listen:
			changeTabState(tag);
			fragment = fragmentListen;			
			t.hide(fragmentMagazine);
			t.hide(fragmentNovel);
			t.hide(fragmentZgbxb);
			t.hide(fragmentPicked);
			t.hide(fragmentDynamic);
			if(Global.listen_SlidingMenuState){
				menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
			}else{
				menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			}
			break;
		case R.id.but_help:
			t.hide(fragmentMagazine);
			t.hide(fragmentNovel);
			t.hide(fragmentListen);
			t.hide(fragmentZgbxb);
			t.hide(fragmentDynamic);
			t.hide(fragmentPicked);
			Intent intent2 = new Intent(getActivity(),HelpActivity.class);
	    	getActivity().startActivity(intent2);
			return;
		}
		// For a fragment already added, onResume is called directly before show. The first tap on
		// a tab adds it to R.id.fragment instead; for example, tapping Listen twice adds it once,
		// then only shows it.
		if(fragment.isAdded()){
		   	fragment.onResume();
			t.show(fragment);
		}else{
			t.add(R.id.fragment, fragment);
			t.show(fragment);
			
		}	
		// Commits the hides and the show together, then toggle flips the menu's open state so the
		// chosen content is uncovered.
		t.commit();
		menu.toggle();
    }
    
	/**
	 * The zgbxb fragment is not created here; it is taken from HomeFragment's fragmentSubscribe.
	 * The others get the shared menu so they can change its touch mode.
	 */
	private void initFragment(){
		fragmentZgbxb = ((HomeFragment) getFragmentManager().findFragmentById(R.id.slidingmenu_content)).fragmentSubscribe;
		fragmentListen = new ListenFristPagerFragment(menu);
		fragmentMagazine = new MagazineFristPagerFragment(menu);
		fragmentNovel = new NovelFristPagerFragment(menu);
		fragmentDynamic = new IndustryDynamicFragment(menu);
		fragmentPicked = new PickedFristPagerFragment(menu);
	}
    
	/**
	 * false sets light grey (238,238,238). true applies csl only when it is loaded, otherwise the
	 * colour stays as it was.
	 */
	private void setSelected(TextView text,boolean flag){
		if(!flag)
			text.setTextColor(Color.rgb(238, 238, 238));
		else if(csl!=null)
			text.setTextColor(csl);
		}
	    
	    /**
	     * 选项卡状态改变
	     * @param tag
	     */
	    
	private void changeTabState(int tag){
		// Marks the given tab's row and label as selected and clears the other rows and labels.
		// The novel row pairs with text_book, the dynamic row with text_dynamic, and the magazine
		// row with menu_text_magazine. An id matching no case changes nothing.
		switch(tag){
		case R.id.but_zgbxb:
			but_magazine.setSelected(false);
			but_novel.setSelected(false);
			but_listen.setSelected(false);
			text_version.setSelected(false);
			text_help.setSelected(false);
			but_zgbxb.setSelected(true);
			but_dynamic.setSelected(false);
			setSelected(text_picked, false);
			but_picked.setSelected(false);
			setSelected(text_book, false);
			setSelected(text_listen, false);
			setSelected(text_help, false);
			setSelected(text_dynamic, false);
			setSelected(text_version, false);
			setSelected(menu_text_magazine, false);
			setSelected(menu_text_zgbxb, true);
			break;
		case R.id.but_dynamic:
			but_magazine.setSelected(false);
			but_novel.setSelected(false);
			but_listen.setSelected(false);
			text_version.setSelected(false);
			but_zgbxb.setSelected(false);
			but_help.setSelected(false);
			setSelected(text_picked, false);
			setSelected(text_help, false);
			but_picked.setSelected(false);
			setSelected(text_book, false);
			setSelected(text_listen, false);
			setSelected(menu_text_magazine, false);
			setSelected(text_dynamic, true);
			setSelected(text_version, false);
			setSelected(menu_text_zgbxb, false);
			but_dynamic.setSelected(true);
			break;
		case R.id.but_picked:
			but_magazine.setSelected(false);
			but_novel.setSelected(false);
			but_listen.setSelected(false);
			text_version.setSelected(false);
			text_help.setSelected(false);
			but_zgbxb.setSelected(false);
			but_dynamic.setSelected(false);
			setSelected(text_picked, false);
			but_picked.setSelected(false);
			setSelected(text_book, false);
			setSelected(text_help, false);
			setSelected(text_listen, false);
			setSelected(text_dynamic, false);
			setSelected(text_version, false);
			setSelected(menu_text_zgbxb, false);
			setSelected(text_picked, true);
			setSelected(menu_text_magazine, false);
			but_picked.setSelected(true);
			break;
		case R.id.but_magazine:
			but_magazine.setSelected(true);
			but_novel.setSelected(false);
			but_listen.setSelected(false);
			text_version.setSelected(false);
			but_zgbxb.setSelected(false);
			but_picked.setSelected(false);
			but_dynamic.setSelected(false);
			but_help.setSelected(false);
			setSelected(text_book, false);
			setSelected(text_listen, false);
			setSelected(menu_text_magazine, true);
			setSelected(text_dynamic, false);
			setSelected(text_version, false);
			setSelected(menu_text_zgbxb, false);
			setSelected(text_picked, false);
			setSelected(text_help, false);
			break;
		case R.id.but_novel:
			but_magazine.setSelected(false);
			but_novel.setSelected(true);
			but_listen.setSelected(false);
			text_version.setSelected(false);
			but_zgbxb.setSelected(false);
			but_help.setSelected(false);
			setSelected(text_picked, false);
			setSelected(text_help, false);
			but_picked.setSelected(false);
			setSelected(text_book, true);
			setSelected(text_listen, false);
			setSelected(menu_text_magazine, false);
			setSelected(text_dynamic, false);
			setSelected(text_version, false);
			setSelected(menu_text_zgbxb, false);
			but_dynamic.setSelected(false);
			break;
		case R.id.but_listen:
			but_magazine.setSelected(false);
			but_novel.setSelected(false);
			but_listen.setSelected(true);
			text_version.setSelected(false);
			but_zgbxb.setSelected(false);
			but_help.setSelected(false);
			setSelected(text_picked, false);
			but_picked.setSelected(false);
			setSelected(text_book, false);
			setSelected(text_listen, true);
			setSelected(menu_text_magazine, false);
			setSelected(text_dynamic, false);
			setSelected(text_version, false);
			setSelected(menu_text_zgbxb, false);
			setSelected(text_help, false);
			but_dynamic.setSelected(false);
			break;
		case R.id.but_help:
			but_magazine.setSelected(false);
			but_novel.setSelected(false);
			but_listen.setSelected(false);
			text_version.setSelected(false);
			but_zgbxb.setSelected(false);
			but_dynamic.setSelected(false);
			but_picked.setSelected(false);
			but_help.setSelected(true);
			setSelected(text_picked, false);
			setSelected(text_book, false);
			setSelected(text_listen, false);
			setSelected(text_dynamic, false);
			setSelected(text_version, false);
			setSelected(menu_text_zgbxb, false);
			setSelected(text_picked, false);
			setSelected(text_help, true);
			setSelected(menu_text_magazine, false);
			break;
	     }
		
	}
	 
	/**
	 * State codes that the broadcast receiver passes to upDataUI to choose how the portrait is
	 * refreshed.
	 */
	private final int ON_LOADIN = 0;
	private final int ON_EXITINTENT = 1;
	private final int ON_HEAD_CHANGE = 2;
	
	/**
	 * Re-reads the user name from PERSONSHEARD into the user_id field, replacing the id read from
	 * pf, and updates the label. It then sets the portrait according to state.
	 */
	private void upDataUI(int state){
		
		sp 	= getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
		user_id 	= sp.getString(PersonUtil.USERNAME, "");
		if(!user_id.equals("")){
			sp 	= getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD, Context.MODE_PRIVATE);
			String user_id 	= sp.getString(PersonUtil.USERNAME, "");
			System.out.println("user_id"+user_id);
			now_login.setText(user_id);
		}else{
			now_login.setText("立即登录");
		}
		switch(state){
		case ON_LOADIN:
			setPortraitImage();
			break;
		case ON_EXITINTENT:
			// After logout the portrait returns to the bundled landing_xxx drawable.
			portrait.setImageResource(R.drawable.landing_xxx);
			break;
		case ON_HEAD_CHANGE:
			// Applies the bitmap the receiver stored just before this call.
			portrait.setImageBitmap(bitmapPortrait);
			break;
		}
	}
	
	/**
	 * Loads the portrait URL into the view only when the stored login status is the string "1". In
	 * any other case the current image is left in place.
	 */
	private void setPortraitImage(){
        String url =pf.getString(PersonUtil.USER_PORTRAIT,"");
        String login_state = pf.getString(PersonUtil.LOGIN_STATUS, "");
        if("1".equals(login_state)){
        	MyImageLoader.loadBitmap(url, portrait, getActivity(),R.drawable.landing_xxx);
        }
	}
	
	/**
	 * 接收广播通知
	 * */
    class mBroadcastReceiver extends BroadcastReceiver {
        /**
         * Maps the three registered actions to upDataUI. "headchange" needs a Bundle extra
         * "portrait" holding a Parcelable "image"; if the bundle is missing, the broadcast is
         * ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
        	if(intent!=null){
        		if(intent.getAction().equals("onloaginaction")){
        			upDataUI(ON_LOADIN);
        		}else if(intent.getAction().equals("exitintent")){
        			upDataUI(ON_EXITINTENT);
        		}else  if(intent.getAction().equals("headchange")){
        			Bundle bundle = intent.getBundleExtra("portrait");
        			if(bundle!=null){
        				bitmapPortrait = (Bitmap) bundle.getParcelable("image");
        				upDataUI(ON_HEAD_CHANGE);
        			}
            	}
            }
        }
    }
    
    @Override
	public void onDestroy() {
		// The null check covers a fragment destroyed before onActivityCreated registered the
		// receiver.
		super.onDestroy();
		System.out.println("unregisterReceiver");
		if(broadcastReceiver != null)
			getActivity().unregisterReceiver(broadcastReceiver);
	}

	/**
	 * Empty body that satisfies MainActivity.OnActivateCallBack; this fragment does nothing when
	 * activated.
	 */
	@Override
	public void onActivateCallBack() {
	}
}
