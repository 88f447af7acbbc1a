/*
 * Builds compact local timestamps and formats millisecond durations as clock text.
 */
package com.obdezo.video.downloader.util;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
    public static String getCurrentTimestamp() {
        // Fourteen digits, year through second, in the device's time zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        dateFormat.setTimeZone(Calendar.getInstance().getTimeZone());
        String timestamp = dateFormat.format(new Date());
        return timestamp;
    }

    public static String formatDuration(long millis) {
        // Example: 3725000 ms is 3725 s, giving hour 1, minute 2, second 5 and "01:02:05"; 65000
        // ms gives "01:05" because the hour part is dropped when it is zero. Leftover milliseconds
        // are truncated.
        int secondsAll = (int) (millis / 1000L);
        int second = secondsAll % 60;
        int minute = secondsAll / 60 % 60;

        int hour = secondsAll / 3600;

        String time;
        if (hour > 0) {
            time = String.format("%02d:%02d:%02d", hour, minute, second);
        } else {
            time = String.format("%02d:%02d", minute, second);
        }

        return time;
    }
}
