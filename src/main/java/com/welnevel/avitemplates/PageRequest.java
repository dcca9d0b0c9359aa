/*
 * Holds the page number sent to the server under the JSON key "page"; it is 0 until setPage is
 * called.
 */
package com.welnevel.avitemplates;

import com.google.gson.annotations.SerializedName;

/**
 * Request body that asks for one page of a list.
 */
public class PageRequest {
    @SerializedName("page")
    private int page;

    public void setPage(int page) {
        this.page = page;
    }
}
