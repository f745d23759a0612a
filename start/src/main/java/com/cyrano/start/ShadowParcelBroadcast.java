package com.cyrano.start;

import android.content.Intent;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowContextImpl;

/**
 * The host's broadcasts as a device sends them: a device parcels the intent when it is sent, so a sender may
 * change and send the same Intent again; Robolectric hands its receivers the sender's own object later. This
 * shadow sends a copy. Registered for the program's tests and start in its robolectric.properties ({@code shadows=}).
 */
@Implements(className = "android.app.ContextImpl")
public class ShadowParcelBroadcast extends ShadowContextImpl {
    @Implementation
    @Override
    protected void sendBroadcast(Intent intent) {
        super.sendBroadcast(new Intent(intent));
    }
}
