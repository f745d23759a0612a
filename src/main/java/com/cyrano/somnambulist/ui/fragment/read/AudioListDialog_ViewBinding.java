/*
 * Binds AudioListDialog's views: the constructor finds the required chapter list view and the
 * close view, and routes close taps through a debouncing click listener to onViewClicked. unbind
 * clears those references and the click listener, and it may run only once per binding.
 */
package com.cyrano.somnambulist.ui.fragment.read;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrano.somnambulist.R;

public class AudioListDialog_ViewBinding implements Unbinder {

    private AudioListDialog target;
    private View tvCloseView;

    @UiThread
    public AudioListDialog_ViewBinding(AudioListDialog target, View source) {
        this.target = target;
        target.rcvAudioList = Utils.findRequiredViewAsType(source, R.id.rcv_audio_list, "field 'rcvAudioList'", RecyclerView.class);
        tvCloseView = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
        tvCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {

        AudioListDialog target = this.target;
        if (target == null) {
            // A second unbind finds the target already cleared and fails with this exception.
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;
        target.rcvAudioList = null;
        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
    }
}
