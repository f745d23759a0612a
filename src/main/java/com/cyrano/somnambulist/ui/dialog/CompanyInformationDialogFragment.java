/*
 * Shows one vote entry's details in a frameless dialog with a transparent window background. The
 * caller sets the entry id with setCompanyId before showing. initView then wires the close text
 * and requests the entry's info for the current user id and that entry id. The response fills the
 * picture, name and description views captured at the start of initView. Nothing is bound unless
 * the reply carries status code 100 and entry info and the fragment still has a view.
 */
package com.cyrano.somnambulist.ui.dialog;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.ApiManager;
import com.cyrano.somnambulist.api.param.ParamFactory;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.api.scheduler.IoMainScheduler;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.BaseResponse;
import com.cyrano.somnambulist.function.bean.VoteCompanyInfoResultBean;
import com.cyrano.somnambulist.utils.ImageLoadUtil;
import com.cyrano.somnambulist.utils.StringUtils;

/**
 * A vote entry's details (newspaper.vote.company.info): picture, name and introduction.
 */
public class CompanyInformationDialogFragment extends BaseDialogFragment {

    private String mCompanyId;

    public static CompanyInformationDialogFragment newInstance() {
        return new CompanyInformationDialogFragment();
    }

    public CompanyInformationDialogFragment setCompanyId(String companyId) {
        mCompanyId = companyId;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style with the MeetingsDialog theme; together with the transparent window
        // background set in onStart, only the layout's own drawing shows.
        setStyle(STYLE_NO_FRAME, R.style.MeetingsDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            // Both null checks skip this when the fragment has no dialog or the dialog has no
            // window yet.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_company_information;
    }

    @Override
    protected boolean setBottom() {
        return false;
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initView(View view) {
        final ImageView cover = view.findViewById(R.id.img_cover);
        final TextView name = view.findViewById(R.id.tv_name);
        final TextView description = view.findViewById(R.id.tv_description);
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        // mCompanyId is read here, when the view is created, so setCompanyId must come before the
        // dialog is shown. The value returned by subscribe is not kept, which is what the
        // CheckResult suppression above covers.
        ApiManager.getPrefectService().getVoteCompanyInfo(ParamFactory.getVoteCompanyInfoParams(AppInfoManager.getUserId(), mCompanyId))
                .compose(new IoMainScheduler<BaseResponse<VoteCompanyInfoResultBean>>())
                .subscribe(new AdoreSubscriber<BaseResponse<VoteCompanyInfoResultBean>>() {
                    @Override
                    public void onNext(BaseResponse<VoteCompanyInfoResultBean> response) {
                        VoteCompanyInfoResultBean result = response.getResult();
                        // The getView check guards against a response that arrives after the view
                        // is destroyed, when the views captured above are no longer on screen.
                        if (result.getStatus_info().getStatus_code() != 100 || result.getCompany_info() == null
                                || getView() == null) {
                            return;
                        }
                        ImageLoadUtil.load(result.getCompany_info().getManage_image(), cover);
                        name.setText(StringUtils.securityStr(result.getCompany_info().getManage_name()));
                        // The description is treated as HTML, so its tags are rendered as styled
                        // text rather than shown literally.
                        description.setText(Html.fromHtml(StringUtils.securityStr(result.getCompany_info().getDescription())));
                    }
                });
    }
}
