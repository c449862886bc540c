package com.fenrotra.bhojpurivideo.model;

import java.io.Serializable;

/**
 * Gson body of the video calls, and the Intent extra that opens a video, so it is Serializable.
 */
public class Video implements Serializable {
    private String title;
    private String description;
    private String videoCode;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getVideoCode() {
        return videoCode;
    }
}
