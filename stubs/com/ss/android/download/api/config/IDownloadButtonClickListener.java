// Stand-in for the download library (com.ss.android.download.api): button-click hook passed along with an action.
package com.ss.android.download.api.config;

public interface IDownloadButtonClickListener {
}
