/*
 * Main-thread step that records a privacy detection result and then finishes PrivacyPolicyInit.
 * finishPrivacyCheck posts it, and it is the step that ends that task.
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;

class PrivacyDetectionRunnable implements Runnable {
    final PrivacyPolicyInit owner;

    PrivacyDetectionRunnable(PrivacyPolicyInit owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.PRIVACY, "隐私弹窗回调成功，检测未通过", LGDetectionConstant.DetectionState.PASS);
        owner.finish();
    }
}
