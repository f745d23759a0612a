/*
 * An error message shown with MeetingMessageDialog's behaviour. The only addition here is a
 * factory that places the text in the arguments.
 */
package com.cyrano.somnambulist.ui.fragment.person;

import android.os.Bundle;

import com.cyrano.somnambulist.function.meetings.fragment.MeetingMessageDialog;

/**
 * A form's error message, shown as MeetingMessageDialog shows a message.
 */
public class ErrorMessageDialogFragment extends MeetingMessageDialog {

    /**
     * The text is stored in the arguments under "message", so it survives recreation of the
     * fragment; the reader must use the same key.
     */
    public static ErrorMessageDialogFragment newInstance(String message) {
        ErrorMessageDialogFragment fragment = new ErrorMessageDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("message", message);
        fragment.setArguments(bundle);
        return fragment;
    }
}
