/*
 * Builds one OkHttpClient on first request, with 15-second connect and read timeouts, and returns
 * that same instance afterwards.
 */
package com.obdezo.video.downloader.util;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The one OkHttpClient the app shares.
 */
public class HttpClientProvider {
    private static OkHttpClient client;

    /**
     * Synchronized so two threads asking at once cannot each build their own client.
     */
    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }
}
