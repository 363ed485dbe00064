package com.ss.union.game.sdk.common.util;

/**
 * Marks stages (e.g. waiting on the user) inside a task; TimingRecorder reads them as ignored time.
 */
public class StageTimer {
    private static final StageTimer INSTANCE = new StageTimer();

    public static StageTimer getInstance() {
        return INSTANCE;
    }

    public void start(String name) {
        TimingRecorder recorder = TimingRecorder.getInstance();
        // Locks the recorder, so stage updates and its synchronized reads never interleave.
        synchronized (recorder) {
            // A second start before end restarts the stage and drops the time already open.
            recorder.record(name)[3] = System.currentTimeMillis();
        }
    }

    public void end(String name) {
        TimingRecorder recorder = TimingRecorder.getInstance();
        synchronized (recorder) {
            long[] r = recorder.record(name);
            // An end without a matching start adds nothing.
            if (r[3] > 0) {
                r[2] += System.currentTimeMillis() - r[3];
                r[3] = 0;
            }
        }
    }
}
