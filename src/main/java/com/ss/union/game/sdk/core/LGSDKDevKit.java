/*
 * A static facade over SDK services. The private init connects the crash router, then runs eleven
 * startup tasks in a TaskChain, from the privacy policy to anti-addiction, and passes completion
 * to SdkInitFinishListener. initSplash runs the single splash task in the same way. The public
 * methods are thin delegations: singletons for real name, device info, personal protection,
 * announcements and value-added services, ProtocolConfig for protocol pages, and CrashReporter for
 * custom crashes and tags.
 */
package com.ss.union.game.sdk.core;

import android.os.Handler;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.announcement.in.LGAnnouncementService;
import com.ss.union.game.sdk.core.crash.CrashReporter;
import com.ss.union.game.sdk.core.base.config.LocalConfigManager;
import com.ss.union.game.sdk.core.base.init.callback.LGRequestAppLogCallback;
import com.ss.union.game.sdk.core.base.init.callback.LGSplashInitCallback;
import com.ss.union.game.sdk.core.base.router.service.ServiceRouterManager;
import com.ss.union.game.sdk.core.router.crash.CrashRouterImpl;
import com.ss.union.game.sdk.core.deviceinfo.impl.DeviceInfoServiceImpl;
import com.ss.union.game.sdk.core.deviceInfo.in.IDeviceInfoService;
import com.ss.union.game.sdk.core.option.GameOptionApplier;
import com.ss.union.game.sdk.core.startup.AntiAddictionInit;
import com.ss.union.game.sdk.core.startup.AppConfigInit;
import com.ss.union.game.sdk.core.startup.AppIdInit;
import com.ss.union.game.sdk.core.startup.AppLogInit;
import com.ss.union.game.sdk.core.startup.AppUpgradeInit;
import com.ss.union.game.sdk.core.startup.CgSdkInit;
import com.ss.union.game.sdk.core.startup.EnvTipInit;
import com.ss.union.game.sdk.core.startup.GameProtectInit;
import com.ss.union.game.sdk.core.startup.PermissionInit;
import com.ss.union.game.sdk.core.startup.PrivacyPolicyInit;
import com.ss.union.game.sdk.core.startup.SdkRegisterInit;
import com.ss.union.game.sdk.core.startup.SplashInit;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.announcement.impl.AnnouncementManager;
import com.ss.union.game.sdk.core.personalProtection.LGPersonalProtectionServiceImpl;
import com.ss.union.game.sdk.core.protocol.ProtocolConfig;
import com.ss.union.game.sdk.core.realName.LGRealNameManager;
import com.ss.union.game.sdk.core.realName.RealNameManagerImpl;
import com.ss.union.game.sdk.core.valueAdded.IValueAddedService;
import com.ss.union.game.sdk.core.valueAdded.ValueAddedService;

import com.ss.union.game.sdk.common.util.TaskChain;

public class LGSDKDevKit {
    private static void init(LGSdkInitCallback callback, LGRequestAppLogCallback logCallback) {
        // The crash router is connected before the chain starts, so it is already in place while
        // the tasks run.
        ServiceRouterManager.getCrashConnector().connect(new CrashRouterImpl());
        // The caller's callback reaches the chain only through SdkInitFinishListener. The listener
        // is set before start, so it is registered before any task runs.
        new TaskChain()
                .add(new PrivacyPolicyInit())
                .add(new PermissionInit())
                .add(new AppLogInit(logCallback))
                .add(new GameProtectInit())
                .add(new CgSdkInit())
                .add(new SdkRegisterInit())
                .add(new AppIdInit())
                .add(new AppConfigInit())
                .add(new AppUpgradeInit())
                .add(new EnvTipInit())
                .add(new AntiAddictionInit())
                .setFinishListener(new SdkInitFinishListener(callback))
                .start();
    }

    private static void initSplash(LGSplashInitCallback callback) {
        // Same pattern as init, with one task, and SplashFinishListener forwards completion to the
        // caller.
        new TaskChain()
                .add(new SplashInit())
                .setFinishListener(new SplashFinishListener(callback))
                .start();
    }

    public static String fetchAgeLimitTips() {
        // Reads the age-tips text stored in the game option prefs.
        return GameOptionApplier.OptionPrefs.AgeTipsConfig.getAgeTipsContent();
    }

    public static void openPrivacyProtocol() {
         // The cast fixes which overload the null argument binds to. The same pattern is used for
         // the user and identify protocols below.
         ProtocolConfig.openPrivacyProtocol((BaseFragment) null);
    }

    public static void openUserProtocol() {
         ProtocolConfig.openUserProtocol((BaseFragment) null);
    }

    public static void openIdentifyProtocol() {
         ProtocolConfig.openIdentifyProtocol((BaseFragment) null);
    }

    public static LGRealNameManager getRealNameManager() {
        return RealNameManagerImpl.getInstance();
    }

    public static void reportException(String exceptionName, String errorLog) {
         // Forwards to CrashReporter as a custom crash with the given name and log.
         CrashReporter.reportCustomCrash(exceptionName, errorLog);
    }

    public static IDeviceInfoService getDeviceInfoService() {
        return DeviceInfoServiceImpl.getInstance();
    }

    public static LGPersonalProtectionServiceImpl getPersonalProtectionService() {
        return LGPersonalProtectionServiceImpl.getInstance();
    }

    public static LGAnnouncementService getAnnouncementService() {
        return AnnouncementManager.getInstance();
    }

    /**
     * 增值服务
     */
    public static IValueAddedService getAddedService() {
        return ValueAddedService.getInstance();
    }

    /**
     * apm自定义方法，添加tag
     */
    public static void addApmTags(String key, String value) {
         // Passes the key and value straight to CrashReporter.addTag.
         CrashReporter.addTag(key, value);
    }

    /**
     * 触发崩溃
     */

    public static void triggerCrash() {
        // The call does nothing unless LocalConfigManager.canTriggerCrash is set.
        if (LocalConfigManager.canTriggerCrash) {
            // A no-argument Handler binds to the calling thread's Looper, so this must be called
            // on a thread that has one, such as the main thread. The runnable then runs on a later
            // pass of that loop, not inline.
            new Handler().post(new CrashTriggerRunnable());
        }
    }
}
