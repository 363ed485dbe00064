/*
 * Reacts to device and install ID updates from the data SDK. It records a detection entry, writes
 * the new did and iid into the shared event headers, then runs AppLogInitializer's steps in order:
 * request params, common headers, uid sync and resume. Last, it starts push unless Cps is enabled
 * with its push switch off.
 */
package com.ss.union.game.sdk.core.base.component;

import com.ss.union.game.sdk.core.applog.AppLogIdListener;
import com.ss.union.game.sdk.core.base.cps.Cps;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;
import com.ss.union.game.sdk.core.base.event.EventJSONHeaders;

import com.ss.union.game.sdk.common.util.log.LogUtil;

final class AppLogIdHandler implements AppLogIdListener {

    @Override
    public void onIdsUpdated(String did, String iid) {
        LGDetectionManager.getDetectionApi()
                .detection(LGDetectionConstant.DetectionType.APP_LOG, "深度转化返回did，检测未通过", LGDetectionConstant.DetectionState.PASS);

        EventJSONHeaders.getInstance().updateDid(did);  // 更新 header
        EventJSONHeaders.getInstance().updateIid(iid);
        AppLogInitializer.setupBaseParams(); // 设置base参数
        AppLogInitializer.applyCommonHeaders(); // 设置commonHeaders
        AppLogInitializer.syncUid();  // 同步uid
        AppLogInitializer.resumeAppLog();
        // When Cps is disabled, push always starts. When Cps is enabled, push starts only if its
        // push switch is on; otherwise the switch state is just logged.
        if (Cps.getInstance().isEnable()) {
            if (Cps.getInstance().isPushEnable()) {
                AppLogInitializer.initPush();
            } else {
                LogUtil.log("CPSHelper.isPushEnable : " + Cps.getInstance().isPushEnable());
            }
        } else {
            AppLogInitializer.initPush();
        }
    }
}
