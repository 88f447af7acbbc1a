/*
 * URL and file-name helpers for downloads: building unique file names, extracting extensions and
 * hosts, deriving favicon URLs, probing a remote file's size and media type, adding a timestamp
 * query parameter, and stripping characters from titles. getRemoteFileSize and isLargeEnough work
 * as a pair: a null result from the first is rejected by the second.
 */
package com.obdezo.video.downloader.util;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.URLUtil;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UrlUtils {

    /**
     * Characters removed by filterIllegalChars, including ASCII and full-width punctuation, the
     * dot, the slash and the space.
     */
    private static String ILLEGAL_CHARS = "[`@#':;,\\[\\]/！!￥%…&*（）()$—+|{}【】‘；：”“’~。，.、？?\" ]";
    private static Pattern ILLEGAL_CHARS_PATTERN = Pattern.compile(ILLEGAL_CHARS);

    /**
     * 10 KB in bytes; smaller sizes fail isLargeEnough.
     */
    private static int MIN_FILE_SIZE = 10 * 1024;//10KB

    private static final Pattern QUERY_PATTERN;

    static {
        // Matches a '?' and everything after it, so any URL containing a query marker counts as
        // having a query.
        QUERY_PATTERN = Pattern.compile("\\?.*");
    }

    /** The epoch second of the last name built; each name takes a later one. */
    private static long lastNameSecond;

    /**
     * Name is the filtered title, an underscore, epoch seconds and the URL's extension, e.g.
     * "clip_1700000000.mp4". Videos found within one second take the following seconds, so each
     * gets its own file.
     */
    public static synchronized String buildFileName(String url, String title) {
        Logger.info("UrlUtils", "getFileName title ==> " + title + "\nfilter name ==> " + filterIllegalChars(title));
        // With two calls in second 1000, the first gets 1000 and the second max(1000, 1001) =
        // 1001; synchronized keeps this read, update and return atomic.
        lastNameSecond = Math.max(System.currentTimeMillis() / 1000, lastNameSecond + 1);
        return filterIllegalChars(title)
                + "_"
                + lastNameSecond
                + getFileExtension(url);
    }

    public static String getFileExtension(String url) {
        String guessFileName = URLUtil.guessFileName(url, null, null);
        Logger.debug("UrlUtils", "url = " + url + ", guessFileName=" + guessFileName);
        // Takes the text after the last dot of the guessed name, so "video.mp4" gives ".mp4"; if
        // the guessed name has no dot, the whole name follows the added dot.
        return "." + guessFileName.substring(guessFileName.lastIndexOf('.') + 1);
    }

    public static String getHost(String url) {
        return Uri.parse(url).getHost();
    }

    public static String getFaviconUrl(String url) {
        String host = getHost(url);
        if (host != null && host.startsWith("m.")) {
            host = "www." + host.substring(2);
        }
        if (url.startsWith("http://")) {
            return "http://" + host + "/favicon.ico";
        } else {
            return "https://" + host + "/favicon.ico";
        }
    }

    //需要在子线程调用
    public static Long getRemoteFileSize(String url) {
        OkHttpClient httpClient = HttpClientProvider.getClient();
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        Request request = builder.build();

        Response response = null;
        try {
            // Performs a full blocking GET but reads only the headers; the finally block closes
            // the response so the body is released.
            response = httpClient.newCall(request).execute();
            ResponseBody responseBody = response.body();
            if (responseBody == null) {
                return null;
            }
            // OkHttp reports -1 when the length is unknown; that value is returned as is, and
            // isLargeEnough then rejects it.
            long size = responseBody.contentLength();
            MediaType mediaType = responseBody.contentType();
            if (mediaType == null || TextUtils.isEmpty(mediaType.toString())) {
                return null;
            }
            Logger.debug("UrlUtils", "getRemoteFileSize url = " + url + ", mediaType=" + mediaType + " , size = " + size);

            // A missing, empty or non-media content type gives null, as does any IOException.
            if (!MediaTypeUtils.isMediaMimeType(mediaType.toString().toLowerCase())) {
                return null;
            }

            return size;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (response != null) {
                response.close();
            }
        }

        return null;

    }

    public static String addTimestampParam(String url) {
        Matcher matcher = QUERY_PATTERN.matcher(url);
        boolean find = matcher.find();
        // Example: "a?x=1" becomes "a?x=1&t=<millis>", "a" becomes "a?t=<millis>", and a URL
        // already holding "&t=" is returned unchanged.
        if (find) {
            //有查询条件
            if (!url.contains("&t=")) {
                url += ("&t=" + System.currentTimeMillis());
            }
        } else {
            url += ("?t=" + System.currentTimeMillis());
        }

        return url;
    }

    public static boolean isLargeEnough(Long size) {
        // Null counts as too small; 10240 bytes passes and 10239 fails.
        if (size == null || size < MIN_FILE_SIZE) {
            return false;
        }

        return true;
    }

    public static String filterIllegalChars(String text) {
        Matcher matcher = ILLEGAL_CHARS_PATTERN.matcher(text);

        // Example: "My Clip: Part 1!" becomes "MyClipPart1", since the space, colon and
        // exclamation mark are all in the set; trim then removes leftover edge whitespace such as
        // tabs.
        String trim = matcher.replaceAll("").trim();
        return trim;
    }

}
