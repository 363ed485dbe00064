// Stand-in for the download library (com.ss.android.downloadlib.exception): runs library work so that nothing it throws reaches the caller; throwables go to the TTMonitor.
package com.ss.android.downloadlib.exception;

import com.ss.android.downloadlib.addownload.GlobalInfo;

public class Safe {
    public static void noCatch(Runnable runnable) {
        try {
            runnable.run();
        } catch (Throwable e) {
            GlobalInfo.getTTMonitor().monitorException(e, "Safe.noCatch");
        }
    }
}
