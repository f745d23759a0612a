/*
 * Base of the dialog fragments: onAttach keeps the context, then onCreateView drops the title and
 * applies bottom gravity before inflating and binding the layout. It calls initView with the bound
 * view, and onDestroyView releases the binding.
 */
package com.cyrano.somnambulist.base;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The program's dialogs: the view of getLayoutRes, bound, then handed to initView. A dialog whose
 * setBottom is true sits at the bottom of the screen. Subclasses size the window in onStart.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Set in onAttach, so subclasses can use it from onCreateView onward.
     */
    protected Context mContext;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            Window window = getDialog().getWindow();
            // The title must be dropped here, before the dialog gets its content, because the
            // window refuses a feature requested after content is added.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            if (setBottom()) {
                window.setGravity(Gravity.BOTTOM);
            }
        }
        // attachToRoot is false because the fragment machinery attaches the returned view to its
        // container itself.
        View view = inflater.inflate(getLayoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after unbinding so that a second onDestroyView does not unbind the same views
        // again.
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    protected abstract int getLayoutRes();

    protected abstract boolean setBottom();

    protected abstract void initView(View view);
}
