/*
 * Exposes the crash router as one static connector that is both the connection point and the
 * router callers use. Each call forwards to the connected target when there is one; otherwise it
 * does nothing, returns false, or logs the message.
 */
package com.ss.union.game.sdk.core.base.router.service;

import com.ss.union.game.sdk.core.base.router.connector.RouterConnectorBase;
import com.ss.union.game.sdk.core.base.router.service.in.ICrashRouter;

import com.ss.union.game.sdk.common.util.log.LogUtil;

/**
 * Routers to modules connected at run time; until one connects, its router answers with defaults.
 */
public class ServiceRouterManager {
    private static final CrashConnector CRASH_CONNECTOR = new CrashConnector();

    public static RouterConnectorBase<ICrashRouter> getCrashConnector() {
        return CRASH_CONNECTOR;
    }

    public static ICrashRouter getCrashRouter() {
        return CRASH_CONNECTOR;
    }

    private static class CrashConnector extends RouterConnectorBase<ICrashRouter> implements ICrashRouter {
        @Override
        public void addApmTags(String key, String value) {
            // target is read once into a local, so a disconnect between the null check and the
            // call cannot leave it null mid-use. Every method here uses this pattern.
            ICrashRouter router = target;
            if (router != null) {
                router.addApmTags(key, value);
            }
        }

        @Override
        public boolean enableCrashStatistics() {
            ICrashRouter router = target;
            // Answers false until a router is connected.
            return router != null && router.enableCrashStatistics();
        }

        @Override
        public void reportException(String message, Throwable throwable) {
            ICrashRouter router = target;
            if (router != null) {
                router.reportException(message, throwable);
            } else {
                LogUtil.log("crash router not connected: " + message);
            }
        }
    }
}
