/*
 * Clips the list's drawing to a rounded rectangle the size of the list, with a radius of 0 until
 * setCornerRadius sets one.
 */
package com.cyrano.somnambulist.view;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Rounds the corners of a RecyclerView: its rows are drawn clipped to a rounded rectangle of the
 * list's size.
 */
public class RecyclerViewCornerRadius extends RecyclerView.ItemDecoration {

    private RecyclerView mRecyclerView;
    private float mRadius;
    private final Path mPath = new Path();

    public RecyclerViewCornerRadius(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
    }

    public void setCornerRadius(int radius) {
        mRadius = radius;
        if (mRecyclerView != null) {
            // Redraws at once so the new radius shows; after destroy, only the value is kept.
            mRecyclerView.invalidate();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The path is rebuilt on each draw, so a resized list keeps corners that fit its current
        // width and height.
        mPath.reset();
        mPath.addRoundRect(new RectF(0, 0, parent.getWidth(), parent.getHeight()), mRadius, mRadius, Path.Direction.CW);
        c.clipPath(mPath);
    }

    public void destroy() {
        mRecyclerView = null;
    }
}
