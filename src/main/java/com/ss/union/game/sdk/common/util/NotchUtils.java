package com.ss.union.game.sdk.common.util;

/**
 * Another name for {@link DeviceUtil} (hasNotch).
 */
public class NotchUtils extends DeviceUtil {
}
