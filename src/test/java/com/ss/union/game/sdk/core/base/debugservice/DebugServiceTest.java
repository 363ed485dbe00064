package com.ss.union.game.sdk.core.base.debugservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.common.ui.floatview.FloatViewManager;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.base.behaviourcheck.hook.BehaviourCheckHelper;
import com.ss.union.game.sdk.core.base.constant.SDKVersion;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.adapter.DetectionReportAdapter;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionItem;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.ui.LGAutomaticDetectionFloatView;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckError;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckEvent;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckType;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.ui.BehaviourCheckFloatView;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.ui.LogListAdapter;
import com.ss.union.game.sdk.core.base.init.provider.SdkInitManager;
import com.ss.union.game.sdk.server.SdkServer;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DebugServiceTest {

    private static boolean waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        return condition.call();
    }

    /**
     * lg_debug_switch is a resource (off in this build), so the step AutomaticDetectionInitTask runs
     * in debug mode, BehaviourCheckHelper.register(), is taken by hand before the SDK's start.
     */
    private static void startInDebugMode() throws Exception {
        SdkServer.start();
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        BehaviourCheckHelper.register();
        if (LGSDKCore.isSdkInitSuccess()) {
            // started by an earlier test in this JVM: init callbacks fire on the next success only
            SdkInitManager.notifyInitSuccess("did", "iid", "ssid", "uuid");
        } else {
            LGSDKCore.init(game, null);
        }
        assertTrue(waitFor(() -> FloatViewManager.getInstance().getFloatView(BehaviourCheckFloatView.class) != null
                && ((BehaviourCheckFloatView) FloatViewManager.getInstance().getFloatView(BehaviourCheckFloatView.class)).activity == game));
    }

    private static <T extends View> T find(View root, String id) {
        return root.findViewById(ResUtils.getViewId(id));
    }

    private static <T extends View> T dialogView(String id) throws Exception {
        int viewId = ResUtils.getViewId(id);
        assertTrue(id, waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(viewId) != null));
        return ShadowDialog.getLatestDialog().findViewById(viewId);
    }

    @Test
    public void showSdkVersionShowsTheVersions() throws Exception {
        startInDebugMode();
        LGSDKCore.getDebugService().showSdkVersion();
        TextView content = dialogView("id_lg_fragment_sdk_version_content");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(content.getText().toString().startsWith("LightGameSDK：2.4.4.2\n"));
        String adVersion = LGAdManager.getMediationAdService().getSDKVersion();
        assertFalse(adVersion.isEmpty());
        assertEquals(SDKVersion.LG_SDK_VERSION_CODE + " - " + adVersion, LGSDKCore.getDebugService().getSdkVersion());

        dialogView("id_lg_fragment_sdk_version_close").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backgroundMusicPlaysTheAssetAndStops() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Robolectric.buildActivity(Activity.class).setup();
        LGSDKCore.getDebugService().playBackgroundMusic();
        shadowOf(Looper.getMainLooper()).idle();
        BackgroundMusic music = BackgroundMusic.getInstance();
        assertEquals("assets://music_suwei.mp3", music.player.getDataSource());
        assertTrue(music.player.isPlaying());

        LGSDKCore.getDebugService().stopBackgroundMusic();
        assertNull(music.player);
    }

    @Test
    public void behaviourCheckFloatListsAnEntryInTheListAndDetailPages() throws Exception {
        startInDebugMode();
        BehaviourCheckFloatView floatView = (BehaviourCheckFloatView) FloatViewManager.getInstance().getFloatView(BehaviourCheckFloatView.class);

        BehaviourCheckError error = BehaviourCheckError.of("static", "登录", "1", "");
        BehaviourCheckManager.getInstance().postError(BehaviourCheckType.ACCOUNT, error);
        shadowOf(Looper.getMainLooper()).idle();
        ListView floatList = find(floatView.container, "lg_behaviour_check_float_list_view");
        assertSame(error, ((BehaviourCheckEvent) floatList.getAdapter().getItem(floatList.getAdapter().getCount() - 1)).error);

        find(floatView.container, "lg_behaviour_check_view_show_detail").performClick();
        ExpandableListView logList = dialogView("lg_bc_log_list_view");
        LogListAdapter adapter = (LogListAdapter) logList.getExpandableListAdapter();
        int last = adapter.getGroupCount() - 1;
        View entry = adapter.getChildView(last, 0, true, null, logList);
        assertEquals("原因：未设置全局登录回调", ((TextView) find(entry, "lg_bg_log_item_error_detail")).getText().toString());

        entry.performClick();
        TextView detail = dialogView("lg_bc_err_detail");
        assertEquals("未设置全局登录回调", detail.getText().toString());
    }

    @Test
    public void detectionReportListsTheInitItemsWithTheirStates() throws Exception {
        startInDebugMode();
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.PRIVACY, "隐私弹窗调用，检测未通过", LGDetectionConstant.DetectionState.FAIL);
        LGAutomaticDetectionFloatView floatView = (LGAutomaticDetectionFloatView) FloatViewManager.getInstance().getFloatView(LGAutomaticDetectionFloatView.class);
        View root = find(floatView.container, "lg_automatic_detection_float_layout_root");
        root.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.performClick();
        ListView list = dialogView("lg_automatic_detection_detail_list_view");
        DetectionReportAdapter report = (DetectionReportAdapter) list.getAdapter();
        assertNotNull(report);
        int found = 0;
        for (int i = 0; i < report.getCount(); i++) {
            DetectionItem item = report.getItem(i);
            if (item.name.equals(LGDetectionConstant.DetectionType.INIT)) {
                assertEquals(LGDetectionConstant.DetectionState.PASS, item.getState());
                found++;
            } else if (item.name.equals(LGDetectionConstant.DetectionType.PRIVACY)) {
                assertEquals(LGDetectionConstant.DetectionState.FAIL, item.getState());
                TextView state = find(report.getView(i, null, list), "lg_bg_sdk_param_value");
                assertEquals("未通过\n隐私弹窗调用，检测未通过", state.getText().toString());
                found++;
            }
        }
        assertEquals(2, found);
    }
}
