// Stand-in for MultipleStatusView (com.classic.common:multiple-status-view), which no registry serves:
// the content/empty switching the program calls.
package com.classic.common;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A FrameLayout whose children from the layout are the content. showEmpty hides them and shows an
 * empty view (id {@code empty_view}, holding a TextView with id {@code message}, both looked up by
 * name in the app's ids); showContent brings the children back.
 */
public class MultipleStatusView extends FrameLayout {

    public static final int STATUS_CONTENT = 0x00;
    public static final int STATUS_EMPTY = 0x02;

    private int viewStatus = STATUS_CONTENT;
    private View emptyView;

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = buildEmptyView();
            addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(STATUS_EMPTY);
    }

    public void showContent() {
        show(STATUS_CONTENT);
    }

    private void show(int status) {
        viewStatus = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean isEmpty = child == emptyView;
            child.setVisibility(isEmpty == (status == STATUS_EMPTY) ? VISIBLE : GONE);
        }
    }

    private View buildEmptyView() {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setId(appId("empty_view"));
        frame.setClickable(true);
        TextView message = new TextView(getContext());
        message.setId(appId("message"));
        message.setText("暂无数据");
        message.setTextColor(Color.parseColor("#999999"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        frame.addView(message, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return frame;
    }

    private int appId(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }
}
