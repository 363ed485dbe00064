/*
 * Default JSHandler that acts only on activity results tagged REQUEST_CODE_VBIND, the code
 * startDeeplinkForResult uses. On result code 0 it shows the returned message if there is one;
 * otherwise it launches VBindAccountActivity with the returned token and nickname, or shows an
 * error toast if either is missing. On any other code it shows the message when present. Attach
 * and detach do nothing.
 */
package com.ss.union.game.sdk.core.browser;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ss.union.game.sdk.core.log.Logger;
import com.ss.union.game.sdk.core.vapp.VBindAccountActivity;

import com.ss.union.game.sdk.common.util.ToastUtils;

public class VBindResultHandler implements JSHandler {
    private static final String TAG = "JSVHandlerAdapter";

    @Override
    public void onAttach(JSView view) {

    }

    @Override
    public void onDetach(JSView view) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Logged for every result, before the request-code filter.
        Logger.d("onActivityResult：" + requestCode + ":" + resultCode + ",data:" + data);
        if (requestCode == JSInterface.JSInterfaceConstants.REQUEST_CODE_VBIND) {
            // A result without data is dropped even on code 0, so neither a toast nor a launch
            // happens.
            if (data == null) {
                return;
            }
            if (resultCode == 0) {
                String token = data.getStringExtra("v_bind_token");
                String nickName = data.getStringExtra("v_nick_name");
                String message = data.getStringExtra("v_bind_msg");
                // A non-empty message takes priority: with message, token and nickname all
                // present, only the message is shown and nothing is launched.
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.getInstance().show(message);
                } else {
                    if (TextUtils.isEmpty(token) || TextUtils.isEmpty(nickName)) {
                        ToastUtils.getInstance().show("参数错误");
                    } else {
                        try {
                            // The exception is caught here, so a failed launch does not escape
                            // into JSInterface.onActivityResult and skip the handlers after this
                            // one.
                            VBindAccountActivity.launch(activity, token, nickName, false, false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            } else {
                // On non-zero codes only the message extra is read; token and nickname are
                // ignored.
                String message = data.getStringExtra("v_bind_msg");
                if (!TextUtils.isEmpty(message)) {
                    ToastUtils.getInstance().show(message);
                }
            }

        }
    }
}
