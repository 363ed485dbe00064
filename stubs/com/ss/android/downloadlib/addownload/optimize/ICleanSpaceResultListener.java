// Stand-in for the download library (com.ss.android.downloadlib.addownload.optimize): told the result of a storage clean-up for a download.
package com.ss.android.downloadlib.addownload.optimize;

public interface ICleanSpaceResultListener {
}
