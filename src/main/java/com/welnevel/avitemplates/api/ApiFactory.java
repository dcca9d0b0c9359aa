/*
 * Builds a Retrofit VideoApi that uses Gson for request and response bodies and the app's shared
 * OkHttpClient. The base URL comes from the api.url system property when it is set, and from a
 * fixed default otherwise.
 */
package com.welnevel.avitemplates.api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.welnevel.avitemplates.TheVideoStatusApp;

public class ApiFactory
{
    public static VideoApi create()
    {
        return new Retrofit.Builder()
            .baseUrl(System.getProperty("api.url", "http://videos.example/public/index1.php/api/"))
            .addConverterFactory(GsonConverterFactory.create())
            .client(TheVideoStatusApp.getInstance().getClient())
            .build()
            .create(VideoApi.class);
    }
}
