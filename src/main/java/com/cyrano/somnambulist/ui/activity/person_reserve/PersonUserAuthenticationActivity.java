/*
 * Shows a form for real-name authentication details and sends them through
 * PersonAuthenticationPresenter. When the launching intent carries a UserAuthInfoBean under
 * EXTRA_BEAN, the form is prefilled and the submission is flagged as a change. Each edit in the
 * seven watched fields re-checks that all are filled and enables or disables the submit button. A
 * tap checks the phone length, clears focus and passes the trimmed values plus the picked
 * province, city and county to the presenter. The presenter answers through submitStatus, which
 * either finishes the screen or re-enables the button.
 */
package com.cyrano.somnambulist.ui.activity.person_reserve;

import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import chihane.jdaddressselector.BottomDialog;
import chihane.jdaddressselector.OnAddressSelectedListener;
import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;
import chihane.jdaddressselector.model.Street;

import com.blankj.utilcode.util.LogUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.bean.AuthenticationInfoBean;
import com.cyrano.somnambulist.mvp.contract.person.PersonAuthenticationContract;
import com.cyrano.somnambulist.mvp.presenter.person.PersonAuthenticationPresenter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

/**
 * Describe：实名认证账号
 */

public class PersonUserAuthenticationActivity extends BaseActivity implements PersonAuthenticationContract.View, View.OnClickListener, TextWatcher {

    //是否是修改状态
    private boolean isChange = false;
    //是否有提交请求未返回
    private boolean isSubmitting = false;
    /**
     * Intent extra key. A Parcelable of type UserAuthInfoBean under this key switches the screen
     * into change mode in initView.
     */
    public static final String EXTRA_BEAN = "changeBean";

    @BindView(R.id.addressLayout)
    RelativeLayout addressLayout;
    @BindView(R.id.addressTextStr)
    TextView addressTextStr;
    @BindView(R.id.pHistoryClose)
    LinearLayout mUserAuthenticationClose;
    @BindView(R.id.et_input_name)
    EditText etInputName;
    @BindView(R.id.et_input_phone)
    EditText etInputPhone;
    @BindView(R.id.et_input_detail_address)
    EditText etInputDetailAddress;
    @BindView(R.id.et_input_company)
    EditText etInputCompany;
    @BindView(R.id.et_input_department)
    EditText etInputDepartment;
    @BindView(R.id.et_input_job)
    EditText etInputJob;
    @BindView(R.id.bt_submit)
    Button btSubmit;
    /**
     * Set from the loaded bean in initView or from the address dialog, and passed to the presenter
     * as they are. They stay null until one of those runs.
     */
    private String provinceName;
    private String cityName;
    private String countyName;

    private PersonAuthenticationPresenter presenter;

    @Override
    public void start() {

    }

    /**
     * Created on the first address tap and reused afterwards, so its listener is attached only
     * once.
     */
    private BottomDialog dialog;

    @Override
    protected int getResId() {
        return R.layout.activity_person_user_authentication;
    }

    @Override
    protected void initData() {
        // The presenter is created only once. attachView gives it this activity as the contract
        // View.
        if (presenter == null) {
            presenter = new PersonAuthenticationPresenter();
        }
        presenter.attachView(this);
    }

    @Override
    protected void initView() {
        Parcelable extra = getIntent().getParcelableExtra(EXTRA_BEAN);
        // A missing extra or one of another type leaves isChange false and the form empty, which
        // means a new submission.
        if (extra != null && extra instanceof AuthenticationInfoBean.ResultBean.UserAuthInfoBean) {
            isChange = true;
            AuthenticationInfoBean.ResultBean.UserAuthInfoBean bean = (AuthenticationInfoBean.ResultBean.UserAuthInfoBean) extra;
            etInputName.setText(bean.getReal_name());
            etInputPhone.setText(bean.getMobile());
            // The shown address joins the three parts with single spaces, e.g. province A, city B,
            // county C gives "A B C". The separate names are kept for submission.
            addressTextStr.setText(String.format("%s %s %s", bean.getBirthprovince(), bean.getBirthcity(), bean.getBirthzone()));
            provinceName = bean.getBirthprovince();
            cityName = bean.getBirthcity();
            countyName = bean.getBirthzone();
            etInputDetailAddress.setText(bean.getBirthstreet());
            etInputCompany.setText(bean.getCorporation());
            etInputDepartment.setText(bean.getDepartment());
            etInputJob.setText(bean.getJob_name());
            // The result is set to RESULT_OK as soon as an existing record is loaded, so the
            // caller gets it whenever this screen closes in change mode.
            setResult(RESULT_OK);

        }

    }

