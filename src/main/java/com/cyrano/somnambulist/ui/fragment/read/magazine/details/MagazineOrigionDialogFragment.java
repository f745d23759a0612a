/*
 * Shows a dialog aligned to the bottom of the screen, with a four-column grid of strings passed in
 * through the arguments. onCreateView styles the window, binds the views, sets up the grid and
 * then creates MagazineOrigionDialogPresenter, whose attachView immediately calls updateView to
 * build the adapter. Tapping an item reports its position through SelectPageListener and closes
 * the dialog. The close button and the view3 area close it without reporting anything.
 */
package com.cyrano.somnambulist.ui.fragment.read.magazine.details;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrano.downloadlibrary.utils.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.ui.adapter.read.magazine.list.MagazineOrigionListAdapter;
import com.cyrano.somnambulist.utils.DimenUtils;

import java.util.ArrayList;
import java.util.List;

public class MagazineOrigionDialogFragment extends DialogFragment implements MagazineOrigionDialogContract.View, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;

    @BindView(R.id.container)
    ConstraintLayout container;

    private MagazineOrigionDialogContract.Presenter mPresenter = null;
    private List<String> mList = null;
    private MagazineOrigionListAdapter mAdapter = null;
    /**
     * A plain field set by newInstance and not saved in the arguments; it is cleared in
     * onDestroyView so no callback fires afterwards.
     */
    private SelectPageListener mListener = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragmentStyle_Transparent_Dim);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 隐藏顶部选择栏
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The title feature request above must come before the window content is set, which
        // DialogFragment does after onCreateView returns; the dialog is pinned to the bottom edge.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // 点击背景关闭界面
        getDialog().setCanceledOnTouchOutside(true);

        // setStatusBarColor exists from API 21 and needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS; older
        // systems fall back to a translucent status bar.
        if (Build.VERSION_CODES.LOLLIPOP <= Build.VERSION.SDK_INT) {//21表示5.0
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getDialog().getWindow().setStatusBarColor(Color.TRANSPARENT);
        } else {
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        View view = inflater.inflate(R.layout.fragment_magazine_origion_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView has to run first, because attachView in initData calls updateView synchronously
        // and that sets an adapter on the already configured recyclerView.
        initView();
        initData();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        if (getDialog() != null && getDialog().getWindow() != null) {
            // Stretches the dialog window to the full screen once it exists; the grid itself keeps
            // the fixed height set in initView.
            getDialog().getWindow().setLayout(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        }
    }


    public static MagazineOrigionDialogFragment newInstance(ArrayList<String> list, SelectPageListener listener) {
        Bundle bundle = new Bundle();
        MagazineOrigionDialogFragment fragment = new MagazineOrigionDialogFragment();
        // Only the list goes into the arguments; the listener is kept in a field.
        bundle.putStringArrayList("list", list);
        fragment.setArguments(bundle);
        fragment.mListener = listener;
        return fragment;
    }

    private void initView() {
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The grid is fixed at 300 dp high whatever the number of items.
        int dp300 = DimenUtils.dp2px(300);
        recyclerView.getLayoutParams().height = dp300;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Image loads are paused while the grid is scrolling or flinging and resumed once
                // it comes to rest.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(getActivity()).pauseRequests();
                } else {
                    Glide.with(getActivity()).resumeRequests();
                }
            }
        });
    }

    private void initData() {
        // A missing list argument gives a null list; the presenter then never calls updateView and
        // the grid gets no adapter.
        mPresenter = new MagazineOrigionDialogPresenter(getArguments().getStringArrayList("list"));
        mPresenter.attachView(this);
    }

    @Override
    public void updateView(List<String> list) {
        this.mList = list;
        // Each call builds a new adapter over the given list.
        mAdapter = new MagazineOrigionListAdapter(mList);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before unbinding so it drops its reference to this view.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

        mListener = null;

        super.onDestroyView();
        // unbind runs after super and clears the bound views and the click listeners.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_close, R.id.view3})
    public void onViewClicked() {
        try {
            // dismissAllowingStateLoss avoids the exception a plain dismiss throws once state has
            // been saved; any other exception is logged.
            dismissAllowingStateLoss();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (mListener != null) {
            // The position is the grid index of the tapped string, and it is reported before the
            // dialog closes.
            mListener.callback(position);
        }

        try {
            dismissAllowingStateLoss();
        } catch (Exception e) {
            LogUtils.e(e.getMessage());
        }
    }


    /**
     * Receives the index of the item picked in the grid.
     */
    public interface SelectPageListener {
        void callback(int position);
    }
}
