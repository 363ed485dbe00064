/*
 * Response listener for the app-config POST sent by AppConfigInit. On either outcome it reports
 * the window close to RealNameTracker and ends the owning task with finish(). On success it first
 * parses the reply into a GameSDKOption and stores it through GameOptionApplier. The raw overrides
 * only cast the generic types and delegate to the typed handlers.
 */
package com.ss.union.game.sdk.core.startup;

import com.ss.union.game.sdk.core.init.bean.GameSDKOption;
import com.ss.union.game.sdk.core.realName.tracking.RealNameTracker;
import com.ss.union.game.sdk.core.option.GameOptionApplier;

import org.json.JSONObject;

import app.net.api.NetListener;
import app.net.api.PostRequest;
import app.net.api.RequestBuilder2;
import app.net.response.NetResponse2;

class AppConfigCallback extends NetListener {
    final AppConfigInit outer;

    AppConfigCallback(AppConfigInit outer) {
        this.outer = outer;
    }

    @Override
    public void onNetError(RequestBuilder2 request, NetResponse2 response) {
        handleError((PostRequest) request, (NetResponse2<JSONObject, PostRequest>) response);
    }

    public void handleError(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
        super.onNetError(request, response);
        RealNameTracker.reportWindowClose();
        outer.finish();
    }

    @Override
    public void onNetSuccess(RequestBuilder2 request, NetResponse2 response) {
        handleSuccess((PostRequest) request, (NetResponse2<JSONObject, PostRequest>) response);
    }


    public void handleSuccess(PostRequest request, NetResponse2<JSONObject, PostRequest> response) {
        super.onNetSuccess(request, response);
        RealNameTracker.reportWindowClose();
        GameSDKOption gameSDKOption = GameSDKOption.parse(response.data);
        GameOptionApplier.OptionPrefs.apply(gameSDKOption);
        // apply runs even when parse returns null, but the reward-request report needs a non-null
        // option because it reads nested config fields.
        if (gameSDKOption != null) {
            RealNameTracker.reportRewardRequest(gameSDKOption.antiAddictionConfig.identifyConfig.style);
        }
        // finish() comes last, so the task only counts as done after the parsed options have been
        // applied.
        outer.finish();
    }
}
