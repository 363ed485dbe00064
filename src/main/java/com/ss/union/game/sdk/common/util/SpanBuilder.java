/*
 * Wraps a string in a SpannableString and lets callers chain style spans over character ranges,
 * then take the result with build(). Every span is set exclusive at both ends, so text inserted
 * right at a range edge does not take on the style.
 */
package com.ss.union.game.sdk.common.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;

public class SpanBuilder {
    private static final int HIGHLIGHT_COLOR = Color.parseColor("#FF8A00");
    private final SpannableString text;

    private SpanBuilder(String text) {
        this.text = new SpannableString(text);
    }

    public static SpanBuilder from(String text) {
        return new SpanBuilder(text);
    }

    public static SpanBuilder create(String text) {
        return from(text);
    }

    /**
     * start and end are character offsets and end is exclusive, so (0, 4) covers the first four
     * characters.
     */
    public SpanBuilder setSpan(Object span, int start, int end) {
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanBuilder setForegroundColor(int color, int start, int end) {
        return setSpan(new ForegroundColorSpan(color), start, end);
    }

    public SpanBuilder highlight(int start, int end) {
        return setForegroundColor(HIGHLIGHT_COLOR, start, end);
    }

    public SpanBuilder setClickableSpan(ClickableSpan span, int start, int end) {
        return setSpan(span, start, end);
    }

    /**
     * Returns the builder's own SpannableString, so spans set after build() still show in the
     * returned object.
     */
    public SpannableString build() {
        return text;
    }
}
