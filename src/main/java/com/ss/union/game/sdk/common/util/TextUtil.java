/*
 * Adds nothing of its own; StringUtils' static helpers are reached under this name.
 */
package com.ss.union.game.sdk.common.util;

public class TextUtil extends StringUtils {
}
