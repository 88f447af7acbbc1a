/*
 * Static helpers for launching other apps (store page, email, URL chooser), reading package
 * versions, resolving storage directories and search URLs, and mapping content or file URIs to
 * paths. The download, temp and save directories are built under a "VideoDownloadExpert" folder,
 * on external storage when it is mounted and in the app's internal files directory otherwise, and
 * each is created on demand. getTempDir and getDefaultSaveDir keep their first result in static
 * fields, while getDownloadLocation prefers a stored preference over the default directory.
 * Failures from intents and package lookups are caught and printed, leaving a no-op or a fallback
 * value.
 */
package com.obdezo.video.downloader.util;

import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.obdezo.video.downloader.App;
import com.obdezo.video.downloader.R;

import java.io.File;

public class AppUtils {

    /**
     * URL templates in which {SEARCHKEY} marks where the query goes; the first equals the default
     * that getSearchUrl uses when no "search_url" preference is stored.
     */
    public static final String[] SEARCH_ENGINE_URLS = new String[] {
            "https://www.google.com/search?&q={SEARCHKEY}&oq={SEARCHKEY}",
            "https://www.bing.com/search?q={SEARCHKEY}",
            "https://search.yahoo.com/search?p={SEARCHKEY}",
            "https://www.baidu.com/s?wd={SEARCHKEY}",
            "https://www.yandex.com/search/?text={SEARCHKEY}",
            "https://search.naver.com/search.naver?&query={SEARCHKEY}"
    };

    public static void openAppMarket(Context context) {
        openMarket(context, context.getPackageName());
    }

