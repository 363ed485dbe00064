/*
 * Drives the SDK's paged dialog through a full cycle: DebugActivityLauncher.show opens it over the
 * current activity, navigation pushes a second page, the back button pops that page and the close
 * button dismisses the whole dialog. The DialogCallback records the first page shown, which gives
 * the test its MainDialog. Each step ends with settle, so posted fragment transactions and delayed
 * work run before the page list and visibility are asserted.
 */
package com.ss.union.game.sdk.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.base.dialog.fragment.StandardFragmentDialog;
import com.ss.union.game.sdk.core.base.ui.callback.DialogCallback;
import com.ss.union.game.sdk.core.debug.launcher.DebugActivityLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FragmentDialogTest {

    /**
     * Advances the main looper by one second of fake time, so delayed tasks run as well as the
     * ones already due.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * The view is found by resource name through ResUtils.getViewId, so the id string must match
     * an id in that page's layout.
     */
    private static void click(BaseFragment page, String id) {
        page.getView().findViewById(ResUtils.getViewId(id)).performClick();
        settle();
    }

    @Test
    public void pageNavigatesBackAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final BaseFragment[] shown = new BaseFragment[1];
        DebugActivityLauncher.show(new DialogCallback() {
            @Override
            public boolean onFragmentShown(BaseFragment fragment) {
                shown[0] = fragment;
                return super.onFragmentShown(fragment);
            }
        });
        settle();
        BaseFragment first = shown[0];
        MainDialog dialog = first.getDialog();
        assertTrue(dialog.getDialog().isShowing());
        assertEquals(activity, dialog.getActivity());

        StandardFragmentDialog second = new StandardFragmentDialog();
        first.navigation(second);
        settle();
        // After navigation the page list holds both pages, with the first hidden under the second.
        assertEquals(2, dialog.getPageList().size());
        assertTrue(first.isHidden());
        assertTrue(second.isVisible());

        click(second, "lg_sdk_common_dialog_iv_back");
        assertEquals(1, dialog.getPageList().size());
        assertFalse(second.isAdded());
        assertFalse(first.isHidden());

        // Closing from the remaining page tears down the dialog itself, so getDialog returns null
        // afterwards.
        click(first, "lg_sdk_common_dialog_iv_close");
        assertFalse(dialog.isShowing());
        assertNull(dialog.getDialog());
    }
}
