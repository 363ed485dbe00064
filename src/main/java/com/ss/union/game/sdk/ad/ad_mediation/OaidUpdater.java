/*
 * Callback that takes a newly ready OAID as MediationSdk's current value and saves it under the
 * key MediationSdk.loadOaidFromStorage reads, so the next start begins with it.
 */
package com.ss.union.game.sdk.ad.ad_mediation;

import com.ss.union.game.sdk.core.applog.OaidCallback;

import com.ss.union.game.sdk.common.util.SpUtils;

final class OaidUpdater implements OaidCallback {

    @Override
    public void onOaidReady(String oaid) {
        MediationSdk.oaid = oaid;
        SpUtils.getInstance().put("KEY_SP_OAID", MediationSdk.oaid);
    }

}
