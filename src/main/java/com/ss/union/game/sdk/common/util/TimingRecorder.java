/*
 * Keeps a four-slot long array per task name, which startTask, end and StageTimer write into, and
 * turns those arrays into per-task and overall times. Access is synchronized on the single
 * instance, and StageTimer locks the same object. Real time is end minus start minus the time
 * spent in stages.
 */
package com.ss.union.game.sdk.common.util;

import java.util.HashMap;
import java.util.Map;

/**
 * Times named tasks; the part of a task's time spent in a StageTimer stage of the same name counts
 * as ignored time.
 */
public class TimingRecorder {
    private static final TimingRecorder INSTANCE = new TimingRecorder();
    // start, end, ignored, start of the open stage
    private final Map<String, long[]> records = new HashMap<>();

    public static TimingRecorder getInstance() {
        return INSTANCE;
    }

    /**
     * Creates a zeroed record the first time a name is used, so reading an unknown name yields 0
     * instead of failing on null.
     */
    synchronized long[] record(String name) {
        long[] r = records.get(name);
        if (r == null) {
            records.put(name, r = new long[4]);
        }
        return r;
    }

    public synchronized void startTask(String name) {
        record(name)[0] = System.currentTimeMillis();
    }

    public synchronized void end(String name) {
        record(name)[1] = System.currentTimeMillis();
    }

    public synchronized long getTotalTime(String name) {
        long[] r = record(name);
        // Before end is called, slot 1 is still 0, so the result is minus the start time: a start
        // of 1000 with no end gives -1000.
        return r[1] - r[0];
    }

    public synchronized long getIgnoredTime(String name) {
        return record(name)[2];
    }

    public synchronized long getRealTime(String name) {
        return getTotalTime(name) - getIgnoredTime(name);
    }

    public synchronized long getTotalTime() {
        long total = 0;
        for (long[] r : records.values()) {
            total += r[1] - r[0];
        }
        return total;
    }

    public synchronized long getIgnoredTime() {
        long ignored = 0;
        for (long[] r : records.values()) {
            ignored += r[2];
        }
        return ignored;
    }

    public synchronized long getSdkInitTime() {
        return getTotalTime() - getIgnoredTime();
    }
}
