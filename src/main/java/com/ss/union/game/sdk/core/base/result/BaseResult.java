package com.ss.union.game.sdk.core.base.result;

import java.util.HashMap;
import java.util.Map;

/**
 * Error code to readable message, filled by each result type.
 */
public class BaseResult {
    /**
     * Subclasses fill it; looking up an unlisted code gives null.
     */
    protected final Map<Integer, String> map = new HashMap<>();
}
