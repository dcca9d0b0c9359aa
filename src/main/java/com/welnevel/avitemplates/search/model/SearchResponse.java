/*
 * Gson model for the search-list reply: BaseResponse status fields plus a "data" array mapped to
 * SearchItem objects, each with an id and a title.
 */
package com.welnevel.avitemplates.search.model;

import com.google.gson.annotations.SerializedName;
import com.welnevel.avitemplates.widget.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * Search Response model class
 */
public class SearchResponse extends BaseResponse {
    // Search items
    @SerializedName("data")
    private List<SearchItem> items;

    /**
     * Null when the JSON has no "data" field, which onSearchLoaded checks for.
     */
    public List<SearchItem> getItems() {
        return items;
    }

    /**
     * Search Model class
     */
    public static class SearchItem implements Serializable {
        @SerializedName("id")
        private int id;

        @SerializedName("title")
        private String title;

        public String getTitle() {
            return title;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
