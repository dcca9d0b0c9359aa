/*
 * Builds the Gson used by the API layer, in lenient mode, so replies that break strict JSON rules
 * can still be parsed.
 */
package com.welnevel.avitemplates.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonConfig
{
    public static class Builder
    {
        GsonBuilder gsonBuilder;

        public Builder()
        {
            gsonBuilder = new GsonBuilder();
        }

        public Gson build()
        {
            gsonBuilder.setLenient();
            return gsonBuilder.create();
        }
    }
}
