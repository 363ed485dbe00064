package com.ss.union.game.sdk.common.util.log;

/**
 * Holds the printer that module logs go to.
 */
public class LLog {
    private static final LLog INSTANCE = new LLog();
    private LogPrinter printer;

    public static LLog getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces any earlier printer. Passing null clears it.
     */
    public void setPrinter(LogPrinter printer) {
        this.printer = printer;
    }
}
