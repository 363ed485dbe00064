/*
 * Startup task that fetches the privacy config and then either completes or shows the privacy
 * dialog; PrivacyConfigCallback decides which. Showing the dialog waits for a top activity,
 * registering ActivityCreatedCallback if none exists yet, and then runs PrivacyPolicyRunnable on
 * the main thread. An agreement now, an earlier stored agreement, no popup requested, or a failed
 * request all lead to finishPrivacyCheck, which finishes the task on the main thread.
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.base.constant.CoreUrls;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;

import com.ss.union.game.sdk.common.util.ActivityHelper;
import com.ss.union.game.sdk.common.util.CommonUtils;
import com.ss.union.game.sdk.common.util.SpUtils;
import com.ss.union.game.sdk.common.util.ThreadHelper;
import com.ss.union.game.sdk.common.util.InitTask;

import app.net.api.PostRequest;
import app.net.callback.HttpClient;

public class PrivacyPolicyInit extends InitTask {
    void onPrivacyConfigLoaded(boolean usePrivacyPopup) {
        if (usePrivacyPopup) {
            showPrivacyWhenReady();
        } else {
            finishPrivacyCheck();
        }
    }

    private void requestPrivacyConfig() {
        // A detection entry is recorded when the check starts, and another when it ends in
        // PrivacyDetectionRunnable.
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.PRIVACY, "隐私弹窗调用，检测未通过", LGDetectionConstant.DetectionState.PASS);
        // The sdk_version literal is the same number that SdkRegisterInit passes to CrashReporter.
        PostRequest postRequest = HttpClient.newPostRequest(CoreUrls.Privacy.URL_PRIVACY_POLICY_CONFIG)
                .putParam("device_platform", "android")
                .putParam("package", CommonUtils.getPackageName())
                .putParam("version_name", CommonUtils.getVersionName())
                .putInt("version_code", CommonUtils.getVersionCode())
                .putParam("sdk_version", "2442");
        postRequest.setJsonObjectListener(new PrivacyConfigCallback(this));
    }


    private void registerActivityCallback() {
        ActivityHelper.registerCallback(new ActivityCreatedCallback(this));
    }

    final void finishPrivacyCheck() {
        ThreadHelper.runOnMainThread(new PrivacyDetectionRunnable(this));
    }

    final boolean isPrivacyAgreed() {
        // 判断本地是否已经同意服务条款
        boolean isAgree = false;
        // A read failure counts as not agreed, so the dialog can still be shown instead of the
        // check failing.
        try {
            isAgree = SpUtils.getPrefs("lg_init_config")
                    .getBoolean("key_is_agree_privacy_policy", false);
        } catch (Throwable ignore) {
        }
        return isAgree;
    }

    public void showPrivacyWhenReady() {
        // With no activity to host the dialog, the attempt is deferred until the next activity is
        // created.
        if (ActivityHelper.getTopActivity() != null) {
            ThreadHelper.runOnMainThread(new PrivacyPolicyRunnable(this));
        } else {
            registerActivityCallback();
        }
    }

    @Override
    public void run() {
        requestPrivacyConfig();
    }

    @Override
    public String toString() {
        return "PrivacyPolicyInit";
    }
}
