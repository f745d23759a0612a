package com.cyrano.somnambulist.view;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most its max lines, ended by an ellipsis, until it is expanded. It is
 * clickable (to expand or retract) only when the text is longer than that, measured at the width
 * given by initWidth.
 */
public class ExpandTextView extends AppCompatTextView {

    private int mWidth;
    private int mLimit = Integer.MAX_VALUE;
    private CharSequence mText = "";

    public ExpandTextView(Context context) {
        super(context);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getMaxLines() >= 0) {
            mLimit = getMaxLines();
        }
    }

    /** The width the text is laid out in, to count its lines before the view is measured. */
    public void initWidth(int width) {
        mWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        mLimit = maxLines;
        super.setMaxLines(maxLines);
    }

    public void setCloseText(CharSequence text) {
        mText = text == null ? "" : text;
        setClickable(mWidth > 0 && new StaticLayout(mText, getPaint(), mWidth, Layout.Alignment.ALIGN_NORMAL,
                1f, 0f, false).getLineCount() > mLimit);
        retract();
    }

    public void expand() {
        super.setMaxLines(Integer.MAX_VALUE);
        setEllipsize(null);
        setText(mText);
    }

    public void retract() {
        super.setMaxLines(mLimit);
        setEllipsize(TextUtils.TruncateAt.END);
        setText(mText);
    }
}
