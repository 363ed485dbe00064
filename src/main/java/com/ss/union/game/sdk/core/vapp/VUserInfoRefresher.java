/*
 * Refreshes V user info for the account or for the device through VAppManager. Any Throwable is
 * caught and logged with its stack trace, so a failed refresh never reaches the caller.
 */
package com.ss.union.game.sdk.core.vapp;

public class VUserInfoRefresher {

  public static void refreshAccount() {
    try {
      VAppManager.refreshAccountVUserInfo();
    } catch (Throwable e) {
      VLog.error("refreshAccountVUserInfo error " + android.util.Log.getStackTraceString(e));
    }
  }

  public static void refreshDevice() {
    try {
      VAppManager.requestVUserInfo();
    } catch (Throwable e) {
      VLog.error("refreshDeviceVUserInfo error " + android.util.Log.getStackTraceString(e));
    }
  }

}
