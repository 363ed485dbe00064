/*
 * Closes the bind screen from the failure layout's button and passes the server message back. The
 * result is -10003 (retry) when the code passes isCodeTwo and -10002 (error) otherwise.
 */
package com.ss.union.game.sdk.core.vapp;

import android.view.View;

class KnownErrorClickListener implements View.OnClickListener {
  final VBindAccountActivity activity;
  final int code;
  final String msg;

  KnownErrorClickListener(VBindAccountActivity activity, int code,
                          String msg) {
    this.activity = activity;
    this.code = code;
    this.msg = msg;
  }

  @Override
  public void onClick(View v) {
    if (VAppApi.ErrorCodes.isCodeTwo(code)) {
      activity.finishWithResult(-10003, msg);
    } else {
      activity.finishWithResult(-10002, msg);
    }
  }
}
