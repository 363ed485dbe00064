/*
 * Adds nothing to AccountRouteParam, so subclasses still implement onRoute.
 */
package com.ss.union.game.sdk.core.base.router.callback;

import com.ss.union.game.sdk.core.base.route.param.AccountRouteParam;

public abstract class RouterCallback extends AccountRouteParam {
}
