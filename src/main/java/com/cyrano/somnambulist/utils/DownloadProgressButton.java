/*
 * Paints a progress fill and a border beneath the TextView's own text: each setter stores its
 * value and calls invalidate, and onDraw draws the fill, then the border, then the text through
 * super so the text stays on top.
 */
package com.cyrano.somnambulist.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The newspaper tab's download button: its text over a bar filled to the progress (0-100), with
 * an optional border. The state is the caller's (0 idle, 1 downloading, 2 paused, 3 done); the
 * bar is drawn while downloading or paused.
 */
public class DownloadProgressButton extends AppCompatTextView {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean mShowBorder = true;
    private int mState;
    private float mProgress;

    public DownloadProgressButton(Context context) {
        this(context, null);
    }

    public DownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setShowBorder(boolean showBorder) {
        mShowBorder = showBorder;
        invalidate();
    }

    public void setState(int state) {
        mState = state;
        invalidate();
    }

    public int getState() {
        return mState;
    }

    public void setProgressText(String text, float progress) {
        // Clamped to 0-100, so 150 becomes 100 and -5 becomes 0, and the fill never passes the
        // button's width.
        mProgress = Math.max(0, Math.min(100, progress));
        setText(text);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A corner radius of half the height makes both ends semicircular.
        float radius = getHeight() / 2f;
        if (mState == 1 || mState == 2) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.parseColor("#FFD9D4"));
            // The fill's width is its share of the view: a width of 200 at progress 40 ends at x
            // 80.
            mRect.set(0, 0, getWidth() * mProgress / 100f, getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        if (mShowBorder) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.parseColor("#F4695B"));
            // Inset by one pixel so the hairline stroke is not clipped at the view's edges.
            mRect.set(1, 1, getWidth() - 1, getHeight() - 1);
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
        super.onDraw(canvas);
    }
}
