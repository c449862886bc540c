/*
 * Holds the ad reply from getAds: a key read from the JSON field youtubekey, plus a video object
 * filled by Gson.
 */
package com.fenrotra.bhojpurivideo.model;

import com.google.gson.annotations.SerializedName;

public class Ad {
    @SerializedName("youtubekey")
    private String youtubeKey;
    private Video video;

    public String getYoutubeKey() {
        return youtubeKey;
    }

    public void setYoutubeKey(String youtubeKey) {
        this.youtubeKey = youtubeKey;
    }

    public Video getVideo() {
        return video;
    }

    public void setVideo(Video video) {
        this.video = video;
    }
}
