/*
 * Classifies a file name or MIME type as media; UrlUtils.getRemoteFileSize uses the MIME check to
 * reject non-media responses.
 */
package com.obdezo.video.downloader.util;

import java.util.regex.Pattern;

public class MediaTypeUtils {

    /**
     * Each extension alternative is anchored to the end of the name, while "-video-" may appear
     * anywhere in it.
     */
    private static String VIDEO_REGEX = "(.vob$|.3gp$|.asf$|.avs$|.mov$|.mpg$|.ogm$|.mp4$|.mkv$|.flv$|.avi$|.rm$|.rmvb$|.wmv$|.ts$|.tp$|.webm$|.m4v$|.divx$|.xvid$|-video-|.f4v$)";
    private static String AUDIO_REGEX = "(.mp3$|.aac$|.wav$|.wma$|.flac$|.m4a$|.ogg$|.wv$)";

    private static Pattern VIDEO_PATTERN = Pattern.compile(VIDEO_REGEX);
    private static Pattern AUDIO_PATTERN = Pattern.compile(AUDIO_REGEX);

    public static boolean isMediaFile(String fileName) {
        // The name is lower-cased first, so "CLIP.MP4" matches; the audio pattern is tried only
        // when the video pattern does not match.
        return VIDEO_PATTERN.matcher(fileName.toLowerCase()).find() || AUDIO_PATTERN.matcher(fileName.toLowerCase()).find();
    }

    /**
     * Comparisons are case-sensitive, so callers pass lower-cased values; generic binary and
     * form-encoded types are accepted as media too.
     */
    public static boolean isMediaMimeType(String mimeType) {
        return mimeType.startsWith("video/")
                || mimeType.startsWith("audio/")
                //MediaType是application/octet-stream，即二进制数据
                || mimeType.equals("application/octet-stream")
                //mediaType是application/vnd.rn-realmedia，即rmvb流媒体文件
                || mimeType.equals("application/vnd.rn-realmedia")
                || mimeType.equals("application/x-www-form-urlencoded");
    }
}
