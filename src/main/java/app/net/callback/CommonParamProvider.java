/*
 * Supplies the shared query parameters to the network client, and each call first refreshes the
 * "ac" and "timestamp" entries.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.ICommonParam;

import java.util.Map;

class CommonParamProvider implements ICommonParam {

    final HttpClientImpl client;

    CommonParamProvider(HttpClientImpl client) {
        this.client = client;
    }

    @Override
    public Map<String, String> commonParam() {
        return HttpClientImpl.CommonParams.getCommonParams();
    }
}