    @Override
    protected void initListener() {
        mUserAuthenticationClose.setOnClickListener(this);
        addressLayout.setOnClickListener(this);
        etInputName.addTextChangedListener(this);
        etInputPhone.addTextChangedListener(this);
        etInputDetailAddress.addTextChangedListener(this);
        etInputCompany.addTextChangedListener(this);
        etInputDepartment.addTextChangedListener(this);
        etInputJob.addTextChangedListener(this);
        // The address TextView is watched too, so setting its text after a dialog selection
        // re-runs the completeness check.
        addressTextStr.addTextChangedListener(this);
        btSubmit.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pHistoryClose:  //关闭
                finish();
                break;
            case R.id.addressLayout:   //选择地址
                choseAddress(v);
                break;
            case R.id.bt_submit:  //提交
                //检查输入格式
                String inputPhone = getInputText(etInputPhone);
                // The trimmed phone must be exactly 11 characters, and only its length is checked
                // here. On failure the phone field takes focus with the cursor at its end.
                if (inputPhone.length() != 11) {
                    ToastStaticUtils.showShortMessage("请输入正确的手机号码！");
                    etInputPhone.requestFocus();
                    etInputPhone.setSelection(getInputText(etInputPhone).length());
                } else {
                    if (etInputName.hasFocus()) {
                        etInputName.clearFocus();
                    }
                    if (etInputPhone.hasFocus()) {
                        etInputPhone.clearFocus();
                    }
                    if (etInputDetailAddress.hasFocus()) {
                        etInputDetailAddress.clearFocus();
                    }
                    if (etInputCompany.hasFocus()) {
                        etInputCompany.clearFocus();
                    }
                    if (etInputDepartment.hasFocus()) {
                        etInputDepartment.clearFocus();
                    }
                    if (etInputJob.hasFocus()) {
                        etInputJob.clearFocus();
                    }
                    //发起提交请求
                    presenter.submitAuthenticationInfo(isChange, getInputText(etInputName)
                            , getInputText(etInputPhone), provinceName, cityName, countyName
                            , getInputText(etInputDetailAddress), getInputText(etInputCompany)
                            , getInputText(etInputDepartment), getInputText(etInputJob));
                    // Marking the request as pending keeps afterTextChanged from re-enabling the
                    // button until submitStatus reports a failure.
                    isSubmitting = true;
                    btSubmit.setEnabled(false);
                }

                break;
        }
    }

    /**
     * 地址选择
     */
    private void choseAddress(View v) {
        // The tapped view is disabled for 1000 ms so quick repeat taps are ignored during that
        // window.
        v.setEnabled(false);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                v.setEnabled(true);
            }
        }, 1000);
        if (dialog == null) {
            dialog = new BottomDialog(v.getContext());
            dialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {
                @Override
                public void onAddressSelected(Province province, City city, County county, Street street) {
                    // The street argument is not used. Only the three region names are stored and
                    // shown.
                    provinceName = province.name;
                    cityName = city.name;
                    countyName = county.name;
                    addressTextStr.setText(String.format("%s %s %s", province.name, city.name, county.name));
                }
            });
        }
        // Prevents calling show on a dialog that is already visible.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after any watched field changes. The button is enabled only when all seven values
        // are non-empty after trimming and no submission is pending.
        btSubmit.setEnabled(!isSubmitting && checkInput());
    }

    /**
     * 检查输入内容
     */
    private boolean checkInput() {
        // Each value is trimmed, so a field holding only spaces counts as empty.
        String inputName = getInputText(etInputName);
        String inputPhone = getInputText(etInputPhone);
        String address = getInputText(addressTextStr);
        String detailAddress = getInputText(etInputDetailAddress);
        String company = getInputText(etInputCompany);
        String department = getInputText(etInputDepartment);
        String job = getInputText(etInputJob);
        boolean isOk = !TextUtils.isEmpty(inputName)
                && !TextUtils.isEmpty(inputPhone)
                && !TextUtils.isEmpty(address)
                && !TextUtils.isEmpty(detailAddress)
                && !TextUtils.isEmpty(company)
                && !TextUtils.isEmpty(department)
                && !TextUtils.isEmpty(job);
        return isOk;
    }

    /**
     * 获取输入内容
     */
    private String getInputText(View editText) {
        // EditText extends TextView, so an EditText passes both checks and the second one stores
        // the same trimmed value. A view of neither type returns null.
        String inputText = null;
        if (editText instanceof EditText) {
            if (((EditText) editText).getText() != null) {
                inputText = ((EditText) editText).getText().toString().trim();
            }
        }
        if (editText instanceof TextView) {
            if (((TextView) editText).getText() != null) {
                inputText = ((TextView) editText).getText().toString().trim();
            }
        }
        return inputText;
    }

    @Override
    public void submitStatus(boolean isSuccess, String errorMsg) {
        // On success the screen closes and isSubmitting is never reset. On failure the flag is
        // cleared and the button re-enabled so the user can retry, and the error is logged and
        // shown.
        if (isSuccess) {
            ToastStaticUtils.showShortMessage("提交成功");
            finish();
        } else {
            isSubmitting = false;
            // The binding's unbind sets btSubmit to null, so a late callback checks it before use.
            if (btSubmit != null) {
                btSubmit.setEnabled(true);
            }
            LogUtils.e("提交认证信息失败：" + errorMsg);
            ToastStaticUtils.showShortMessage(errorMsg);

        }
    }
}
