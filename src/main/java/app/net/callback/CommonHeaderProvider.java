/*
 * Supplies the shared header map to the network client: each commonParam() call returns the static
 * map held by HttpClientImpl.CommonParams.
 */
package app.net.callback;

import com.bytedance.sdk.adnet.game.http.cb.ICommonParam;

import java.util.Map;

class CommonHeaderProvider implements ICommonParam {
    final HttpClientImpl client;

    CommonHeaderProvider(HttpClientImpl client) {
        this.client = client;
    }

    @Override
    public Map<String, String> commonParam() {
        return HttpClientImpl.CommonParams.getCommonHeaders();
    }
}
