/*
 * Starts the detection report. It first posts an APPLOG behaviour-check error when AppIdManager's
 * scheme differs from the AppLog schema in the app config. It then asks the detection API to build
 * a report and hands that report to InitDetectionCallback.
 */
package com.ss.union.game.sdk.core.base.detection.report;

import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckError;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckType;

/**
 * @Description 检测报告的驱动启动类
 */
public class DetectionReportLauncher {



    public static void startDetectionReport(){
        // 先进行特殊检测：深度转化
        if (!AppIdManager.appLogScheme().equals(ConfigManager.AppConfig.appLogSchema())){
            BehaviourCheckManager.getInstance().postError(BehaviourCheckType.APPLOG,
                    BehaviourCheckError.of("static","深度转化", "2",""));
        }


        // The callback receives the finished report and turns a failed init item into
        // behaviour-check errors.
        LGDetectionManager.getDetectionApi().generateDetectionReport(new InitDetectionCallback());

    }




}
