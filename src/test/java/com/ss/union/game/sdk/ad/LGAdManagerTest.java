/*
 * Exercises each ad type of the mediation service after ExampleGame.start. Reward video,
 * full-screen video, interstitial, banner and splash each load through a Recorder proxy, hand back
 * the ad through a single-argument load callback, and then show with a second Recorder whose call
 * list is asserted. While LGSDKCore reports the SDK not yet initialised, setUp first checks that a
 * load fails with -204. Further tests cover a null DTO (-203) and the personalised ads switch.
 */
package com.ss.union.game.sdk.ad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseConfigAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdFullScreenVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdInterstitialFullAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdFullScreenVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdSplashAd;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.example.ExampleGame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The ad service after the SDK's start; the first test of the class also loads before the start.
 */
@RunWith(RobolectricTestRunner.class)
public class LGAdManagerTest {
    private Activity activity;
    private LGMediationAdService service;

    @Before
    public void setUp() throws Exception {
        service = LGAdManager.getMediationAdService();
        // This runs only while isSdkInitSuccess is false, so once a start has succeeded in the
        // process, later setUps skip it; a bare Activity is used because the game has not started
        // yet.
        if (!LGSDKCore.isSdkInitSuccess()) {
            activity = Robolectric.buildActivity(Activity.class).setup().get();
            Recorder beforeInit = new Recorder();
            service.loadRewardVideoAd(activity, dto(new LGMediationAdRewardVideoAdDTO()), beforeInit.as(LGMediationAdService.MediationRewardVideoAdListener.class));
            // args holds the argument array of the latest call for each method name, so index 0 is
            // onError's first argument.
            assertEquals(-204, beforeInit.args.get("onError")[0]);
        }
        // Every test then runs against the activity of the started example game.
        activity = ExampleGame.start();
    }

    @Test
    public void rewardVideoLoadsShowsAndVerifiesTheDtoReward() {
        LGMediationAdRewardVideoAdDTO dto = dto(new LGMediationAdRewardVideoAdDTO());
        dto.rewardName = "coin";
        dto.rewardAmount = 5;
        Recorder load = new Recorder();
        service.loadRewardVideoAd(activity, dto, load.as(LGMediationAdService.MediationRewardVideoAdListener.class));
        idle();
        assertEquals(Arrays.asList("onRewardVideoAdLoad", "onRewardVideoCached"), load.calls);

        LGMediationAdRewardVideoAd ad = (LGMediationAdRewardVideoAd) load.arg;
        Recorder show = new Recorder();
        ad.setInteractionCallback(show.as(LGMediationAdRewardVideoAd.InteractionCallback.class));
        ad.showRewardVideoAd(activity);
        idle();
        assertEquals(Arrays.asList("onRewardedAdShow", "onVideoComplete", "onRewardVerify", "onRewardedAdClosed"), show.calls);
        // The verify callback carries the DTO values back: true first, then the amount 5 as the
        // float 5f, then the name "coin".
        assertEquals(Arrays.asList(true, 5f, "coin"), Arrays.asList(show.args.get("onRewardVerify")));
    }

    @Test
    public void fullScreenVideoLoadsAndShows() {
        Recorder load = new Recorder();
        service.loadFullScreenVideoAd(activity, dto(new LGMediationAdFullScreenVideoAdDTO()), load.as(LGMediationAdService.MediationFullScreenVideoAdListener.class));
        idle();
        assertEquals(Arrays.asList("onFullVideoAdLoad", "onFullVideoCached"), load.calls);

        LGMediationAdFullScreenVideoAd ad = (LGMediationAdFullScreenVideoAd) load.arg;
        Recorder show = new Recorder();
        ad.setInteractionCallback(show.as(LGMediationAdFullScreenVideoAd.InteractionCallback.class));
        ad.showFullScreenVideoAd(activity);
        idle();
        // Full-screen video has no reward step, only show, completion and close.
        assertEquals(Arrays.asList("onFullVideoAdShow", "onVideoComplete", "onFullVideoAdClosed"), show.calls);
    }

