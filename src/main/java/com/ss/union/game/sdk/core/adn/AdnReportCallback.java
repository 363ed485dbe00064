/*
 * Generic callback for channel ad info; AdnChecker implements it for rit-id check results.
 */
package com.ss.union.game.sdk.core.adn;

import com.ss.union.game.sdk.core.adn.model.BaseAdInfo;

/**
 * 回调泛型，用于提取各个渠道的必要信息，再进行传递
 */
public interface AdnReportCallback<T extends BaseAdInfo> {
    void onResult(T adnBaseBean);
    void onFailure(String message);
}
