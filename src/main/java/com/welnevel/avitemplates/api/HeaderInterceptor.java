package com.welnevel.avitemplates.api;

import a.aa;
import a.ac;
import a.u;

import java.io.IOException;

public class HeaderInterceptor implements u
{
    protected androidx.b.a_2<String, String> headers;

    public HeaderInterceptor(androidx.b.a_2<String, String> headers)
    {
        this.headers = headers;
    }

    @Override
    public ac a(u.a_2 chain) throws IOException
    {
        aa.a_2 newRequestBuilder = chain.a().e();

        for (String key : headers.keySet())
        {
            newRequestBuilder.b(key, headers.get(key));
        }

        return chain.a(newRequestBuilder.a());
    }
}
