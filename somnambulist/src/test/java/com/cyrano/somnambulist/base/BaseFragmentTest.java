package com.cyrano.somnambulist.base;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The order BaseFragment's subclasses rely on: initData, initView and initListener each time the
 * view is made (isViewPrepare true only from the second view on), lazyLoadData once when first
 * shown, before that first onSupportVisible, and hasLoadData true on every later return only.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class Probe extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        protected int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        protected void initData() {
            calls.add("initData " + isViewPrepare);
        }

        @Override
        protected void initView() {
            calls.add("initView " + isViewPrepare);
        }

        @Override
        protected void initListener() {
            calls.add("initListener " + isViewPrepare);
        }

        @Override
        protected void lazyLoadData() {
            calls.add("lazyLoadData " + isViewPrepare);
        }

        @Override
        public void onSupportVisible() {
            super.onSupportVisible();
            calls.add("visible " + hasLoadData);
        }
    }

    @Test
    public void lazyLoadRunsOnceWhenFirstShownAndLaterReturnsSeeTheDataLoaded() {
        FragmentManager manager = Robolectric.buildActivity(FragmentActivity.class).setup().get().getSupportFragmentManager();
        Probe probe = new Probe();
        manager.beginTransaction().add(android.R.id.content, probe).hide(probe).commitNow();
        assertEquals(asList("initData false", "initView false", "initListener false"), probe.calls);

        probe.calls.clear();
        manager.beginTransaction().show(probe).commitNow();
        assertEquals(asList("lazyLoadData true", "visible false"), probe.calls);

        probe.calls.clear();
        manager.beginTransaction().hide(probe).commitNow();
        manager.beginTransaction().show(probe).commitNow();
        assertEquals(asList("visible true"), probe.calls);

        // a view made again (the fragment kept) runs the three steps again, without a new lazy load
        probe.calls.clear();
        manager.beginTransaction().detach(probe).commitNow();
        manager.beginTransaction().attach(probe).commitNow();
        assertEquals(asList("initData true", "initView true", "initListener true"), probe.calls.subList(0, 3));
        assertEquals(-1, probe.calls.indexOf("lazyLoadData true"));
    }
}
