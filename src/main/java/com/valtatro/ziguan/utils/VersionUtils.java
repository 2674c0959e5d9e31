package com.valtatro.ziguan.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class VersionUtils {

    /** The installed versionName, e.g. "1.0". */
    public static String getLocalVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
