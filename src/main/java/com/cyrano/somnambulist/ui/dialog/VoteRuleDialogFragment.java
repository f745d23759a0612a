/*
 * Shows a vote's rule text in a frameless dialog with a transparent window background; setRule
 * must be called before the view is built, and the close text dismisses it. Non-empty text is
 * parsed as HTML, so its tags become styling.
 */
package com.cyrano.somnambulist.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;

/**
 * A vote's rules (HTML from the server), or a note that there are none yet.
 */
public class VoteRuleDialogFragment extends BaseDialogFragment {

    private String mRule;

    public static VoteRuleDialogFragment newInstance() {
        return new VoteRuleDialogFragment();
    }

    public VoteRuleDialogFragment setRule(String rule) {
        // Stored as given. TextUtils.isEmpty in initView treats null and the empty string alike,
        // so either one shows 暂无投票规则 instead of being parsed.
        mRule = rule;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless MeetingsDialog style, paired with the transparent background set in onStart.
        setStyle(STYLE_NO_FRAME, R.style.MeetingsDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_vote_rule;
    }

    @Override
    protected boolean setBottom() {
        return false;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_rule)).setText(TextUtils.isEmpty(mRule) ? "暂无投票规则" : Html.fromHtml(mRule));
        view.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }
}
