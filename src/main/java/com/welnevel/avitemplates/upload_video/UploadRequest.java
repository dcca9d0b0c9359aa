/*
 * Carries the title, language, category id and size text that UploadActivity fills in and Gson
 * sends as the upload_data part. @SerializedName sets the u_video_* JSON keys, and @Expose
 * includes each field when Gson requires it. An unset category is sent as 0.
 */
package com.welnevel.avitemplates.upload_video;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UploadRequest {
    @SerializedName(value = "u_video_title")
    @Expose
    private String title;

    @SerializedName(value = "u_video_language")
    @Expose
    private String language;

    @SerializedName(value = "u_video_category")
    @Expose
    private int category;

    @SerializedName(value = "u_video_size")
    @Expose
    private String size;

    public void setCategory(int category) {
        this.category = category;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
