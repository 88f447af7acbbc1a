/*
 * Formats a byte count with binary units as bytes, KB, MB or GB.
 */
package com.obdezo.video.downloader.util;

public class FileSizeFormatter {

    public static String formatFileSize(long fileSize) {
        String resultText;
        // Examples: 1536 gives "1.5KB"; 157286400 gives "150MB", since values above 100 drop the
        // decimal; exactly 100 MB gives "100.0MB". String.format uses the default locale, so the
        // decimal mark may be a comma.
        if (fileSize >= 1024 * 1024 * 1024) {
            resultText = String.format("%.2fGB", (float) fileSize / (1024 * 1024 * 1024));
        } else if (fileSize >= 1024 * 1024) {
            float size = (float) fileSize / (1024 * 1024);
            if (size > 100) {
                resultText = String.format("%.0fMB", size);
            } else {
                resultText = String.format("%.1fMB", size);
            }
        } else if (fileSize >= 1024) {
            float size = (float) fileSize / 1024;
            if (size > 100) {
                resultText = String.format("%.0fKB", size);
            } else {
                resultText = String.format("%.1fKB", size);
            }
        } else {
            resultText = String.format("%dB", fileSize);
        }

        return resultText;
    }
}
