/*
 * Base for check records that get an id at construction, made of the formatted time plus a
 * process-wide counter that the synchronized generator increments. Flags combine with OR:
 * addFlag(1) then addFlag(4) gives 5, after which hasFlag(4) is true and hasFlag(2) is false.
 */
package com.ss.union.game.sdk.core.base.debug.behaviour_check.common;

import com.ss.union.game.sdk.common.util.TimeFormatter;

import java.util.Date;

/**
 * 行为检测id / flags
 */
public abstract class BehaviourCheckRecord {

    public final String id;
    public int flags;
    private static int idSequence = 1;

    public BehaviourCheckRecord() {
        id = generateId();
    }

    public void addFlag(int flag) {
        flags |= flag;
    }

    public boolean hasFlag(int flag) {
        return (flags & flag) != 0;
    }

    public synchronized static String generateId() {
        String time = TimeFormatter.formatTime(new Date().getTime());
        return time + "-" + (idSequence++);
    }
}
