package com.fenrotra.bhojpurivideo.util;

import android.content.Context;
import android.provider.Settings;

public class Util {
    /**
     * This device's id, which the API takes as userid.
     */
    public static String getUserId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
