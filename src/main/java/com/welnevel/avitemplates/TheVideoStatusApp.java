/*
 * Acts as the process-wide singleton: onCreate stores the instance for static access and starts
 * OneSignal. getClient and getGson build a shared OkHttpClient and Gson on first use and return
 * the same object afterward.
 */
package com.welnevel.avitemplates;

import android.app.Application;
import android.content.Context;

import androidx.collection.ArrayMap;
import androidx.multidex.MultiDex;

import com.google.gson.Gson;
import com.onesignal.OneSignal;
import com.welnevel.avitemplates.api.ClientConfig;
import com.welnevel.avitemplates.api.GsonConfig;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.OkHttpClient;

public class TheVideoStatusApp extends Application {
    /**
     * Null until onCreate runs; static fields elsewhere, such as SplashActivity's ad ids, read
     * through it.
     */
    private static TheVideoStatusApp instance;
    private OkHttpClient client;
    private Gson gson;

    public static TheVideoStatusApp getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install must run here, before any class from a secondary dex file is loaded.
        MultiDex.install(this);
    }

    public OkHttpClient getClient() {
        if (client == null) {
            ClientConfig.HttpBuilder builder = new ClientConfig.HttpBuilder();
            ArrayMap<String, String> headers = new ArrayMap<>();
            // Every request gets a JSON content type and a closing connection header, with 60
            // second write and read timeouts.
            headers.put("Content-Type", "application/json");
            headers.put("Connection", "close");
            builder.addHeaders(headers);
            client = builder
                    .setWriteTimeout(60L, TimeUnit.SECONDS)
                    .setHostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                        }
                    })
                    .setReadTimeout(60L, TimeUnit.SECONDS)
                    .build();
        }

        return client;
    }

    public Gson getGson() {
        if (gson == null) {
            gson = new GsonConfig.Builder().build();
        }
        return gson;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OneSignal.startInit(this).autoPromptLocation(false).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();
    }
}
