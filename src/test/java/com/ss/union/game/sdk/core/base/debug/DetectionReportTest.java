/*
 * With the mcc003 qualifier the game's debug resources apply, so ExampleGame.start shows an
 * environment tip whose text contains LGUris' current domain, and later puts the automatic
 * detection float view on the game's activity. The test reports a failed PRIVACY check, opens the
 * report from the float, and walks the adapter rows: the INIT row must be PASS, and the PRIVACY
 * row must be FAIL with its label and message. The number of matched rows must be exactly two.
 */
package com.ss.union.game.sdk.core.base.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.union.game.sdk.common.ui.floatview.FloatViewManager;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.base.constant.LGUris;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.adapter.DetectionReportAdapter;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionItem;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.ui.LGAutomaticDetectionFloatView;
import com.ss.union.game.sdk.core.example.ExampleGame;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The game turns its debug switch on (values-mcc003): the start shows the env tip naming the host, and once
 * init succeeds, the detection float on the game's activity.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc003")
public class DetectionReportTest {

    @Test
    public void reportListsTheInitItemsWithTheirStates() throws Exception {
        Activity game = ExampleGame.start();
        // The tip is read from the first dialog shown since the start.
        TextView tip = ShadowDialog.getShownDialogs().get(0).findViewById(ResUtils.getViewId("lg_sdk_common_dialog_tv_content"));
        assertTrue(tip.getText().toString().contains(LGUris.getCurrentDomain()));
        LGAutomaticDetectionFloatView[] floatView = new LGAutomaticDetectionFloatView[1];
        // The assignment inside the lambda keeps the float view for later steps, and the wait also
        // requires the float to belong to the game's activity.
        assertTrue(ExampleGame.waitFor(() -> (floatView[0] = (LGAutomaticDetectionFloatView) FloatViewManager.getInstance()
                .getFloatView(LGAutomaticDetectionFloatView.class)) != null && floatView[0].activity == game));

        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.PRIVACY, "隐私弹窗调用，检测未通过", LGDetectionConstant.DetectionState.FAIL);
        View root = floatView[0].container.findViewById(ResUtils.getViewId("lg_automatic_detection_float_layout_root"));
        // Clicks twice with one second of looper time in between; the report list is looked up
        // only after the second click.
        root.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.performClick();
        ListView list = ExampleGame.dialogView("lg_automatic_detection_detail_list_view");
        DetectionReportAdapter report = (DetectionReportAdapter) list.getAdapter();
        assertNotNull(report);
        int found = 0;
        // Rows other than INIT and PRIVACY are skipped, and found counts only the rows that
        // matched.
        for (int i = 0; i < report.getCount(); i++) {
            DetectionItem item = report.getItem(i);
            if (item.name.equals(LGDetectionConstant.DetectionType.INIT)) {
                assertEquals(LGDetectionConstant.DetectionState.PASS, item.getState());
                found++;
            } else if (item.name.equals(LGDetectionConstant.DetectionType.PRIVACY)) {
                assertEquals(LGDetectionConstant.DetectionState.FAIL, item.getState());
                // Renders the row with no view to reuse and reads its value field, which must hold
                // the failure label, a newline, and then the message passed to detection above.
                TextView state = report.getView(i, null, list).findViewById(ResUtils.getViewId("lg_bg_sdk_param_value"));
                assertEquals("未通过\n隐私弹窗调用，检测未通过", state.getText().toString());
                found++;
            }
        }
        assertEquals(2, found);
    }
}
