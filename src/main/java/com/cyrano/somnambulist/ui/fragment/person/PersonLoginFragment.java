/*
 * Runs a login screen with two modes, SMS code and account/password, which share one error label
 * and one login button. The mode is read back from the protocol checkbox's visibility: VISIBLE
 * means SMS mode and INVISIBLE means password mode. Every text edit or checkbox toggle reruns
 * validate, which enables or greys out the login button. Clicks go through onViewClicked to mode
 * switching, code requests, login or password recovery. A code request is a chain: phone check,
 * the check dialog, checkSuccess parsing its result, tencentCheckResult asking the presenter for
 * the SMS, then getCodeSuccess recording registration state and starting a 60-second countdown.
 */
package com.cyrano.somnambulist.ui.fragment.person;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.api.scheduler.AdoreSubscriber;
import com.cyrano.somnambulist.base.BaseFragment;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.login.presenter.PersonLoginContract;
import com.cyrano.somnambulist.function.login.presenter.PersonLoginPresenter;
import com.cyrano.somnambulist.tencentCheck.check.CheckDialogFragment;
import com.cyrano.somnambulist.tencentCheck.check.CheckSuccessListener;
import com.cyrano.somnambulist.ui.activity.person.PersonUserAgreementActivity;
import com.cyrano.somnambulist.utils.FhfxUtil;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.reactivestreams.Subscription;

