/*
 * Configures an OkHttp builder to check server certificates and host names with the platform
 * defaults.
 */
package com.welnevel.avitemplates.api;

import okhttp3.OkHttpClient;

import java.security.KeyStore;
import java.security.SecureRandom;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SslUtil
{

    public static void useDefaultTrustStore(OkHttpClient.Builder builder)
    {
        try
        {
            // Certificates are checked against the platform trust store
            TrustManagerFactory trustManagerFactory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory load the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();

            final SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, trustManagers, new SecureRandom());
            // OkHttp needs the trust manager together with the socket factory. The cast requires
            // the first manager to be an X509TrustManager.
            builder.sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManagers[0]);

            HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

            builder.hostnameVerifier(hostnameVerifier);
        }
        catch (Exception e)
        {
            // Any setup failure is rethrown unchecked, so building the client stops instead of
            // carrying on without this configuration.
            throw new RuntimeException(e);
        }

    }
}
