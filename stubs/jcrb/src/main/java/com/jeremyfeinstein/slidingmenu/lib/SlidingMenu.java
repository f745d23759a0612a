// Stands in for jfeinstein's SlidingMenu (com.jeremyfeinstein.slidingmenu.lib; no registry serves it),
// written from the calls in com.cyrano.jcrb: a view that holds the content and a menu. toggle(), or a
// swipe to the right over the content (TOUCHMODE_FULLSCREEN), shows the menu over the left of the
// content, leaving behindOffset pixels of it visible under a shade of fadeDegree; toggle(), a swipe
// to the left or a tap on the shade hides it again.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public interface OnOpenListener {
        void onOpen();
    }

    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout content;
    private final View shade;
    private final FrameLayout menu;
    private final int touchSlop;
    private int touchModeAbove = TOUCHMODE_FULLSCREEN;
    private OnOpenListener openListener;
    private OnClosedListener closedListener;
    private float downX;
    private float downY;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        content = new FrameLayout(context);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shade = new View(context);
        shade.setBackgroundColor(Color.BLACK);
        shade.setVisibility(GONE);
        shade.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        addView(shade, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        menu = new FrameLayout(context);
        menu.setBackgroundColor(Color.WHITE);
        menu.setClickable(true);
        menu.setVisibility(GONE);
        addView(menu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** SLIDING_CONTENT: the activity's content view moves into this view, which takes its place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        if (root.getChildCount() > 0) {
            View current = root.getChildAt(0);
            root.removeView(current);
            content.removeAllViews();
            content.addView(current);
        }
        root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Only LEFT is used: the menu comes in from the left. */
    public void setMode(int mode) {
    }

    public void setContent(int layoutId) {
        content.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, content, true);
    }

    public void setMenu(int layoutId) {
        menu.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutId, menu, true);
    }

    /** The width of content left in sight beside the open menu, in pixels. */
    public void setBehindOffset(int offset) {
        ((LayoutParams) menu.getLayoutParams()).rightMargin = offset;
        menu.requestLayout();
    }

    /** How dark (0..1) the content under the open menu gets. */
    public void setFadeDegree(float degree) {
        shade.setAlpha(degree);
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    public void setOnOpenListener(OnOpenListener listener) {
        openListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closedListener = listener;
    }

    public void toggle() {
        setMenuShowing(menu.getVisibility() != VISIBLE);
    }

    private void setMenuShowing(boolean show) {
        menu.setVisibility(show ? VISIBLE : GONE);
        shade.setVisibility(show ? VISIBLE : GONE);
        if (show && openListener != null) {
            openListener.onOpen();
        } else if (!show && closedListener != null) {
            closedListener.onClosed();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean showing = menu.getVisibility() == VISIBLE;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE
                && (showing || touchModeAbove == TOUCHMODE_FULLSCREEN)) {
            float dx = ev.getX() - downX;
            boolean sideways = Math.abs(dx) > touchSlop && Math.abs(dx) > 2 * Math.abs(ev.getY() - downY);
            if (sideways && (dx > 0) != showing) {
                setMenuShowing(!showing);
                return true;
            }
        }
        return false;
    }
}
