/*
 * Pins down the utility rules the browser's video detection uses, one test per rule. Only the
 * remote-size test touches the network, through a local media server. The file-name test expects
 * the filtered title, an underscore, digits and the URL's extension. The size test expects a byte
 * length only for media responses and a lower limit of 10240 bytes. The suffix, media-type and
 * formatting tests check fixed strings.
 */
package com.obdezo.video.downloader.util;

import static com.obdezo.video.downloader.TestSupport.startMediaServer;
import static com.obdezo.video.downloader.TestSupport.urlOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * The rules the browser's video detection rests on: file names, remote sizes and media types.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilRulesTest {

    @Test
    public void fileNameIsFilteredTitleTimestampAndUrlExtension() {
        // "My: clip! (HD)" loses its colon, spaces, "!" and parentheses to give MyclipHD; the
        // ?token=1 query is dropped before the .mp4 extension is taken.
        String name = UrlUtils.buildFileName("https://cdn.example.com/v/clip.mp4?token=1", "My: clip! (HD)");
        assertTrue(name, name.matches("MyclipHD_\\d+\\.mp4"));
        // Text with no legal characters left filters to an empty string.
        assertEquals("", UrlUtils.filterIllegalChars(" ?!.. "));
    }

    @Test
    public void remoteSizeIsKnownOnlyForMediaAndLargeEnoughFromTenKb() throws Exception {
        HttpServer server = startMediaServer();
        try {
            assertEquals(Long.valueOf(20000), UrlUtils.getRemoteFileSize(urlOf(server, "/a.mp4")));
            // A page served as text/html gives null rather than a size.
            assertNull(UrlUtils.getRemoteFileSize(urlOf(server, "/page.html")));
        } finally {
            server.stop(0);
        }
        // 10240 bytes, which is 10 KB, is the lowest size accepted; one byte less, a negative
        // length and null are all rejected.
        assertTrue(UrlUtils.isLargeEnough(10240L));
        assertFalse(UrlUtils.isLargeEnough(10239L));
        assertFalse(UrlUtils.isLargeEnough(-1L));
        assertFalse(UrlUtils.isLargeEnough(null));
    }

    @Test
    public void domainSuffixIsTheListedTextAfterTheLastDot() {
        // Only the text after the last dot is checked: news.bbc.tv passes on tv, example.co fails
        // on co, and text with no dot fails.
        assertTrue(DomainSuffixUtils.hasDomainSuffix("example.com"));
        assertTrue(DomainSuffixUtils.hasDomainSuffix("news.bbc.tv"));
        assertFalse(DomainSuffixUtils.hasDomainSuffix("example.co"));
        assertFalse(DomainSuffixUtils.hasDomainSuffix("cats and dogs"));
    }

    @Test
    public void mediaIsKnownByExtensionOrMimeType() {
        assertTrue(MediaTypeUtils.isMediaFile("CLIP.MP4"));
        assertTrue(MediaTypeUtils.isMediaFile("song.m4a"));
        // A name with no extension is accepted here too, and case does not matter, as CLIP.MP4
        // shows.
        assertTrue(MediaTypeUtils.isMediaFile("stream-video-720"));
        assertFalse(MediaTypeUtils.isMediaFile("index.html"));
        assertTrue(MediaTypeUtils.isMediaMimeType("video/mp4"));
        // application/octet-stream counts as media, so a response without a specific type is not
        // ruled out.
        assertTrue(MediaTypeUtils.isMediaMimeType("application/octet-stream"));
        assertFalse(MediaTypeUtils.isMediaMimeType("text/html"));
    }

    @Test
    public void sizesAreFormattedInBinaryUnits() {
        // Units step by 1024: 1536 = 1.5 × 1024 gives 1.5KB, and 1572864 = 1.5 × 1024² gives
        // 1.5MB. Below GB a trailing zero is dropped (200MB); at GB two decimals are kept
        // (2.00GB).
        assertEquals("500B", FileSizeFormatter.formatFileSize(500));
        assertEquals("1.5KB", FileSizeFormatter.formatFileSize(1536));
        assertEquals("1.5MB", FileSizeFormatter.formatFileSize(1572864));
        assertEquals("200MB", FileSizeFormatter.formatFileSize(200L * 1024 * 1024));
        assertEquals("2.00GB", FileSizeFormatter.formatFileSize(2L * 1024 * 1024 * 1024));
    }
}
