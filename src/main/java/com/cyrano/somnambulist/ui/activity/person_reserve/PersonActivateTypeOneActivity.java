/*
 * Activation prompt screen with two actions. The close view finishes the activity; the activate
 * button shows a centered toast saying activation succeeded, then finishes, and does no other
 * work.
 */
package com.cyrano.somnambulist.ui.activity.person_reserve;

import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;

/**
 * 激活提示页
 */
public class PersonActivateTypeOneActivity extends BaseActivity {
  @BindView(R.id.personActivateClose)
  LinearLayout personActivateClose;
  @BindView(R.id.jihuo1)
  Button jihuo1;
  @Override
  protected int getResId() {
    return R.layout.activity_activate_type_one;
  }

  @Override
  public void start() {

  }

  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initListener() {
//personActivateClose
    personActivateClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
//jihuo1
    jihuo1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Changes the gravity on the library's default toast maker instead of a fresh one, so
        // later ToastUtils toasts that use that maker may also appear centered.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.showShort("激活成功");
        finish();
      }
    });
  }
}
