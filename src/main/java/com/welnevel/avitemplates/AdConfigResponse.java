/*
 * Gson maps the response body onto this class: the BaseResponse fields plus a data list, where
 * each item pairs an id_name key with a string value.
 */
package com.welnevel.avitemplates;

import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.welnevel.avitemplates.widget.BaseResponse;

public class AdConfigResponse extends BaseResponse {
    @SerializedName("data")
    private List<AdItem> data;

    public List<AdItem> getData() {
        return data;
    }

    public class AdItem {
        @SerializedName("id_name")
        private String idName;
        @SerializedName("value")
        private String value;

        public String getIdName() {
            return idName;
        }

        public String getValue() {
            return value;
        }
    }
}
