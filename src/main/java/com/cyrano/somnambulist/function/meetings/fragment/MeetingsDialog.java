/*
 * Builds the prompt from three values kept in the fragment's argument Bundle, so the message,
 * cancel flag and type survive recreation. The two listeners are plain fields and are not restored
 * with it. The shown flag is static and shared by all instances: setIsShow writes it, and every
 * instance's onDismiss clears it.
 */
package com.cyrano.somnambulist.function.meetings.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;

/**
 * The program's prompt: a message with a confirm button, and a cancel button when showCancel is
 * true. The type names the confirm button (0 确定, 2 重新认证, 3 去认证, 4 去开启). Either button closes
 * the prompt and then calls its listener. isShow is true from setIsShow(true) until a prompt
 * closes, so callers can avoid stacking prompts.
 */
public class MeetingsDialog extends BaseDialogFragment {

    /**
     * Static, so one value is shared across all prompts; whichever prompt is dismissed resets it
     * to false.
     */
    private static boolean mIsShow = false;

    /**
     * Null unless set, in which case the confirm button only closes the prompt.
     */
    private OnSubmitClick mOnSubmitClick;
    private OnCancelClick mOnCancelClick;

    /**
     * The framework uses this constructor when it recreates the fragment; the arguments then come
     * back from the saved state.
     */
    public MeetingsDialog() {
    }

    public MeetingsDialog(boolean showCancel, String message) {
        // Passes type 0, which falls to the default label branch in initView.
        this(showCancel, message, 0);
    }

    public MeetingsDialog(boolean showCancel, String message, int type) {
        Bundle args = new Bundle();
        args.putBoolean("showCancel", showCancel);
        args.putString("message", message);
        args.putInt("type", type);
        setArguments(args);
    }

    public static boolean isShow() {
        return mIsShow;
    }

    /**
     * An instance method that writes the static flag; nothing in this class sets it to true.
     */
    public void setIsShow(boolean isShow) {
        mIsShow = isShow;
    }

    public void setOnSubmitClickListener(OnSubmitClick onSubmitClick) {
        mOnSubmitClick = onSubmitClick;
    }

    public void setCancelClickListener(OnCancelClick onCancelClick) {
        mOnCancelClick = onCancelClick;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.MeetingsDialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The background is cleared to transparent only when both the dialog and its window exist.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_meetings;
    }

    @Override
    protected boolean setBottom() {
        return false;
    }

    @Override
    protected void initView(View view) {
        // With no arguments the empty Bundle yields a null message, type 0 (default label) and
        // showCancel false, so only the confirm button shows.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        ((TextView) view.findViewById(R.id.tv_message)).setText(args.getString("message"));
        TextView submit = view.findViewById(R.id.tv_submit);
        // Any type other than 2, 3 or 4, including 1, shows 确定.
        switch (args.getInt("type")) {
            case 2:
                submit.setText("重新认证");
                break;
            case 3:
                submit.setText("去认证");
                break;
            case 4:
                submit.setText("去开启");
                break;
            default:
                submit.setText("确定");
                break;
        }
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before the callback, so a listener that opens another prompt does so
                // once this one is gone. The state-loss variant avoids an exception if state has
                // already been saved.
                dismissAllowingStateLoss();
                if (mOnSubmitClick != null) mOnSubmitClick.onClick();
            }
        });
        View cancel = view.findViewById(R.id.tv_cancel);
        // Hidden with GONE rather than INVISIBLE, so it takes no space when showCancel is false.
        cancel.setVisibility(args.getBoolean("showCancel") ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
                if (mOnCancelClick != null) mOnCancelClick.onClick();
            }
        });
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether by button, back key or otherwise, so the shared flag
        // drops.
        mIsShow = false;
    }

    public interface OnSubmitClick {
        void onClick();
    }

    public interface OnCancelClick {
        void onClick();
    }
}
