/*
 * Draws one cell of a verification-code entry: a 60dp square background that holds a centred
 * TextView and a thin vertical cursor line to its right. applyStyle builds these children, so the
 * state methods check each child for null and do nothing before it has run. Cell states differ by
 * background drawable: gray after reset or clear, yellow when active or filled, and a separate
 * error drawable. showActive and showCursor show the cursor only when the style allows it. One
 * ValueAnimator, created in the constructor, blinks the cursor and is started or cancelled
 * together with the cursor's visibility.
 */
package com.ss.union.game.sdk.common.ui.verifyCode;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.union.game.sdk.common.util.ResUtils;

public class CodeView extends RelativeLayout {
    private TextView textView;
    View cursorView;
    private RelativeLayout backgroundLayout;
    /**
     * Set by applyStyle and null until then; showActive and showCursor read it without a null
     * check, so applyStyle must run first.
     */
    CodeViewStyle style;

    /**
     * Created once in the constructor and reused for the life of the view.
     */
    private ValueAnimator cursorAnimator;

    /**
     * Marks this cell as the next one to fill: it empties the text, sets the yellow background,
     * and shows the cursor if the style allows it, blinking only when cursorFlicker is set and
     * static otherwise.
     */
    public void showActive() {
        if (style.cursorVisible) {
            if (cursorView != null) {
                cursorView.setVisibility(VISIBLE);
                setCursorFlicker(style.cursorFlicker);
            }
        }
        if (this.textView != null) {
            this.textView.setText("");
        }
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundResource(ResUtils.getDrawableId("lg_code_view_yellow"));
        }
    }

    /**
     * Same cursor handling as showActive, but text and background stay as they are, so it can
     * restore the cursor over an error background.
     */
    public void showCursor() {
        if (style.cursorVisible) {
            if (cursorView != null) {
                cursorView.setVisibility(VISIBLE);
                setCursorFlicker(style.cursorFlicker);
            }
        }
    }

    /**
     * Returns an empty string before applyStyle has created the text view.
     */
    public String getText() {
        if (this.textView != null) {
            return textView.getText().toString();
        }
        return "";
    }

    /**
     * A filled cell shows its character on the yellow background, with the cursor hidden and its
     * blink stopped.
     */
    public void setText(String text) {
        if (this.textView != null) {
            this.textView.setText(text);
        }
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundResource(ResUtils.getDrawableId("lg_code_view_yellow"));
        }
        if (cursorView != null) {
            cursorView.setVisibility(GONE);
            setCursorFlicker(false);
        }
    }

    /**
     * Returns the cell to its idle look: no text, gray background, and the cursor hidden with its
     * animator cancelled.
     */
    public void reset() {
        if (this.textView != null) {
            this.textView.setText("");
        }
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundResource(ResUtils.getDrawableId("lg_code_view_gray"));
        }
        if (cursorView != null) {
            cursorView.setVisibility(GONE);
            setCursorFlicker(false);
        }
    }

    public void clear() {
        reset();
    }

    public CodeView(Context context) {
        this(context, null);
    }

    public CodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The animator is built here, before any style exists, so setCursorFlicker can be called as
     * soon as applyStyle has made the cursor view.
     */
    public CodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
    }

    /**
     * Rounds to the nearest pixel, e.g. 60dp at density 2.75 gives 60 * 2.75 + 0.5 = 165.5,
     * truncated to 165.
     */
    private int dpToPx(float dp) {
        float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }


    private void initAnimator() {
        // Runs from 1 to 0 and back, 600 ms each way, with no end; every frame goes to the
        // CursorFlickerListener bound to this cell.
        cursorAnimator = ValueAnimator.ofFloat(1, 0);
        cursorAnimator.setRepeatCount(ValueAnimator.INFINITE);
        cursorAnimator.setRepeatMode(ValueAnimator.REVERSE);
        cursorAnimator.setDuration(600);
        cursorAnimator.setInterpolator(new LinearInterpolator());
        cursorAnimator.addUpdateListener(new CursorFlickerListener(this));
    }

    private void setCursorFlicker(boolean flicker) {
        if (flicker) {
            cursorAnimator.start();
        } else {
            cursorAnimator.cancel();
        }
    }

    /**
     * A null style is ignored; otherwise all children are removed before new ones are made, so
     * repeated calls replace the views rather than stacking them. The final reset leaves the cell
     * gray, empty and without a cursor.
     */
    public void applyStyle(CodeViewStyle style) {
        if (style == null) return;
        this.removeAllViews();
        this.style = style;
        backgroundLayout = new RelativeLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(dpToPx(60), dpToPx(60));
        backgroundLayout.setLayoutParams(layoutParams);
        backgroundLayout.setBackgroundResource(ResUtils.getDrawableId("lg_code_view_gray"));
        addView(backgroundLayout);

        textView = new TextView(getContext());
        RelativeLayout.LayoutParams textViewParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // -1 is RelativeLayout.TRUE, so the text is centred horizontally.
        textViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL, -1);
        textView.setTextColor(style.textColor);
        textView.setTextSize(style.textSize);
        textView.setGravity(Gravity.CENTER);
        // Stops the soft keyboard from switching to full-screen extract mode.
        textView.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
        // This fixed id is what the cursor's RIGHT_OF rule below refers to.
        textView.setId(ResUtils.getViewId("lg_cv_text_id"));
        textView.setInputType(style.inputType);
        backgroundLayout.addView(textView, textViewParams);

        // Cursor line placed right of the digit
        cursorView = new View(getContext());
        // 1.5dp wide with 12dp margins top and bottom, so inside the 60dp cell the line is about
        // 36dp tall.
        RelativeLayout.LayoutParams cursorParams = new RelativeLayout.LayoutParams(dpToPx(1.5f), LayoutParams.MATCH_PARENT);
        cursorParams.addRule(RelativeLayout.RIGHT_OF, ResUtils.getViewId("lg_cv_text_id"));
        cursorParams.bottomMargin = dpToPx(12);
        cursorParams.topMargin = dpToPx(12);
        cursorView.setBackgroundColor(style.dividerColor);
        backgroundLayout.addView(cursorView, cursorParams);
        reset();
    }


    /**
     * Fluent settings holder; each setter returns this so calls chain. CodeView reads
     * cursorVisible, cursorFlicker, textColor, textSize, inputType and dividerColor from it.
     */
    public static class CodeViewStyle {

        private boolean cursorVisible = true;
        private boolean cursorFlicker;
        private int cursorColor = Color.rgb(51, 119, 255);
        private int errorColor = Color.rgb(255, 91, 76);
        private int textSize = 17;
        /**
         * Alpha 0, so by default the text is fully transparent.
         */
        private int textColor = Color.argb(0, 0, 0, 0);
        private int backgroundColor = Color.rgb(237, 237, 240);
        int dividerColor = Color.rgb(51, 119, 255);
        private int inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD;

        public CodeViewStyle() {
        }

        public CodeViewStyle backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public CodeViewStyle cursorFlicker(boolean flicker) {
            this.cursorFlicker = flicker;
            return this;
        }

        public CodeViewStyle cursorVisible(boolean visible) {
            this.cursorVisible = visible;
            return this;
        }

        public CodeViewStyle inputType(int type) {
            this.inputType = type;
            return this;
        }

        public CodeViewStyle cursorColor(int color) {
            this.cursorColor = color;
            return this;
        }


        public CodeViewStyle textColor(int color) {
            this.textColor = color;
            return this;
        }

        public CodeViewStyle textSize(int size) {
            this.textSize = size;
            return this;
        }

        public CodeViewStyle dividerColor(int color) {
            this.dividerColor = color;
            return this;
        }

        public CodeViewStyle errorColor(int color) {
            this.errorColor = color;
            return this;
        }
    }

    /**
     * Keeps the typed character and only swaps in the error background and hides the cursor.
     */
    public void showError() {
        if (backgroundLayout != null) {
            backgroundLayout.setBackgroundResource(ResUtils.getDrawableId("lg_code_view_error"));
        }
        if (cursorView != null) {
            cursorView.setVisibility(GONE);
            setCursorFlicker(false);
        }
    }
}
