/*
 * Terminal DataCallback that sends each result as the analytics event "ohayoo_sdk_adn_scan",
 * carrying unit id, app id, network name and ad type, and then reports success to the status
 * callback.
 */
package com.ss.union.game.sdk.core.adn.hook;

import com.ss.union.game.sdk.core.adn.AdnStatusCallback;
import com.ss.union.game.sdk.core.adn.loader.DataCallback;
import com.ss.union.game.sdk.core.adn.model.RitIdCheckResult;
import com.ss.union.game.sdk.core.base.event.PageStater;

import java.util.HashMap;
import java.util.Map;

public class ScanReporter implements DataCallback<RitIdCheckResult> {

    @Override
    public void onResult(RitIdCheckResult ritIdCheckResult, AdnStatusCallback adnStatusCallback) {
        reportScan(ritIdCheckResult);

        // Success is signalled even when building or sending the event failed, because reportScan
        // swallows exceptions: a null adType makes name() throw, so no event is sent, yet
        // onSuccess still runs and a wrapping AdnReporter marks the key.
        adnStatusCallback.onSuccess();
    }

    private void reportScan(RitIdCheckResult ritIdCheckResult) {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("Third_ADN_Ad_UnitID", ritIdCheckResult.ritId);
            params.put("Third_ADN_Ad_AppID", ritIdCheckResult.adNetInfo.appId);
            params.put("Third_ADN_Name", ritIdCheckResult.adNetInfo.adnType.name());
            params.put("Third_ADN_format", ritIdCheckResult.adType.name());
            PageStater.onEvent("ohayoo_sdk_adn_scan", params);
        } catch (Exception e) {
        }
    }
}
