/*
 * Runs when the startup chain finishes. After the base handling, it starts ADN rit-id checking and
 * passes the four AppLog identifiers (getDid, getIid, getSsid, getUserUniqueID) to the caller's
 * callback when one was given. It then reports initialization stats.
 */
package com.ss.union.game.sdk.core;

import com.bytedance.applog.AppLog;
import com.ss.union.game.sdk.core.adn.AdnChecker;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;
import com.ss.union.game.sdk.core.tracking.InitStats;

import com.ss.union.game.sdk.common.util.TaskChain;

final class SdkInitFinishListener extends TaskChain.FinishListener {
    final LGSdkInitCallback callback;

    SdkInitFinishListener(LGSdkInitCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Check and report adn ritId
        AdnChecker.start();
        if (this.callback != null) {
            this.callback.onInitSuccess(
                    AppLog.getDid(),
                    AppLog.getIid(),
                    AppLog.getSsid(),
                    AppLog.getUserUniqueID()
            );
        }
        // Stats are reported even when no callback was given.
        InitStats.reportInitialization();
    }
}
