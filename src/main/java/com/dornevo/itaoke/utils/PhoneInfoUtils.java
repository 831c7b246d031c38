/*
 * Returns true only when ContextCompat reports PERMISSION_GRANTED, so a denied permission gives
 * false.
 */
package com.dornevo.itaoke.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PhoneInfoUtils {

    /**
     * Whether the app holds the given permission.
     */
    public static boolean selfPermissionGranted(String permission, Context context) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
