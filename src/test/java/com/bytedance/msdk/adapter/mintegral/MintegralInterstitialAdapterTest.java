package com.bytedance.msdk.adapter.mintegral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdSlotInterstitialFull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MintegralInterstitialAdapterTest {
    private final List<String> calls = new ArrayList<>();

    @Test
    public void loadsAndShowsThroughTheMediationSdk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GMInterstitialFullAd ad = new GMInterstitialFullAd(activity, "mintegral_unit");
        ad.loadAd(new GMAdSlotInterstitialFull.Builder().setAdapterClassName(MintegralInterstitialAdapter.class.getName()).build(),
                record(GMInterstitialFullAdLoadCallback.class));
        assertTrue(ad.isReady());

        ad.setAdInterstitialFullListener(record(GMInterstitialFullAdListener.class));
        ad.showAd(activity);
        assertEquals(Arrays.asList("onInterstitialFullAdLoad", "onInterstitialFullCached", "onInterstitialFullShow", "onInterstitialFullClosed"), calls);
        assertFalse(ad.isReady());
    }

    private <T> T record(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new InvocationHandler() {
            @Override
            public Object invoke(Object proxy, Method method, Object[] args) {
                calls.add(method.getName());
                return null;
            }
        }));
    }
}
