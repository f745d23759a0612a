/*
 * A dialog for resetting a password with a phone number, its SMS code and a new password typed
 * twice. initView creates the presenter, fills in the phone from the account argument and wires
 * close, get-code and submit. Get-code checks the number's length, asks the presenter whether the
 * number is registered and passes it to the listener set with setGetCodeListener. Submit validates
 * the form and asks the presenter to reset. Presenter results come back as toasts, and a
 * successful reset closes the dialog.
 */
package com.cyrano.somnambulist.ui.fragment.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.function.login.presenter.PersonRetrievePasswordContract;
import com.cyrano.somnambulist.function.login.presenter.PersonRetrievePasswordPresenter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

/**
 * 找回密码: the phone number (an unregistered one is told so), its SMS code and a new password. The
 * code is asked for through the get-code listener, which passes the captcha first (PersonLoginFragment).
 */
public class PersonRetrievePasswordDialogFragment extends BaseDialogFragment implements PersonRetrievePasswordContract.View {

    /** Asks for the SMS code of a number. */
    public interface GetCodeListener {
        /**
         * Receives the trimmed, 11-character number typed in the dialog.
         */
        void getCode(String phone);
    }

    private static final String ACCOUNT = "account";

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private EditText etPasswordAgain;
    private GetCodeListener mGetCodeListener;
    private PersonRetrievePasswordPresenter mPresenter;

    public static PersonRetrievePasswordDialogFragment newInstance(String account) {
        PersonRetrievePasswordDialogFragment fragment = new PersonRetrievePasswordDialogFragment();
        Bundle args = new Bundle();
        args.putString(ACCOUNT, account);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns this so the call can be chained after newInstance. The listener lives only in a
     * field, so a recreated dialog has none until it is set again. With no listener, get-code runs
     * only the registration check.
     */
    public PersonRetrievePasswordDialogFragment setGetCodeListener(GetCodeListener listener) {
        mGetCodeListener = listener;
        return this;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_person_retrieve_password;
    }

    @Override
    protected boolean setBottom() {
        return false;
    }

    @Override
    protected void initView(View view) {
        mPresenter = new PersonRetrievePasswordPresenter(this);
        etPhone = view.findViewById(R.id.et_phone);
        etCode = view.findViewById(R.id.et_code);
        etPassword = view.findViewById(R.id.et_password);
        etPasswordAgain = view.findViewById(R.id.et_password_again);
        // Without arguments the phone field starts empty.
        etPhone.setText(getArguments() == null ? "" : getArguments().getString(ACCOUNT));
        view.findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_get_code).setOnClickListener(v -> getCode());
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    /**
     * Trims the text, so spaces around the entry do not count toward any length check.
     */
    private String text(EditText editText) {
        return editText.getText().toString().trim();
    }

    private void getCode() {
        String phone = text(etPhone);
        // Only the length is checked: any 11 characters left after trimming are accepted here.
        if (phone.length() != 11) {
            ToastStaticUtils.showShortMessage(getString(R.string.phone_number_error));
            return;
        }
        // The registration check and the listener call run one after the other without waiting.
        // The check's result arrives later through phoneNotRegister or showErrorMessage.
        mPresenter.checkPhoneNumRegister(phone);
        if (mGetCodeListener != null) {
            mGetCodeListener.getCode(phone);
        }
    }

    private void submit() {
        String password = text(etPassword);
        // Checks run in order and only the first failure is shown. Example: phone of 11
        // characters, code "1234" and password "abc12" pass the first test, then fail the second
        // because 5 is below 6.
        if (text(etPhone).length() != 11 || TextUtils.isEmpty(text(etCode))) {
            ToastStaticUtils.showShortMessage("请输入手机号和验证码");
        } else if (password.length() < 6) {
            ToastStaticUtils.showShortMessage("密码不能少于6位");
        } else if (!password.equals(text(etPasswordAgain))) {
            ToastStaticUtils.showShortMessage("两次输入的密码不一致");
        } else {
            // Phone and code are read again, trimmed, at the moment of submitting.
            mPresenter.doResetPassword(text(etPhone), text(etCode), password);
        }
    }

    @Override
    public void sendMSMCodeSuccess() {
        ToastStaticUtils.showShortMessage(getString(R.string.get_ver_code_success));
    }

    @Override
    public void phoneNotRegister() {
        ToastStaticUtils.showShortMessage("该手机号未注册");
    }

    @Override
    public void updateSuccess() {
        ToastStaticUtils.showShortMessage("密码重置成功，请重新登录");
        // Allows dismissal even if the host's state has already been saved.
        dismissAllowingStateLoss();
    }

    @Override
    public void showErrorMessage(String s) {
        ToastStaticUtils.showShortMessage(s);
    }

    @Override
    public void onDestroyView() {
        // Detached before super, so late presenter results do not reach a destroyed view.
        mPresenter.detachView();
        super.onDestroyView();
    }
}
