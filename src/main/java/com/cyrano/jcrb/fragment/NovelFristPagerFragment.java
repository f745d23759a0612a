/*
 * Shows book categories as tabs, one child page per category, inside a ViewPager with a
 * TabPageIndicator strip. When the view's activity is ready, a network check picks the source of
 * the category list. Online, the list comes from the API and is cached in the local database by a
 * single-thread executor. Offline, the list is read back from that cache. The static category list
 * and the page list are filled index by index, and the adapter reads both by position. Selecting a
 * page switches the sliding menu's touch mode, so only the first tab lets a full-screen swipe open
 * the menu.
 */
package com.cyrano.jcrb.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.viewpagerindicator.TabPageIndicator;
import com.cyrano.jcrb.BaseFragment;
import com.cyrano.jcrb.fragment.child.NovelChildFragment;
import com.cyrano.jcrb.info.ClassInfo;
import com.cyrano.jcrb.info.StatusInfo;
import com.cyrano.jcrb.novel.bean.Novel;
import com.cyrano.jcrb.params.ParamsFactory;
import com.cyrano.jcrb.utils.Global;
import com.cyrano.jcrb.utils.HttpClient;
import com.cyrano.jcrb.utils.PersonUtil;
import com.cyrano.jcrb.utils.Utils;
import com.cyrano.zgjtb1.R;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class NovelFristPagerFragment extends BaseFragment {

    /**
     * Bundle keys under which getItem hands each child page its category id and name.
     */
    public static final String CLASSID = "classid";
    public static final String CLASSNAME = "classname";

    private TextView top_title = null;
    private TabPageIndicator tabPageIndicator = null;
    private ViewPager baseViewPager = null;
    /**
     * Static, so it is shared by every instance of this fragment. It is replaced wholesale by the
     * database read or the API response, and the adapter reads it for titles, count and arguments.
     */
    private static ArrayList<ClassInfo> classInfos = new ArrayList<ClassInfo>();
    private Gson gson = null;
    private String user_id = null;
    private SharedPreferences sp;
    private StatusInfo statusinfo;
    /**
     * Created lazily in onActivityCreated as a single-thread executor, so category saves run off
     * the main thread one after another. It is shut down in onDestroy.
     */
    Executor tdpool;
    /**
     * Created in onActivityCreated, and used by both the offline read and the background save
     * after a successful load.
     */
    DbUtils dbUtils;

    // 所有Fragment集合
    private List<Fragment> allFragment = new ArrayList<Fragment>();
    private ImageView novelfirst_icon_commit = null;

    /**
     * Android recreates fragments through a public no-argument constructor, so this one must stay.
     */
    public NovelFristPagerFragment() {
    }

    @SuppressLint("ValidFragment")
    public NovelFristPagerFragment(SlidingMenu mSlidingMenu) {
        super(mSlidingMenu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View mView = inflater.inflate(R.layout.novelfrist_fragment, container,
                false);
        sp = getActivity().getSharedPreferences(PersonUtil.PERSONSHEARD,
                Context.MODE_PRIVATE);
        // With no stored id this is the empty string, which is still sent in the category request.
        user_id = sp.getString(PersonUtil.USERID, "");
        tabPageIndicator = (TabPageIndicator) mView
                .findViewById(R.id.novelfirst_indicator);
        baseViewPager = (ViewPager) mView
                .findViewById(R.id.novelfirst_baseViewPager);
        // The strip stays hidden until initFragmentPager shows it, so no empty tab bar appears
        // while loading or when no categories are found.
        tabPageIndicator.setVisibility(View.GONE);
        top_title = (TextView) mView.findViewById(R.id.novelfirst_top_title);
        novelfirst_icon_commit = (ImageView) mView
                .findViewById(R.id.novelfirst_icon_commit);

        top_title.setText("中邮图书");
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        dbUtils = DbUtils.create(getActivity());
        dbUtils.configAllowTransaction(true);
        // The null check keeps a single executor if this runs again on the same instance.
        if (tdpool == null) {
            tdpool = Executors.newSingleThreadExecutor();
        }
        // Keeps up to three pages on each side of the current one alive instead of destroying them
        // on swipe.
        baseViewPager.setOffscreenPageLimit(3);
        if (Utils.isNetworkAvailable(getActivity())) {
            // With a network, both cached tables are dropped only once new classes arrive.
            load_ClassName();
        } else {
            try {
                // Reads the categories saved by an earlier successful online load. An empty result
                // means nothing was ever cached.
                classInfos = (ArrayList<ClassInfo>) dbUtils
                        .findAll(ClassInfo.class);
                if (classInfos != null && classInfos.size() > 0) {
                    // 第一步：填充所有Fragment
                    for (int i = 0; i < classInfos.size(); i++) {
                        // One child per category, at the same index as its ClassInfo, because
                        // getItem looks both up by the same position.
                        allFragment.add(new NovelChildFragment());
                    }
                    initFragmentPager();
                } else {
                    Toast.makeText(getActivity(), R.string.network_error,
                            Toast.LENGTH_SHORT).show();
                }

            } catch (DbException e1) {
                e1.printStackTrace();
            }
        }
        // The header icon opens or closes the sliding menu whatever tab is shown.
        novelfirst_icon_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.toggle();
            }
        });
    }

    /**
     * 初始化所有图书栏目
     */
    public void load_ClassName() {

        RequestParams params = new RequestParams();
        gson = new Gson();
        params.put("act", "novel.class.get");
        // The same Gson instance is reused in the response callback to parse the status and the
        // category list.
        params.put("param", gson.toJson(ParamsFactory.getNovelClass(user_id)));
        HttpClient.post("http://api.reader.example/open_api/rest2.php", params,
                new TextHttpResponseHandler() {
                    @Override
                    public void onSuccess(int arg0, Header[] arg1,
                                          String responseBody) {
                        // A null activity means the fragment was detached before the response
                        // arrived. The handler returns without touching views or the database.
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            System.out.println("load_ClassName----"
                                    + jsonObject);
                            System.out.println(">>>" + classInfos);
                            // The list is cleared before the status is checked, so a response
                            // whose status code is not 100 leaves the categories empty.
                            if (classInfos != null) {
                                classInfos.clear();
                            }
                            statusinfo = gson.fromJson(
                                    jsonObject.getJSONObject("result")
                                            .getString("status_info"),
                                    StatusInfo.class);
                            // Only status code 100 counts as success. For any other code nothing
                            // is cached and no pages are built.
                            if (statusinfo != null
                                    && statusinfo.getStatus_code() == 100) {
                                // The TypeToken carries the generic List<ClassInfo> type, which
                                // Gson needs to build ClassInfo elements rather than untyped maps.
                                classInfos = (ArrayList<ClassInfo>) gson
                                        .fromJson(
                                                jsonObject.getJSONObject(
                                                        "result").getString(
                                                        "class"),
                                                new TypeToken<List<ClassInfo>>() {
                                                }.getType());
                                try {
                                    // The category table and the Novel table are dropped together,
                                    // so cached novels are cleared whenever a fresh category list
                                    // arrives. A failed drop is only printed, and the save and
                                    // page build still go ahead.
                                    dbUtils.dropTable(ClassInfo.class);
                                    dbUtils.dropTable(Novel.class);
                                } catch (DbException e) {
                                    e.printStackTrace();
                                }
                                // A copy is taken so the background save iterates its own list,
                                // even if classInfos is cleared or replaced by a later response
                                // before the save finishes.
                                final List<ClassInfo> toSave = new ArrayList<ClassInfo>(
                                        classInfos);
                                // The Thread object is never started itself. The executor only
                                // calls its run method on the pool thread.
                                Thread t_in_up_classinfo = new Thread(
                                        new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    for (ClassInfo c : toSave) {
                                                        dbUtils.save(c);
                                                    }
                                                } catch (DbException e1) {
                                                    e1.printStackTrace();
                                                }

                                            }
                                        });
                                // Saves are queued and not awaited, so the pages below are built
                                // from memory before the cache is written.
                                tdpool.execute(t_in_up_classinfo);
                                // 第一步：填充所有Fragment
                                for (int i = 0; i < classInfos.size(); i++) {
                                    allFragment.add(new NovelChildFragment());
                                }
                                initFragmentPager();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(int arg0, Header[] arg1,
                                          String arg2, Throwable arg3) {
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), R.string.network_error,
                                Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The field is typed as Executor, so it is cast to ExecutorService to shut it down.
        // Already queued saves still run.
        if (tdpool instanceof ExecutorService) {
            ((ExecutorService) tdpool).shutdown();
        }
    }

    private void initFragmentPager() {
        // Shown only here, once at least one category exists to fill the tabs.
        tabPageIndicator.setVisibility(View.VISIBLE);
        // 第二步：初始化FragmentAdapter
        FragmentPagerAdapter adapter = new TabPageIndicatorAdapter(
                getChildFragmentManager());
        // 第三步：绑定适配器
        baseViewPager.setAdapter(adapter);
        // 第四步：绑定TabPageIndicator和ViewPager
        tabPageIndicator.setViewPager(baseViewPager);

        tabPageIndicator
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                    @Override
                    public void onPageSelected(int arg0) {
                        // Page 0 allows a full-screen swipe to open the menu. On any other page
                        // the menu ignores swipes, so horizontal drags move between tabs instead.
                        // The Global flag records which mode is active.
                        if (arg0 == 0) {
                            Global.book_SlidingMenuState = true;
                            slidingMenu
                                    .setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
                        } else {
                            Global.book_SlidingMenuState = false;
                            slidingMenu
                                    .setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
                        }
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                });
    }

    // 定义适配器
    class TabPageIndicatorAdapter extends FragmentPagerAdapter {
        public TabPageIndicatorAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int arg0) {
            Bundle args = new Bundle();
            // FragmentPagerAdapter calls getItem only when the manager has no fragment yet for
            // that position, so the category id and name are attached to the pre-built child at
            // that index.
            args.putString(CLASSID, classInfos.get(arg0).getClass_id());
            args.putString(CLASSNAME, classInfos.get(arg0).getClass_name());
            System.out.println("classididi" + classInfos.get(arg0).getClass_id());
            allFragment.get(arg0).setArguments(args);
            return allFragment.get(arg0);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the list; for example, with five categories
            // position 2 gives 2 % 5 = 2, the third name.
            return classInfos.get(position % classInfos.size()).getClass_name();
        }

        @Override
        public int getCount() {
            // The page count follows the static list, so it always matches the number of
            // categories loaded.
            return classInfos.size();
        }
    }

}
