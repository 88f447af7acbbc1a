package com.obdezo.video.downloader.util;

import android.text.TextUtils;

import java.io.File;

/**
 * Sizes and deletion of files and folders by path.
 */
public class FileUtils {

    /**
     * Length of one file; 0 when it is missing.
     */
    public static long getFileSize(String path) {
        return TextUtils.isEmpty(path) ? 0 : new File(path).length();
    }

    /**
     * Total length of the files under a folder, counted recursively; 0 when it is missing.
     */
    public static long getDirSize(String path) {
        return TextUtils.isEmpty(path) ? 0 : sizeOf(new File(path));
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        // listFiles is null for a plain file or an unreadable folder, and that entry then counts
        // as its own length, 0 if it is missing.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /**
     * Deletes everything inside a folder and keeps the folder itself.
     */
    public static void deleteFiles(String dirPath) {
        if (TextUtils.isEmpty(dirPath)) {
            return;
        }
        File[] children = new File(dirPath).listFiles();
        if (children != null) {
            for (File child : children) {
                // Each child is emptied first, since File.delete fails on a non-empty folder.
                // Failed deletions are ignored.
                deleteFiles(child.getPath());
                child.delete();
            }
        }
    }

    public static boolean deleteFile(String path) {
        // Returns false for an empty path or when the deletion fails.
        return !TextUtils.isEmpty(path) && new File(path).delete();
    }
}
