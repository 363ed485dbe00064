// Stand-in for the download library (com.ss.android.downloadlib.downloader): resumes downloads left unfinished at the last launch (the stand-in keeps none across launches).
package com.ss.android.downloadlib.downloader;

public class AppDownloadLaunchResumeListener {
}