    @Test
    public void interstitialLoadsAndShows() {
        Recorder load = new Recorder();
        service.loadInterstitialFullAd(activity, dto(new LGMediationAdInterstitialFullAdDTO()), load.as(LGMediationAdService.MediationInterstitialFullAdListener.class));
        idle();
        assertEquals(Arrays.asList("onInterstitialFullAdLoad", "onInterstitialFullCached"), load.calls);

        LGMediationAdInterstitialFullAd ad = (LGMediationAdInterstitialFullAd) load.arg;
        Recorder show = new Recorder();
        ad.setInteractionCallback(show.as(LGMediationAdInterstitialFullAd.InteractionCallback.class));
        ad.showInterstitialFullAd(activity);
        idle();
        assertEquals(Arrays.asList("onInterstitialFullShow", "onVideoComplete", "onInterstitialFullClosed"), show.calls);
    }

    @Test
    public void bannerIsAddedToAndRemovedFromTheViewGroup() {
        Recorder load = new Recorder();
        service.loadBannerAd(activity, dto(new LGMediationAdNativeBannerAdDTO()), load.as(LGMediationAdService.MediationBannerAdListener.class));
        idle();
        // Banner loading reports a single callback with no cached step.
        assertEquals(Arrays.asList("onBannerAdLoad"), load.calls);

        LGMediationAdBannerAd ad = (LGMediationAdBannerAd) load.arg;
        Recorder show = new Recorder();
        ad.setInteractionCallback(show.as(LGMediationAdBannerAd.InteractionCallback.class));
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ad.show(container);
        idle();
        // show adds exactly one child to the given container, and remove takes it out again.
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("onAdShow"), show.calls);
        ad.remove();
        idle();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void splashShowsInAnOverlayUntilDismissed() {
        Recorder load = new Recorder();
        service.loadSplashAd(activity, dto(new LGMediationAdSplashAdDTO()), load.as(LGMediationAdService.MediationSplashAdListener.class));
        idle();
        assertEquals(Arrays.asList("onSplashAdLoad"), load.calls);

        LGMediationAdSplashAd ad = (LGMediationAdSplashAd) load.arg;
        Recorder show = new Recorder();
        ad.setInteractionCallback(show.as(LGMediationAdSplashAd.InteractionCallback.class));
        ad.showAd(activity);
        idle();
        assertEquals(Arrays.asList("onAdShow"), show.calls);
        // idle runs only tasks that are due now, so idleFor moves looper time ahead five seconds,
        // within which the splash must dismiss itself.
        shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("onAdShow", "onAdDismiss"), show.calls);
    }

    @Test
    public void nullDtoGivesMinus203() {
        Recorder nullDto = new Recorder();
        service.loadInterstitialFullAd(activity, null, nullDto.as(LGMediationAdService.MediationInterstitialFullAdListener.class));
        // The assertion runs without idling, so the -203 error for a null DTO must be delivered
        // synchronously.
        assertEquals(-203, nullDto.args.get("onError")[0]);
    }

    @Test
    public void personalAdsSwitchIsStored() {
        // Both setters change one stored value: turning the switch off reports "0", and
        // blockPersonalizedAds(false) then reports "1".
        service.configPersonalAdsSwitchIsOn(false);
        assertEquals("0", service.personalizedAdsStatus());
        service.blockPersonalizedAds(false);
        assertEquals("1", service.personalizedAdsStatus());
    }

    /**
     * Fills the three fields every load here needs: code id code_1, the activity as context and a
     * 600x100 expected image size.
     */
    private <T extends LGMediationAdBaseConfigAdDTO> T dto(T dto) {
        dto.codeID = "code_1";
        dto.context = activity;
        dto.expectedImageSize = new LGMediationAdBaseConfigAdDTO.ExpectedImageSize(600, 100);
        return dto;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records the calls made on a listener interface, with the last object argument. */
    static class Recorder implements InvocationHandler {
        /**
         * Method names in call order, including repeats.
         */
        final List<String> calls = new ArrayList<>();
        final Map<String, Object[]> args = new HashMap<>();
        Object arg;

        <T> T as(Class<T> type) {
            return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, this));
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] a) throws Exception {
            // Object methods such as equals, hashCode and toString are answered by the Recorder
            // itself, so they stay out of calls and don't return null.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(this, a);
            }
            calls.add(method.getName());
            // A later call with the same name overwrites the earlier arguments.
            args.put(method.getName(), a);
            // Only single-argument calls update arg, so calls with zero or several arguments leave
            // the captured ad in place.
            if (a != null && a.length == 1) {
                arg = a[0];
            }
            return null;
        }
    }
}
