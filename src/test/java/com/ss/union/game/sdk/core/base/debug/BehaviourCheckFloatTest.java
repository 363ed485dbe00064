/*
 * Robolectric test that starts the example game under the mcc003 qualifier and follows the
 * behaviour-check float from its list to its detail pages. It waits for FloatViewManager to hold a
 * BehaviourCheckFloatView bound to the game activity. It then loads a reward video twice through
 * the mediation ad service and checks the newest entry in the float's list, the reason shown in
 * the detail dialog's log list, and the error detail behind that reason. Finally it dismisses the
 * float, adds an event straight to BehaviourCheckManager, and checks that the dismissed view's
 * list stays the same length.
 */
package com.ss.union.game.sdk.core.base.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseConfigAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.common.ui.floatview.FloatViewManager;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckEvent;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckType;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.ui.BehaviourCheckFloatView;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.ui.LogListAdapter;
import com.ss.union.game.sdk.core.example.ExampleGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The game turns its debug switch on (values-mcc003): once init succeeds, the start shows the behaviour
 * check float on the game's activity and hooks the ad service.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc003")
public class BehaviourCheckFloatTest {

    @Test
    public void floatListsAnEntryInTheListAndDetailPages() throws Exception {
        Activity game = ExampleGame.start();
        // A one-element array, so the lambda passed to waitFor can store the view it finds; a
        // plain local would have to stay effectively final.
        BehaviourCheckFloatView[] floatView = new BehaviourCheckFloatView[1];
        // waitFor reports whether both conditions came true, so a float that never appears, or one
        // bound to another activity, fails here rather than with a null further down.
        assertTrue(ExampleGame.waitFor(() -> (floatView[0] = (BehaviourCheckFloatView) FloatViewManager.getInstance()
                .getFloatView(BehaviourCheckFloatView.class)) != null && floatView[0].activity == game));

        // Two loads within 500 ms: the hooked ad service posts the repeated-load problem.
        LGMediationAdRewardVideoAdDTO dto = new LGMediationAdRewardVideoAdDTO();
        dto.codeID = "code_1";
        dto.context = game;
        dto.expectedImageSize = new LGMediationAdBaseConfigAdDTO.ExpectedImageSize(600, 100);
        LGAdManager.getMediationAdService().loadRewardVideoAd(game, dto, null);
        LGAdManager.getMediationAdService().loadRewardVideoAd(game, dto, null);
        // Drains the main looper so that whatever the loads posted has reached the float's list
        // adapter before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ListView floatList = floatView[0].container.findViewById(ResUtils.getViewId("lg_behaviour_check_float_list_view"));
        // Only the last adapter item is checked, so entries added earlier do not affect this
        // assertion.
        BehaviourCheckEvent event = (BehaviourCheckEvent) floatList.getAdapter().getItem(floatList.getAdapter().getCount() - 1);
        assertEquals(BehaviourCheckType.REWARD_VIDEO_AD, event.source);

        floatView[0].container.findViewById(ResUtils.getViewId("lg_behaviour_check_view_show_detail")).performClick();
        ExpandableListView logList = ExampleGame.dialogView("lg_bc_log_list_view");
        LogListAdapter adapter = (LogListAdapter) logList.getExpandableListAdapter();
        // Builds the first child of the last group straight through the adapter, passing null as
        // convertView so that a new row view is created.
        View entry = adapter.getChildView(adapter.getGroupCount() - 1, 0, true, null, logList);
        TextView reason = entry.findViewById(ResUtils.getViewId("lg_bg_log_item_error_detail"));
        // The text after 原因： is the error string of the ad rule in SdkServer.DETECTION_RULES.
        assertEquals("原因：500ms 内重复 load", reason.getText().toString());

        // Clicking the entry opens a second view that shows the bare error text, without the
        // prefix.
        entry.performClick();
        TextView detail = ExampleGame.dialogView("lg_bc_err_detail");
        assertEquals("500ms 内重复 load", detail.getText().toString());

        // Once dismissed, the view follows no more events.
        int shown = floatList.getAdapter().getCount();
        FloatViewManager.getInstance().dismiss(BehaviourCheckFloatView.class);
        BehaviourCheckManager.getInstance().addEvent(event);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, floatList.getAdapter().getCount());
    }
}
