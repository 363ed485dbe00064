/*
 * Adds nothing of its own; its static helpers are inherited from StringUtils.
 */
package com.ss.union.game.sdk.common.util;

public class StrUtils extends StringUtils {
}
