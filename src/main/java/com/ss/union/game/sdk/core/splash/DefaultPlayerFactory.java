/*
 * Default PlayerFactory for SplashEffect: player type 0 gives a TextureViewPlayer, and any other
 * value gives a VideoViewPlayer, both built on the given context.
 */
package com.ss.union.game.sdk.core.splash;

import android.content.Context;

import com.ss.union.game.sdk.core.splashEffect.view.TextureViewPlayer;
import com.ss.union.game.sdk.core.splashEffect.view.VideoPlayer;
import com.ss.union.game.sdk.core.splashEffect.view.VideoViewPlayer;

final class DefaultPlayerFactory implements SplashEffect.PlayerFactory {
    @Override
    public VideoPlayer createPlayer(Context context, int playerType) {
        return playerType == 0 ? new TextureViewPlayer(context) : new VideoViewPlayer(context);
    }
}
