package com.cyrano.somnambulist.base;

/**
 * An MVP presenter: attachView hands it its view, detachView drops the view again.
 */
public interface IPresenter<V> {

    void attachView(V view);

    void detachView();
}
