package com.ss.union.game.sdk.core.adn;

import com.ss.union.game.sdk.core.adn.bean.AdnBaseBean;

/**
 * 回调泛型，用于提取各个渠道的必要信息，再进行传递
 */
public interface AdnReportCallback<T extends AdnBaseBean> {
    void onResult(T adnBaseBean);
    void onFailure(String message);
}
