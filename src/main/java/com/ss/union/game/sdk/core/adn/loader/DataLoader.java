/*
 * Loader contract that takes an AdnReportCallback typed to its ad-info kind and exposes the
 * AdNetInfo request it will make.
 */
package com.ss.union.game.sdk.core.adn.loader;

import com.ss.union.game.sdk.core.adn.AdnReportCallback;
import com.ss.union.game.sdk.core.adn.model.BaseAdInfo;
import com.ss.union.game.sdk.core.adn.model.AdNetInfo;

public interface DataLoader<T extends BaseAdInfo> {
    void setCallback(AdnReportCallback<T> callback);

    AdNetInfo getRequest();
}
