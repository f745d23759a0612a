/*
 * Account-and-security screen: it shows the stored mobile number, asks for confirmation when
 * either of two binding switches is turned off, and opens one popup that handles either phone
 * binding or password change. Button handlers call the presenter, and results come back through
 * the PersonAccountContract.View callbacks further down. Getting an SMS code is a chain of steps:
 * the code button opens a verification dialog, checkSuccess parses its JSON result and asks the
 * presenter to verify it, tencentCheckResult then requests the code, and the send-success callback
 * starts a 60-second countdown that blocks repeat requests. etPhone, yanzhengma and mPopWindow
 * always point at the views of the most recently built popup, and all these callbacks share them.
 */
package com.cyrano.somnambulist.ui.activity.person_reserve;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.login.presenter.PersonAccountContract;
import com.cyrano.somnambulist.function.login.presenter.PersonAccountPresenter;
import com.cyrano.somnambulist.tencentCheck.check.CheckDialogFragment;
import com.cyrano.somnambulist.tencentCheck.check.CheckSuccessListener;
import com.cyrano.somnambulist.utils.DimenUtils;
import com.cyrano.somnambulist.utils.FhfxUtil;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号与安全
 */
public class PersonAccountActivity extends BaseActivity implements PersonAccountContract.View,
        CheckSuccessListener {

  @BindView(R.id.accountClose)
  LinearLayout accountClose;
  @BindView(R.id.Switch1)
  Switch Switch1;
  @BindView(R.id.Switch2)
  Switch Switch2;
  @BindView(R.id.bangdingshoujihao)
  RelativeLayout bangdingshoujihao;
  @BindView(R.id.xiugaimima)
  RelativeLayout xiugaimima;
  @BindView(R.id.tv_phone)
  TextView tvPhone;
  private PersonAccountPresenter mAccountPresenter;
  /**
   * Set in initView from whether the stored mobile is non-empty, and to true after a bind succeeds.
   * It picks the bind-or-change title in the popup and the wording of the success toast.
   */
  private boolean hasBindPhone = false;
  /**
   * Remembers which switch opened the confirm dialog, so that cancelling the dialog can turn that
   * same switch back on.
   */
  private Switch pendingSwitch;

  /**
   * Each showPersonnelPopupWindow call replaces this; the success callbacks and hideSoftInput act
   * only on the latest popup.
   */
  private PopupWindow mPopWindow;
  /**
   * Kept as fields only so onDestroy can drop them; each popup build creates new watchers and
   * attaches them to that popup's fields.
   */
  private TextWatcher mTextWatcherPhone = null;
  private TextWatcher mTextWatcherPassword = null;

  @Override
  protected int getResId() {
    return R.layout.activity_person_account;
  }

  /**
   * Only used to delay restoring window brightness after a popup closes; onDestroy clears anything
   * still queued.
   */
  private Handler handler = new Handler();
  private EditText etPhone;
  private TextView yanzhengma;
  /**
   * The password watcher refreshes these on every edit, and the save button reads them instead of
   * the fields, so they stay null until a password field has been edited.
   */
  private String oldPassword, newPassword, againPassword;
  private CheckDialogFragment checkDialogFragment;

  @Override
  protected void onDestroy() {
    // Drops the pending brightness restore so it cannot run against a finished activity.
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }
    // Stops the countdown so onTick and onFinish stop writing to yanzhengma once the activity is
    // gone.
    downTimer.cancel();
    if (mTextWatcherPhone != null)
    {
      mTextWatcherPhone = null;
    }
    if (mTextWatcherPassword != null)
    {
      mTextWatcherPassword = null;
    }
    super.onDestroy();
  }

  @Override
  public void start() {
  }

  @Override
  protected void initView() {
    // The presenter has to exist before any listener fires, because the button handlers and
    // showCheckDialog all call into it.
    mAccountPresenter = new PersonAccountPresenter(this);
    tvPhone.setText(AppInfoManager.getMemberInfo().getMobile());
    hasBindPhone = !TextUtils.isEmpty(AppInfoManager.getMemberInfo().getMobile());
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListener() {

    accountClose.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
    Switch1.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // The click has already toggled the switch, so unchecked here means the user is turning
        // the binding off; turning it on gets no dialog.
        if (!Switch1.isChecked()) {
          pendingSwitch = Switch1;
          AccountInfoDialog("确定要解除绑定微信？\n        三思啊~");
        }
      }
    });
    Switch2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!Switch2.isChecked()) {
          pendingSwitch = Switch2;
          AccountInfoDialog("确定要解除绑定QQ？\n        三思啊~");
        }
      }
    });

    bangdingshoujihao.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Type 1 opens the phone-binding section; type 2 opens the password section.
        showPersonnelPopupWindow(1);
      }
    });
    xiugaimima.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        showPersonnelPopupWindow(2);
      }
    });
  }

  // 解绑dialog
  public void AccountInfoDialog(String str) {
    // Builds a new dialog on every call. The yes button only dismisses and leaves the switch off;
    // the no button sets pendingSwitch back to checked.
    View mView = LayoutInflater.from(this).inflate(R.layout.layout_account_info_dialog, null);

    final Dialog mDialog = new Dialog(this, R.style.transparencyDialog);
    mDialog.setContentView(mView);

    TextView text = (TextView) mView.findViewById(R.id.dialogTitle);
    TextView yes_text = (TextView) mView.findViewById(R.id.yes_text);
    TextView no_text = (TextView) mView.findViewById(R.id.no_text);
    text.setText(str);
    yes_text.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        mDialog.dismiss();
      }
    });
    no_text.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        if (pendingSwitch != null) {
          pendingSwitch.setChecked(true);
        }
        mDialog.dismiss();
      }
    });
    // The attributes object is edited in place before show: 300 dp converted to pixels for width,
    // height wrapping the content.
    WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
    params.width = FhfxUtil.dip2px(this, 300);
    params.height = WindowManager.LayoutParams.WRAP_CONTENT;
    mDialog.show();
  }

  /**
   * 背景透明度处理
   */
  private void showPopWindowBackground(boolean start) {
    // Alpha is 0.4 while a popup is open and 1.0 after it closes; FLAG_DIM_BEHIND is added in both
    // cases and nothing here clears it.
    WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
    // 0.0-1.0
    layoutParams.alpha = start ? 0.4f : 1.0f;
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    getWindow().setAttributes(layoutParams);
  }

  /**
   * Inflates a new layout on each call that holds both the binding and password sections, wires
   * its buttons and watchers, then shows one section: type 1 gives binding, any other value gives
   * password change. It also reassigns etPhone and yanzhengma, so the countdown and verification
   * callbacks act on this popup.
   */
  @SuppressLint("WrongConstant")
  private void showPersonnelPopupWindow(int type) {
    showPopWindowBackground(true);
    View contentView = LayoutInflater.from(this)
            .inflate(R.layout.layout_binding_phone_popupwindow, null);

    LinearLayout bindPhoneLayout = (LinearLayout) contentView
            .findViewById(R.id.LinearLayout1);
    LinearLayout changePasswordLayout = (LinearLayout) contentView
            .findViewById(R.id.LinearLayout2);

    etPhone = (EditText) contentView.findViewById(R.id.et_phone);

    EditText etCode = (EditText) contentView.findViewById(R.id.et_code);

    EditText etOldPassword = (EditText) contentView.findViewById(R.id.et_old_password);
    EditText etNewPassword = (EditText) contentView.findViewById(R.id.et_new_password);
    EditText etAgainPassword = (EditText) contentView.findViewById(R.id.et_again_password);


    yanzhengma = (TextView) contentView.findViewById(R.id.yanzhengma);

    yanzhengma.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The click may arrive while the activity is closing; reading the field then would serve
        // no purpose.
        if (etPhone == null || isFinishing() || isDestroyed()) {
          return;
        }
        String phone = etPhone.getText().toString().trim();

        // The number must be exactly 11 characters after trimming; for example, a 10-digit entry
        // gets the invalid-number toast. While the countdown runs, taps are ignored without any
        // message.
        if (!TextUtils.isEmpty(phone) && 11 == phone.length()) {
          if (!isCountingDown) {
            showCheckDialog();
          }
        } else {
          hideSoftInput();
          ToastStaticUtils.showShortMessage("请输入正确的手机号码");
        }
      }
    });


    final TextView tv = (TextView) contentView.findViewById(R.id.dialogtitleText);
    final TextView baocun_btn = (TextView) contentView.findViewById(R.id.baocun_btn);

    baocun_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Checks run in this order: empty, shorter than 6, mismatch. The first failure shows its
        // toast and stops. The old password is checked only by the watcher that enables this
        // button.
        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(againPassword)) {
          hideSoftInput();
          ToastStaticUtils.showShortMessage("密码不能为空");
          return;
        }
        if (newPassword.length() < 6 || againPassword.length() < 6) {
          hideSoftInput();
          ToastStaticUtils.showShortMessage("密码长度需要至少6位");
          return;
        }
        if (!TextUtils.equals(newPassword, againPassword)) {
          hideSoftInput();
          ToastStaticUtils.showShortMessage("两次密码不一致");
          return;
        }
        mAccountPresenter.doUpdatePassword(oldPassword, newPassword);
      }
    });

    final TextView ok_btn = (TextView) contentView.findViewById(R.id.ok_btn);
    ok_btn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Repeats the phone watcher's rules at click time: exactly 11 characters and a non-empty
        // code, each with its own toast.
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || 11 != phone.length()) {
          hideSoftInput();
          ToastStaticUtils.showShortMessage("请输入正确的手机号码");
          return;
        }
        if (TextUtils.isEmpty(code)) {
          hideSoftInput();
          ToastStaticUtils.showShortMessage("验证码不能为空");
          return;
        }
        mAccountPresenter.doBindPhone(phone, code);
      }
    });
    // One watcher is shared by all three password fields, and any edit re-reads all three. Save is
    // enabled only when the old password is non-empty and the new and repeat entries are equal and
    // at least 6 long; for example, "abc123" twice enables it and "abc12" twice disables it.
    mTextWatcherPassword = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (etOldPassword == null || etNewPassword == null || etAgainPassword == null) {
          return;
        }
        oldPassword = etOldPassword.getText().toString().trim();
        newPassword = etNewPassword.getText().toString().trim();
        againPassword = etAgainPassword.getText().toString().trim();
        if (!TextUtils.isEmpty(oldPassword) && newPassword.length() >= 6 && againPassword.length() >= 6 && TextUtils.equals(newPassword, againPassword)) {
          baocun_btn.setBackgroundResource(R.drawable.drawable_side_color);
          baocun_btn.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.white));
          baocun_btn.setEnabled(true);
          baocun_btn.setClickable(true);
        } else {
          baocun_btn.setTextColor(ContextCompat.getColor(getBaseContext(), R.color.article_text));
          baocun_btn.setBackgroundResource(R.drawable.person_system_setting_btn_background);
          baocun_btn.setEnabled(false);
          baocun_btn.setClickable(false);
        }
      }
    };
    // Shared by the phone and code fields; confirm is enabled only for an 11-character number plus
    // a non-empty code.
    mTextWatcherPhone = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override
      public void afterTextChanged(Editable s) {
        if (etPhone == null || etCode == null) {
          return;
        }
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();

        if (TextUtils.isEmpty(phone) || 11 != phone.length() || TextUtils.isEmpty(code)) {
          ok_btn.setTextColor(ContextCompat.getColor(PersonAccountActivity.this, R.color.article_text));
          ok_btn.setBackgroundResource(R.drawable.person_system_setting_btn_background);
          ok_btn.setEnabled(false);
          ok_btn.setClickable(false);
        } else {
          ok_btn.setBackgroundResource(R.drawable.drawable_side_color);
          ok_btn.setTextColor(ContextCompat.getColor(PersonAccountActivity.this, R.color.white));
          ok_btn.setEnabled(true);
          ok_btn.setClickable(true);
        }
      }
    };
    etOldPassword.removeTextChangedListener(mTextWatcherPassword);
    etNewPassword.removeTextChangedListener(mTextWatcherPassword);
    etAgainPassword.removeTextChangedListener(mTextWatcherPassword);

    etPhone.removeTextChangedListener(mTextWatcherPhone);
    etCode.removeTextChangedListener(mTextWatcherPhone);

    etOldPassword.addTextChangedListener(mTextWatcherPassword);
    etNewPassword.addTextChangedListener(mTextWatcherPassword);
    etAgainPassword.addTextChangedListener(mTextWatcherPassword);

    etCode.addTextChangedListener(mTextWatcherPhone);
    etPhone.addTextChangedListener(mTextWatcherPhone);

    // For binding, the title depends on hasBindPhone: a change-number prompt when a number is
    // stored, otherwise a plain bind prompt.
    if (type == 1) {
      bindPhoneLayout.setVisibility(View.VISIBLE);
      changePasswordLayout.setVisibility(View.GONE);
      tv.setText(hasBindPhone ? "更换绑定的手机号码\n之后可以用新手机号及当前密码登录" : "绑定手机号");
    } else {
      tv.setText("修改密码");
      bindPhoneLayout.setVisibility(View.GONE);
      changePasswordLayout.setVisibility(View.VISIBLE);
    }


    // Full screen width with wrapped height; focusable so its fields can take typing, and outside
    // touches dismiss it.
    int width = DimenUtils.getScreenSize().widthPixels;
    mPopWindow = new PopupWindow(contentView, width,
            ViewGroup.LayoutParams.WRAP_CONTENT, true);

    mPopWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
    mPopWindow.setFocusable(true);
    mPopWindow.setAnimationStyle(R.style.Popupwindow);
    mPopWindow.setOutsideTouchable(true);
    mPopWindow.setContentView(contentView);

    mPopWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
    // Every dismissal, whether from success, an outside touch or back, restores full brightness
    // after 250 ms through the shared handler.
    mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

      @SuppressLint("NewApi")
      @Override
      public void onDismiss() {
        if (handler == null) {
          return;
        }
        handler.postDelayed(new Runnable() {
          @Override
          public void run() {
            showPopWindowBackground(false);
          }
        }, 250);

      }
    });

    if (mPopWindow != null) {
      mPopWindow.showAtLocation(contentView, Gravity.CENTER_VERTICAL, 0, 0);
    }
  }

  @Override
  public void getPhoneCodeSuccess(int time) {
    //验证码60秒后重新获取
    downTimer.start();

  }

  @Override
  public void bindPhoneSuccess() {
    // The toast text is chosen before hasBindPhone is set to true, so the first bind reports
    // binding and later ones report changing.
    ToastUtils.showShort(hasBindPhone ? "更换绑定手机号码成功" : "绑定手机号码成功");
    hasBindPhone = true;
    if (mPopWindow != null) {
      mPopWindow.dismiss();
    }
    // Shows the number again from the stored member info, so it displays whatever that info holds
    // after the bind.
    tvPhone.setText(AppInfoManager.getMemberInfo().getMobile());
    if (mPopWindow != null) {
      mPopWindow.dismiss();
    }
  }

  @Override
  public void doUpdatePasswordSuccess() {
    // Closing the popup also triggers the delayed brightness restore.
    if (mPopWindow != null) {
      mPopWindow.dismiss();
    }
    ToastUtils.showShort("修改密码成功");
  }

  @Override
  public void sendMSMCodeSuccess() {
    // Starts the same 60-second countdown as getPhoneCodeSuccess.
    downTimer.start();

  }

  @Override
  public void showErrorMessage(String message) {
    // Hides the keyboard even when there is no message to show.
    hideSoftInput();
    if (TextUtils.isEmpty(message)) {
      return;
    }
    ToastStaticUtils.showShortMessage(message);
  }

  private void hideSoftInput() {
    // Does nothing before the first popup has been built.
    if (mPopWindow != null && mPopWindow.getContentView() != null) {
      FhfxUtil.hideSoftInput(this, mPopWindow.getContentView());
    }
  }

  /**
   * 验证码倒计时相关
   */
  boolean isCountingDown = false;

  /**
   * 60 000 ms total, ticking every 1000 ms. Integer division shows whole seconds, e.g. 59 999 ms
   * displays "59秒". isCountingDown stays true from the first tick until onFinish. It writes to
   * yanzhengma, the view from the most recently built popup.
   */
  private CountDownTimer downTimer = new CountDownTimer(1000 * 60, 1000) {
    @Override
    public void onTick(long millisUntilFinished) {
      // Set on every tick, so a started countdown counts as running from its first tick until
      // onFinish.
      isCountingDown = true;
      yanzhengma.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.grey_light));
      yanzhengma.setText((millisUntilFinished / 1000) + "秒");
    }

    @Override
    public void onFinish() {
      // Lets the code button start a new verification, and relabels it as resend.
      isCountingDown = false;
      yanzhengma.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorTitle2));
      yanzhengma.setText("重新发送");
    }
  };

  /**
   * 显示验证弹框
   */
  private synchronized void showCheckDialog() {
    //H5地址为空则重新获取配置
    if (TextUtils.isEmpty(AppInfoManager.getCheckH5Url())) {
      // Asks for the config and returns straight away without waiting, so the user has to tap
      // again once the URL is available.
      if (mAccountPresenter != null) {
        mAccountPresenter.getAppConfig();
      }

      ToastStaticUtils.showShortMessage("验证地址获取中,请稍后再试~");
      return;
    }

    // The fragment is created on first use and reused for every later show, with this activity as
    // its success listener.
    if (checkDialogFragment == null) {
      checkDialogFragment = CheckDialogFragment.newInstance()
              .setSuccessListener(this);
    }
    checkDialogFragment.show(getSupportFragmentManager(), "checkDialog");
  }

  @Override
  public void checkSuccess(String response) {
    // Skips everything while the activity is finishing, including dismissing the dialog.
    if (isFinishing()) {
      return;
    }
    if (checkDialogFragment != null) {
      checkDialogFragment.dismiss();
    }

    // An empty response closes the dialog, and no SMS request follows.
    if (TextUtils.isEmpty(response)) {
      return;
    }
    // Expects JSON with string fields randstr and ticket. A missing key throws JSONException,
    // which is only printed, and values that are not strings are skipped; in both cases no SMS
    // request follows.
    try {
      JSONObject jsonObject = new JSONObject(response);
      Object rand = jsonObject.get("randstr");
      Object ticket = jsonObject.get("ticket");
      if (rand instanceof String && ticket instanceof String && mAccountPresenter != null) {
        mAccountPresenter.tencentCheck((String) ticket, (String) rand);
      }

    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void tencentCheckResult(boolean pass, String error) {
    if (isFinishing()) {
      return;
    }
    if (pass) {
      if (etPhone == null || mAccountPresenter == null) {
        return;
      }
      // Reads the number again at this point, so any edit made while the verification dialog was
      // open is what gets sent.
      String phone = etPhone.getText().toString().trim();
      mAccountPresenter.checkAndGetSmsCode(phone);
    } else {
      ToastStaticUtils.showShortMessage(error);
    }
  }
}
