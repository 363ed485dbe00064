/*
 * Builds a verification-code entry widget: an EditText that holds the real text, with a row of
 * CodeView cells laid over it to display that text. The EditText's length filter caps input at
 * codeLength. After each change, VerifyCodeTextWatcher calls updateCodeViews, which fills the
 * cells before the text length, makes the next cell active and clears the rest. applyStyle has to
 * run before the other methods, because it creates both the EditText and the cells that they use.
 * Callers register listeners through the setters, and the watcher reads them directly from the
 * package-private fields.
 */
package com.ss.union.game.sdk.common.ui.verifyCode;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ss.union.game.sdk.common.util.KeyboardObserver;
import com.ss.union.game.sdk.common.util.ResUtils;

import java.lang.reflect.Field;

public class VerifyCodeEditText extends RelativeLayout {

    /**
     * Number of cells and the maximum input length; applyStyle replaces the default with the
     * style's value.
     */
    int codeLength = 4;
    /**
     * Holds the real input; the cells only mirror its text.
     */
    EditText inputEditText;
    private CodeView[] codeViews;
    private LinearLayout codeContainer;
    TextFinishListener textFinishListener;
    TextEditorStartListener textEditorStartListener;
    InputCompleteListener inputCompleteListener;
    KeyboardWillShowListener keyboardWillShowListener;

    public VerifyCodeEditText(Context context) {
        this(context, null);
    }

    public VerifyCodeEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    private Context context;

