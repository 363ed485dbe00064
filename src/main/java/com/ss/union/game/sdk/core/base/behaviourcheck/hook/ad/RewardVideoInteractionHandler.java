/*
 * Wraps a reward video interaction callback: it reports show failures and marks the ad clicked on
 * close, then forwards each call to the app's callback.
 */
package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

import com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad.AdBehaviourReporter.*;
import com.ss.union.game.sdk.common.util.ReflectHelper;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

final class RewardVideoInteractionHandler implements InvocationHandler {

    final AdRequestKey session;
    final Object target;

    RewardVideoInteractionHandler(AdRequestKey session, Object target) {
        this.session = session;
        this.target = target;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Only the show-failure and close cases record anything; reward, completion, skip and
        // click events pass through untouched.
        switch (method.getName()) {
            case "onRewardVerify":
                break;

            case "onRewardedAdShow":
                break;

            case "onRewardedAdShowFail":
                // The code is unboxed from args[0] and reported with the message before the real
                // callback is invoked.
                int showErrorCode = (int) args[0];
                String showErrorMessage = (String) args[1];
                RewardVideoAdReporter.reportShowError(session, showErrorCode, showErrorMessage);
                break;

            case "onRewardedAdClosed":
                // 广告关闭，视为用户已交互点击
                RewardVideoAdReporter.markClicked(session);
                break;

            case "onVideoComplete":
                break;

            case "onVideoError":
                break;

            case "onSkippedVideo":
                break;

            case "onRewardClick":
                break;

            default:
                break;
        }

        // Forwarding always follows the switch, so the app's callback still sees every event.
        return ReflectHelper.invokeUnwrapped(method, target, args);
    }
}
