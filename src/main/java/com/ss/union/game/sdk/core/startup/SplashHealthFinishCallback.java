/*
 * Health-advice listener that finishes SplashInit when the advice screen reports it is done,
 * mirroring SplashFinishCallback.
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.splashEffect.callback.LGSplashBrandEffectListener;

class SplashHealthFinishCallback implements LGSplashBrandEffectListener {
    final SplashInit owner;

    SplashHealthFinishCallback(SplashInit owner) {
        this.owner = owner;
    }

    @Override
    public void onFinish() {
        owner.finish();
    }
}
