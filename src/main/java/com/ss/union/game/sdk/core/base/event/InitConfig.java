/*
 * Holds the event upload strategy, which is a CachedEventUploadStrategy unless replaced.
 */
package com.ss.union.game.sdk.core.base.event;

public class InitConfig {
	INetUploadStrategy uploadStrategy = new CachedEventUploadStrategy();
}
