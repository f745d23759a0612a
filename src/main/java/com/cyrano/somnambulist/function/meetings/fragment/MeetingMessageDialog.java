/*
 * Shows a full-screen dialog with a message passed in at creation and a cancel text that dismisses
 * it. getInstance stores the message under "message", and initView reads it back. If there are no
 * arguments, neither text nor click handler is set. onStart stretches the window to the parent's
 * size and clears its background, so only the inflated layout is drawn.
 */
package com.cyrano.somnambulist.function.meetings.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.base.BaseDialogFragment;

/**
 * 会议消息弹窗
 */
public class MeetingMessageDialog extends BaseDialogFragment {

    private TextView mCancle;
    private TextView mMessage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.MeetingsDialog);
    }

    public static MeetingMessageDialog getInstance(String info) {
        MeetingMessageDialog meetingDialog = new MeetingMessageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("message", info);
        meetingDialog.setArguments(bundle);
        return meetingDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing is done after super.onStart so it applies to the shown dialog's window. The null
        // checks skip it when there is no dialog or no window.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    @Override
    protected boolean setBottom() {
        return false;
    }

    @Override
    protected void initView(View view) {
        if (getArguments() == null) return;
        String message = getArguments().getString("message");
        mCancle = view.findViewById(R.id.tv_cancel);
        mMessage = view.findViewById(R.id.tv_message);
        mMessage.setText(message);
        mCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_meeting_message;
    }
}
