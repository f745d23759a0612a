/*
 * A dialog that sets a password for a phone number whose SMS code has already been obtained. The
 * phone and code arrive in the arguments from newInstance. submit checks the two password fields
 * and passes all three values to the presenter. The presenter answers with loginFailed or
 * doPostPasswordSuccess; on success the dialog closes and the hosting activity finishes with
 * RESULT_OK.
 */
package com.cyrano.somnambulist.ui.fragment.person;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;
import com.cyrano.somnambulist.function.login.presenter.PersonSetPasswordContract;
import com.cyrano.somnambulist.function.login.presenter.PersonSetPasswordPresenter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

/**
 * 设置密码: a new number's sign-up. With its phone and SMS code it sets a password and logs in; the
 * login screen then closes with RESULT_OK.
 */
public class PersonSetPasswordDialogFragment extends BaseDialogFragment implements PersonSetPasswordContract.View {

    private EditText etPassword;
    private EditText etPasswordAgain;
    private PersonSetPasswordPresenter mPresenter;

    /**
     * Phone and code are kept in the arguments and read back only when submitting.
     */
    public static PersonSetPasswordDialogFragment newInstance(String phone, String vercode) {
        PersonSetPasswordDialogFragment fragment = new PersonSetPasswordDialogFragment();
        Bundle args = new Bundle();
        args.putString("phone", phone);
        args.putString("vercode", vercode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_person_set_password;
    }

    @Override
    protected boolean setBottom() {
        return false;
    }

    @Override
    protected void initView(View view) {
        mPresenter = new PersonSetPasswordPresenter(this);
        etPassword = view.findViewById(R.id.et_password);
        etPasswordAgain = view.findViewById(R.id.et_password_again);
        view.findViewById(R.id.img_close).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.tv_submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String password = etPassword.getText().toString().trim();
        // Length is measured after trimming: "12345 " becomes "12345", which is 5 characters and
        // is rejected.
        if (password.length() < 6) {
            ToastStaticUtils.showShortMessage("密码不能少于6位");
        } else if (!password.equals(etPasswordAgain.getText().toString().trim())) {
            ToastStaticUtils.showShortMessage("两次输入的密码不一致");
        } else {
            // Reads the arguments without a null check, so the dialog must be created through
            // newInstance.
            mPresenter.doPostPassword(getArguments().getString("phone"), getArguments().getString("vercode"), password);
        }
    }

    @Override
    public void loginFailed(String msg) {
        ToastStaticUtils.showShortMessage(msg);
    }

    @Override
    public void doPostPasswordSuccess() {
        // Closes the dialog first, then, if still attached, reports RESULT_OK and finishes the
        // activity.
        dismissAllowingStateLoss();
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onDestroyView() {
        // Detaching here stops presenter callbacks after the dialog's view is gone.
        mPresenter.detachView();
        super.onDestroyView();
    }
}
