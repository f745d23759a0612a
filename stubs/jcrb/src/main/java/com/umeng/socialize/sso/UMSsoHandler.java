// Stands in for the Umeng social SDK's UMSsoHandler (an outside share service no registry serves): a
// platform's sign-in handler that an activity result is handed to. The stand-in signs in to nothing.
package com.umeng.socialize.sso;

import android.content.Intent;

public abstract class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
