package com.ss.union.game.sdk.core.base.event;

import com.ss.union.game.sdk.core.base.constant.LGUris;

/**
 * Uploads stored events; handle() answers -201 when there is nothing to send.
 */
interface INetUploadStrategy {
	/**
	 * Interface fields are static final, so this is resolved once, when the interface loads.
	 */
	String APP_EVENT_LOG_URL = LGUris.path("/game_sdk/app_log");

	int handle();
}
