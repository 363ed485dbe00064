/*
 * Waits for an app-log id update when no user is logged in. It then binds the device with the
 * screen's V token, the token and type it received, and the screen's shared bind callback.
 */
package com.ss.union.game.sdk.core.vapp;

import com.ss.union.game.sdk.core.applog.AppLogListener;

class LoginListener implements AppLogListener {

  LoginListener(VBindAccountActivity activity) {
    this.activity = activity;
  }

  final VBindAccountActivity activity;

  @Override
  public void onUpdate(String token, String type) {

    VAppApi.bindDevice(activity.vToken, token, type, activity.bindCallback);
  }
}
