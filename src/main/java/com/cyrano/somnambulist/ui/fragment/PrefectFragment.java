/*
 * Shows the 专区 modules as a four-column grid and opens the module that is tapped. initData creates
 * and attaches the presenter, initView sets up the grid with an empty adapter, and lazyLoadData
 * asks the presenter for the modules. The answer arrives in updatePrefectList or getDataError. A
 * tap reads the module from the adapter's data and passes its id and name to PrefectSortsActivity.
 */
package com.cyrano.somnambulist.ui.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.bean.PrefectModuleResultBean;
import com.cyrano.somnambulist.mvp.contract.prefecture.PrefectContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.PrefectPresenter;
import com.cyrano.somnambulist.ui.activity.PrefectSortsActivity;
import com.cyrano.somnambulist.ui.adapter.prefecture.PrefectItemAdapter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import java.util.List;

/**
 * 专区: the grid of modules; a tap opens the module in PrefectSortsActivity.
 */
public class PrefectFragment extends BaseFragment implements PrefectContract.View, BaseQuickAdapter.OnItemClickListener {

    private RecyclerView mRecyclerView;
    private PrefectItemAdapter mAdapter;
    private PrefectPresenter mPresenter;

    public static PrefectFragment newInstance() {
        return new PrefectFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_prefect;
    }

    @Override
    protected void initData() {
        mPresenter = new PrefectPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        mRecyclerView = getView().findViewById(R.id.rcv_prefect);
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // The adapter starts with no data; updatePrefectList fills it later.
        mAdapter = new PrefectItemAdapter(null);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        // Uses mAdapter, so it must run after initView has created the adapter.
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void lazyLoadData() {
        mPresenter.getPrefectItems();
    }

    @Override
    public void updatePrefectList(List<PrefectModuleResultBean.ClassBean> list) {
        // Ignores a result that arrives before initView has created the adapter.
        if (mAdapter != null) {
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void getDataError(boolean result, String msg) {
        // When result is true the failure is only logged; otherwise msg is shown to the user as a
        // toast.
        if (result) {
            LogUtils.e("专区模块获取失败：" + msg);
        } else {
            ToastStaticUtils.showShortMessage(msg);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, which is the list last passed to
        // setNewData.
        PrefectModuleResultBean.ClassBean bean = mAdapter.getData().get(position);
        startActivity(new Intent(getActivity(), PrefectSortsActivity.class)
                .putExtra(PrefectSortsActivity.MODULE_ID, bean.getSpecial_type_id())
                .putExtra(PrefectSortsActivity.MODULE_NAME, bean.getSpecial_type_name()));
    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before super, so it cannot call back into a fragment whose
        // views are gone.
        mPresenter.detachView();
        super.onDestroyView();
    }
}
