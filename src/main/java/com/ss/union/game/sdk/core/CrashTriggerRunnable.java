package com.ss.union.game.sdk.core;

/**
 * Throws on purpose, so that a test crash reaches the crash reporter.
 */
final class CrashTriggerRunnable implements Runnable {
    @Override
    public void run() {
        // Nothing catches this here, so whichever thread runs it crashes.
        throw new RuntimeException("LGSDK trigger crash");
    }
}
