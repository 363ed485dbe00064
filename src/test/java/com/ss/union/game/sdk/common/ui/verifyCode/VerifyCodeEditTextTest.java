/*
 * Robolectric tests of VerifyCodeEditText placed in a bare activity. One test feeds key presses to
 * its inputEditText, then checks the collected code, the finish callback and the digits shown in
 * the CodeView cells of the view's second child. The other checks that a style's text size reaches
 * a cell and that the numeric-password input type survives styling. Each test builds its own
 * activity and view, attaches the view with setContentView and applies a VerifyCodeStyle before
 * touching it.
 */
package com.ss.union.game.sdk.common.ui.verifyCode;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ss.union.game.sdk.common.util.ResUtils;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VerifyCodeEditTextTest {

    @Test
    public void takesDigitsIntoTheCells() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerifyCodeEditText input = new VerifyCodeEditText(activity);
        activity.setContentView(input);
        input.applyStyle(new VerifyCodeEditText.VerifyCodeStyle());
        final List<String> finished = new ArrayList<>();
        input.setOnTextFinishListener(new VerifyCodeEditText.TextFinishListener() {
            @Override
            public void onTextFinish(String code) {
                finished.add(code);
            }
        });

        // Six keys go in, one of them the letter A; the expected "4071" keeps the four digits in
        // order and drops both the A and the trailing 9.
        for (int keyCode : new int[]{KeyEvent.KEYCODE_4, KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_0,
                KeyEvent.KEYCODE_7, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_9}) {
            // Each key is sent as a down event followed by an up event, the pair a real key press
            // produces.
            input.inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
            input.inputEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        }

        assertEquals("4071", input.getVerifyCodeText());
        // The listener must fire exactly once with the full code; a second call, say on the extra
        // 9, would give "[4071, 4071]".
        assertEquals("[4071]", finished.toString());
        StringBuilder cells = new StringBuilder();
        ViewGroup row = (ViewGroup) input.getChildAt(1);
        for (int i = 0; i < row.getChildCount(); i++) {
            // Only CodeView children count, so any other child of the row is skipped and the
            // joined texts must equal the code.
            if (row.getChildAt(i) instanceof CodeView) {
                cells.append(((CodeView) row.getChildAt(i)).getText());
            }
        }
        assertEquals("4071", cells.toString());
    }

    @Test
    public void styleTextSizeSizesTheCellsAndKeepsTheInputType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        VerifyCodeEditText input = new VerifyCodeEditText(activity);
        activity.setContentView(input);
        input.applyStyle(new VerifyCodeEditText.VerifyCodeStyle().textSize(30));

        ViewGroup row = (ViewGroup) input.getChildAt(1);
        TextView cell = row.getChildAt(0).findViewById(ResUtils.getViewId("lg_cv_text_id"));
        // textSize(30) is read as sp, so the pixel size is 30 times scaledDensity, for example 45
        // px when scaledDensity is 1.5; the 0.01 delta absorbs float rounding.
        assertEquals(30 * activity.getResources().getDisplayMetrics().scaledDensity, cell.getTextSize(), 0.01f);
        // Applying a style must leave the numeric-password input type in place.
        assertEquals(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD,
                input.inputEditText.getInputType());
    }
}
