/*
 * Callback with one no-argument method; AdVolumeProxy.enterAdVolumeMode takes an implementation
 * and hands it to the current float ball.
 */
package com.ss.union.game.sdk.core.vapp.callback;

import android.support.annotation.Keep;

/**
 * 广告券消耗成功后回调，cp在此发放激励视频的奖励
 */
@Keep
public interface LGAdVolumeRewardCallBack {
    void onReward();
}
