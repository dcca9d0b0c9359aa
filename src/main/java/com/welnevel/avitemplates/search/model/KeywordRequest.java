/*
 * Request body holding one keyword, which Gson writes under the JSON name "keyword".
 */
package com.welnevel.avitemplates.search.model;

import com.google.gson.annotations.SerializedName;

public class KeywordRequest {
    @SerializedName("keyword")
    private String keyword;

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
