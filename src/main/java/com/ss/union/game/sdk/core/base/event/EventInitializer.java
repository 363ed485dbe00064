/*
 * On init, posts one task to the event thread that deletes expired stored events.
 */
package com.ss.union.game.sdk.core.base.event;

import android.content.Context;

final class EventInitializer {
	static void init(Context app) {
		TeaSafeThread.getInst().ensureTeaThreadLite(new Runnable() {
			@Override
			public void run() {
				EventDatabase.getInstance().deleteExpiredEvents();
			}
		});
	}
}
