/*
 * Wraps an app's init callback so that exceptions thrown inside it can be reported instead of
 * escaping into the SDK. wrapCallback and the overridden wrapper and createWrapper hooks all end
 * in a SafeInitCallback. Each callback invocation checks the crash router at call time to choose
 * between catching and reporting the exception or calling the app directly.
 */
package com.ss.union.game.sdk.core.base.crash;

import com.ss.union.game.sdk.core.base.router.service.ServiceRouterManager;
import com.ss.union.game.sdk.core.init.callback.LGSdkInitCallback;

/**
 * InitCallback对CallbackStatistics的补充
 *
 */
public class InitCallbackStatistics extends CallbackStatistics {

    /**
     * Null in, null out, so callers can pass an optional callback without checking it first.
     */
    public LGSdkInitCallback wrapCallback(LGSdkInitCallback callback) {
        if (callback == null) {
            return null;
        }
        return createCallbackWrapper(callback);
    }

    protected LGSdkInitCallback createCallbackWrapper(LGSdkInitCallback callback) {
        return new SafeInitCallback(callback);
    }

    /**
     * Casts without checking, so passing anything other than an LGSdkInitCallback throws
     * ClassCastException.
     */
    @Override
    protected Object createWrapper(Object callback) {
        return createCallbackWrapper((LGSdkInitCallback) callback);
    }

    @Override
    public Object wrapper(Object callback) {
        return wrapCallback((LGSdkInitCallback) callback);
    }

    private static class SafeInitCallback implements LGSdkInitCallback {
        private LGSdkInitCallback delegate;

        private SafeInitCallback(LGSdkInitCallback callback) {
            this.delegate = callback;
        }

        /**
         * With crash statistics enabled, any Throwable from the app's handler is swallowed and
         * sent as an INIT event naming the method; otherwise it propagates to the caller.
         */
        @Override
        public void onInitSuccess(String appName, String appId, String openID, String unionID) {
            if (ServiceRouterManager.getCrashRouter().enableCrashStatistics()) {
                try {
                    delegate.onInitSuccess(appName, appId, openID, unionID);
                } catch (Throwable throwable) {
                    CallbackStatisticsManager.sendEvent(throwable, "LGSdkInitCallback#onInitSuccess",
                            CallbackStatisticsManager.Module.INIT, "");
                }
            } else {
                delegate.onInitSuccess(appName, appId, openID, unionID);
            }
        }

        @Override
        public void onInitFailed(int errorCode, String errorMsg) {
            if (ServiceRouterManager.getCrashRouter().enableCrashStatistics()) {
                try {
                    delegate.onInitFailed(errorCode, errorMsg);
                } catch (Throwable throwable) {
                    CallbackStatisticsManager.sendEvent(throwable, "LGSdkInitCallback#onInitFailed",
                            CallbackStatisticsManager.Module.INIT, "");
                }
            } else {
                delegate.onInitFailed(errorCode, errorMsg);
            }
        }
    }

}
