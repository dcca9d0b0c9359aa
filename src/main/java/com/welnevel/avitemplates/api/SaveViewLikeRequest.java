package com.welnevel.avitemplates.api;

public class SaveViewLikeRequest
{
    @com.google.gson.annotations.SerializedName("video_id")
    private int videoId;

    @com.google.gson.annotations.SerializedName("phone_id")
    private String phoneId;

    @com.google.gson.annotations.SerializedName("type")
    private String type;

    public void setVideoId(int videoId)
    {
        this.videoId = videoId;
    }

    public void setPhoneId(String phoneId)
    {
        this.phoneId = phoneId;
    }

    public void setType(String type)
    {
        this.type = type;
    }
}
