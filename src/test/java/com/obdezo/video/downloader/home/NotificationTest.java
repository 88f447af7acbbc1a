/*
 * Checks that a running download keeps a notification titled with its file name whose text reports
 * a percentage, and that the notification is gone once the file is complete. texts() collects the
 * texts of every notification whose title matches. The test starts a local media server and the
 * download service, then queues a 200000-byte download from a slow path. It then polls: each round
 * moves the device clock by 10 ms, records each "Downloaded N%" text it sees, and stops when the
 * file has its full length and no notification with that title is left.
 */
package com.obdezo.video.downloader.home;

import static com.obdezo.video.downloader.TestSupport.clearDatabase;
import static com.obdezo.video.downloader.TestSupport.download;
import static com.obdezo.video.downloader.TestSupport.startDownloadService;
import static com.obdezo.video.downloader.TestSupport.startMediaServer;
import static com.obdezo.video.downloader.TestSupport.urlOf;
import static com.obdezo.video.downloader.TestSupport.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.obdezo.video.downloader.util.AppUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.time.Duration;
import java.util.Set;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    /** The texts of the notifications now showing with this title. */
    private static Set<String> texts(NotificationManager manager, String title) {
        // A TreeSet keeps each distinct text once and in sorted order, so the failure message
        // lists them sorted.
        Set<String> texts = new TreeSet<>();
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // String.valueOf turns a missing title into the text "null", which never equals a file
            // name, so notifications without a title are skipped.
            if (title.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))) {
                texts.add(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)));
            }
        }
        return texts;
    }

    @Test
    public void aRunningDownloadShowsItsProgressAndTheNotificationGoesWhenItCompletes() throws Exception {
        clearDatabase();
        HttpServer server = startMediaServer();
        try {
            startDownloadService();
            Application app = RuntimeEnvironment.getApplication();
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            download(urlOf(server, "/slow/note_1.mp4?size=200000"), "note_1.mp4");

            Set<String> seen = new TreeSet<>();
            File file = new File(AppUtils.getDownloadLocation(), "note_1.mp4");
            waitFor(() -> {
                // The device's clock moves on with the real one: the engine reports progress once a second.
                ShadowSystemClock.advanceBy(Duration.ofMillis(10));
                for (String text : texts(manager, "note_1.mp4")) {
                    if (text.matches("Downloaded \\d+%")) {
                        seen.add(text);
                    }
                }
                // Both conditions are needed: the length shows that every byte is on disk, and the
                // empty set shows the notification was removed.
                return file.length() == 200000 && texts(manager, "note_1.mp4").isEmpty();
            });
            // At least two different percentages must have been seen, so a single final value
            // fails; the set itself is the failure message.
            assertTrue(seen.toString(), seen.size() >= 2);
        } finally {
            // Runs even when the wait fails; a delay of 0 stops the server without waiting for
            // open exchanges.
            server.stop(0);
        }
    }
}
