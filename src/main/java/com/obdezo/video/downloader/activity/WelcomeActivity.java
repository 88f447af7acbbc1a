/*
 * Splash screen that either shows first-launch rules with a start button or, on later launches,
 * waits briefly and then leaves through WelcomeTimerObserver. initViews picks the mode from a
 * stored first-launch flag, and the start button clears that flag and goes to main. Push extras
 * are read after the views are set up and can open a link, a store page or another screen. A
 * subscription field is disposed when the screen is destroyed.
 */
package com.obdezo.video.downloader.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.util.AppPrefs;
import com.obdezo.video.downloader.util.AppUtils;
import com.obdezo.video.downloader.util.Logger;
import com.obdezo.video.downloader.util.StatisticsUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;

public class WelcomeActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "WelcomeActivity";

    /**
     * Disposed in onDestroy when set and not yet disposed.
     */
    io.reactivex.disposables.Disposable disposable;

    private TextView rulesText;
    /**
     * Stays true until the start button is pressed, and blocks back navigation while true.
     */
    private boolean firstLaunch;



    private void initViews() {
        // Defaults to true, so a new install shows the rules.
        firstLaunch = AppPrefs.getInstance().getBoolean("is_first_launch", true);
        ViewSwitcher viewSwitcher = findViewById(R.id.viewSwitcherSplash);
        rulesText = findViewById(R.id.tvRules);
        TextView versionView = findViewById(R.id.tv_version);
        // A fixed version string is shown first; later launches replace it with the package's
        // version name.
        versionView.setText(getString(R.string.splash_version, "1.0.4.2"));
        Button btnStart = findViewById(R.id.btnStart);
        btnStart.setOnClickListener(this);

        if (firstLaunch) {
            // First launch shows the switcher's next child and builds the rules. No timer starts,
            // so only the start button or the push handling leads onward.
            viewSwitcher.showNext();
            setupRules();
        } else {
            versionView.setText(AppUtils.getVersionName(this, getPackageName()));
            startSplashDelay();
        }
    }

    /**
     * Finishing after starting main removes the splash from the back stack.
     */
    void goToMain() {
        MainActivity.start(this);
        finish();
    }

    private void setupRules() {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        String part1 = getString(R.string.rule_part_1);
        String part2 = getString(R.string.rule_part_2);
        builder.append(part1);
        builder.append(part2);
        ClickableSpan clickableSpan = new PrivacyPolicySpan(this);
        // The span covers exactly part2: from part1's length to the combined length. For example,
        // parts of 10 and 14 characters give the range 10 to 24.
        builder.setSpan(clickableSpan, part1.length(), (part1+part2).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        rulesText.setText(builder);
        // Without LinkMovementMethod the span would be drawn, but taps would not reach its
        // onClick.
        rulesText.setMovementMethod(LinkMovementMethod.getInstance());
    }


    private void startSplashDelay() {
        // interval waits one second before each tick, and take(3) stops after ticks 0, 1 and 2, so
        // the sequence ends about three seconds in. The observer receives every tick on the main
        // thread.
        Observable.interval(1000L, TimeUnit.MILLISECONDS)
                .take(3L)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new WelcomeTimerObserver(this));
    }


    private void handleIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        try {
            // Every extra is logged at debug level before any routing.
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                Logger.debug(TAG, "Key: " + key + " Value: " + value);
            }

            String push_action = bundle.getString("push_action");
            String push_arg = bundle.getString("push_arg");
            Logger.debug(TAG, "fcmPushAction：" + push_action);
            Logger.debug(TAG, "fcmpPushArg：" + push_arg);

            // With no action, this is an ordinary launch and nothing more happens.
            if (TextUtils.isEmpty(push_action)) {
                return;
            }

            // type_browser opens push_arg in a URL chooser, and type_market passes it to the store
            // opener.
            if (TextUtils.equals("type_browser", push_action)) {
                AppUtils.openUrlChooser(this, push_arg);
            } else if (TextUtils.equals("type_market", push_action)) {
                AppUtils.openMarket(this, push_arg);
            } else if (!TextUtils.isEmpty(push_arg)){
                Class<?> clazz = Class.forName(push_arg);
                Intent mainIntent = new Intent(WelcomeActivity.this, clazz);
                // Only the push's own keys go on, so no other extras reach an internal screen.
                mainIntent.putExtra("push_action", push_action).putExtra("push_arg", push_arg);
                startActivity(mainIntent);
            }
        } catch (Exception e) {
            // Any failure is only printed, so the splash flow carries on.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing during first launch, so the start button stays the way forward. On
        // later launches back goes straight to main.
        if(firstLaunch){
            return;
        }
        goToMain();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnStart) {
            firstLaunch = false;
            // Stores false before leaving, so later launches take the timed path.
            AppPrefs.getInstance().putBoolean("is_first_launch", firstLaunch);
            StatisticsUtils.onEvent("splash_start");
            goToMain();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        initViews();
        // Push extras are handled after initViews, so the splash's own mode is already chosen when
        // a push target is started.
        handleIntentExtras();
    }

    @Override
    protected void onDestroy() {
        // Only a subscription that is still live is disposed.
        if (disposable != null) {
            if (!disposable.isDisposed())
                disposable.dispose();
        }
        Logger.info(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return "SplashPage";
    }

}
