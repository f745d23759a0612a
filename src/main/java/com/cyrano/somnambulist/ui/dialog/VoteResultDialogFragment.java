/*
 * Shows a vote's outcome in a frameless dialog with a transparent window background. The flag from
 * setSuccess picks the title and the cancel label, and decides whether the ranking button is
 * shown. setShowContent supplies the body text. All setters must be called before the view is
 * built.
 */
package com.cyrano.somnambulist.ui.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;

/**
 * The result of a vote: its text, and after a successful vote the choice to look at the ranking
 * (the listener's toCheckClick).
 */
public class VoteResultDialogFragment extends BaseDialogFragment {

    private ViewClickListener mViewClickListener;
    /**
     * False by default, so a caller that never calls setSuccess gets the failure texts and no
     * ranking button.
     */
    private boolean mSuccess;
    private String mShowContent;

    public static VoteResultDialogFragment newInstance() {
        return new VoteResultDialogFragment();
    }

    public VoteResultDialogFragment setViewClickListener(ViewClickListener listener) {
        mViewClickListener = listener;
        return this;
    }

    public VoteResultDialogFragment setSuccess(boolean success) {
        mSuccess = success;
        return this;
    }

    public VoteResultDialogFragment setShowContent(String showContent) {
        mShowContent = showContent;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MeetingsDialog theme without a frame; onStart also clears the window background so only
        // the layout's own drawing shows.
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
        return R.layout.dialog_vote_result;
    }

    @Override
    protected boolean setBottom() {
        return false;
    }

    @Override
    protected void initView(View view) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(mSuccess ? "投票成功" : "投票失败");
        ((TextView) view.findViewById(R.id.tv_content)).setText(mShowContent);
        TextView cancel = view.findViewById(R.id.tv_cancel);
        // On failure the cancel text is the only button shown, so its label becomes 知道了.
        cancel.setText(mSuccess ? "取消" : "知道了");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        View check = view.findViewById(R.id.tv_check);
        // GONE on failure, so the click listener below can only fire after a successful vote.
        check.setVisibility(mSuccess ? View.VISIBLE : View.GONE);
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the dialog first, then asks the listener to show the ranking.
                dismissAllowingStateLoss();
                if (mViewClickListener != null) mViewClickListener.toCheckClick();
            }
        });
    }

    public interface ViewClickListener {
        void toCheckClick();
    }
}
