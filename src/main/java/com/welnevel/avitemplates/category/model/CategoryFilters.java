/*
 * Holds the filter lists that Gson parses from a response: categories under the key "category" and
 * languages under the key "language", each with an id and its display text. Gson sets the fields
 * by reflection, and the getters only read them.
 */
package com.welnevel.avitemplates.category.model;

import com.google.gson.annotations.SerializedName;
import com.welnevel.avitemplates.widget.BaseResponse;

import java.util.List;

public class CategoryFilters extends BaseResponse {

    @SerializedName("category")
    private List<Category> categories;

    @SerializedName("language")
    private List<Language> languages;

    public List<Category> getCategories() {
        return categories;
    }

    public List<Language> getLanguages() {
        return languages;
    }

    public static class Language {

        @SerializedName("id")
        private int id;

        @SerializedName("value")
        private String value;

        public int getId() {
            return id;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Unlike Language, this is a non-static inner class, so each instance is tied to an enclosing
     * CategoryFilters.
     */
    public class Category {

        @SerializedName("id")
        private int id;

        @SerializedName("logo")
        private String logo;

        @SerializedName("name")
        private String name;

        public int getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }
    }
}
