/*
 * Collects one free-text opinion and sends it through PersonFeedBackPresenter. The presenter's
 * callbacks, showProgress and sendAdviceResult, drive the submit button and report the outcome.
 */
package com.cyrano.somnambulist.ui.activity.person;

import android.widget.EditText;
import android.widget.TextView;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseActivity;
import com.cyrano.somnambulist.mvp.contract.person.PersonFeedBackContract;
import com.cyrano.somnambulist.mvp.presenter.person.PersonFeedBackPresenter;
import com.cyrano.somnambulist.utils.ToastStaticUtils;

/**
 * 意见反馈: the user's opinion; a sent one closes the screen with RESULT_OK, so the help screen
 * shows it in its list.
 */
public class PersonFeedbackActivity extends BaseActivity implements PersonFeedBackContract.View {

    private PersonFeedBackPresenter mPresenter;
    private EditText etContent;
    private TextView tvSubmit;

    @Override
    protected int getResId() {
        return R.layout.activity_person_feedback;
    }

    @Override
    protected void initData() {
        mPresenter = new PersonFeedBackPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.feedback_screens);
        etContent = findViewById(R.id.et_feedback);
        tvSubmit = findViewById(R.id.tv_submit);
    }

    @Override
    public void start() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.img_back).setOnClickListener(v -> finish());
        tvSubmit.setOnClickListener(v -> {
            // Input is trimmed, so a message of only spaces counts as empty and is not sent.
            String content = etContent.getText().toString().trim();
            if (content.isEmpty()) {
                ToastStaticUtils.showShortMessage("请输入您的意见");
            } else {
                // The second argument is always null from this screen.
                mPresenter.sendAdvice(content, null);
            }
        });
    }

    @Override
    public void showProgress(Boolean b) {
        // Submit stays disabled only while the flag is TRUE; false or null enables it again. This
        // blocks double taps during a send.
        tvSubmit.setEnabled(!Boolean.TRUE.equals(b));
    }

    @Override
    public void sendAdviceResult(boolean success, boolean needReSend, String msg) {
        if (success) {
            ToastStaticUtils.showShortMessage("提交成功，感谢您的反馈");
            // RESULT_OK is set before finish so the caller's onActivityResult sees the success.
            setResult(RESULT_OK);
            finish();
        } else {
            // When needReSend is true, a fixed network message asks for a retry and the text stays
            // in the box. Otherwise the server's message is shown.
            ToastStaticUtils.showShortMessage(needReSend ? "网络异常，请重新提交" : msg);
        }
    }

    @Override
    protected void onDestroy() {
        mPresenter.detachView();
        super.onDestroy();
    }
}
