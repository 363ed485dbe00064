/*
 * Implements the debug service interface by forwarding to the SDK version screen, the background
 * music singleton and the version constants.
 */
package com.ss.union.game.sdk.core.base.debugservice;

import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.base.component.TTAdComponent;
import com.ss.union.game.sdk.core.base.constant.SDKVersion;
import com.ss.union.game.sdk.core.base.debug.sdkVersion.SdkVersionFragment;
import com.ss.union.game.sdk.core.debug.IDebugService;

public class DebugServiceImpl implements IDebugService {

    /**
     * The holder class is initialized on the first call, and JVM class initialization creates the
     * instance exactly once.
     */
    public static IDebugService getInstance() {
        return Holder.instance;
    }

    private static class Holder {
        private static final IDebugService instance = new DebugServiceImpl();
    }

    @Override
    public void showSdkVersion() {
        if (!LGSDKCore.isSdkInitSuccess()) {
            return;
        }
        SdkVersionFragment.tryLazyLoad();
    }

    @Override
    public void playBackgroundMusic() {
        BackgroundMusic.getInstance().playDefault();
    }

    @Override
    public void stopBackgroundMusic() {
        BackgroundMusic.getInstance().stop();
    }

    @Override
    public String getSdkVersion() {
        // Joins the numeric code and the ad SDK version, giving "2442 - " followed by the ad SDK's
        // version string.
        return SDKVersion.LG_SDK_VERSION_CODE + " - " + TTAdComponent.getSDKVersion();
    }
}
