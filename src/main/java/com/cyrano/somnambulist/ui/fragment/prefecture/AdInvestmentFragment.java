/*
 * Shows the advertising offer: an image, a title and HTML content that the presenter fetches when
 * the fragment loads lazily. initData creates the presenter, initView finds the three views, and
 * the answer arrives in updateInfo. The presenter is detached when the view is destroyed.
 */
package com.cyrano.somnambulist.ui.fragment.prefecture;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.bean.AdBusinessInfoResponse;
import com.cyrano.somnambulist.mvp.contract.prefecture.AdInvestmentContract;
import com.cyrano.somnambulist.mvp.presenter.prefecture.AdInvestmentPresenter;
import com.cyrano.somnambulist.utils.ImageLoadUtil;

/**
 * 广告招商: the newspaper's advertising offer.
 */
public class AdInvestmentFragment extends BaseFragment implements AdInvestmentContract.View {

    private ImageView imgAd;
    private TextView tvAdTitle;
    private TextView tvAdContent;

    private AdInvestmentPresenter presenter;

    public static AdInvestmentFragment newInstance() {
        return new AdInvestmentFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ad_investment;
    }

    @Override
    protected void initData() {
        presenter = new AdInvestmentPresenter(this);
    }

    @Override
    protected void initView() {
        imgAd = getView().findViewById(R.id.img_ad);
        tvAdTitle = getView().findViewById(R.id.tv_ad_title);
        tvAdContent = getView().findViewById(R.id.tv_ad_content);
    }

    /**
     * The screen only displays content, so no listeners are set.
     */
    @Override
    protected void initListener() {
    }

    @Override
    protected void lazyLoadData() {
        presenter.getNewspaperAdBusinessInfo();
    }

    @Override
    public void updateInfo(AdBusinessInfoResponse.Result.AdInfo info) {
        // Ignores a null answer and one that arrives before initView has found the views.
        if (info == null || tvAdTitle == null) {
            return;
        }
        tvAdTitle.setText(info.getTitle());
        // The content is rendered as HTML; a null content becomes empty text instead of being
        // passed to fromHtml.
        tvAdContent.setText(Html.fromHtml(info.getContent() == null ? "" : info.getContent()));
        ImageLoadUtil.load(info.getImage(), imgAd);
    }

    @Override
    public void onDestroyView() {
        // Detached before super, so no update reaches the views after they are destroyed.
        presenter.detachView();
        super.onDestroyView();
    }
}
