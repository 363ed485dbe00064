/*
 * Draws a TextView's current text with an outline by wrapping it in a span that switches the paint
 * to fill-and-stroke.
 */
package com.ss.union.game.sdk.core.vapp;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.widget.TextView;

public class TextStrokeUtils {
    private static final String TAG = "TextUtils";

    /**
     * Acts only on the text present at call time, so text set later with setText has no stroke
     * until this is called again.
     */
    public static void applyStroke(TextView textView, float strokeWidth) {
        // 1. Create the spannable from the view's text
        SpannableStringBuilder spannableString =
                new SpannableStringBuilder(textView.getText());
        // 2. Add the stroke
        spannableString.setSpan(new StrokeSpan(strokeWidth), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 3. Then set string to textview
        textView.setText(spannableString);
    }

    public static class StrokeSpan extends CharacterStyle {

        float strokeWidth;

        public StrokeSpan(float strokeWidth) {
            this.strokeWidth = strokeWidth;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Fill plus stroke thickens the glyphs by the stroke width instead of drawing only
            // their outlines.
            ds.setStyle(Paint.Style.FILL_AND_STROKE);
            ds.setStrokeWidth(strokeWidth);
        }
    }
}
