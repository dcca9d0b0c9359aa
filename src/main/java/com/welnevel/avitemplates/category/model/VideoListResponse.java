/*
 * Models a page of videos parsed by Gson: the list under "data" and a count under "count". For
 * each video it holds the id, names, language, size, path, thumbnail, template, title, view text
 * and video-of-the-day flag. Each Video also carries an unannotated viewType that marks a list
 * row: 1 for a real video and 2 for the loading placeholder that VideoAdapter appends and later
 * removes.
 */
package com.welnevel.avitemplates.category.model;

import com.google.gson.annotations.SerializedName;
import com.welnevel.avitemplates.widget.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class VideoListResponse extends BaseResponse {

    @SerializedName("data")
    private List<Video> videos;

    /**
     * Taken as the server reports it; nothing here ties it to the size of the videos list.
     */
    @SerializedName("count")
    private int count;

    public List<Video> getVideos() {
        return videos;
    }

    public int getCount() {
        return count;
    }

    public static class Video implements Serializable {

        @SerializedName("id")
        private int id;

        @SerializedName("category_name")
        private String categoryName;

        @SerializedName("language_id")
        private int languageId;

        @SerializedName("size")
        private String size;

        /**
         * VideoAdapter shows the video-of-the-day label only when this equals 1.
         */
        @SerializedName("video_of_day")
        private int videoOfDay;

        @SerializedName("language_name")
        private String languageName;

        @SerializedName("path")
        private String path;

        @SerializedName("thumbnail")
        private String thumbnail;

        @SerializedName("template")
        private String template;

        @SerializedName("title")
        private String title;

        /**
         * Kept as text; VideoAdapter inserts it as is into the "%s views" label, so no number
         * formatting is applied.
         */
        @SerializedName("view")
        private String view;

        /**
         * Gson uses the no-argument constructor when one exists, so parsed videos start at 1; only
         * a viewType key in the JSON, matched by field name, would change it.
         */
        private int viewType = 1;

        public Video() {
            this(1);
        }

        /**
         * VideoAdapter.showLoader passes 2 to build an empty placeholder whose other fields stay
         * null or 0.
         */
        public Video(int viewType) {
            this.viewType = viewType;
        }

        public int getViewType() {
            return viewType;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setLanguageId(int languageId) {
            this.languageId = languageId;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public int getId() {
            return id;
        }

        public void setVideoOfDay(int videoOfDay) {
            this.videoOfDay = videoOfDay;
        }

        public void setLanguageName(String languageName) {
            this.languageName = languageName;
        }

        public String getSize() {
            return size;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getLanguageName() {
            return languageName;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public int getLanguageId() {
            return languageId;
        }

        public void setTemplate(String template) {
            this.template = template;
        }

        public String getPath() {
            return path;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public void setView(String view) {
            this.view = view;
        }

        public String getTemplate() {
            return template;
        }

        public String getTitle() {
            return title;
        }

        public int getVideoOfDay() {
            return videoOfDay;
        }

        public String getView() {
            return view;
        }

    }
}
