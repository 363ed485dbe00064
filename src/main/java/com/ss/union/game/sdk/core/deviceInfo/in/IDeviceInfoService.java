/*
 * Service for closing device info and querying device privacy info, each reporting its outcome
 * through the callback passed in.
 */
package com.ss.union.game.sdk.core.deviceInfo.in;

import com.ss.union.game.sdk.core.deviceInfo.callback.ICloseDeviceInfoCallback;
import com.ss.union.game.sdk.core.deviceInfo.callback.IQueryDevicePrivacyInfoCallback;

public interface IDeviceInfoService {
    void closeDeviceInfo(ICloseDeviceInfoCallback callback);

    void queryDevicePrivacyInfo(IQueryDevicePrivacyInfoCallback callback);
}
