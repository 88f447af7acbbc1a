/*
 * Robolectric tests for the launch screen. On first launch it shows the rules view: the policy
 * link opens a chooser, and the start button opens the main screen, clears is_first_launch and
 * finishes. Later launches show the splash and start the main screen once the activity finishes.
 * Push extras on the launch intent are routed by push_action to a url chooser, a market page or a
 * named activity. A browser entry is registered for the policy url before each test so that link
 * has an app to open it.
 */
package com.obdezo.video.downloader.activity;

import static com.obdezo.video.downloader.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.util.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    private static final String POLICY = "https://www.example.com/privacy-policy.html";

    /** A browser is installed, as on a phone, so web links have an app to open them. */
    @Before
    public void installBrowser() {
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "com.example.browser";
        browser.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(POLICY)), browser);
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Links go out wrapped in a chooser. This checks the chooser action and returns the data uri
     * of the intent inside EXTRA_INTENT.
     */
    private static Uri chosenUri(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getData();
    }

    @Test
    public void firstLaunchShowsTheRulesWhosePolicyLinkOpensAndStartOpensTheMainScreen() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Child 1 of the switcher is the rules view; child 0 is the splash.
        assertEquals(1, ((ViewSwitcher) activity.findViewById(R.id.viewSwitcherSplash)).getDisplayedChild());
        TextView rules = activity.findViewById(R.id.tvRules);
        assertTrue(rules.getText().toString().endsWith(activity.getString(R.string.rule_part_2)));

        ((Spanned) rules.getText()).getSpans(0, rules.length(), ClickableSpan.class)[0].onClick(rules);
        assertEquals(Uri.parse(POLICY), chosenUri(nextStarted()));

        activity.findViewById(R.id.btnStart).performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(AppPrefs.getInstance().getBoolean("is_first_launch", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void laterLaunchesOpenTheMainScreenAfterTheSplash() throws Exception {
        // With is_first_launch false, the splash shows and nothing is started right after setup.
        // The main screen is expected only once the activity is finishing.
        AppPrefs.getInstance().putBoolean("is_first_launch", false);
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(0, ((ViewSwitcher) activity.findViewById(R.id.viewSwitcherSplash)).getDisplayedChild());
        assertEquals(null, shadowOf(activity).peekNextStartedActivity());
        waitFor(activity::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * Launches with push_action, push_arg and push_id set, then returns the next activity started,
     * which is the one the push routed to.
     */
    private static Intent launchWithPush(String action, String arg) {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), WelcomeActivity.class)
                .putExtra("push_action", action).putExtra("push_arg", arg).putExtra("push_id", "7");
        Robolectric.buildActivity(WelcomeActivity.class, push).setup();
        return nextStarted();
    }

    @Test
    public void pushExtrasOpenAUrlChooserTheMarketPageOrTheNamedScreen() {
        // type_browser opens the arg url in a chooser; type_market turns a package name into a
        // market details uri.
        assertEquals(Uri.parse(POLICY), chosenUri(launchWithPush("type_browser", POLICY)));

        Intent market = launchWithPush("type_market", "com.example.app");
        assertEquals(Uri.parse("market://details?id=com.example.app"), market.getData());

        // type_screen starts the class named in push_arg and passes push_action on, but not
        // push_id.
        Intent screen = launchWithPush("type_screen", AboutActivity.class.getName());
        assertEquals(new ComponentName(RuntimeEnvironment.getApplication(), AboutActivity.class), screen.getComponent());
        assertEquals("type_screen", screen.getStringExtra("push_action"));
        assertFalse(screen.hasExtra("push_id"));
    }
}
