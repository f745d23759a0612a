package com.cyrano.somnambulist.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cyrano.somnambulist.R;
import com.cyrano.somnambulist.function.bean.NewsVideoListInfo;

/**
 * The controls over a UniversalVideoView (its children: the cover, img_cover, and the start area,
 * start_layout): a tap on the start area plays the video, a tap on the video pauses or plays it.
 */
public class UniversalMediaController extends FrameLayout {

    private UniversalVideoView mPlayer;
    private String mTitle;
    private NewsVideoListInfo mVideoInfo;
    private boolean mFullscreen;

    public UniversalMediaController(Context context) {
        super(context);
    }

    public UniversalMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setPlayer(UniversalVideoView player) {
        mPlayer = player;
        View start = findViewById(R.id.start_layout);
        if (start != null) {
            start.setOnClickListener(v -> player.start());
        }
        setOnClickListener(v -> {
            if (player.isPlaying()) {
                player.pause();
            } else {
                player.start();
            }
        });
    }

    public void setTitle(String title) {
        mTitle = title;
        setContentDescription(title);
    }

    public void setVideoInfo(NewsVideoListInfo info) {
        mVideoInfo = info;
    }

    /** Back to the small screen, when full. */
    public void exitFullScreen() {
        if (mFullscreen && mPlayer != null) {
            mFullscreen = false;
            mPlayer.scaleChanged(false);
        }
    }

    /** Shows the controls over the playing video; the cover goes. */
    public void showCenter() {
        setVisibility(VISIBLE);
        View cover = findViewById(R.id.img_cover);
        if (cover != null) {
            cover.setVisibility(GONE);
        }
    }
}
