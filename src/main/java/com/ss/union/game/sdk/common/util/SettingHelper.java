package com.ss.union.game.sdk.common.util;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class SettingHelper {

    public static class SettingNavigator {
        /** Opens the app's page in system settings; the fragment gets the result. */
        public static void openForResult(Fragment fragment, int requestCode) {
            // The fragment must be attached, because getActivity() is null otherwise.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", fragment.getActivity().getPackageName(), null));
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