    /**
     * ACTION_SENDTO with a mailto URI limits the handlers to email apps; if none can take it, the
     * exception is printed and nothing else happens.
     */
    public static void sendFeedbackEmail(Context context) {
        try {
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse("mailto:feedback@support.example"));// 设置邮件格式
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.fb_title)); // 设置邮件标题
            context.startActivity(emailIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty package name falls back to this app's own package, so this behaves like
     * openAppMarket. FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the store; any
     * failure, such as no handler for market URIs, is printed and ignored.
     */
    public static void openMarket(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + (TextUtils.isEmpty(packageName) ? context.getPackageName() : packageName));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void openUrlChooser(Context context, String videoUrl) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(videoUrl));
        // Checks first that some activity can view the URI with MATCH_DEFAULT_ONLY; if none can,
        // the method returns without showing anything. Otherwise the chooser is shown, and an
        // ActivityNotFoundException from it is silently dropped.
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null) {
            Intent wrapperIntent = Intent.createChooser(intent, context.getString(R.string.chooser_complete_action_using));
            try {
                context.startActivity(wrapperIntent);
            } catch (ActivityNotFoundException e) {
            }
        }
    }

    /**
     * Filled on the first getTempDir call and returned as is afterwards; nothing in this class
     * resets it.
     */
    private static String cachedTempDir;

    public static String getTempDir() {
        if (!TextUtils.isEmpty(cachedTempDir)) {
            return cachedTempDir;
        }
        // The path is cached before the directory is made, so later calls return it without
        // checking that the folder still exists. The result is the download directory plus
        // "temp/", ending with a separator.
        cachedTempDir = getDefaultDownloadDir() + File.separator + "temp" + File.separator;
        try {
            File sddir = new File(cachedTempDir);
            if (!sddir.exists()) {
                sddir.mkdirs();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return cachedTempDir;
    }

    public static String getAppVersionName() {
        return getVersionName(App.getInstance(), App.getInstance().getPackageName());
    }

    public static boolean isExternalStorageMounted() {
        String flag = Environment.getExternalStorageState();
        // Only a read-write mount counts; a read-only or removed card returns false, and callers
        // then fall back to internal storage.
        return flag.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * Not cached: each call re-checks the storage state and may switch between the external root
     * and the internal files directory. The path ends with a separator so names can be appended
     * directly, and it is returned even when mkdirs fails.
     */
    private static String getDefaultDownloadDir() {
        String parent;
        if (isExternalStorageMounted()) {
            parent = Environment.getExternalStorageDirectory().toString();
        } else {
            parent = App.getInstance().getFilesDir().getAbsolutePath();
        }

        String EXTERNAL_FILE_PATH = parent + File.separator + "VideoDownloadExpert" + File.separator;

        try {
            File sddir = new File(EXTERNAL_FILE_PATH);
            if (!sddir.exists()) {
                sddir.mkdirs();
            }

            return EXTERNAL_FILE_PATH;
        } catch (Exception e) {
            e.printStackTrace();
            return EXTERNAL_FILE_PATH;
        }
    }

    public static long getVersionCode(Context context, String packageName) {
        long versionCode = -1L;

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            // Reads the int versionCode field and widens it to long; -1 means the package could
            // not be found or read.
            return pi != null ? pi.versionCode : versionCode;
        } catch (Exception e) {
            e.printStackTrace();
            return -1L;
        }
    }

    /**
     * Uses the app-specific external directory for filename when storage is mounted and not
     * removable, otherwise filesDir/filename. Unlike the other directory helpers, the returned
     * path has no trailing separator.
     */
    public static String getFileDir(String filename) {
        Context context = App.getInstance();
        String path;
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) && !Environment.isExternalStorageRemovable()) {
            // getExternalFilesDir can return null even when storage is reported mounted, hence the
            // internal fallback.
            if (context.getExternalFilesDir(filename) != null) {
                path = context.getExternalFilesDir(filename).getPath();
            } else {
                path = context.getFilesDir().getPath() + File.separator + filename;
            }
        } else {
            path = context.getFilesDir().getPath() + File.separator + filename;
        }

        File outDir = new File(path);
        if (!outDir.isDirectory()) {
            Logger.debug("getFileDir: mkdirs=" + outDir.mkdirs());
        }

        return path;
    }

    /**
     * String.replace substitutes every occurrence, so the default template, which holds the
     * placeholder twice, gets the key in both places; trim then strips whitespace from the ends of
     * the finished URL.
     */
    public static String getSearchUrl(String key) {
        String urlStr = AppPrefs.getInstance().getString("search_url", "https://www.google.com/search?&q={SEARCHKEY}&oq={SEARCHKEY}");
        return urlStr.replace("{SEARCHKEY}", key).trim();
    }

    public static String getVersionName(Context context, String packageName) {

        String versionName = "";

        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, 0);
            // Returns "" when the package lookup throws, for example for a package that is not
            // installed.
            return pi != null ? pi.versionName : versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获取数据库大小
     */
    public static long getDatabaseSize() {
        String dbPath = App.getInstance().getDatabasePath("downloader.db").getPath();
        return FileUtils.getFileSize(dbPath);
    }

    /**
     * Set once on the first getDefaultSaveDir call; storage changes after that are not picked up.
     */
    private static String cachedSaveDir;

    public static String getDefaultSaveDir() {
        if (!TextUtils.isEmpty(cachedSaveDir)) {
            return cachedSaveDir;
        }

        String parent;
        if (isExternalStorageMounted()) {
            // Unlike the download directory, saved files go under the public DCIM folder when
            // external storage is mounted.
            File publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            parent = publicDirectory.getAbsolutePath();
        } else {
            parent = App.getInstance().getFilesDir().getAbsolutePath();
        }

        String EXTERNAL_FILE_PATH = parent + File.separator + "VideoDownloadExpert" + File.separator;
        cachedSaveDir = EXTERNAL_FILE_PATH;

        try {
            File sddir = new File(EXTERNAL_FILE_PATH);
            if (!sddir.exists()) {
                sddir.mkdirs();
            }

            return EXTERNAL_FILE_PATH;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return EXTERNAL_FILE_PATH;
    }


    /**
     * A stored "download_location" wins; null or empty falls back to the default download
     * directory. Callers such as BindServiceTask append a file name by concatenation, so the
     * location is expected to end with a separator.
     */
    public static String getDownloadLocation() {
        String loc = AppPrefs.getInstance().getString("download_location");
        if (TextUtils.isEmpty(loc)) {
            return getDefaultDownloadDir();
        }
        return loc;
    }


    public static long getDownloadDirSize() {
        String loc = getDownloadLocation();
        long size = FileUtils.getDirSize(loc);
        return size;
    }

    /**
     * Resolves a URI to a file path: null gives "", content URIs are looked up through the DATA
     * column, file URIs give their path, and any other scheme gives the whole URI string.
     */
    public static String getMediaPath(Context context, Uri uri) {
        if (uri == null) {
            return "";
        }
        Logger.info("uri ==> " + uri.getPath());
        String path;
        String scheme = uri.getScheme();
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            //从系统表中查询指定Uri对应的文件路径
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (columnIndex > -1) {
                        path = cursor.getString(columnIndex);
                    } else {
                        path = "";
                    }
                } else {
                    path = "";
                }
                // The cursor is closed on both the found and the not-found branch before the
                // result is used.
                cursor.close();
            } else {
                path = "";
            }
            Logger.v("getMediaPath:" + path);
            // When the provider has no DATA value, the URI's own path is used with "/root_path"
            // removed; for example a path of "/root_path/storage/a.mp4" becomes "/storage/a.mp4".
            if (TextUtils.isEmpty(path) && !TextUtils.isEmpty(uri.getPath())) {
                String uriPath = uri.getPath().replace("/root_path", "");
                return uriPath;
            }
            return path;
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            //如果Uri的scheme为file，则直接获取Uri对应的路径
            return uri.getPath();
        } else {
            //未识别的scheme
            return uri.toString();
        }
    }
}
