package com.ss.union.game.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseConfigAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.common.util.AppContext;
import com.ss.union.game.sdk.core.base.behaviourcheck.hook.BehaviourCheckHelper;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckEvent;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckType;
import com.ss.union.game.sdk.core.base.init.provider.SdkInitManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdBehaviourCheckTest {

    @Test
    public void rewardVideoRunsThroughTheHookedServiceAndARepeatedShowIsRecorded() {
        AppContext.init(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LGAdInit.init("ad_app_id", "game", "did", false);
        BehaviourCheckHelper.register();
        SdkInitManager.notifyInitSuccess("did", "iid", "ssid", "uuid");
        idle();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LGMediationAdRewardVideoAdDTO dto = new LGMediationAdRewardVideoAdDTO();
        dto.codeID = "code_1";
        dto.context = activity;
        dto.expectedImageSize = new LGMediationAdBaseConfigAdDTO.ExpectedImageSize(600, 100);
        LGAdManagerTest.Recorder load = new LGAdManagerTest.Recorder();
        LGAdManager.getMediationAdService().loadRewardVideoAd(activity, dto, load.as(LGMediationAdService.MediationRewardVideoAdListener.class));
        idle();
        assertEquals(Arrays.asList("onRewardVideoAdLoad", "onRewardVideoCached"), load.calls);

        LGMediationAdRewardVideoAd ad = (LGMediationAdRewardVideoAd) load.arg;
        LGAdManagerTest.Recorder show = new LGAdManagerTest.Recorder();
        ad.setInteractionCallback(show.as(LGMediationAdRewardVideoAd.InteractionCallback.class));
        ad.showRewardVideoAd(activity);
        idle();
        assertEquals("onRewardedAdClosed", show.calls.get(show.calls.size() - 1));
        int before = rewardVideoErrors();
        ad.showRewardVideoAd(activity);
        idle();
        assertEquals(before + 1, rewardVideoErrors());
    }

    private static int rewardVideoErrors() {
        int count = 0;
        for (BehaviourCheckEvent event : BehaviourCheckManager.getInstance().getEvents()) {
            if (event.source == BehaviourCheckType.REWARD_VIDEO_AD && event.severity == BehaviourCheckEvent.Severity.ERROR) {
                count++;
            }
        }
        return count;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
