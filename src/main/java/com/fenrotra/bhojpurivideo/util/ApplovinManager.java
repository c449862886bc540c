package com.fenrotra.bhojpurivideo.util;

import android.app.Activity;
import android.view.View;

/**
 * Stand-in for the AppLovin MAX ad service, which is not rebuilt here: it shows no banner.
 */
public class ApplovinManager {
    private static final ApplovinManager instance = new ApplovinManager();

    public static ApplovinManager getInstance() {
        return instance;
    }

    public void showBannerMaxFragment(Activity activity, View view) {
    }
}
