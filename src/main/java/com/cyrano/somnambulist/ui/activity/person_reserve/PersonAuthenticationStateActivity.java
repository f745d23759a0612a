/*
 * Fetches the user's authentication record through the presenter in start and shows its state and
 * details. A refused record also gets a link to change them. The record last shown is kept and
 * handed to the change screen; a successful change there triggers a refetch and passes RESULT_OK
 * on.
 */
package com.cyrano.somnambulist.ui.activity.person_reserve;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.bean.AuthenticationInfoBean;
import com.cyrano.somnambulist.mvp.contract.person.PersonAuthenticationStatusContract;
import com.cyrano.somnambulist.mvp.presenter.person.PersonAuthenticationStatesPresenter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

/**
 * 认证状态: the submitted real-name information and its state (0 under review, 1 certified,
 * 2 refused). A refused one can be changed in PersonUserAuthenticationActivity; the caller is told
 * (RESULT_OK) when it was.
 */
public class PersonAuthenticationStateActivity extends BaseActivity implements PersonAuthenticationStatusContract.View {

    /**
     * Request code matched in onActivityResult for the change screen.
     */
    private static final int REQUEST_CHANGE = 1;

    private PersonAuthenticationStatesPresenter mPresenter;
    /**
     * Last record shown. It stays null until the first fetch succeeds, and after that it is what
     * the change screen receives as EXTRA_BEAN.
     */
    private AuthenticationInfoBean.ResultBean.UserAuthInfoBean mInfo;
    private TextView tvState;
    private TextView tvInfo;
    private TextView tvChange;

    @Override
    protected int getResId() {
        return R.layout.activity_person_authentication_state;
    }

    @Override
    protected void initData() {
        mPresenter = new PersonAuthenticationStatesPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.auth_state_title_screens);
        tvState = findViewById(R.id.tv_auth_state);
        tvInfo = findViewById(R.id.tv_auth_info);
        tvChange = findViewById(R.id.tv_auth_change);
    }

    @Override
    public void start() {
        mPresenter.getAuthenticationInfo();
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        tvChange.setOnClickListener(v -> startActivityForResult(new Intent(this, PersonUserAuthenticationActivity.class)
                .putExtra(PersonUserAuthenticationActivity.EXTRA_BEAN, mInfo), REQUEST_CHANGE));
    }

    @Override
    public void showAuthenticationInfo(AuthenticationInfoBean.ResultBean.UserAuthInfoBean bean) {
        // A null record, or a screen that is closing, leaves the views as they are.
        if (bean == null || isFinishing()) {
            return;
        }
        mInfo = bean;
        int state;
        // String.valueOf lets the switch take the status whatever its type. Only "0" and "1" have
        // their own text; every other value reads as refused.
        switch (String.valueOf(bean.getStatus())) {
            case "0":
                state = R.string.auth_state_review_screens;
                break;
            case "1":
                state = R.string.auth_state_ok_screens;
                break;
            default:
                state = R.string.auth_state_refused_screens;
                break;
        }
        tvState.setText(state);
        // auth_info_screens must take eight arguments in this order: name, mobile, birth province,
        // city and zone, company, department and job.
        tvInfo.setText(getString(R.string.auth_info_screens, bean.getReal_name(), bean.getMobile(), bean.getBirthprovince(),
                bean.getBirthcity(), bean.getBirthzone(), bean.getCorporation(), bean.getDepartment(), bean.getJob_name()));
        // The change link appears only when the status equals the string "2"; other values hide
        // it.
        tvChange.setVisibility("2".equals(bean.getStatus()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getInfoError(boolean errorCode, String msg) {
        // The flag is ignored; only the message is shown.
        ToastStaticUtils.showShortMessage(msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHANGE && resultCode == RESULT_OK) {
            // The caller is told of the change and the record is fetched again; a cancelled change
            // screen does neither.
            setResult(RESULT_OK);
            mPresenter.getAuthenticationInfo();
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