public class PersonLoginFragment extends BaseFragment implements TextWatcher,
        CompoundButton.OnCheckedChangeListener, PersonLoginContract.View, CheckSuccessListener {

    @BindView(R.id.view_tab_vercode)
    View viewTabVercode;
    @BindView(R.id.view_tab_account)
    View viewTabAccount;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.chk_protocol)
    CheckBox chkProtocol;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_error)
    TextView tvError;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.tv_retrieve)
    TextView tvRetrieve;
    @BindView(R.id.lbl_ver_code)
    TextView lblVerCode;
    @BindView(R.id.lbl_account)
    TextView lblAccount;
    @BindView(R.id.view_label_vercode)
    View viewLabelVercode;
    @BindView(R.id.view_label_account)
    View viewLabelAccount;
    /**
     * Subscription of the running countdown, captured in onSubscribe so closeTimer can cancel it
     * from the lifecycle callbacks or before a new countdown starts.
     */
    private Subscription mSubscription = null;
    /**
     * Set from the type passed to getCodeSuccess. In login it decides whether an SMS login goes
     * straight to the presenter or through the set-password dialog.
     */
    private boolean mIsRegistered = false;//是否已注册
    /**
     * Becomes true only after a successful code request. An unregistered user who types a code
     * without requesting one gets an error instead of the set-password dialog.
     */
    private boolean hasGetSmsCode = false;//获取过验证码
    /**
     * Phone number the SMS is requested for once the check passes. getCode or the recovery dialog
     * fills it, and tencentCheckResult reads it.
     */
    private String phone;
    private PersonLoginPresenter mLoginPresenter;
    /**
     * Created on first use and reused for every later check request.
     */
    private CheckDialogFragment checkDialogFragment;

    /**
     * The presenter is attached before any view is bound, so its callbacks can arrive while bound
     * views are null; the callbacks below guard for that.
     */
    public PersonLoginFragment() {
        mLoginPresenter = new PersonLoginPresenter();
        mLoginPresenter.attachView(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person_login;
    }

    @Override
    protected void initView() {
        // All four inputs and the checkbox feed the same validation, so the button state follows
        // whichever mode is shown.
        etCode.addTextChangedListener(this);
        etNumber.addTextChangedListener(this);
        chkProtocol.setOnCheckedChangeListener(this);
        etAccount.addTextChangedListener(this);
        etPassword.addTextChangedListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoadData() {
    }

    @Override
    protected void initListener() {
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //防止多次点击
                FhfxUtil.preventQuickClick(v);
                //用户协议
                startActivity(new Intent(getContext(), PersonUserAgreementActivity.class));
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Stops the countdown when the views go away so later ticks no longer update the code
        // button.
        closeTimer();
        super.onDestroyView();
    }

    @OnClick({R.id.view_tab_vercode, R.id.view_tab_account, R.id.tv_get_code, R.id.tv_login, R.id.tv_retrieve, R.id.img_qq, R.id.img_wechat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.view_tab_vercode:
                //切换到验证码页面
                switchLoginModel(false);
                break;
            case R.id.view_tab_account:
                //切换到账号页面
                switchLoginModel(true);
                break;
            case R.id.tv_get_code:
                //获取验证码
                getCode();
                break;
            case R.id.tv_login:
                //登录按钮
                switchLoginClickable(false);
                login();
                break;
            case R.id.tv_retrieve:
                retrieve();
                break;
            // Both social-login icons only show a short toast and start no login.
            case R.id.img_wechat:
            case R.id.img_qq://微信、QQ登录
                ToastUtils.showShort("敬请期待~");
                break;
            default:

                break;
        }
    }

    /**
     * Chooses the rules from the checkbox visibility. SMS mode needs a trimmed phone of exactly 11
     * characters, a non-empty trimmed code and the protocol checked. Password mode needs a
     * non-empty trimmed account and password. The result reaches switchLoginClickable through a
     * main-thread Flowable, so the button changes after a post to the main looper, not before
     * validate returns. Example: an 11-character phone, a 4-character code and a ticked box give
     * true; a 10-character phone gives false.
     */
    private void validate() {
        if (chkProtocol.getVisibility() == View.VISIBLE) {
            //验证码登录
            Flowable.just(true).
                    subscribeOn(AndroidSchedulers.mainThread()).
                    observeOn(AndroidSchedulers.mainThread()).
                    map(new Function<Boolean, Boolean>() {
                        @Override
                        public Boolean apply(Boolean aBoolean) throws Exception {
                            //判断手机号是否为空
                            return (!TextUtils.isEmpty(etNumber.getText().toString().trim())) &&
                                    (etNumber.getText().toString().trim().length() == 11) &&
                                    (!TextUtils.isEmpty(etCode.getText().toString().trim())) &&
                                    (etCode.getText().toString().trim().length() > 0) &&
                                    chkProtocol.isChecked();
                        }
                    }).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new AdoreSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);
                            switchLoginClickable(aBoolean);
                        }
                    });

        } else {//密码登录
            Flowable.just(true).
                    subscribeOn(AndroidSchedulers.mainThread()).
                    observeOn(AndroidSchedulers.mainThread()).
                    map(new Function<Boolean, Boolean>() {
                        @Override
                        public Boolean apply(Boolean aBoolean) {
                            //判断账号密码是否为空
                            if ((!TextUtils.isEmpty(etAccount.getText().toString().trim())) &&
                                    (!TextUtils.isEmpty(etPassword.getText().toString().trim()))) {
                                return true;
                            } else {
                                return false;
                            }
                        }
                    }).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new AdoreSubscriber<Boolean>() {
                        @Override
                        public void onNext(Boolean aBoolean) {
                            super.onNext(aBoolean);
                            switchLoginClickable(aBoolean);
                        }
                    });
        }
    }


    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        validate();
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Stored in the field so tencentCheckResult requests the SMS for this number once the
        // check passes.
        phone = etNumber.getText().toString().trim();
        // Only the length is tested, not the characters, so any 11 trimmed characters open the
        // check dialog.
        if (TextUtils.isEmpty(phone) || phone.length() != 11) {
            ToastUtils.showShort(R.string.phone_number_error);
        } else {
            showCheckDialog();
        }
    }

    /**
     * Without a check URL the dialog cannot open, so the presenter is asked for the app config and
     * the user is told to retry. The next tap opens the dialog if the config has arrived by then.
     */
    private synchronized void showCheckDialog() {
        String url = AppInfoManager.getCheckH5Url();
        if (TextUtils.isEmpty(url)) {//没有验证地址
            if (mLoginPresenter != null) {
                mLoginPresenter.getAppConfig();
            }
            ToastStaticUtils.showShortMessage("验证地址获取中,请稍后再试~");
            return;
        }
        // Because creation is lazy, the success listener is set once and the same dialog instance
        // is shown on every request.
        if (checkDialogFragment == null) {
            checkDialogFragment = CheckDialogFragment.newInstance()
                    .setSuccessListener(this);
        }
        checkDialogFragment.show(getChildFragmentManager(), "checkDialog");
    }

    /**
     * 登录
     */
    private void login() {
        // Same mode test as in validate: a visible checkbox marks SMS mode.
        if (chkProtocol.getVisibility() == View.VISIBLE) {
            //验证码登录
            String code = etCode.getText().toString().trim();
            // trim turns a whitespace-only code into an empty one, which takes the error branch
            // below.
            if (code.length() > 0) {
                //隐藏错误提示
                tvError.setVisibility(View.GONE);
                //手机号
                String trim = etNumber.getText().toString().trim();
                //已注册用户，直接登录
                if (mIsRegistered) {
                    // Registered users skip the set-password step and log in with the phone and
                    // code directly.
                    mLoginPresenter.doSmsLogin(trim, code, "");
                } else {
                    //未注册用户，弹出辅助框，设置密码
                    validate();
                    if (hasGetSmsCode) {
                        showSetPasswordDialog(trim, code);
                    } else {
                        //没有获取过验证码
                        tvError.setVisibility(View.VISIBLE);
                        tvError.setText("请点击获取最新的验证码");
                    }
                }
            } else {
                //验证码错误
                tvError.setVisibility(View.VISIBLE);
                tvError.setText(R.string.error_vercode);
                // Reapplies the button state from the current input, undoing the unconditional
                // disable done before login.
                validate();
            }

        } else {
            //隐藏错误提示
            tvError.setVisibility(View.GONE);
            //密码登录
            String account = etAccount.getText().toString().trim();
            String password = etPassword.getText().toString().trim();
            // A failure comes back through loginFailed, which reruns validate to restore the
            // button.
            mLoginPresenter.doAccountPasswordLogin(account, password);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Second cancel point, for a countdown still held when the fragment itself is destroyed.
        closeTimer();
    }

    private void closeTimer() {
        if (mSubscription != null) {
            mSubscription.cancel();
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Any edit in any of the four fields reruns validation for the current mode.
        validate();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 忘记密码
     */
    private void retrieve() {
        // The recovery dialog is prefilled with the account text. When it asks for a code, the
        // phone it passes replaces the stored one, so the check flow and the SMS request use that
        // number.
        PersonRetrievePasswordDialogFragment.newInstance(etAccount.getText().toString().trim())
                .setGetCodeListener((phone) -> {
                    this.phone = phone;
                    showCheckDialog();
                })
                .show(getChildFragmentManager(), "PersonRetrievePassword");
    }

    /**
     * Passes the phone and code entered on this screen on to the set-password dialog.
     */
    public void showSetPasswordDialog(String phone, String vercode) {
        PersonSetPasswordDialogFragment.newInstance(phone, vercode)
                .show(getChildFragmentManager(), "PersonSetPasswordDialog");
    }

    /**
     * 切换密码登录与验证码登录
     */
    private void switchLoginModel(boolean isAccountLogin) {
        // Returns early when the requested mode is already shown, so repeated tab taps neither
        // rerun validate nor clear the error label.
        if ((isAccountLogin && View.INVISIBLE == chkProtocol.getVisibility()) ||
                (!isAccountLogin && View.VISIBLE == chkProtocol.getVisibility())) {
            return;
        }

        if (isAccountLogin) {//由验证码切换为密码登录
            //修改tab的background
            viewTabVercode.setBackgroundResource(R.drawable.background_login_tab);
            viewTabAccount.setBackgroundResource(android.R.color.transparent);
            etAccount.setVisibility(View.VISIBLE);
            etPassword.setVisibility(View.VISIBLE);
            tvRetrieve.setVisibility(View.VISIBLE);
            chkProtocol.setVisibility(View.INVISIBLE);
            tvAgreement.setVisibility(View.INVISIBLE);
            // Label sizes mark the active mode: its label is 15sp and the other is 13sp.
            lblAccount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            lblVerCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            viewLabelAccount.setVisibility(View.VISIBLE);
            viewLabelVercode.setVisibility(View.GONE);
        } else {//由密码登录切换为验证码登录
            viewTabVercode.setBackgroundResource(android.R.color.transparent);
            viewTabAccount.setBackgroundResource(R.drawable.background_login_tab);
            etAccount.setVisibility(View.GONE);
            etPassword.setVisibility(View.GONE);
            tvRetrieve.setVisibility(View.GONE);
            // The mode tests compare only against VISIBLE and INVISIBLE, so the checkbox is made
            // INVISIBLE here rather than GONE.
            chkProtocol.setVisibility(View.VISIBLE);
            tvAgreement.setVisibility(View.VISIBLE);
            lblVerCode.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
            lblAccount.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
            viewLabelVercode.setVisibility(View.VISIBLE);
            viewLabelAccount.setVisibility(View.GONE);
        }
        //验证状态
        validate();
        //隐藏错误提示
        tvError.setVisibility(View.GONE);
    }

    /**
     * 切换登录按钮可点击状态
     */
    private void switchLoginClickable(boolean clickable) {
        // Besides setClickable, the background and text color change so the disabled state is
        // visible.
        if (clickable) {
            tvLogin.setBackgroundResource(R.drawable.background_login_button);
            tvLogin.setTextColor(Color.WHITE);
            tvLogin.setClickable(true);
        } else {
            tvLogin.setBackgroundResource(R.drawable.background_f2f2f2_corner);
            tvLogin.setTextColor(Color.parseColor("#333333"));
            tvLogin.setClickable(false);
        }

    }

    //================================================================
    // presenter回调
    //================================================================

    /**
     * 获取验证码成功
     */
    @Override
    public void getCodeSuccess(int type) {
        // A type of 1 marks the phone as registered; any other value is treated as a new user.
        mIsRegistered = type == 1;
        hasGetSmsCode = true;
        ToastUtils.showShort(R.string.get_ver_code_success);
        //修改按钮状态
        tvGetCode.setClickable(false);
        //倒计时60秒
        closeTimer();
        // interval(0, 1, SECONDS) emits 0 at once, then 1, 2 and so on each second. Ticks 0 to 59
        // show 60 down to 1 seconds left. Tick 60, sixty seconds in, restores the text, re-enables
        // the button and cancels the timer.
        Flowable.
                interval(0, 1, TimeUnit.SECONDS).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new AdoreSubscriber<Long>() {
                    @Override
                    public void onSubscribe(Subscription subscription) {
                        super.onSubscribe(subscription);
                        mSubscription = subscription;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        super.onNext(aLong);
                        if (60 <= aLong) {//倒计时结束
                            //修改按钮状态
                            if (tvGetCode != null) {
                                tvGetCode.setText(R.string.get_ver_code);
                                tvGetCode.setClickable(true);
                                //取消定时
                                closeTimer();
                            }
                        } else {
                            //修改按钮状态
                            if (tvGetCode != null) {
                                tvGetCode.setText("剩余" + (60 - aLong) + "s");
                            }
                        }
                    }
                });
    }

    @Override
    public void loginSuccess() {
        // RESULT_OK tells whoever started the hosting activity that login succeeded, and then the
        // screen closes.
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void loginFailed(String msg) {
        //显示错误信息
        if (tvError != null) {
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(msg);
        }
        //修改button状态
        if (tvLogin != null) {
            // Reruns validation so the button disabled in onViewClicked becomes clickable again if
            // the input is still valid.
            validate();
        }
    }

    @Override
    public void loginFailedForCode(String msg) {
        //显示错误信息
        if (tvError != null) {
            // Same handling as loginFailed: show the message, then restore the button from the
            // current input.
            tvError.setVisibility(View.VISIBLE);
            tvError.setText(msg);
        }
        //修改button状态
        if (tvLogin != null) {
            validate();
        }
    }

    @Override
    public void checkSuccess(String result) {
        // A result arriving while the activity is missing or finishing is ignored.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        //关闭弹窗
        if (checkDialogFragment != null) {
            checkDialogFragment.dismiss();
        }
        //验证腾讯手机验证码
        if (TextUtils.isEmpty(result)) {
            // An empty result carries no ticket, so the flow stops here with the dialog already
            // closed.
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(result);
            // get throws JSONException when either key is missing; the catch below then ends the
            // flow with only a stack trace.
            Object randstr = jsonObject.get("randstr");
            Object ticket = jsonObject.get("ticket");
            // Both values must be strings, otherwise nothing is sent to the presenter.
            if (randstr instanceof String && ticket instanceof String) {
                if (mLoginPresenter != null) {
                    mLoginPresenter.tencentCheck((String) ticket, (String) randstr);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tencentCheckResult(boolean pass, String msg) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (pass) {
            // Empty only when neither getCode nor the recovery dialog stored a number; the phone
            // field is then used instead.
            if (TextUtils.isEmpty(phone)) {
                phone = etNumber.getText().toString().trim();
            }
            if (mLoginPresenter != null) {
                // A successful request answers through getCodeSuccess, which starts the countdown.
                mLoginPresenter.checkAndGetSmsCode(phone);
            }
        } else {
            // A failed check only shows the message; the code button stays clickable for another
            // try.
            ToastStaticUtils.showShortMessage(msg);
        }
    }


}
