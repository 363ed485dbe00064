/*
 * Device real-name check result: an error code and message, or parsed info.
 */
package com.ss.union.game.sdk.core.realName.callback;

import com.ss.union.game.sdk.core.realName.entity.CheckDeviceRealNameInfo;

public interface CheckDeviceRealNameCallback {
    void onFail(int errCode, String errMsg);

    void onSuccess(CheckDeviceRealNameInfo info);
}
