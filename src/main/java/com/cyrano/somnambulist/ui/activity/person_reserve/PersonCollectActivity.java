/*
 * Builds a three-tab pager of PersonCollectFragment pages, one per collect type, with a
 * MagicIndicator tab bar kept in step with the pager.
 */
package com.cyrano.somnambulist.ui.activity.person_reserve;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.ui.adapter.person.PersonCollectTabAdapter;
import com.cyrano.somnambulist.ui.fragment.person.PersonCollectFragment;
import com.cyrano.somnambulist.utils.IndicatorUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的收藏: the collected articles, videos and pictures, one tab each.
 */
public class PersonCollectActivity extends BaseActivity {

    @Override
    protected int getResId() {
        return R.layout.activity_person_collect;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.collect_title_screens);
        // The type constants serve twice: as each fragment's type and as the tab titles shown to
        // the user.
        List<String> titles = Arrays.asList(PersonCollectFragment.TYPE_ARTICLE, PersonCollectFragment.TYPE_VIDEO,
                PersonCollectFragment.TYPE_IMAGE);
        List<Fragment> fragments = new ArrayList<>();
        for (String title : titles) {
            fragments.add(PersonCollectFragment.newInstance(title));
        }
        ViewPager viewPager = findViewById(R.id.view_pager);
        // The offscreen limit equals the tab count, so every page stays alive once built and is
        // not recreated when swiped back to.
        viewPager.setOffscreenPageLimit(titles.size());
        viewPager.setAdapter(new PersonCollectTabAdapter(getSupportFragmentManager(), fragments, titles));
        MagicIndicator indicator = findViewById(R.id.indicator);
        CommonNavigator navigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs over the full width instead of scrolling them.
        navigator.setAdjustMode(true);
        navigator.setAdapter(IndicatorUtil.getNewsPaperCommonNavigatorAdapter(viewPager, titles));
        indicator.setNavigator(navigator);
        // Binding forwards pager scrolls and selections to the indicator; without it the tab
        // highlight would not follow swipes.
        ViewPagerHelper.bind(indicator, viewPager);
    }

    @Override
    public void start() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
    }
}
