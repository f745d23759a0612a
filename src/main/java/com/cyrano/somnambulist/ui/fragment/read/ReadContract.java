/*
 * An MVP contract made of empty View and Presenter interfaces, with the Presenter typed to this
 * View.
 */
package com.cyrano.somnambulist.ui.fragment.read;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;

public interface ReadContract {

    interface View extends IBaseView {

    }

    interface Presenter extends IPresenter<ReadContract.View> {

    }
}
