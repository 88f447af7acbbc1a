/*
 * Drives the launch flow under Robolectric. launch turns each intent the app produced into a built
 * screen. show forces a full-screen layout so the text dump and the PNG match what a device would
 * draw. collectText walks the visible view tree. The main screen's browser page appears only after
 * background work, so the test waits for it before capturing.
 */
package com.obdezo.video.downloader;

import static com.obdezo.video.downloader.TestSupport.visibleBrowser;
import static com.obdezo.video.downloader.TestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: runs the app under Robolectric from its launcher, as the system would: the splash
 * (a first launch shows the rules), Start, then the main screen with its browser page. Each
 * screen's visible text is printed and a PNG of it saved under target/screens/.
 * Run: mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        // The intent comes from the package manager, so the test starts whichever activity the
        // manifest marks as the launcher instead of naming one.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = launch(launcher);
        show("splash", splash);
        // Start only asks for the next activity; Robolectric records that request without
        // launching anything, so the next step builds the screen from it.
        splash.findViewById(R.id.btnStart).performClick();

        // If Start launched nothing, getNextStartedActivity gives null and launch fails on it.
        FragmentActivity main = (FragmentActivity) launch(shadowOf(splash).getNextStartedActivity());
        waitFor(() -> visibleBrowser(main) != null);
        show("main", main);
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        // asSubclass throws if the component names a class that is not an Activity, so a wrong
        // target fails here.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the lifecycle through create, start and resume until the screen is visible.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void show(String name, Activity activity) throws Exception {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        // Measuring and laying out at the display size gives the decor view real dimensions; an
        // unlaid view has zero size and would draw nothing.
        root.measure(View.MeasureSpec.makeMeasureSpec(screen.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, screen.widthPixels, screen.heightPixels);
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.println("== " + name + " (" + activity.getClass().getSimpleName() + ")" + text);

        // The class's NATIVE graphics mode is what lets this draw produce actual pixels.
        Bitmap picture = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens on the first run; on later runs the folder already exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   saved " + file.getPath());
    }

    private static void collectText(View view, StringBuilder text) {
        // isShown is false when the view or any ancestor is hidden, so hidden subtrees add no
        // text.
        if (!view.isShown()) {
            return;
        }
        // Text views with no text are skipped so blank fields add no empty lines.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            text.append("\n   ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
