/*
 * Decides what the free reading or subscription slot shows: lazyLoadData asks the presenter for
 * the current activity of the type given to newInstance. updateOrderInfo then either puts a
 * SubscribeFreeFragment for that activity's name and URL into the R.id.layout container of the
 * parent fragment manager or, with nothing to show, writes free_read_none into tv_free_read_state.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.bean.SubscribeOrderInfoResponse;
import com.cyrano.somnambulist.mvp.contract.prefecture.FreeReadContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.FreeReadPresenter;

/**
 * 免费订阅 (type 2) / 免费阅读 (type 1): loads the current activity of the type and opens its page
 * in a SubscribeFreeFragment in the host's container, where the host's back key reaches it.
 */
public class FreeReadFragment extends BaseFragment implements FreeReadContract.View {

    /**
     * Argument key under which newInstance stores the type.
     */
    private static final String TYPE = "type";

    private TextView tvState;
    private FreeReadPresenter presenter;

    public static FreeReadFragment newInstance(int type) {
        FreeReadFragment fragment = new FreeReadFragment();
        Bundle args = new Bundle();
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_free_read;
    }

    @Override
    protected void initData() {
        presenter = new FreeReadPresenter(this);
    }

    @Override
    protected void initView() {
        tvState = getView().findViewById(R.id.tv_free_read_state);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void lazyLoadData() {
        // The first argument is sent empty; the type falls back to 1 when there are no arguments
        // or no stored type.
        presenter.getSubscribeOrderInfo("", getArguments() == null ? 1 : getArguments().getInt(TYPE, 1));
    }

    @Override
    public void updateOrderInfo(SubscribeOrderInfoResponse.Result.ActivityListInfo info) {
        // An answer without an activity or URL, or one arriving after the fragment was removed,
        // only sets the state text; getParentFragmentManager would throw when the fragment is not
        // added.
        if (info == null || TextUtils.isEmpty(info.getActivity_url()) || !isAdded()) {
            if (tvState != null) {
                tvState.setText(R.string.free_read_none);
            }
            return;
        }
        // commitAllowingStateLoss lets the swap go through even after the activity has saved its
        // state, at the cost of the swap being lost on restore.
        getParentFragmentManager().beginTransaction()
                .replace(R.id.layout, SubscribeFreeFragment.newInstance(info.getActivity_name(), info.getActivity_url()))
                .commitAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        presenter.detachView();
        super.onDestroyView();
    }
}
