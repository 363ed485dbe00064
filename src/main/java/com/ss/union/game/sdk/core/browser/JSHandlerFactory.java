/*
 * Supplies the handler that JSInjector.Builder.addDefaultHandler adds: a new VBindResultHandler on
 * each call.
 */
package com.ss.union.game.sdk.core.browser;

public class JSHandlerFactory {
    public static JSHandler createHandler() {
        return new VBindResultHandler();
    }

}
