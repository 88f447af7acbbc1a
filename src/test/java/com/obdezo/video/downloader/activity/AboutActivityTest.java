/*
 * Checks the About screen's name and version labels and its underlined policy link. It then
 * follows the link into the policy screen and confirms the page loaded there and the client that
 * handles it.
 */
package com.obdezo.video.downloader.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.webkit.WebView;
import android.widget.TextView;

import com.obdezo.video.downloader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void showsNameAndVersionAndThePolicyLinkOpensThePolicyPage() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals(activity.getString(R.string.app_name),
                ((TextView) activity.findViewById(R.id.aboutus_app_name)).getText().toString());
        assertEquals(activity.getString(R.string.splash_version, "1.0.4.2"),
                ((TextView) activity.findViewById(R.id.aboutus_app_version)).getText().toString());
        TextView policy = activity.findViewById(R.id.aboutus_service_policy);
        // Masking with the flag checks underlining alone, so other paint flags on the view do not
        // affect the result.
        assertEquals(Paint.UNDERLINE_TEXT_FLAG, policy.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG);

        policy.performClick();
        // Robolectric records the click's start request instead of launching it, so the intent is
        // read back and the policy screen is built from it.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PolicyActivity.class.getName(), started.getComponent().getClassName());

        PolicyActivity policyPage = Robolectric.buildActivity(PolicyActivity.class, started).setup().get();
        WebView webView = policyPage.findViewById(R.id.webView);
        // getLastLoadedUrl reports the address passed to loadUrl; no network fetch is involved.
        assertEquals("https://www.example.com/privacy-policy.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(shadowOf(webView).getWebViewClient() instanceof SslWebViewClient);
    }
}
