/*
 * Carries the filter, sort and page parameters of a video request, which Gson serializes under
 * short keys such as c_id and l_id. There are only setters, and any field left unset serializes as
 * 0.
 */
package com.welnevel.avitemplates.category.model;

import com.google.gson.annotations.SerializedName;

public class VideoQuery {

    @SerializedName("c_id")
    private int categoryId;

    @SerializedName("l_id")
    private int languageId;

    @SerializedName("order_by")
    private int orderBy;

    @SerializedName("sort")
    private int sort;

    @SerializedName("page")
    private int page;

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setLanguageId(int languageId) {
        this.languageId = languageId;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setPage(int page) {
        this.page = page;
    }
}
