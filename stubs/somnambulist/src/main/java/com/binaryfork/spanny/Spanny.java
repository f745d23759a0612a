// Stand-in for Spanny (com.binaryfork:spanny), which no registry serves: only the members the program calls.
package com.binaryfork.spanny;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

/** A SpannableStringBuilder whose append takes the span to put over the appended text. */
public class Spanny extends SpannableStringBuilder {

    public Spanny append(CharSequence text, Object span) {
        int start = length();
        append(text);
        setSpan(span, start, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }
}
