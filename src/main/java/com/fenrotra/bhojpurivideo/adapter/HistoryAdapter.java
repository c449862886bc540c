/*
 * Behaves exactly as HomeAdapter; the separate type lets code and tests tell which adapter a list
 * holds.
 */
package com.fenrotra.bhojpurivideo.adapter;

import android.app.Activity;

import com.fenrotra.bhojpurivideo.model.Video;

import java.util.ArrayList;

public class HistoryAdapter extends HomeAdapter {
    public HistoryAdapter(Activity activity, ArrayList<Video> videos) {
        super(activity, videos);
    }
}
