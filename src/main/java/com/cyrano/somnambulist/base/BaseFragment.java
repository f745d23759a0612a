package com.cyrano.somnambulist.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * The program's fragments. Each time the view is made: bind it, register a {@link BindEventBus}
 * class on EventBus, then initData, initView and initListener, and isViewPrepare becomes true
 * (it stays true when the view is made again, so a subclass can tell a rebuilt view from the
 * first one). lazyLoadData runs once, when the fragment is first shown, before that first
 * onSupportVisible; hasLoadData becomes true once that first showing is over, so a subclass's
 * onSupportVisible reloads on every later return but not right after the lazy load.
 */
public abstract class BaseFragment extends SupportFragment {

    protected boolean isViewPrepare;
    protected boolean hasLoadData;
    private boolean mLazyLoaded;
    private Unbinder mUnbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initView();
        initListener();
        isViewPrepare = true;
    }

    @Override
    public void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        lazyLoadData();
        mLazyLoaded = true;
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        if (mLazyLoaded) {
            hasLoadData = true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getClass().isAnnotationPresent(BindEventBus.class)) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    protected abstract void lazyLoadData();
}
