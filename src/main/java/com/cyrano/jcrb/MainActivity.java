/*
 * Hosts the app's two-pane layout. A SlidingMenu attached to this activity shows HomeFragment as
 * the content and MenuFragment as the left menu, and both fragments get the same menu instance so
 * they can drive it. Leaving the app takes two presses of the back key within two seconds.
 */
package com.cyrano.jcrb;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.cyrano.jcrb.fragment.HomeFragment;
import com.cyrano.jcrb.fragment.MenuFragment;
import com.cyrano.zgjtb1.R;

/**
 * 应用主activity 
 * 加载侧滑菜单，内容区为HomeFragment，菜单区为MenuFragment
 * 
 */
public class MainActivity extends BaseActivity implements BaseFragment.OnArticleSelectedListener{

    public static final String MAGAZINEACTION = "com.cyrano.wbk.magazineaction";
	private SlidingMenu menu = null;
	private final int COMEBACK = 1;
	private FragmentTransaction ft;
	private HomeFragment homeFragment = null;
	private MenuFragment menuFragment = null;
	private long exitTime=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.slidingmenu_main);
		menu = new SlidingMenu(this);
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		// 设置侧边菜单能拉出的长度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		menu.setFadeDegree(0.35f);
		// Leaves a third of the screen width showing when the menu is open: on a 1080-pixel-wide
		// display, 1080 * 30 / 90 = 360 pixels.
		menu.setBehindOffset(dm.widthPixels * 30 / 90);
		// Fragement 当前Activity 拉出效果
		menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		menu.setMode(SlidingMenu.LEFT);
		menu.setContent(R.layout.slidingmenu_content);
		menu.setMenu(R.layout.slidingmenu_menu);
		ft = this.getSupportFragmentManager().beginTransaction();
		homeFragment = new HomeFragment(menu);
		menuFragment = new MenuFragment(menu);
		ft.replace(R.id.slidingmenu_content, homeFragment);
		ft.replace(R.id.slidingmenu_menu, menuFragment);
		// Both replacements go in one transaction, so the content and the menu appear together.
		ft.commit();
	}

	@Override
	public void onArticleSelected(int select) {
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// exitTime starts at 0, so the first press always shows the toast. A second press
			// within 2000 ms clears notifications, sends the user to the home screen and ends the
			// process.
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), "再按一次退出程序",
						Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				if (App.notificationManager != null) {
					App.notificationManager.cancelAll();
				}
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				System.exit(0);
			}
			// The back press is consumed in both branches, so the default handler never finishes
			// the activity.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	//定义回调接口
	public interface OnActivateCallBack{
		public void onActivateCallBack();
	}
}
