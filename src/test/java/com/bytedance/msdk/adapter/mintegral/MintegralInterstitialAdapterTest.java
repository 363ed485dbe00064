/*
 * Checks that a system property mapping a code id to MintegralInterstitialAdapter makes the
 * mediation service's interstitial load and show for that code id run through the adapter. The
 * test sets the property, starts the example game, loads through LGAdManager with a recording
 * proxy listener and idles the main looper. It then takes the ad captured from a single-argument
 * callback and shows it with a second recording proxy. Both proxies append to one list, so the
 * final assertion checks load and interaction callbacks in one combined order.
 */
package com.bytedance.msdk.adapter.mintegral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ss.union.game.sdk.ad.LGAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseConfigAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdInterstitialFullAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdInterstitialFullAd;
import com.ss.union.game.sdk.core.example.ExampleGame;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The mediation config (the setting msdk.adapter.<code id>) names the bundled Mintegral adapter for a code
 * id: a game's interstitial on that code id is loaded and shown by the adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class MintegralInterstitialAdapterTest {
    /**
     * Shared by every proxy that record builds, so callbacks from the load and the show land in
     * one ordered list.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Holds the argument of the latest single-argument callback; after the load it is cast to the
     * interstitial ad, so the last such load callback must carry the ad.
     */
    private Object loaded;

    @Test
    public void gameInterstitialIsServedByTheAdapter() throws Exception {
        // The key is msdk.adapter. followed by the same code id the DTO uses below.
        System.setProperty("msdk.adapter.mintegral_unit", MintegralInterstitialAdapter.class.getName());
        Activity activity = ExampleGame.start();
        LGMediationAdInterstitialFullAdDTO dto = new LGMediationAdInterstitialFullAdDTO();
        dto.codeID = "mintegral_unit";
        dto.context = activity;
        dto.expectedImageSize = new LGMediationAdBaseConfigAdDTO.ExpectedImageSize(600, 100);
        LGAdManager.getMediationAdService().loadInterstitialFullAd(activity, dto,
                record(LGMediationAdService.MediationInterstitialFullAdListener.class));
        // Load callbacks are read only after this idle, when the tasks posted to the main looper
        // have run.
        shadowOf(Looper.getMainLooper()).idle();
        LGMediationAdInterstitialFullAd ad = (LGMediationAdInterstitialFullAd) loaded;

        ad.setInteractionCallback(record(LGMediationAdInterstitialFullAd.InteractionCallback.class));
        ad.showInterstitialFullAd(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // The stand-in's own interstitial also reports onVideoComplete; the adapter's show does not.
        assertEquals(Arrays.asList("onInterstitialFullAdLoad", "onInterstitialFullCached", "onInterstitialFullShow", "onInterstitialFullClosed"), calls);
    }

    /**
     * Builds a dynamic proxy for a listener interface that records each method name and returns
     * null, capturing the argument whenever exactly one is passed.
     */
    private <T> T record(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                calls.add(method.getName());
                if (args != null && args.length == 1) {
                    loaded = args[0];
                }
                return null;
            }
        }));
    }
}
