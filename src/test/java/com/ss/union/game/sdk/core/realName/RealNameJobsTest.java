/*
 * Exercises the real-name and anti-addiction flows through the UI after a full SDK start. @Before
 * resets SdkServer, answers the config URL with the age-tips text and a device config, starts the
 * game, clears the stored device real-name flags and installs realNameCallback, which appends each
 * outcome to results. Helpers open the real-name page in its MainDialog, fill it in and wait on
 * results. Each test then checks the text in results, the stored flags or the page a dialog shows.
 */
package com.ss.union.game.sdk.core.realName;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.MainDialog;
import com.ss.union.game.sdk.common.util.ResUtils;
import com.ss.union.game.sdk.core.LGSDKDevKit;
import com.ss.union.game.sdk.core.age_tips.LGAgeTipsDetailFragment;
import com.ss.union.game.sdk.core.antiAddiction.callback.LGAntiAddictionGlobalCallback;
import com.ss.union.game.sdk.core.antiaddiction.AntiAddictionManager;
import com.ss.union.game.sdk.core.antiaddiction.storage.AntiAddictionPrefs;
import com.ss.union.game.sdk.core.base.constant.CoreUrls;
import com.ss.union.game.sdk.core.deviceInfo.callback.ICloseDeviceInfoCallback;
import com.ss.union.game.sdk.core.example.ExampleGame;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.LGRealNameRewardInfo;
import com.ss.union.game.sdk.core.realName.storage.RealNameStorage;
import com.ss.union.game.sdk.server.SdkServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Real-name, device anti-addiction, age tips and device info, run from the SDK's start against the
 * server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RealNameJobsTest {
    /**
     * The tests expect this number to pass as an adult (onSuccess true true).
     */
    private static final String ADULT_ID = "110105198001010016";
    /**
     * The tests expect this number to pass as a minor (onSuccess true false).
     */
    private static final String MINOR_ID = "110105201501010017";
    private static final String AGE_TIPS = "本游戏适合12岁以上玩家";

    private Activity game;
    /**
     * Each callback appends its outcome, and tests compare the whole text, so an empty builder
     * means no callback ran.
     */
    private final StringBuilder results = new StringBuilder();

    private final LGRealNameCallback realNameCallback = new LGRealNameCallback() {
        @Override
        public void onFail(int errCode, String errMsg) {
            results.append("onFail ").append(errCode);
        }

        @Override
        public void onSuccess(boolean isRealNameValid, boolean isAdult, LGRealNameRewardInfo rewardInfo) {
            results.append("onSuccess ").append(isRealNameValid).append(' ').append(isAdult);
        }
    };

    @Before
    public void startSdk() throws Exception {
        SdkServer.reset();
        // The config is answered before ExampleGame.start so that init picks it up; AGE_TIPS is
        // the text ageTipsShowTheServersText later expects on screen.
        SdkServer.answer(CoreUrls.URL_CONFIG, "{\"age_tips\":\"" + AGE_TIPS + "\",\"anti_addiction_config\":"
                + "{\"device_config\":{\"identify_validate_popup_config\":{\"show\":false}}}}");
        game = ExampleGame.start();
        // Cleared after the start, so each test begins with no real-name record stored on the
        // device.
        RealNameStorage.clearDeviceFlags();
        LGSDKDevKit.getRealNameManager().setGlobalRealNameAuthCallback(realNameCallback);
    }

    private void awaitResult() throws Exception {
        // The waitFor result is ignored: on a timeout the following assertion on results fails
        // instead.
        ExampleGame.waitFor(() -> results.length() > 0);
    }

    /**
     * Polls until the MainDialog with this tag is showing and its first page has a view, then
     * returns that page, or null once waitFor gives up after 10 s.
     */
    private Fragment page(String tag) throws Exception {
        Fragment[] page = new Fragment[1];
        ExampleGame.waitFor(() -> {
            MainDialog dialog = (MainDialog) game.getFragmentManager().findFragmentByTag(tag);
            if (dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing()
                    && !dialog.getPageList().isEmpty() && dialog.getPageList().get(0).getView() != null) {
                page[0] = dialog.getPageList().get(0);
            }
            return page[0] != null;
        });
        return page[0];
    }

    /**
     * Finds a view by its resource name through ResUtils; the cast to T is unchecked.
     */
    private static <T extends View> T view(Fragment page, String id) {
        return page.getView().findViewById(ResUtils.getViewId(id));
    }

    /**
     * Opens the real-name dialog, types the name and ID number, and taps the privacy layout, but
     * does not submit, so tests can check the button state or press it themselves.
     */
    private Fragment fillRealName(String name, String id) throws Exception {
        LGSDKDevKit.getRealNameManager().realNameAuth(game);
        Fragment page = page("NormalRealNameFragment");
        assertNotNull(page);
        ((EditText) view(page, "lg_rl_name_et")).setText(name);
        ((EditText) view(page, "lg_rl_card_et")).setText(id);
        view(page, "lg_privacy_layout").performClick();
        return page;
    }

    private void verifyMinorAndStartCheck() throws Exception {
        // Submitting the minor ID must give onSuccess true false before the no-login
        // anti-addiction check is started.
        view(fillRealName("李小明", MINOR_ID), "lg_submit_fl").performClick();
        awaitResult();
        assertEquals("onSuccess true false", results.toString());
        AntiAddictionManager.getInstance().startNoLoginCheck();
        // the server's answer is stored, then the countdown starts from it
        assertTrue(ExampleGame.waitFor(() -> AntiAddictionPrefs.DeviceAntiAddictionStorage.getRemainTime() == SdkServer.minorMinutes));
    }

    @Test
    public void nameAndIdNumberPassToOnSuccess() throws Exception {
        view(fillRealName("张三", ADULT_ID), "lg_submit_fl").performClick();
        awaitResult();
        assertEquals("onSuccess true true", results.toString());
        assertTrue(RealNameStorage.DeviceRealNameFlags.getHasDone());
        assertTrue(RealNameStorage.DeviceRealNameFlags.getIsAdult());
    }

    @Test
    public void emptyNameIsRefusedOnScreen() throws Exception {
        Fragment page = fillRealName("", ADULT_ID);
        // With an empty name the submit button stays disabled, and filling in the name enables it.
        assertFalse(view(page, "lg_submit_fl").isEnabled());
        ((EditText) view(page, "lg_rl_name_et")).setText("张三");
        assertTrue(view(page, "lg_submit_fl").isEnabled());
    }

    @Test
    public void badIdNumberIsRefused() throws Exception {
        // This number differs from ADULT_ID only in its last digit, and the tests expect it to be
        // rejected.
        Fragment page = fillRealName("张三", "110105198001010015");
        view(page, "lg_submit_fl").performClick();
        // The check has answered once the loading view hides; then the error text shows, and no
        // flag or callback is set.
        ExampleGame.waitFor(() -> view(page, "lg_rl_loading").getVisibility() != View.VISIBLE);
        TextView error = view(page, "lg_card_error_tv");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("身份信息校验失败", error.getText().toString());
        assertFalse(RealNameStorage.DeviceRealNameFlags.getHasDone());
        assertEquals("", results.toString());
    }

    @Test
    public void checkDeviceRealNameAnswers() throws Exception {
        // With the flags cleared in @Before the device has no real-name record, so the answer is
        // not valid and not adult.
        LGSDKDevKit.getRealNameManager().checkDeviceRealName(realNameCallback);
        awaitResult();
        assertEquals("onSuccess false false", results.toString());
    }

    @Test
    public void minorDeviceHitsTheLimitScreen() throws Exception {
        verifyMinorAndStartCheck();
        // The limit page is expected within waitFor's time without any further clock advance.
        assertNotNull(page("AntiAddictionFragment"));
    }

    @Test
    public void countdownEndTriggersTheGlobalCallback() throws Exception {
        final boolean[] triggered = new boolean[1];
        LGSDKDevKit.getRealNameManager().setAntiAddictionGlobalCallback(new LGAntiAddictionGlobalCallback() {
            @Override
            public void onTriggerAntiAddiction() {
                triggered[0] = true;
            }
        });
        // With one allowed minute the limit page must not show at once, and two minutes of looper
        // time then run the countdown out.
        SdkServer.minorMinutes = 1;
        verifyMinorAndStartCheck();
        assertNull(game.getFragmentManager().findFragmentByTag("AntiAddictionFragment"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        Fragment limit = page("AntiAddictionFragment");
        assertNotNull(limit);
        // Confirming the limit page must call the global callback before performClick returns.
        view(limit, "confirm_btn").performClick();
        assertTrue(triggered[0]);
    }

    @Test
    public void ageTipsShowTheServersText() throws Exception {
        LGAgeTipsDetailFragment.present(null);
        Fragment page = page("LGAgeTipsDetailFragment");
        // The text fills in after the page shows, so the test waits for it to be non-empty before
        // comparing.
        ExampleGame.waitFor(() -> ((TextView) view(page, "lg_age_tips_window_text_content")).length() > 0);
        assertEquals(AGE_TIPS, ((TextView) view(page, "lg_age_tips_window_text_content")).getText().toString());
    }

    @Test
    public void closeDeviceInfoClearsTheDeviceFlags() throws Exception {
        // The flags are set first so that closing device info visibly clears them; the callback
        // appends closed, or onFail with its code.
        RealNameStorage.DeviceRealNameFlags.setHasDone(true);
        RealNameStorage.DeviceRealNameFlags.setIsAdult(true);
        LGSDKDevKit.getDeviceInfoService().closeDeviceInfo(new ICloseDeviceInfoCallback() {
            @Override
            public void onSuccess(String message) {
                results.append("closed");
            }

            @Override
            public void onFail(int code, String message) {
                results.append("onFail ").append(code);
            }
        });
        awaitResult();
        assertEquals("closed", results.toString());
        assertFalse(RealNameStorage.DeviceRealNameFlags.getHasDone());
        assertFalse(RealNameStorage.DeviceRealNameFlags.getIsAdult());
    }
}
