/*
 * Captures an activity, a GroMoreRitScenes value and a code id, so the three-argument
 * showFullScreenVideoAd call on FullScreenVideoAdImpl can run later on whatever thread executes
 * this Runnable.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import android.app.Activity;

import com.bytedance.msdk.api.TTAdConstant;

class FullScreenShowScenesTask implements Runnable {

    final FullScreenVideoAdImpl adapter;
    final Activity activity;
    final TTAdConstant.GroMoreRitScenes scenes;
    final String codeId;

    FullScreenShowScenesTask(FullScreenVideoAdImpl adapter, Activity activity, TTAdConstant.GroMoreRitScenes scenes, String codeId) {
        this.adapter = adapter;
        this.activity = activity;
        this.scenes = scenes;
        this.codeId = codeId;
    }

    @Override
    public void run() {
        adapter.showFullScreenVideoAd(activity, scenes, codeId);
    }
}
