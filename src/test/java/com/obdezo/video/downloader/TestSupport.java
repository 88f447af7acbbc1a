package com.obdezo.video.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.obdezo.video.downloader.db.AppDatabase;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: worker-thread database calls, waiting for background work to reach the
 * main thread, and finding views and menu items by their text.
 */
public final class TestSupport {

    /** Room forbids the main thread, so database calls run on a worker. */
    public static <T> T onWorker(Callable<T> job) throws Exception {
        return Executors.newSingleThreadExecutor().submit(job).get();
    }

    /** The database outlives each test's application, so tests that read it start from empty tables. */
    public static void clearDatabase() throws Exception {
        onWorker(() -> {
            AppDatabase.getInstance().clearAllTables();
            return null;
        });
    }

    /** Runs the main looper until the condition holds, while io threads finish their work. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not met in time");
    }

    /** Taps the entry with this title in the popup menu that is showing. */
    public static void clickPopupMenuItem(Activity activity, String title) {
        shadowOf(Looper.getMainLooper()).idle();
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        for (View window : windows) {
            View item = findByText(window, title);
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
        while (!type.isInstance(view)) {
            view = (View) view.getParent();
        }
        return type.cast(view);
    }

    /** The first view under root showing exactly this text, or null. */
    public static View findByText(View root, String text) {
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
