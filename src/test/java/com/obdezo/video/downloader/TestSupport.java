package com.obdezo.video.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.obdezo.video.downloader.activity.MainActivity;
import com.obdezo.video.downloader.beans.DownloadInfo;
import com.obdezo.video.downloader.db.AppDatabase;
import com.obdezo.video.downloader.home.WebFragment;
import com.obdezo.video.downloader.service.DownloadService;
import com.obdezo.video.downloader.util.AppUtils;
import com.sun.net.httpserver.HttpServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Shared by the tests: worker-thread database calls, waiting for background work to reach the
 * main thread, finding views and menu items by their text, a local media server and the download
 * services.
 */
public final class TestSupport {

    /** Room forbids the main thread, so database calls run on a worker. */
    public static <T> T onWorker(Callable<T> job) throws Exception {
        // get() blocks the caller until the job ends. A failure inside the job comes back wrapped
        // in an ExecutionException.
        return Executors.newSingleThreadExecutor().submit(job).get();
    }

    /** The database outlives each test's application, so tests that read it start from empty tables. */
    public static void clearDatabase() throws Exception {
        onWorker(() -> {
            AppDatabase.getInstance().clearAllTables();
            return null;
        });
    }

    /**
     * A local HTTP server on 127.0.0.1: a path ending in .mp4 is served as video/mp4, anything
     * else as text/html, with as many bytes as its "size" query asks (20000 by default), and byte
     * ranges as asked; paths under /slow/ answer after 0.3 s and trickle out over about three
     * seconds.
     */
    public static HttpServer startMediaServer() throws IOException {
        // Port 0 lets the system pick a free port, so servers in different tests never clash;
        // urlOf reads the port back.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            // Everything after the first '=' is taken as the size, whatever the key is called. For
            // example, "?size=100000" serves 100000 bytes.
            int size = query == null ? 20000 : Integer.parseInt(query.substring(query.indexOf('=') + 1));
            String path = exchange.getRequestURI().getPath();
            String range = exchange.getRequestHeaders().getFirst("Range");
            // "bytes=500-" gives from 500 and to size-1. "bytes=500-999" gives 500 to 999.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            int to = range == null || range.endsWith("-") ? size - 1 : Integer.parseInt(range.replaceAll(".*-(\\d+)", "$1"));
            exchange.getResponseHeaders().add("Content-Type", path.endsWith(".mp4") ? "video/mp4" : "text/html");
            exchange.getResponseHeaders().add("Accept-Ranges", "bytes");
            if (range != null) {
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + size);
            }
            // Both ends are inclusive, so 500-999 is 500 bytes.
            int length = to - from + 1;
            int chunks = path.startsWith("/slow/") ? 10 : 1;
            try (OutputStream body = exchange.getResponseBody()) {
                // The pause comes before the headers, so on a slow path the client sees nothing
                // for 0.3 s.
                Thread.sleep(chunks > 1 ? 300 : 0);
                // 206 pairs with the Content-Range set above. The headers must be sent before
                // anything is written to the body.
                exchange.sendResponseHeaders(range == null ? 200 : 206, length);
                for (int i = 0; i < chunks; i++) {
                    // Each chunk gets length/chunks bytes, and the last chunk also gets the
                    // remainder. 100000 bytes in 10 chunks are 10000 each; 20005 bytes give nine
                    // chunks of 2000 and a last one of 2005.
                    body.write(new byte[length / chunks + (i == chunks - 1 ? length % chunks : 0)]);
                    body.flush();
                    if (chunks > 1) {
                        // A pause after each of the ten chunks, plus the one before the headers,
                        // makes about 3.3 s for a slow path.
                        Thread.sleep(300);
                    }
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag. The body is still closed by the try block.
                Thread.currentThread().interrupt();
            }
        });
        // Each exchange gets its own thread, so a slow transfer does not hold up other requests.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    public static String urlOf(HttpServer server, String pathAndQuery) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + pathAndQuery;
    }

    /**
     * Starts FileDownloader's declared download service and lets binds reach it, as the system
     * would. A service of an earlier test went with that test: FileDownloader is told it
     * disconnected, and the database its process held is dropped, as a new process would start.
     */
    public static void startDownloadService() throws Exception {
        // The holder's instance is shared across tests, so its field is cleared by reflection
        // before the new service is built.
        Field database = CustomComponentHolder.class.getDeclaredField("database");
        database.setAccessible(true);
        database.set(CustomComponentHolder.getImpl(), null);
        Application app = RuntimeEnvironment.getApplication();
        // The device's storage has room: 400 MB free where downloads go.
        ShadowStatFs.registerStats(AppUtils.getDownloadLocation(), 100000, 100000, 100000);
        // onBind of a created service gives the binder that binds to it will receive.
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get()
                .onBind(new Intent());
        // Without this registration the shadowed bindService has no binder to hand over for the
        // service's component.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), binder);
        // In one process the service's message hand-off and the app's are one: the app's side takes it back.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // This runs after the new binder is registered, so a bind that follows the disconnect can
        // reach this test's service.
        Field handler = FileDownloadServiceProxy.class.getDeclaredField("handler");
        handler.setAccessible(true);
        ((ServiceConnection) handler.get(FileDownloadServiceProxy.getImpl())).onServiceDisconnected(null);
    }

    /**
     * Runs the app's own DownloadService for the intent the app asked the system to start, passing
     * over the starts of FileDownloader's service, which it asks for when it binds.
     */
    public static void runStartedDownloadService() {
        Intent intent;
        do {
            // Each call removes one recorded start. If no start of DownloadService is queued,
            // intent becomes null and the test fails with a NullPointerException.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!DownloadService.class.getName().equals(intent.getComponent().getClassName()));
        // Only create and onStartCommand run. The service is never destroyed here, so its work
        // goes on in the background.
        Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1);
    }

    /** Downloads a video as the pick dialog does, through the app's DownloadService; returns its file. */
    public static File download(String url, String name) {
        DownloadInfo info = new DownloadInfo();
        info.setUrl(url);
        info.setName(name);
        info.setPageUrl("https://example.com/watch");
        DownloadService.startDownload(RuntimeEnvironment.getApplication(), new ArrayList<>(Collections.singletonList(info)));
        runStartedDownloadService();
        // Returned at once: the file may be missing or partial until the download ends, so callers
        // wait for that.
        return new File(AppUtils.getDownloadLocation(), name);
    }

    /** Runs the main looper until the condition holds, while io threads finish their work. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 1500 rounds of at least 10 ms each is about 15 s before the test fails. Idling comes
        // first, so posted results land before the check.
        for (int i = 0; i < 1500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Starts the main screen as the launcher flow does and waits for its browser page. */
    public static MainActivity openMain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> visibleBrowser(main) != null);
        return main;
    }

    /** The browser page on screen, or null. */
    public static WebFragment visibleBrowser(FragmentActivity activity) {
        // Fragments that are added but hidden, such as other tabs, are passed over.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WebFragment && fragment.isVisible()) {
                return (WebFragment) fragment;
            }
        }
        return null;
    }

    /** Taps the entry with this title in the popup menu that is showing. */
    public static void clickPopupMenuItem(Activity activity, String title) {
        // Idling first lets the popup opened by the preceding click attach its window before the
        // windows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        for (View window : windows) {
            View item = findByText(window, title);
            // Climbs from the text view to the row that is a direct child of the ListView, because
            // performItemClick takes that row and its position.
            while (item != null && !(item.getParent() instanceof ListView)) {
                item = (View) item.getParent();
            }
            if (item != null) {
                ListView list = (ListView) item.getParent();
                int position = list.getPositionForView(item);
                list.performItemClick(item, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    /** The nearest view of this type that holds the given view. */
    public static <T extends View> T ancestor(View view, Class<T> type) {
        // There is no null check. If no holder has the type, the walk ends in an exception instead
        // of returning null.
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return type.cast(view);
    }

    /** Lays a list out on a phone-sized area, so its rows exist as child views; returns it. */
    public static <T extends View> T laidOut(T list) {
        // measure(0, 0) is UNSPECIFIED in both directions; layout then fixes 480 x 1600 pixels,
        // and only rows fitting that area become children.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** The first view under root showing exactly this text, or null. */
    public static View findByText(View root, String text) {
        // contentEquals compares characters with any CharSequence, spanned text included. The
        // search is depth-first, so "first" means first in pre-order.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
