/*
 * At initialisation, reports the player's real-name status as one of three values, adult, minor or
 * unnamed, under a single analytics event. Where the status comes from depends on login mode:
 * device-level flags when there is no user system, account info otherwise.
 */
package com.ss.union.game.sdk.core.tracking;

import com.ss.union.game.sdk.core.base.account.storage.AccountInfo;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.event.PageStater;
import com.ss.union.game.sdk.core.realName.storage.RealNameStorage;

import java.util.HashMap;
import java.util.Map;

public class InitStats {

    private static final String EVENT_NAME = "ohayoo_sdk_initialization";

    public static void reportInitialization(){
        reportInitStatusByConfig();
    }

    private static void reportInitStatusByConfig(){
        if (ConfigManager.LoginConfig.isNoUserLogin()) {
            reportRealNameStatus(RealNameStorage.DeviceRealNameFlags.getHasDone(), RealNameStorage.DeviceRealNameFlags.getIsAdult());
        } else {
            reportRealNameStatus(AccountInfo.isIdentifyValidated(), AccountInfo.isAdult());
        }
    }

    private static void reportAdultStatus(){
        reportInitStatus("adult");
    }

    private static void reportMinorStatus(){
        reportInitStatus("minor");
    }

    private static void reportUnnamedStatus(){
        reportInitStatus("unnamed");
    }

    /**
     * Adulthood is checked only once verification is done. For example, hasDone false with isAdult
     * true still reports unnamed, and hasDone true with isAdult false reports minor.
     */
    private static void reportRealNameStatus(boolean hasDone, boolean isAdult){
        if (hasDone){
            if (isAdult){
                reportAdultStatus();
            }else {
                reportMinorStatus();
            }
        }else {
            reportUnnamedStatus();
        }
    }

    /**
     * Each report builds a fresh map with a single key.
     */
    private static void reportInitStatus(String status){
        Map<String, String> params = new HashMap<>();
        params.put("initialization_realname_status", status);
        PageStater.onEvent(EVENT_NAME, params);
    }

}
