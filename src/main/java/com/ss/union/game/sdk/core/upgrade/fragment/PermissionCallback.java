/*
 * Receives the storage permission result requested by startUpgrade and starts the APK download
 * only when nothing was denied; a null denied list counts as none denied. On any denial this
 * callback starts no download and changes nothing.
 */
package com.ss.union.game.sdk.core.upgrade.fragment;

import com.ss.union.game.sdk.common.download.GameDownloadManager;
import com.ss.union.game.sdk.core.base.init.callback.LGRequestPermissionCallback;

import java.util.List;

class PermissionCallback implements LGRequestPermissionCallback {

    final AppUpgradeFragment fragment;
    final long packageHash;
    final String packageName;

    PermissionCallback(AppUpgradeFragment fragment, long packageHash, String packageName) {
        this.fragment = fragment;
        this.packageHash = packageHash;
        this.packageName = packageName;
    }

    @Override
    public void onRequestPermissionResult(List<String> granted, List<String> denied) {
        if(denied==null||denied.size()<=0) {
            GameDownloadManager.download(fragment.getActivity(), fragment.downloadId, packageHash, 0L, -1L, "", packageName);
        }
    }
}
