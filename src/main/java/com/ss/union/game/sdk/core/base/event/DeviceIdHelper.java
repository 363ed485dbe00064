/*
 * Supplies two device ids for events: the system ANDROID_ID, and a random per-install id kept in
 * shared preferences.
 */
package com.ss.union.game.sdk.core.base.event;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import com.ss.union.game.sdk.common.util.SpUtils;

import java.util.UUID;

final class DeviceIdHelper {
	private static final String SP_NAME = "lg_event_device_ids";

	@SuppressLint("HardwareIds")
	static String getOpenUdid(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * Made once per install and kept.
	 */
	static synchronized String getClientUdid(Context context) {
		SpUtils sp = SpUtils.getInstance(SP_NAME);
		String id = sp.getString("client_udid", "");
		// A missing or empty stored value counts as absent, so a new UUID is made and saved.
		// synchronized stops two threads from each creating a different id.
		if (TextUtils.isEmpty(id)) {
			id = UUID.randomUUID().toString();
			sp.put("client_udid", id);
		}
		return id;
	}
}
