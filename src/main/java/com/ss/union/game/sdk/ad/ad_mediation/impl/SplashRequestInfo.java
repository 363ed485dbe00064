/*
 * Network request info for a splash load, which supplies the slot id and the app id to the
 * mediation SDK.
 */
package com.ss.union.game.sdk.ad.ad_mediation.impl;

import com.bytedance.msdk.api.v2.GMNetworkRequestInfo;
import com.ss.union.game.sdk.ad.ad_mediation.MediationSdk;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdSplashAdDTO;

class SplashRequestInfo extends GMNetworkRequestInfo {
    final LGMediationAdServiceImpl service;
    final LGMediationAdSplashAdDTO dto;

    SplashRequestInfo(LGMediationAdServiceImpl service, LGMediationAdSplashAdDTO dto) {
        this.service = service;
        this.dto = dto;
    }

    @Override
    public String getAdNetworkSlotId() {
        // The slot id comes from defaultAdRitId on the request DTO given at construction.
        return dto.defaultAdRitId;
    }

    @Override
    public String getAppId() {
        // The app id is read from the static MediationSdk.appId each time this is called, not
        // captured when the object is built.
        return MediationSdk.appId;
    }
}
