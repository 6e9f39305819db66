/*
 * Limits a TextView to the whole lines its height holds and ends overflowing text with an
 * ellipsis.
 */
package com.mirabex.tunekast3.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView that ellipsizes at the end after as many whole lines as its height holds.
 */
public class AutoEllipsizedTextView extends TextView {
    public AutoEllipsizedTextView(Context context) {
        this(context, null);
    }

    public AutoEllipsizedTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutoEllipsizedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Integer division drops a partly fitting line: height 100, padding 10 top and bottom and
        // line height 24 give 80 / 24 = 3 lines. At least one line is kept, even when the height
        // holds none.
        int lines = (h - getPaddingTop() - getPaddingBottom()) / getLineHeight();
        setMaxLines(Math.max(1, lines));
    }
}
