/*
 * A lazily created singleton that serves two device-info operations, closing the device record and
 * querying its privacy data, for games that run without an account system. Both public methods
 * pass the same gate in the same order: SDK initialised, network reachable, then no-user-login
 * mode. A failed step reports a code to the callback, or only logs when the callback is null, and
 * the method stops. Past the gate, each method builds a POST with app id, package name and device
 * id and attaches its own listener to handle the reply.
 */
package com.ss.union.game.sdk.core.deviceinfo.impl;

import android.util.Log;

import com.ss.union.game.sdk.common.callback.IFailCallback;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.constant.CoreUrls;
import com.ss.union.game.sdk.core.deviceInfo.callback.ICloseDeviceInfoCallback;
import com.ss.union.game.sdk.core.deviceInfo.callback.IQueryDevicePrivacyInfoCallback;
import com.ss.union.game.sdk.core.deviceInfo.in.IDeviceInfoService;
import com.ss.union.game.sdk.core.logoff.stat.LogoffStats;

import app.net.callback.HttpClient;
import app.net.api.PostRequest;

import com.ss.union.game.sdk.common.util.CommonUtils;
import com.ss.union.game.sdk.common.util.NetworkUtils;

public class DeviceInfoServiceImpl implements IDeviceInfoService {
    public static DeviceInfoServiceImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void closeDeviceInfo(ICloseDeviceInfoCallback callback) {
        if (!checkPreconditions(callback)) {
            return;
        }
        // Code -2 is returned when account login is enabled. This check comes after
        // checkPreconditions, so an SDK that is not yet initialised reports -204 first, even in
        // account mode.
        if (!ConfigManager.LoginConfig.isNoUserLogin()) {
            if (callback != null) {
                callback.onFail(-2, "接入账号功能, 不允许调用该接口");
            } else {
                Log.e("LGSDK", "callback is null...");
            }
            return;
        }

        // Only the close path records a logoff request event; CloseDeviceInfoNetCallback records
        // the matching success or failure.
        LogoffStats.reportLogoffRequest();
        ((PostRequest) HttpClient.newPostRequest(CoreUrls.DeviceInfo.URL_POST_CLOSE_DEVICE_INFO)
                .putParam("app_id", AppIdManager.lgAppID())
                .putParam("package", CommonUtils.getPackageName())
                .putParam("bd_did", AppLogManager.getInstance().getDid()))
                .setJsonObjectListener(new CloseDeviceInfoNetCallback(this, callback));
    }

    /**
     * Uses the same gate as closeDeviceInfo but sends no logoff stats, and attaches
     * QueryPrivacyNetCallback as its listener.
     */
    @Override
    public void queryDevicePrivacyInfo(IQueryDevicePrivacyInfoCallback callback) {
        if (!checkPreconditions(callback)) {
            return;
        }
        if (!ConfigManager.LoginConfig.isNoUserLogin()) {
            if (callback != null) {
                callback.onFail(-2, "接入账号功能, 不允许调用该接口");
            } else {
                Log.e("LGSDK", "callback is null...");
            }
            return;
        }
        ((PostRequest) HttpClient.newPostRequest(CoreUrls.DeviceInfo.URL_POST_QUERY_DEVICE_INFO)
                .putParam("app_id", AppIdManager.lgAppID())
                .putParam("package", CommonUtils.getPackageName())
                .putParam("bd_did", AppLogManager.getInstance().getDid()))
                .setJsonObjectListener(new QueryPrivacyNetCallback(this, callback));
    }

    private DeviceInfoServiceImpl() {
    }

    /**
     * The holder class delays creating the instance until getInstance first loads it. JVM class
     * initialisation makes that creation happen exactly once, even across threads.
     */
    private static class InstanceHolder {
        private static final DeviceInfoServiceImpl INSTANCE = new DeviceInfoServiceImpl();
    }

    /**
     * Accepts either callback type because both are IFailCallback. Returns true only when the SDK
     * is initialised and the network is available. When it returns false the caller must stop,
     * because the failure has already been reported here.
     */
    private boolean checkPreconditions(IFailCallback callback) {
        if (!LGSDKCore.isSdkInitSuccess()) {
            if (callback != null) {
                callback.onFail(-204, "SDK还未初始化完成");
                Log.e("LGSDK", "SDK has not yet been initialized");
            } else {
                Log.e("LGSDK", "callback is null...");
            }
            return false;
        }

        if (!NetworkUtils.isNetworkAvailable()) {
            if (callback != null) {
                callback.onFail(100, "网络异常，请保持网络连接畅通，再重新操作");
                Log.e("LGSDK", "网络异常，请保持网络连接畅通，再重新操作");
            } else {
                Log.e("LGSDK", "callback is null...");
            }
            return false;
        }
        return true;
    }
}
