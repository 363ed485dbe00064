// Stand-in for the download library (com.ss.android.download.api): tells the library whether the host app is in the background.
package com.ss.android.download.api.config;

public interface AppStatusChangeListener {
    boolean isAppInBackground();
}
