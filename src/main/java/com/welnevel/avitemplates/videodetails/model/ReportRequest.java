/*
 * Gson body for the report call, written as "video_id" and "phone_id". The activity fills phone_id
 * with the device's ANDROID_ID.
 */
package com.welnevel.avitemplates.videodetails.model;

import com.google.gson.annotations.SerializedName;

/**
 * Reports a video, from the device that saw it.
 */
public class ReportRequest {
    @SerializedName("video_id")
    private int videoId;

    @SerializedName("phone_id")
    private String phoneId;

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }
}