    public VerifyCodeEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }


    private static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Order matters: codeLength is set first because initEditText uses it for the length filter
     * and buildCodeViews for the cell count, and the EditText must exist before buildCodeViews
     * reads its text. The style must be non-null.
     */
    public void applyStyle(VerifyCodeStyle style) {
        this.codeLength = style.codeLength;
        initEditText(style.lineColor, style.textSize);
        buildCodeViews(style);
    }

    private void initEditText(int backgroundLineColor, int textSize) {
        inputEditText = new EditText(context);
        inputEditText.setId(ResUtils.getViewId("lg_input_verify_code_edit_text"));
        // Swap the cursor drawable through the hidden TextView field
        try {
            Field mCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
            mCursorDrawableRes.setAccessible(true);
            mCursorDrawableRes.set(inputEditText, ResUtils.getDrawableId("lg_verify_code_cursor_bg"));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // The cursor is hidden and the text size is 0, so typed text is invisible here and only
        // the cells show it.
        inputEditText.setCursorVisible(false);
        inputEditText.setBackgroundColor(backgroundLineColor);
        inputEditText.setTextSize(0);
        inputEditText.setInputType(textSize);
        // Also applies to setText, so the text never exceeds codeLength and updateCodeViews stays
        // within the cells array.
        inputEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(codeLength)});
        inputEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
        inputEditText.addTextChangedListener(new VerifyCodeTextWatcher(this));
        inputEditText.setOnEditorActionListener(new VerifyCodeEditorActionListener(this));
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // -1 is RelativeLayout.TRUE.
        layoutParams.addRule(ALIGN_PARENT_BOTTOM, -1);
        addView(inputEditText, layoutParams);

        inputEditText.setOnLongClickListener(new VerifyCodeLongClickListener(this));

        inputEditText.setOnClickListener(new VerifyCodeClickListener(this));
        inputEditText.setOnFocusChangeListener(new VerifyCodeFocusChangeListener(this));
    }

    @Override
    public void setOnCreateContextMenuListener(OnCreateContextMenuListener l) {
        super.setOnCreateContextMenuListener(l);
    }

    /**
     * Adds a horizontal row after the EditText, so the row draws over it. For codeLength 4 the row
     * has seven children: cell, spacer, cell, spacer, cell, spacer, cell. All cells share one
     * CodeViewStyle and one LayoutParams object.
     */
    private void buildCodeViews(VerifyCodeStyle style) {

        codeContainer = new LinearLayout(context);
        codeContainer.setBackgroundColor(style.lineColor);
        LayoutParams containerParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        codeContainer.setLayoutParams(containerParams);
        codeContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(codeContainer);


        codeViews = new CodeView[codeLength];
        CodeView.CodeViewStyle codeViewStyle = new CodeView.CodeViewStyle()
                .dividerColor(style.cursorColor)
                .cursorFlicker(style.cursorFlicker)
                .cursorColor(style.backgroundColor)
                .backgroundColor(style.backgroundLineColor)
                .cursorVisible(style.cursorVisible)
                .textSize(style.gravity)
                .textColor(style.textColor)
                .inputType(style.textSize)
                .errorColor(style.errorColor);
        LinearLayout.LayoutParams codeViewParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT);
        // Width 0 with weight 1 splits the space left after the fixed-width spacers evenly among
        // the cells.
        codeViewParams.weight = 1.0f;
        codeViewParams.gravity = Gravity.CENTER;
        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(dpToPx(context, style.inputType), LayoutParams.MATCH_PARENT);
        for (int i = 0; i < codeViews.length; i++) {
            codeViews[i] = new CodeView(context);
            codeViews[i].applyStyle(codeViewStyle);
            codeContainer.addView(codeViews[i], codeViewParams);
            // Transparent spacer between neighbouring code views
            if (i < codeViews.length - 1) {
                View view = new View(context);
                view.setBackgroundColor(Color.TRANSPARENT);
                codeContainer.addView(view, viewParams);
            }
        }
        // Syncs the new cells with the EditText's current text; on a first build that text is
        // empty, so cell 0 becomes active.
        updateCodeViews(inputEditText.getText());
    }

    /**
     * Puts the cursor on the cell for the next character; when the text is full, the last cell
     * gets it. With codeLength 4, length 2 gives cell 2 and length 4 gives cell 3.
     */
    private void showCursorAtIndex() {
        int currentIndex = inputEditText.getText().length();
        if (currentIndex >= codeLength) {
            this.codeViews[codeLength - 1].showCursor();
        } else {
            this.codeViews[currentIndex].showCursor();
        }
    }

    /**
     * Returns quietly before applyStyle. getContext() must be an Activity, or the cast throws
     * ClassCastException. If the keyboard is already showing, only focus is taken; otherwise
     * ShowKeyboardTask is posted on this view to run 500 ms later.
     */
    public void requestFocusAndShowKeyboard() {
        if (inputEditText == null) return;
        inputEditText.setFocusable(true);
        inputEditText.setFocusableInTouchMode(true);
        inputEditText.requestFocus();
        if (KeyboardObserver.isKeyboardShowing((Activity) getContext())) {
            return;
        }
        postDelayed(new ShowKeyboardTask(this), 500);
    }

    /**
     * Returns the trimmed text, or an empty string before applyStyle.
     */
    public String getVerifyCodeText() {
        if (this.inputEditText != null) {
            return inputEditText.getText().toString().trim();
        }
        return "";
    }


    /**
     * setText("") already goes through the watcher, which clears every cell and activates cell 0;
     * the loop then does the same directly.
     */
    public void clearCode() {
        inputEditText.setText("");
        for (int i = 0; i < this.codeLength; i++) {
            codeViews[i].clear();
            if (i == 0) {
                codeViews[i].showActive();
            }
        }
    }

    /**
     * A cell whose index is below the text length shows its character, the cell at the length
     * becomes active, and later cells are cleared. For example, "47" with codeLength 4 fills cells
     * 0 and 1, activates cell 2 and clears cell 3. At full length no cell is active, and the loop
     * never goes past codeLength.
     */
    public void updateCodeViews(Editable text) {
        int length = text.length();
        if (length > 0) {
            String textString = text.toString();
            int textLength = textString.length();
            for (int i = 0; i < codeLength; i++) {
                if (i < textLength) {
                    char c = textString.charAt(i);
                    String char2String = String.valueOf(c);
                    codeViews[i].setText(char2String);
                } else if (i == textLength) {
                    codeViews[i].showActive();
                } else {
                    codeViews[i].clear();
                }
            }
        } else {
            // With empty text, every cell is cleared and cell 0 is made active.
            for (int i = 0; i < codeLength; i++) {
                codeViews[i].clear();
                if (i == 0) {
                    codeViews[i].showActive();
                }
            }
        }
    }


    public void setOnInputCompleteListener(InputCompleteListener completeListener) {
        this.inputCompleteListener = completeListener;
    }

    public void setOnKeyboardWillShowListener(KeyboardWillShowListener keyboardWillShowListener) {
        this.keyboardWillShowListener = keyboardWillShowListener;
    }

    public void setOnTextEditorStartListener(TextEditorStartListener textEditorStartListener) {
        this.textEditorStartListener = textEditorStartListener;
    }

    public void setOnTextFinishListener(TextFinishListener textFinishListener) {
        this.textFinishListener = textFinishListener;
    }

    /**
     * Does nothing before applyStyle; otherwise every cell takes the error look, and the cursor is
     * shown again on the cell for the next character.
     */
    public void showError() {
        if (codeViews == null) return;
        for (CodeView codeView : codeViews) {
            codeView.showError();
            showCursorAtIndex();
        }

    }


    /**
     * Fluent settings holder read by applyStyle, initEditText and buildCodeViews; each setter
     * returns this so calls chain.
     */
    public static class VerifyCodeStyle {
        private int codeLength = 4;
        private boolean cursorVisible = true;
        private boolean cursorFlicker;
        private int cursorColor = Color.rgb(51, 119, 255);
        private int errorColor = Color.rgb(255, 91, 76);
        private int textSize = 18;
        private int textColor = Color.rgb(20, 31, 51);
        private int gravity = Gravity.CENTER;
        private int lineColor = Color.TRANSPARENT;
        private int backgroundLineColor = Color.rgb(237, 237, 240);
        private int backgroundColor = Color.rgb(51, 119, 255);
        /**
         * Stays 0 unless inputType is called.
         */
        private int inputType;


        public VerifyCodeStyle() {
        }

        public VerifyCodeStyle cursorFlicker(boolean flicker) {
            this.cursorFlicker = flicker;
            return this;
        }

        public VerifyCodeStyle cursorVisible(boolean visible) {
            this.cursorVisible = visible;
            return this;
        }

        public VerifyCodeStyle cursorColor(int color) {
            this.cursorColor = color;
            return this;
        }

        public VerifyCodeStyle errorColor(int color) {
            this.errorColor = color;
            return this;
        }

        public VerifyCodeStyle textSize(int size) {
            // The cells read their text size from the gravity field (see buildCodeViews).
            this.gravity = size;
            return this;
        }

        public VerifyCodeStyle backgroundColor(int color) {
            this.backgroundColor = color;
            return this;
        }

        public VerifyCodeStyle inputType(int type) {
            this.inputType = type;
            return this;
        }

        public VerifyCodeStyle textColor(int color) {
            this.textColor = color;
            return this;
        }

        public VerifyCodeStyle gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public VerifyCodeStyle backgroundLineColor(int color) {
            this.backgroundLineColor = color;
            return this;
        }

        public VerifyCodeStyle lineColor(int color) {
            this.lineColor = color;
            return this;
        }

        public VerifyCodeStyle codeLength(int length) {
            this.codeLength = length;
            return this;
        }
    }

    public void clearListeners() {
        inputCompleteListener = null;
    }


    public interface InputCompleteListener {
        void onInputComplete(String code);
    }

    /**
     * Called by VerifyCodeTextWatcher whenever a change begins while the text is empty.
     */
    public interface TextEditorStartListener {
        void onStart();
    }

    /**
     * Called by VerifyCodeTextWatcher with the trimmed text each time its length reaches
     * codeLength.
     */
    public interface TextFinishListener {
        void onTextFinish(String code);
    }

    public interface KeyboardWillShowListener {
        void onKeyboardWillShow();
    }
}
