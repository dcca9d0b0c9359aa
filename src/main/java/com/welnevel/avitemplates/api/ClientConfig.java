/*
 * Wraps OkHttpClient.Builder in a fluent builder. Each setter changes the wrapped builder and
 * returns the same HttpBuilder, so calls chain and end with build().
 */
package com.welnevel.avitemplates.api;

import androidx.collection.ArrayMap;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

public class ClientConfig
{

    public static class HttpBuilder
    {
        private OkHttpClient.Builder builder;

        /**
         * Starts with retry on connection failure turned on and a 90-second read timeout. A later
         * setReadTimeout call replaces that default.
         */
        public HttpBuilder()
        {
            builder = new OkHttpClient.Builder().retryOnConnectionFailure(true);

            setReadTimeout(90, TimeUnit.SECONDS);
        }

        public HttpBuilder useDefaultTrustStore()
        {
            SslUtil.useDefaultTrustStore(builder);
            return this;
        }

        public HttpBuilder setReadTimeout(long timeout, TimeUnit unit)
        {
            builder.readTimeout(timeout, unit);
            return this;
        }

        public HttpBuilder setWriteTimeout(long timeout, TimeUnit unit)
        {
            builder.writeTimeout(timeout, unit);
            return this;
        }

        public HttpBuilder setHostnameVerifier(HostnameVerifier hostnameVerifier)
        {
            builder.hostnameVerifier(hostnameVerifier);
            return this;
        }

        /**
         * Every call adds a separate HeaderInterceptor, so calling it twice stacks two
         * interceptors instead of merging the two maps.
         */
        public HttpBuilder addHeaders(ArrayMap<String, String> headers)
        {
            HeaderInterceptor headerInterceptor = new HeaderInterceptor(headers);
            builder.addInterceptor(headerInterceptor);
            return this;
        }

        public OkHttpClient build()
        {
            return builder.build();
        }

    }

}
