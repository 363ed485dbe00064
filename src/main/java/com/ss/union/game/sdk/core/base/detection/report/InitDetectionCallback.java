/*
 * Receives a generated detection report and finds the item named "init". When that item has
 * failed, it posts one INIT behaviour-check error for each of its detail strings. Each detail is
 * parsed as JSON with code, doc, guide and error fields, and any detail that cannot be parsed is
 * skipped. A failure to generate the report is ignored.
 */
package com.ss.union.game.sdk.core.base.detection.report;

import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.callback.DetectionCallback;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionItem;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.model.DetectionReport;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckError;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckManager;
import com.ss.union.game.sdk.core.base.debug.behaviour_check.common.BehaviourCheckType;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动化检测切片-初始化检测项失败时上报行为检测错误
 */
final class InitDetectionCallback implements DetectionCallback<DetectionReport> {
    /**
     * @return 匹配 "init" 这个 name
     */
    private DetectionItem findInitItem(DetectionReport report) {

        // A null report, an empty item list or a list with no item named "init" all give null; the
        // first matching item wins.
        if (null != report && !report.items.isEmpty()) {
            for (DetectionItem item : report.items) {
                if (item.name.equals("init")) {
                    return item;
                }
            }
        }

        return null;
    }


    @Override
    public void onSuccess(DetectionReport report) {


        DetectionItem initItem = findInitItem(report);
        // Only the FAIL state is reported, so a passing or absent init item posts nothing.
        if (null != initItem && initItem.getState() == LGDetectionConstant.DetectionState.FAIL) {
            List<String> details = initItem.getDetails();

            if (null != details) {
                for (String detail : details) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(detail);
                    } catch (JSONException e) {
                        // A malformed detail moves on to the next one instead of ending the loop.
                        e.printStackTrace();
                        // illegal json format
                        continue;
                    }

                    // optInt and optString fall back to 0 and an empty string when a key is
                    // missing, so {"code":3} posts code "3" with an empty error, guide and doc.
                    int code = jsonObject.optInt("code");
                    String doc = jsonObject.optString("doc");
                    String guide = jsonObject.optString("guide");
                    String error = jsonObject.optString("error");
                    BehaviourCheckManager.getInstance().postError(BehaviourCheckType.INIT,
                            BehaviourCheckError.lookup("static", "初始化",
                                    String.valueOf(code), error, guide, doc));
                }
            }

        }
    }

    @Override
    public void onFailed(int code, String message) {

    }
}
