package com.cyrano.somnambulist.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * The video of a news item: the platform VideoView, driven by a UniversalMediaController, telling
 * its callback when it starts, pauses, buffers or changes between small and full screen.
 */
public class UniversalVideoView extends VideoView {

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    private VideoViewCallback mCallback;
    private MediaPlayer mPlayer;
    private boolean mAutoRotation;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPreparedListener(mp -> mPlayer = mp);
        setOnInfoListener((mp, what, extra) -> {
            if (mCallback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                mCallback.onBufferingStart(mp);
            } else if (mCallback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                mCallback.onBufferingEnd(mp);
            }
            return false;
        });
    }

    public void setMediaController(UniversalMediaController controller) {
        controller.setPlayer(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        mCallback = callback;
    }

    /** Whether turning the device turns the video to full screen; no sensor is read here. */
    public void setAutoRotation(boolean autoRotation) {
        mAutoRotation = autoRotation;
    }

    @Override
    public void start() {
        super.start();
        if (mCallback != null) {
            mCallback.onStart(mPlayer);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mCallback != null) {
            mCallback.onPause(mPlayer);
        }
    }

    void scaleChanged(boolean fullscreen) {
        if (mCallback != null) {
            mCallback.onScaleChange(fullscreen);
        }
    }
}
