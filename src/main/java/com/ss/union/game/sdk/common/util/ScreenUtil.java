package com.ss.union.game.sdk.common.util;

/**
 * Another name for {@link StatusBarUtil} (getStatusBarHeight).
 */
public class ScreenUtil extends StatusBarUtil {
}
