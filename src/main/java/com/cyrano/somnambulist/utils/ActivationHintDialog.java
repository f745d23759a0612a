package com.cyrano.somnambulist.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.AppInfoManager;
import com.cyrano.somnambulist.function.bean.AlertInfoBean;
import com.cyrano.somnambulist.ui.activity.person.PersonActivationActivity;
import com.cyrano.somnambulist.ui.activity.person.PersonLoginActivity;

/**
 * 激活提示: the reminder the server sends (alert_info) that the reader is not activated; 去激活
 * opens the activation screen, or the login screen first for a guest.
 */
public class ActivationHintDialog extends Dialog {

    public ActivationHintDialog(Context context, AlertInfoBean info) {
        super(context, R.style.MeetingsDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_activation_hint);
        findViewById(R.id.tv_activation_later).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_activation_go).setOnClickListener(v -> {
            dismiss();
            boolean loggedIn = AppInfoManager.getPersonSharedPreferences().getLoginState();
            getContext().startActivity(new Intent(getContext(), loggedIn ? PersonActivationActivity.class : PersonLoginActivity.class));
        });
    }
}
