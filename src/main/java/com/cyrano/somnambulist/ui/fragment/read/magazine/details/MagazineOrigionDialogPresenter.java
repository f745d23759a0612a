/*
 * Hands the list given at construction to the view when it attaches, but only if the list is
 * non-null and non-empty; the view is held weakly and cleared on detach.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.details;

import java.lang.ref.WeakReference;
import java.util.List;

public class MagazineOrigionDialogPresenter implements MagazineOrigionDialogContract.Presenter {
    private WeakReference<MagazineOrigionDialogContract.View> mView = null;
    private List<String> mList = null;

    public MagazineOrigionDialogPresenter(final List<String> list) {
        mList = list;
    }

    @Override
    public void attachView(MagazineOrigionDialogContract.View view) {
        mView = new WeakReference<>(view);

        if (mList != null && mList.size() != 0) {
            // Called directly on the view passed in, synchronously inside attachView.
            view.updateView(mList);
        }
    }

    @Override
    public void detachView() {
        if (mView != null) {
            mView.clear();
            mView = null;
        }
    }
}
