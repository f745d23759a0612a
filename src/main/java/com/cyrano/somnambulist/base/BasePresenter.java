package com.cyrano.somnambulist.base;

/**
 * Holds the attached view in mRootView; after detachView it is null, which the presenters check
 * before calling back.
 */
public class BasePresenter<V extends IBaseView> implements IPresenter<V> {

    protected V mRootView;

    @Override
    public void attachView(V view) {
        mRootView = view;
    }

    @Override
    public void detachView() {
        mRootView = null;
    }
}
