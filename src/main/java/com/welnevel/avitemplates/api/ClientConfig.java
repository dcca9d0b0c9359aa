package com.welnevel.avitemplates.api;

import a.x;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

public class ClientConfig
{

    public static class HttpBuilder
    {
        private x.a_2 builder;

        public HttpBuilder()
        {
            builder = new x.a_2().a(true);

            setReadTimeout(90, TimeUnit.SECONDS);
        }

        public HttpBuilder trustAllCertificates()
        {
            SslUtil.trustAllCertificates(builder);
            return this;
        }

        public HttpBuilder setReadTimeout(long timeout, TimeUnit unit)
        {
            builder.a(timeout, unit);
            return this;
        }

        public HttpBuilder setWriteTimeout(long timeout, TimeUnit unit)
        {
            builder.b(timeout, unit);
            return this;
        }

        public HttpBuilder setHostnameVerifier(HostnameVerifier hostnameVerifier)
        {
            builder.a(hostnameVerifier);
            return this;
        }

        public HttpBuilder addHeaders(androidx.b.a_2<String, String> headers)
        {
            HeaderInterceptor headerInterceptor = new HeaderInterceptor(headers);
            return this;
        }

        public x build()
        {
            return builder.a();
        }

    }

}
