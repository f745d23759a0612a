// Stands in for handmark's Android-PullToRefresh (com.handmark.pulltorefresh.library; no registry
// serves it), written from the calls in com.cyrano.jcrb: a vertical layout holding the real list, grid
// or scroll view. Dragging down when that view is at its top calls onPullDownToRefresh, dragging up
// at its bottom (Mode.BOTH, the default) calls onPullUpToRefresh; a line of text shows the refresh
// until onRefreshComplete. Usable from XML layouts: attributes written on the tag (numColumns,
// divider, ...) go to the inner view, and child views written inside the tag go into a scroll view.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        PULL_DOWN_TO_REFRESH, BOTH
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private final T refreshableView;
    private final TextView headerText;
    private final TextView footerText;
    private final int threshold;
    private final boolean built;
    private Mode mode = Mode.BOTH;
    private OnRefreshListener2<T> listener;
    private boolean refreshing;
    private float downY;
    private boolean topOnDown;
    private boolean bottomOnDown;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        threshold = (int) (48 * getResources().getDisplayMetrics().density);
        refreshableView = createRefreshableView(context, attrs);
        refreshableView.setId(View.NO_ID);
        refreshableView.setPadding(0, 0, 0, 0);
        refreshableView.setVisibility(VISIBLE);
        headerText = indicator(context, "正在刷新…");
        footerText = indicator(context, "正在加载…");
        addHeaderIndicator((View) headerText.getParent());
        super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        super.addView((View) footerText.getParent(), -1,
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        built = true;
    }

    /** The real view, made with the attributes of the tag. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Puts the top indicator in place: above the refreshable view unless a subclass puts it inside. */
    protected void addHeaderIndicator(View indicator) {
        super.addView(indicator, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private static TextView indicator(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setGravity(Gravity.CENTER);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        label.setPadding(pad, pad, pad, pad);
        label.setVisibility(GONE);
        // wrapped, so that a hidden indicator inside a list takes (almost) no height; one pixel keeps it a
        // laid-out row, else the list drops it and counts itself scrolled down from its top
        FrameLayout frame = new FrameLayout(context);
        frame.setMinimumHeight(1);
        frame.addView(label, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return label;
    }

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    /** Ends the refresh the listener was called for: the indicator goes away. */
    public void onRefreshComplete() {
        refreshing = false;
        headerText.setVisibility(GONE);
        footerText.setVisibility(GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                topOnDown = !refreshableView.canScrollVertically(-1);
                bottomOnDown = !refreshableView.canScrollVertically(1);
                break;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (refreshing || listener == null) {
                    break;
                }
                if (dy > threshold && topOnDown && !refreshableView.canScrollVertically(-1)) {
                    refreshing = true;
                    headerText.setVisibility(VISIBLE);
                    listener.onPullDownToRefresh(this);
                } else if (dy < -threshold && mode == Mode.BOTH && bottomOnDown
                        && !refreshableView.canScrollVertically(1)) {
                    refreshing = true;
                    footerText.setVisibility(VISIBLE);
                    listener.onPullUpToRefresh(this);
                }
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (built && refreshableView instanceof ViewGroup && !(refreshableView instanceof AdapterView)) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }
}
