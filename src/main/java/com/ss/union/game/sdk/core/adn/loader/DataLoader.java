package com.ss.union.game.sdk.core.adn.loader;

import com.ss.union.game.sdk.core.adn.AdnCallbacks.AdnReportCallback;
import com.ss.union.game.sdk.core.adn.model.DataModel;
import com.ss.union.game.sdk.core.adn.model.DataRequest;

/**
 * Loader for one DataModel type; results go to the report callback set here.
 */
public interface DataLoader<T extends DataModel> {
    void setCallback(AdnReportCallback<T> callback);

    DataRequest getRequest();
}
