/*
 * Loads a reward video through the mediation service under the mcc003 qualifier, shows it once,
 * then shows the same ad a second time. The first load and show must give the normal callback
 * sequence, and the repeat must fail and add behaviour-check events. LGAdManagerTest.Recorder
 * supplies the proxy listeners, and the main looper is idled after each step so posted callbacks
 * run.
 */
package com.ss.union.game.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseConfigAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckEvent;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckType;
import com.ss.union.game.sdk.core.example.ExampleGame;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The game turns its debug switch on (values-mcc003), so the start hooks the ad service for the behaviour checks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "mcc003")
public class AdBehaviourCheckTest {

    @Test
    public void rewardVideoRunsThroughTheHookedServiceAndARepeatedShowIsRecorded() throws Exception {
        Activity activity = ExampleGame.start();
        idle();

        LGMediationAdRewardVideoAdDTO dto = new LGMediationAdRewardVideoAdDTO();
        dto.codeID = "code_1";
        dto.context = activity;
        dto.expectedImageSize = new LGMediationAdBaseConfigAdDTO.ExpectedImageSize(600, 100);
        LGAdManagerTest.Recorder load = new LGAdManagerTest.Recorder();
        LGAdManager.getMediationAdService().loadRewardVideoAd(activity, dto, load.as(LGMediationAdService.MediationRewardVideoAdListener.class));
        idle();
        assertEquals(Arrays.asList("onRewardVideoAdLoad", "onRewardVideoCached"), load.calls);

        // The loaded ad comes from the Recorder's last single-argument callback of the load.
        LGMediationAdRewardVideoAd ad = (LGMediationAdRewardVideoAd) load.arg;
        LGAdManagerTest.Recorder show = new LGAdManagerTest.Recorder();
        ad.setInteractionCallback(show.as(LGMediationAdRewardVideoAd.InteractionCallback.class));
        ad.showRewardVideoAd(activity);
        idle();
        assertEquals(Arrays.asList("onRewardedAdShow", "onVideoComplete", "onRewardVerify", "onRewardedAdClosed"), show.calls);
        List<BehaviourCheckEvent> events = BehaviourCheckManager.getInstance().getEvents();
        // The list fetched here is indexed again after the repeat, so new events must show up in
        // this same list object, starting at index before.
        int before = events.size();
        ad.showRewardVideoAd(activity);
        idle();
        BehaviourCheckEvent repeatedShow = events.get(before);
        assertEquals(BehaviourCheckType.REWARD_VIDEO_AD, repeatedShow.source);
        // The first event from the repeated show has the reward video source and error code "2";
        // the event after it also has that source.
        assertEquals("2", repeatedShow.error.code);
        // Index 4 comes right after the four callbacks of the first show, so the repeat's first
        // interaction callback must be onRewardedAdShowFail.
        assertEquals("onRewardedAdShowFail", show.calls.get(4));
        assertEquals(BehaviourCheckType.REWARD_VIDEO_AD, events.get(before + 1).source);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
