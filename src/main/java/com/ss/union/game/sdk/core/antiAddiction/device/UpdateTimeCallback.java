/*
 * Turns the play-time request result into a stored AntiAddictionBean and continues with
 * checkMinorLimit either way. On failure the cached bean is kept but stamped with the current time
 * in seconds and the device id; on success a new bean is parsed from the response data, duration
 * and device id, and it replaces the stored one.
 */
package com.ss.union.game.sdk.core.antiaddiction.device;

import com.ss.union.game.sdk.core.antiAddiction.bean.AntiAddictionBean;
import com.ss.union.game.sdk.core.antiaddiction.storage.AntiAddictionPrefs;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.common.util.log.LogUtils;

import app.net.api.NetListener;
import app.net.api.RequestBuilder2;
import app.net.api.PostRequest;
import app.net.response.NetResponse2;

import org.json.JSONObject;

class UpdateTimeCallback extends NetListener {

    final DeviceAntiAddiction owner;

    UpdateTimeCallback(DeviceAntiAddiction owner) {
        this.owner = owner;
    }

    public void onUpdateFailed(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
        // Calls the superclass handler directly; calling this.onNetError here would loop back into
        // this method.
        super.onNetError(request, response);
        LogUtils.info("updateAntiAddictionTime error code = " + response.getCode() + " msg = " + response.getMessage());
        AntiAddictionBean cache = AntiAddictionPrefs.DeviceAntiAddictionStorage.load();
        // Integer division drops the milliseconds, so 5,999 ms becomes 5.
        cache.updateTime = System.currentTimeMillis() / 1000L;
        cache.id = AppLogManager.getInstance().getDid();

        AntiAddictionPrefs.DeviceAntiAddictionStorage.update(cache);
        owner.checkMinorLimit();
    }

    public void onUpdateSuccess(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
        super.onNetSuccess(request, response);
        AntiAddictionBean bean = new AntiAddictionBean();
        bean.parse(response.data, response.durationMillis, AppLogManager.getInstance().getDid());
        AntiAddictionPrefs.DeviceAntiAddictionStorage.update(bean);
        LogUtils.info("updateAntiAddictionTime success remainingTime = " + bean.remainTime);
        owner.checkMinorLimit();
    }

    /**
     * The network layer calls these raw-typed overrides; they cast and forward to the typed
     * handlers above.
     */
    @Override
    public void onNetError(RequestBuilder2 request, NetResponse2 response) {
        onUpdateFailed((PostRequest) request, response);
    }

    @Override
    public void onNetSuccess(RequestBuilder2 request, NetResponse2 response) {
        onUpdateSuccess((PostRequest) request, response);
    }

}
