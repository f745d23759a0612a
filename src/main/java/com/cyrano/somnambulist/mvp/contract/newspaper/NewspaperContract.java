/*
 * Pairs a view and presenter that add no methods beyond their base interfaces.
 */
package com.cyrano.somnambulist.mvp.contract.newspaper;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;

public interface NewspaperContract {
    interface View extends IBaseView {
    }

    interface Presenter extends IPresenter<View> {
    }
}
