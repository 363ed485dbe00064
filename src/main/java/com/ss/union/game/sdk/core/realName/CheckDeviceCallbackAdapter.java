/*
 * Bridges a device real-name check to the public callback. A failure is logged and passed on with
 * its code and message unchanged. A success is logged and reduced to the info's identity-validated
 * and adult flags, which are forwarded with no reward info.
 * RealNameManagerImpl.checkDeviceRealName creates it for each call.
 */
package com.ss.union.game.sdk.core.realName;

import com.ss.union.game.sdk.core.log.Logger;
import com.ss.union.game.sdk.core.realName.callback.CheckDeviceRealNameCallback;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.realName.entity.CheckDeviceRealNameInfo;

class CheckDeviceCallbackAdapter implements CheckDeviceRealNameCallback {
    final RealNameManagerImpl manager;
    final LGRealNameCallback callback;

    CheckDeviceCallbackAdapter(RealNameManagerImpl manager, LGRealNameCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onFail(int errCode, String errMsg) {
        Logger.i("check Device RealName fail code=" + errCode + " msg= " + errMsg);
        callback.onFail(errCode, errMsg);
    }

    @Override
    public void onSuccess(CheckDeviceRealNameInfo info) {
        Logger.i("check Device RealName success isRealNameValid=" + info.is_identify_validated + " isAdult= " + info.is_adult);
        // The reward argument is null here, while the verify listeners in RealNameApi's package
        // attach the award config from buildAwardInfo.
        callback.onSuccess(info.is_identify_validated, info.is_adult, null);
    }
}
