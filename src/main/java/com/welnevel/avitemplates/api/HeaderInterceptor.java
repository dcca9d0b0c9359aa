/*
 * Adds a fixed set of headers to every request that passes through an OkHttp client.
 */
package com.welnevel.avitemplates.api;

import androidx.collection.ArrayMap;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

public class HeaderInterceptor implements Interceptor
{
    /**
     * The caller's map is stored, not copied, so entries changed after construction apply to later
     * requests.
     */
    protected ArrayMap<String, String> headers;

    public HeaderInterceptor(ArrayMap<String, String> headers)
    {
        this.headers = headers;
    }

    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request.Builder newRequestBuilder = chain.request().newBuilder();

        for (String key : headers.keySet())
        {
            // header() replaces any existing value with the same name instead of appending a
            // second one.
            newRequestBuilder.header(key, headers.get(key));
        }

        return chain.proceed(newRequestBuilder.build());
    }
}
