package com.cyrano.somnambulist.base;

/**
 * Marker of an MVP view: each contract's View extends it, and presenters hold it as mRootView.
 */
public interface IBaseView {
}
