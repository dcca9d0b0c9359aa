/*
 * Gson body for the related-videos call; it carries only the video id, sent under "video_id".
 */
package com.welnevel.avitemplates.videodetails.model;

import com.google.gson.annotations.SerializedName;

/**
 * Asks for the videos related to (of the same category as) the given one.
 */
public class RelatedVideoRequest {
    @SerializedName("video_id")
    private int videoId;

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }
}
