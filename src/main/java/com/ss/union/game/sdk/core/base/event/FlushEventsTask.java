/*
 * Runnable that makes EventDispatcher upload cached events now.
 */
package com.ss.union.game.sdk.core.base.event;

final class FlushEventsTask implements Runnable {

	@Override
	public void run() {
		EventDispatcher.flushEvents();
	}
}
