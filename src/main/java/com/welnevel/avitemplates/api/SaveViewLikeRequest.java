/*
 * Mutable request body for saveViewLike, serialized as video_id, phone_id and type. An unset
 * videoId is sent as 0, and unset strings are left out under Gson's default null handling.
 */
package com.welnevel.avitemplates.api;

import com.google.gson.annotations.SerializedName;

public class SaveViewLikeRequest
{
    @SerializedName("video_id")
    private int videoId;

    @SerializedName("phone_id")
    private String phoneId;

    @SerializedName("type")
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
