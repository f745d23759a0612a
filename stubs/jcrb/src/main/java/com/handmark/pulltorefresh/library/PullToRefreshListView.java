// Stands in for handmark's PullToRefreshListView (no registry serves it): a ListView in a
// PullToRefreshBase. The refresh indicator is the list's first (header) row, so item i of the
// adapter is at list position i + 1, as the callers' click handlers count.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        return new ListView(context, attrs);
    }

    @Override
    protected void addHeaderIndicator(View indicator) {
        getRefreshableView().addHeaderView(indicator, null, false);
    }
}
