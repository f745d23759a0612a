/*
 * Shows a subscription layout with one bound text view. All its lifecycle hooks are empty, and
 * clickSubscribe opens a fixed web page in an outside app.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.mvp.presenter.prefecture.AdInvestmentPresenter;

public class SubscribeFragment extends BaseFragment {


    /**
     * Assigned by SubscribeFragment_ViewBinding.
     */
    @BindView(R.id.tv_subscribe)
    TextView tvSubscribe;

    private AdInvestmentPresenter presenter;

    public static SubscribeFragment newInstance() {
        SubscribeFragment fragment = new SubscribeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_subscribe_service;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void lazyLoadData() {

    }


    private void clickSubscribe() {
        Uri uri = Uri.parse("http://mall.11185.cn/wx/#/goodsDetails?spuId=200918&saleManId=82010&encodeSaleManId=8P%2FCPRk5Zi7TIVvlH5Jvyg%3D%3D");
        // ACTION_VIEW hands the address to whatever app handles it, usually a browser, and
        // startActivity throws ActivityNotFoundException if none does.
        startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

}
