package com.obdezo.video.downloader.util;

import android.content.Context;
import android.webkit.WebView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obdezo.video.downloader.App;

/**
 * The image and web cache: its size, clearing it, and loading site icons through Glide.
 */
public class CacheCleaner {

    public static long getCacheSize() {
        Context context = App.getContext();
        // The internal and external cache folders are counted together. External storage may be
        // absent, hence the null check.
        long size = FileUtils.getDirSize(context.getCacheDir().getPath());
        if (context.getExternalCacheDir() != null) {
            size += FileUtils.getDirSize(context.getExternalCacheDir().getPath());
        }
        return size;
    }

    /**
     * Runs on a background thread: Glide's disk cache, then the cache folders.
     */
    public static void clearCache(Context context) {
        // Glide refuses clearDiskCache on the main thread and clearMemory off it, which is why
        // clearing is split across two methods.
        Glide.get(context).clearDiskCache();
        FileUtils.deleteFiles(context.getCacheDir().getPath());
        if (context.getExternalCacheDir() != null) {
            FileUtils.deleteFiles(context.getExternalCacheDir().getPath());
        }
    }

    /**
     * Runs on the main thread: Glide's memory cache and the WebView cache.
     */
    public static void clearCacheOnUiThread(Context context) {
        Glide.get(context).clearMemory();
        // A throwaway WebView is enough because the WebView cache is shared across the app. The
        // true argument also deletes the cached files on disk.
        new WebView(context).clearCache(true);
    }

    public static void loadIcon(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadIconWithPlaceholder(Context context, String url, int placeholderRes, ImageView imageView) {
        // The placeholder also stands in when the load fails.
        Glide.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(imageView);
    }
}
