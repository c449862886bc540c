/*
 * Holds the video, category and user counts returned by getStats; with no setters, any count
 * missing from the reply stays zero.
 */
package com.fenrotra.bhojpurivideo.model;

public class Stats {
    private int videoCount;
    private int categoryCount;
    private int userCount;

    public int getVideoCount() {
        return videoCount;
    }

    public int getCategoryCount() {
        return categoryCount;
    }

    public int getUserCount() {
        return userCount;
    }
}
