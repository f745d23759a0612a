package com.cyrano.somnambulist.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * The program's activities: onCreate sets the layout of getResId, binds the views, registers a
 * {@link BindEventBus} class on EventBus, then runs initData, initView, start and initListener in
 * that order (each step uses what the one before it set up). onDestroy undoes binding and
 * registration. Classes without the annotation register themselves if they need to.
 */
public abstract class BaseActivity extends SupportActivity {

    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getResId());
        mUnbinder = ButterKnife.bind(this);
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initView();
        start();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract int getResId();

    protected abstract void initData();

    protected abstract void initView();

    public abstract void start();

    protected abstract void initListener();
}
