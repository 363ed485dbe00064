/*
 * Logging helpers that send every message to LogUtil under one fixed tag, and info and error
 * behave the same. The nested PayLog, AccountLog and UniversalCmdLog classes add their own sub-tag
 * in front of each message.
 */
package com.ss.union.game.sdk.core.vapp;

import com.ss.union.game.sdk.common.util.log.LogUtil;

public class VLog {

  private static final String TAG = "DevKit_VCenter";

  public static void info(String msg) {
    LogUtil.log(TAG, msg);
  }

  public static void error(String msg) {
    LogUtil.log(TAG, msg);
  }

  /**
   * The tag argument is not the log tag. It becomes a prefix, so info("V_PAY", "ok") logs
   * "V_PAY:ok" under the fixed tag.
   */
  public static void info(String tag, String msg) {
    LogUtil.log(TAG, tag + ":" + msg);
  }

  public static void error(String tag, String msg) {
    LogUtil.log(TAG, tag + ":" + msg);
  }

  public static class PayLog {
    private static final String TAG = "V_PAY";

    public static void info(String msg) {
      VLog.info(TAG, msg);
    }

    public static void error(String msg) {
      VLog.error(TAG, msg);
    }
  }

  public static class AccountLog {
    private static final String TAG = "V_Account";

    public static void info(String msg) {
      VLog.info(TAG, msg);
    }

    public static void error(String msg) {
      VLog.error(TAG, msg);
    }
  }

  public static class UniversalCmdLog {
    private static final String TAG = "V_UniversalCmd";

    public static void info(String msg) {
      VLog.info(TAG, msg);
    }

    public static void error(String msg) {
      VLog.error(TAG, msg);
    }
  }
}
