// Stand-in for the platform HTTP library (com.bytedance.sdk.adnet.game): supplies the entries added to every request.
package com.bytedance.sdk.adnet.game.http.cb;

import java.util.Map;

public interface ICommonParam {
    Map<String, String> commonParam();
}
