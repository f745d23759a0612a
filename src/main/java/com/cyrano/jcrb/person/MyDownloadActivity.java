/*
 * Shows four download pages (news, novel, magazine, listen) in a ViewPager, with a row of tab
 * labels and a sliding underline beneath them. Tapping a label and swiping a page both end in
 * setSwitchText, which enlarges and recolors the active label, while swipe progress moves the
 * underline. The underline's width and the page width are measured once, on the first window focus
 * change, and tabMove uses both. An edit tap is forwarded to the magazine page's adapter only
 * while that page is current. Key presses first close whichever page's delete state is showing,
 * read through the fragments' static fields, before default handling runs.
 */
package com.cyrano.jcrb.person;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrano.jcrb.person.fragment.ListenDownloadFragment;
import com.cyrano.jcrb.person.fragment.MagazineDownloadFragment;
import com.cyrano.jcrb.person.fragment.NewsPaperDownloadFragment;
import com.cyrano.jcrb.person.fragment.NovelDownloadFragment;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;

public class MyDownloadActivity extends FragmentActivity implements View.OnClickListener {
    private ViewPager m_vp;
    private TextView text_download_edit, text_novel_download, text_news_download, text_magazine_download,
            text_listen_download, text_download_back;
    private ImageView image_download_tiao;
    private RelativeLayout.LayoutParams layoutParams;
    private NovelDownloadFragment novelDownloadFragment;
    private MagazineDownloadFragment magazineDownloadFragment;
    private ListenDownloadFragment listenDownloadFragment;
    private NewsPaperDownloadFragment newsPaperDownloadFragment;
    private ArrayList<Fragment> fragmentList;
    /**
     * Also the step the underline moves per page; zero until the first onWindowFocusChanged
     * measures it.
     */
    private Integer imageViewW = 0; // 切换按钮宽度
    /**
     * Includes the page margin, so it equals the pixel distance of one full page swipe.
     */
    private Integer viewPagerW = 0;// 页面宽度
    /**
     * Ensures measurement and resizing of the underline happen on the first focus change only.
     */
    private boolean isFirst = true; // 是否是第一次加载
    ArrayList<String> titleList = new ArrayList<String>();
    private Integer moveI; // 底部动态条移动的距离
    private PagerTitleStrip pagerTitleStrip;
    /**
     * Updated only from onPageSelected, not from label taps directly; the edit click reads it.
     */
    private int currentPage = 0;
    /**
     * Reassigned on every edit tap rather than set once.
     */
    private OnMyDownloadEditorClickListener onMyDownloadEditorClickListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_download);

        initView();
        initEvent();
        // With four pages, a limit of 4 keeps every fragment alive while swiping, so each page's
        // delete state persists when another page is shown.
        m_vp.setOffscreenPageLimit(4); // 缓存4个页面

    }

    private void initView() {
        m_vp = (ViewPager) findViewById(R.id.viewpager);
        text_download_edit = (TextView) findViewById(R.id.text_download_edit);
        text_novel_download = (TextView) findViewById(R.id.text_novel_download);
        text_news_download = (TextView) findViewById(R.id.text_news_download);
        text_magazine_download = (TextView) findViewById(R.id.text_magazine_download);
        text_listen_download = (TextView) findViewById(R.id.text_listen_download);
        image_download_tiao = (ImageView) findViewById(R.id.image_download_tiao);
        text_download_back = (TextView) findViewById(R.id.text_download_back);
        // The cast requires the underline's parent to be a RelativeLayout; this same params object
        // is mutated and reapplied in onWindowFocusChanged and tabMove.
        layoutParams = (RelativeLayout.LayoutParams) image_download_tiao.getLayoutParams();

    }

    private void initEvent() {
        text_novel_download.setOnClickListener(this);
        text_magazine_download.setOnClickListener(this);
        text_listen_download.setOnClickListener(this);
        text_download_back.setOnClickListener(this);
        text_download_edit.setOnClickListener(this);
        text_news_download.setOnClickListener(this);

        novelDownloadFragment = new NovelDownloadFragment();
        magazineDownloadFragment = new MagazineDownloadFragment();
        listenDownloadFragment = new ListenDownloadFragment();
        newsPaperDownloadFragment = new NewsPaperDownloadFragment();
        fragmentList = new ArrayList<Fragment>();
        // Insertion order fixes page indexes: 0 news, 1 novel, 2 magazine, 3 listen, which
        // tabSwitch, onClick and the edit check all rely on.
        fragmentList.add(newsPaperDownloadFragment);
        fragmentList.add(novelDownloadFragment);
        fragmentList.add(magazineDownloadFragment);
        fragmentList.add(listenDownloadFragment);

        m_vp.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager()));

        text_news_download.setTextSize(17);
        text_novel_download.setTextSize(17);
        text_magazine_download.setTextSize(17);
        text_listen_download.setTextSize(17);
        // Highlights the news label explicitly so the tabs match page 0 without relying on a
        // page-selected callback.
        setSwitchText(R.id.text_news_download);

        m_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // 当前viewPage
            public void onPageSelected(int position) {
                // The label is highlighted before currentPage is updated.
                tabSwitch(position);
                currentPage = position;
            }

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Called repeatedly during a swipe, so the underline follows the finger rather
                // than jumping when the page settles.
                tabMove(position, positionOffsetPixels);
            }

            public void onPageScrollStateChanged(int state) {

            }
        });
        m_vp.setCurrentItem(0);// 默认设置当前viewPage为第一个

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (isFirst) {
            isFirst = false;
            // Widths are read here because views have no size yet during onCreate, where getWidth
            // returns 0.
            int wh = text_news_download.getWidth();
            // 下方横线宽度与切换按钮宽度一致
            int window_width = m_vp.getWidth()+ m_vp.getPageMargin();// 一屏的宽度
            viewPagerW = window_width;
            imageViewW = wh;
            // Makes the underline as wide as the news label, assuming all four labels share that
            // width.
            layoutParams.width = wh;
            image_download_tiao.setLayoutParams(layoutParams);
        }
    }

    private void tabMove(int position, int positionOffsetPixels) {
        // 按滑动比例计算横线的左边距
        moveI = (int) (imageViewW * position + ((double) positionOffsetPixels / (double) viewPagerW * (double) imageViewW));
        layoutParams.leftMargin = moveI;// 移动
        image_download_tiao.setLayoutParams(layoutParams);
    }

    private void tabSwitch(int position) {
        // Positions outside 0 to 3 leave the labels unchanged.
        switch (position) {
            case 0:
                setSwitchText(R.id.text_news_download);
			break;
            case 1:
                setSwitchText(R.id.text_novel_download);
			break;
            case 2:
                setSwitchText(R.id.text_magazine_download);
			break;
            case 3:
                setSwitchText(R.id.text_listen_download);
                break;

		}

	}

    
	   /**
	    * Serves pages straight from fragmentList, so getItem returns the same fragment instances
	    * created in initEvent.
	    */
	   public class MyViewPagerAdapter extends FragmentPagerAdapter{
	        public MyViewPagerAdapter(FragmentManager fm) {
	            super(fm);
	        }

		@Override
		public Fragment getItem(int position) {
			return fragmentList.get(position);
		}

		@Override
		public int getCount() {
			return fragmentList.size();
		}

        @Override
        public CharSequence getPageTitle(int position) {
            // No titles are supplied; the page names come from the separate TextView labels
            // instead.
            return null;
        }

	    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.text_news_download:
            // Changing pages also triggers onPageSelected, which highlights again and sets
            // currentPage; the direct call below applies the highlight immediately.
            m_vp.setCurrentItem(0);
            setSwitchText(R.id.text_news_download);
            break;
        case R.id.text_novel_download:
            m_vp.setCurrentItem(1);
            setSwitchText(R.id.text_novel_download);
            break;
        case R.id.text_magazine_download:
            m_vp.setCurrentItem(2);
            setSwitchText(R.id.text_magazine_download);
            break;
        case R.id.text_listen_download:
            m_vp.setCurrentItem(3);
            setSwitchText(R.id.text_listen_download);
            break;
        case R.id.text_download_back:
            // The back label closes the activity regardless of any open delete state, unlike a key
            // press.
            finish();
            break;
        case R.id.text_download_edit:
            // Only page 2 forwards the edit click; tapping edit on any other page does nothing.
            switch (currentPage) {
            case 2:
                // The magazine fragment's public adapter field must implement this interface; the
                // page index 2 is passed as the tag.
                onMyDownloadEditorClickListener = magazineDownloadFragment.myDownloadAdapter;
                onMyDownloadEditorClickListener.onMyDownloadEditorClick(currentPage);
                break;
            }
            break;

        default:
            break;
        }
    }

    @SuppressLint("ResourceAsColor")
    private void setSwitchText(int i) {
        switch (i) {
        case R.id.text_news_download:
            text_news_download.setTextSize(19);
            text_novel_download.setTextSize(17);
            text_magazine_download.setTextSize(17);
            text_listen_download.setTextSize(17);
            text_news_download.setTextColor(getResources().getColor(R.color.title_color));
            text_novel_download.setTextColor(getResources().getColor(R.color.download_text_color_default));
            text_magazine_download.setTextColor(getResources().getColor(R.color.download_text_color_default));
            text_listen_download.setTextColor(getResources().getColor(R.color.download_text_color_default));
            break;
        case R.id.text_novel_download:
            text_news_download.setTextSize(17);
            text_novel_download.setTextSize(19);
            text_magazine_download.setTextSize(17);
            text_listen_download.setTextSize(17);
            text_news_download.setTextColor(getResources().getColor(R.color.download_text_color_default));
            text_novel_download.setTextColor(getResources().getColor(R.color.title_color));
            text_magazine_download.setTextColor(getResources().getColor(R.color.download_text_color_default));
            text_listen_download.setTextColor(getResources().getColor(R.color.download_text_color_default));
            break;
        case R.id.text_magazine_download:
            text_news_download.setTextSize(17);
            text_novel_download.setTextSize(17);
            text_magazine_download.setTextSize(19);
            text_listen_download.setTextSize(17);
            text_news_download.setTextColor(getResources().getColor(R.color.download_text_color_default));
            text_novel_download.setTextColor(getResources().getColor(R.color.download_text_color_default));
            text_magazine_download.setTextColor(getResources().getColor(R.color.title_color));
            text_listen_download.setTextColor(getResources().getColor(R.color.download_text_color_default));
            break;
        case R.id.text_listen_download:
            text_news_download.setTextSize(17);
            text_novel_download.setTextSize(17);
            text_magazine_download.setTextSize(17);
            text_listen_download.setTextSize(19);
            text_news_download.setTextColor(getResources().getColor(R.color.download_text_color_default));
            text_novel_download.setTextColor(getResources().getColor(R.color.download_text_color_default));
            text_magazine_download.setTextColor(getResources().getColor(R.color.download_text_color_default));
            text_listen_download.setTextColor(getResources().getColor(R.color.title_color));
            break;

        }
    }

    // 按键时先退出各页面的删除状态，否则交给默认处理
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles every key, not only back, and checks pages in a fixed order: listen, magazine,
        // novel, news. Only the first open delete state found is closed per press.
        boolean isIntercept = false;

        // Reads a static view of the listen page; the null check covers the case where that
        // fragment has not created it.
        if (ListenDownloadFragment.del_layout != null && ListenDownloadFragment.del_layout.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent();
            // Sends a broadcast with this page's own action string, then hides the delete layout
            // directly.
            intent.setAction("aaaa");
            sendBroadcast(intent);
            ListenDownloadFragment.del_layout.setVisibility(View.GONE);
        } else if (MagazineDownloadFragment.but_delete != null && MagazineDownloadFragment.but_delete.getVisibility() == View.VISIBLE) {
            Intent intent = new Intent();
            intent.setAction("bbbb");
            sendBroadcast(intent);
            MagazineDownloadFragment.but_delete.setVisibility(View.GONE);
        } else if (NovelDownloadFragment.isdel_type) {
            Intent intent = new Intent();
            intent.setAction("cccc");
            sendBroadcast(intent);
        } else if(NewsPaperDownloadFragment.but_delete != null && NewsPaperDownloadFragment.but_delete.getVisibility() == View.VISIBLE){
			 Intent intent = new Intent(); intent.setAction("dddd");
			 sendBroadcast(intent);
          NewsPaperDownloadFragment.but_delete.setVisibility(View.GONE);
        }else {
            // Reached only when no delete state is open; in the branches above super is skipped,
            // so default back handling does not run for that press.
            isIntercept = super.onKeyDown(keyCode, event);
        }
        return isIntercept;
    }

    /**
     * 我的下载界面编辑点击事件接口
     */
    public interface OnMyDownloadEditorClickListener {
        /**
         * Receives the index of the page that was current when edit was tapped.
         */
        void onMyDownloadEditorClick(int tag);
    }
}
