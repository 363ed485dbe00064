/*
 * Shared string keys: the TYPE_ constants name the top-level sections of the error config, the
 * KEY_ constants name fields inside a code or default entry, and the nested interfaces group the
 * code values "1" and "2" for callers.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

public interface BehaviourCheckConstants {

    String TYPE_BEHAVIOR = "behavior";
    String TYPE_PARAM = "param";
    String TYPE_API = "api";
    String TYPE_STATIC = "static";
    String TYPE_PERMISSION = "permission";

    String KEY_ERROR = "error";
    String KEY_GUIDE = "guide";
    String KEY_BLOCK = "block";
    String KEY_DOC = "doc";
    String KEY_DEFAULT = "default";

    String EMPTY_VALUE = "";
    String EMPTY_DETAIL = "";
    String EMPTY_SOLUTION = "";
    String EMPTY_ADDITIONAL = "";
    String EMPTY_OTHER = "";

    interface FirstValue {
        String VALUE_1 = "1";
    }

    interface PairValues {
        String VALUE_1 = "1";
        String VALUE_2 = "2";
    }

    interface FirstAndSecondValues {
        String VALUE_1 = "1";
        String VALUE_2 = "2";
    }

    interface SecondaryValues {
        String VALUE_2 = "2";
    }
}
