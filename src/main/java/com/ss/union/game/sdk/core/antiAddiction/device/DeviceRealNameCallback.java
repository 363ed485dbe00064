/*
 * Receives the device real-name check started by DeviceAntiAddiction. On success it stores the
 * verified and adult flags, reports adulthood, then either shows the link-tips reminder, whose
 * close continues the flow, or calls checkAntiAddiction directly; on failure it goes straight to
 * checkAntiAddiction with whatever flags were stored before. Tracking events are sent after the
 * flow is handed on.
 */
package com.ss.union.game.sdk.core.antiaddiction.device;

import com.ss.union.game.sdk.common.util.log.LogUtils;
import com.ss.union.game.sdk.core.realName.callback.CheckDeviceRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.CheckDeviceRealNameInfo;
import com.ss.union.game.sdk.core.realName.fragment.RealNameReminderFragment;
import com.ss.union.game.sdk.core.realName.report.RealNameReporter;
import com.ss.union.game.sdk.core.realName.storage.RealNameStorage;
import com.ss.union.game.sdk.core.realName.tracking.RealNameTracker;

class DeviceRealNameCallback implements CheckDeviceRealNameCallback {

    final DeviceAntiAddiction owner;

    DeviceRealNameCallback(DeviceAntiAddiction owner) {
        this.owner = owner;
    }

    @Override
    public void onFail(int errorCode, String errorMsg) {
        LogUtils.info("updateDeviceAntiAddiction error , errorCode = " + errorCode + " , errorMsg = " + errorMsg);
        owner.checkAntiAddiction();
        RealNameTracker.reportDidRealNameFailed();
    }

    @Override
    public void onSuccess(CheckDeviceRealNameInfo info) {
        boolean isRealNameValid = info.is_identify_validated;

        boolean isAdult = info.is_adult;

        LogUtils.info("updateDeviceAntiAddiction success , " + "isRealNameValid = " + isRealNameValid + " , isAdult = " + isAdult);

        // Stored before any branching because checkAntiAddiction, checkRealNameThenCountdown and
        // onTimeUp read these flags rather than the response.
        RealNameStorage.DeviceRealNameFlags.setHasDone(isRealNameValid);

        RealNameStorage.DeviceRealNameFlags.setIsAdult(isAdult);

        RealNameReporter.reportDeviceAdult(isAdult);
        if (info.show_link_tips) {
            RealNameReminderFragment.show(info.link_tips, new ReminderCloseCallback(this));
        } else {
            owner.checkAntiAddiction();
        }
        RealNameTracker.reportDidRealNameSucceeded();
    }
}
