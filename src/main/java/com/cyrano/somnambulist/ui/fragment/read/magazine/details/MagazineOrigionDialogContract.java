/*
 * Pairs a view that is given a list of strings to show with a presenter bound to that view.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.details;

import com.cyrano.somnambulist.base.IBaseView;
import com.cyrano.somnambulist.base.IPresenter;

import java.util.List;

public interface MagazineOrigionDialogContract {
    interface View extends IBaseView {
        void updateView(List<String> list);
    }

    interface Presenter extends IPresenter<View> {
    }
}
