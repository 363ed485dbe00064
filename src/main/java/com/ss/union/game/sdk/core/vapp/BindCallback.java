/*
 * Handles the result of a bind request for the bind screen. VApp error codes switch the screen to
 * its failure layout and report an unavailable event. Other errors only show a toast. Success
 * closes the screen with status 0 and refreshes the V user info.
 */
package com.ss.union.game.sdk.core.vapp;

import android.support.annotation.Nullable;

import com.ss.union.game.sdk.common.util.ToastUtils;
import com.ss.union.game.sdk.core.vapp.userinfo.UserInfoResponse;

import org.json.JSONObject;

class BindCallback extends VAppApi.Callback {

  final VBindAccountActivity activity;

  BindCallback(VBindAccountActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public void onFailure(int code, String msg,
                        @Nullable JSONObject data) {
    // For these codes the screen stays open on the failure layout, and the user leaves through its
    // button.
    if (VAppApi.ErrorCodes.isVAppCode(code)) {
      activity.showBindUnavailable();
      activity.showBindFailure(code, msg, data);
    } else {
      ToastUtils.getInstance().show("绑定失败:" + msg);
    }
  }

  @Override
  public void onSuccess(UserInfoResponse data) {
    activity.finishWithStatus(0);
    VAppManager.refreshVUserInfo();
    boolean isFromV = activity.isFromV;
    ToastUtils.getInstance().showRes("lg_v_bind_success");
  }
}
