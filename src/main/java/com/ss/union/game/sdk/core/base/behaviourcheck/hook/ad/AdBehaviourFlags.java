package com.ss.union.game.sdk.core.base.behaviourcheck.hook.ad;

/**
 * Bit flags combined on one request record. Each flag is a distinct power of two, so the flags can
 * be ORed, e.g. LOAD|SHOW = 0x03.
 */
interface AdBehaviourFlags {
    /** 已调用 load 方法 */
    int FLAG_LOAD = 0x01;

    /** 已调用 show 方法 */
    int FLAG_SHOW = 0x02;

    int FLAG_CLICK = 0x04;

    int FLAG_CLOSE = 0x08;


}
