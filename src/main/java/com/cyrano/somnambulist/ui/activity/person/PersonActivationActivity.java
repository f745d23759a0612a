/*
 * Runs the activation form: initData reads the activation mode from the app config, and initView
 * uses that mode to show the code-only form, the info form, or the info form with a code row, or
 * to jump straight to the records list. Taps go through onClick, which checks the input locally
 * and hands it to PersonActivationPresenter. The presenter reports back through activationResult.
 * On success that method saves the status, posts event 19, opens PersonActivationListActivity and
 * closes this screen. choseInformation fills tvFrom from CityChoseDialogFragment, and the info
 * submission later reads tvFrom.
 */
package com.cyrano.somnambulist.ui.activity.person;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.cyrano.somnambulist.App;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.base.Event;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.PersonSharedPreferences;
import com.cyrano.somnambulist.function.bean.Region;
import com.cyrano.somnambulist.mvp.contract.person.PersonActivationContract;
import com.cyrano.somnambulist.mvp.presenter.person.PersonActivationPresenter;
import com.cyrano.somnambulist.ui.fragment.prefecture.ChoseFinishListener;
import com.cyrano.somnambulist.ui.fragment.prefecture.CityChoseDialogFragment;
import com.cyrano.somnambulist.utils.EventBusUtils;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class PersonActivationActivity extends BaseActivity implements PersonActivationContract.View, View.OnClickListener, ChoseFinishListener {
    // 激活方式 1:判断Code激活;  2:判断信息激活;  3:不需要激活;  4:激活码&信息激活
    public static final String TYPE_CODE = "1";
    public static final String TYPE_INFO = "2";
    public static final String TYPE_NONE = "3";
    public static final String TYPE_CODE_INFO = "4";
    /**
     * Holds one of the four TYPE_* strings; initView and onClick both branch on it, so it must be
     * set before either runs.
     */
    private String activationType;

    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.lay_activation_by_code)
    ConstraintLayout layActivationByCode;
    @BindView(R.id.et_input_code)
    EditText etInputCodeOnly;
    @BindView(R.id.tv_activation_by_code)
    TextView activationByCode;
    @BindView(R.id.lay_activation_by_info)
    ConstraintLayout layActivationByInfo;
    @BindView(R.id.lay_code)
    LinearLayout layCode;
    @BindView(R.id.lay_city)
    RelativeLayout layFromCity;
    @BindView(R.id.tv_from)
    TextView tvFrom;
    @BindView(R.id.et_input_info_code)
    EditText etInputInfoCode;
    @BindView(R.id.et_input_info_name)
    EditText etInputInfoName;
    @BindView(R.id.et_input_info_phone)
    EditText etInputInfoPhone;
    @BindView(R.id.et_input_info_office)
    EditText etInputInfoOffice;
    @BindView(R.id.et_input_info_address)
    EditText etInputInfoAddress;
    @BindView(R.id.tv_activation_by_info)
    TextView activationByInfo;

    private PersonActivationPresenter presenter;
    private CityChoseDialogFragment cityChoseDialogFragment;

    @Override
    protected void initData() {
        // The presenter is built only once, but this view is attached on every call.
        if (presenter == null) {
            presenter = new PersonActivationPresenter();
        }
        presenter.attachView(this);

        activationType = AppInfoManager.getAppConfigInfo().getActivationType();
        // A missing or empty config value falls back to code-only activation.
        if (TextUtils.isEmpty(activationType)) {
            activationType = TYPE_CODE;
        }
    }

    @Override
    protected void initView() {
        // This switch needs activationType to be already set: a null string would throw
        // NullPointerException here, and any value outside the four constants changes no
        // visibility.
        switch (activationType) {
            case TYPE_CODE:
                layActivationByInfo.setVisibility(View.GONE);
                layActivationByCode.setVisibility(View.VISIBLE);
                break;
            case TYPE_INFO:
                layActivationByCode.setVisibility(View.GONE);
                // layCode is shown only in mode 4, which matches activationByCodeAndInformation
                // asking for etInputInfoCode only when useCode is true.
                layCode.setVisibility(View.GONE);
                layActivationByInfo.setVisibility(View.VISIBLE);
                break;
            case TYPE_NONE:
                // Mode 3 needs no input, so this screen closes itself and the records list opens
                // in its place.
                PersonActivationActivity.this.finish();
                ActivityUtils.startActivity(PersonActivationListActivity.class);
                break;
            case TYPE_CODE_INFO:
                layActivationByCode.setVisibility(View.GONE);
                layCode.setVisibility(View.VISIBLE);
                layActivationByInfo.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    protected int getResId() {
        return R.layout.activity_person_activation;
    }

    @Override
    public void start() {

    }

    @Override
    protected void initListener() {
        imgBack.setOnClickListener(this);
        activationByCode.setOnClickListener(this);
        layFromCity.setOnClickListener(this);
        activationByInfo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_activation_by_code:
                activationByCode();
                break;
            case R.id.lay_city:
                choseCity();
                break;
            case R.id.tv_activation_by_info:
                // There is no branch for TYPE_CODE, so this button does nothing in code-only mode.
                if (TYPE_INFO.equals(activationType)) {
                    activationByCodeAndInformation(false);
                } else if (TYPE_CODE_INFO.equals(activationType)) {
                    activationByCodeAndInformation(true);
                }
                break;
        }
    }

    /**
     * 选择省市区
     */
    private void choseCity() {
        // The dialog is built once and reused, and its listener is set only then; later taps show
        // the same instance again.
        if (cityChoseDialogFragment == null) {
            cityChoseDialogFragment = CityChoseDialogFragment.newInstance();
            cityChoseDialogFragment.setChoseFinishListener(this);
        }
        cityChoseDialogFragment.show(getSupportFragmentManager(), cityChoseDialogFragment.getClass().getName());
    }

    /**
     * Code激活
     */
    private void activationByCode() {
        // Reads the text null-safely; whitespace-only input trims to empty and is rejected below.
        String code = etInputCodeOnly.getText() == null ? null : etInputCodeOnly.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入激活码");
            return;
        }

        // The outcome arrives later through activationResult.
        presenter.activationByCode(code);
    }

    /**
     * 信息激活
     */
    private void activationByCodeAndInformation(final boolean useCode) {
        // 1、检查信息
        if (useCode && inputIsNull(etInputInfoCode)) {
            ToastStaticUtils.showShortMessage("请输入激活码~");
            return;
        }
        if (inputIsNull(etInputInfoName)) {
            ToastStaticUtils.showShortMessage("请输入姓名~");
            return;
        }
        if (inputIsNull(etInputInfoPhone)) {
            ToastStaticUtils.showShortMessage("请输入手机号码~");
            return;
        }
        // Only the trimmed length is checked, not the digits: "138 0000 0000" is 13 characters and
        // is rejected, while any 11 characters pass.
        if (getInput(etInputInfoPhone).length() != 11) {
            ToastStaticUtils.showShortMessage("请输入正确的手机号码~");
            return;
        }
        // tvFrom is only filled by choseInformation, so this check requires a full province, city
        // and district pick.
        if (inputIsNull(tvFrom)) {
            ToastStaticUtils.showShortMessage("请选择地址~");
            return;
        }
        if (inputIsNull(etInputInfoAddress)) {
            ToastStaticUtils.showShortMessage("请输入详细地址~");
            return;
        }
        // 2、申请权限
        RxPermissions rxPermissions = new RxPermissions(PersonActivationActivity.this);
        // The checks above run before the permission prompt, so the user is asked only once the
        // form is complete; observeOn puts the callback on the main thread, where the views are
        // read.
        rxPermissions.request("android.permission.READ_PHONE_STATE")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean granted) throws Exception {
                        // The fields are read again when the callback runs, so any edits made
                        // while the prompt was open are the ones sent.
                        if (granted) {
                            // 3、提交数据
                            // 机器码
                            String macCode = PhoneUtils.getIMEI();
                            // 登入姓名
                            String name = getInput(etInputInfoName);
                            // 手机号码
                            String phone = getInput(etInputInfoPhone);
                            // 单位名称
                            String officeInput = getInput(etInputInfoOffice);
                            // 详细地址
                            String addressInput = getInput(tvFrom).replace("-", "") + getInput(etInputInfoAddress);
                            // 激活码
                            String code = getInput(etInputInfoCode);
                            if (useCode) {
                                presenter.activationByCodeAndInfo(code, name, phone, officeInput, addressInput, macCode);
                            } else {
                                presenter.activationByInfo(name, phone, officeInput, addressInput, macCode);
                            }
                        } else {
                            ToastStaticUtils.showShortMessage("请打开获取手机设备信息的权限~");
                        }
                    }
                });
    }

    /**
     * Returns trimmed text for any TextView, including EditText; it returns null for a null view
     * or for a view that is not a text view.
     */
    private String getInput(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof EditText) {
            return ((EditText) view).getText().toString().trim();
        } else if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim();
        }

        return null;
    }

    /**
     * 判断 view 内容是否为空
     */
    private boolean inputIsNull(View view) {
        if (view == null) {
            return true;
        }
        // A null view, a non-text view and whitespace-only text all count as empty.
        return TextUtils.isEmpty(getInput(view));
    }

    @Override
    public void activationResult(boolean isSuccess, boolean isNet, String message) {
        LogUtils.e(">>> 激活是否成功：" + isSuccess + " isNet: " + isNet + " 返回信息：" + message);
        if (isSuccess) {
            // 保存激活状态
            PersonSharedPreferences sp = new PersonSharedPreferences(App.getmContext());
            // The stored status "1" and event code 19 are what
            // PersonActivationListActivity.activationSuccess listens for to reload its list.
            sp.saveIssueStatus("1");
            //  更新报刊激活记录
            EventBusUtils.sendEvent(new Event<>(19));
            // The status and event are recorded even if this screen is already closing, but the
            // toast and navigation are skipped then.
            if (!isFinishing()) {
                ToastStaticUtils.showShortMessage("激活成功~");
                startActivity(new Intent(this, PersonActivationListActivity.class));
                finish();
            }
        } else {
            if (!isFinishing()) {
                // When isNet is true a fixed retry message is shown; otherwise the message from
                // the presenter is shown.
                if (isNet) {
                    ToastStaticUtils.showShortMessage("激活失败，请稍后再试~");
                } else {
                    ToastStaticUtils.showShortMessage(message);
                }
            }
        }
    }

    @Override
    public void choseInformation(Region provinceRegion, Region cityRegion, Region districtRegion) {
        // A partial pick leaves tvFrom unchanged.
        if (provinceRegion == null || cityRegion == null || districtRegion == null) {
            return;
        }

        // The hyphens here are the separators that activationByCodeAndInformation strips when it
        // builds the address.
        tvFrom.setText(String.format("%s-%s-%s",
                provinceRegion.getName(),
                cityRegion.getName(),
                districtRegion.getName()));
    }
}
