/*
 * Shows the app name and a version string on the about screen, and underlines the service-policy
 * text so it reads as a link. Tapping that text opens PolicyActivity.
 */
package com.obdezo.video.downloader.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.obdezo.video.downloader.R;

public class AboutActivity extends BaseSecondaryActivity implements View.OnClickListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        setupViews();
    }

    private void setupViews() {
        TextView tv_appname = findViewById(R.id.aboutus_app_name);
        TextView tv_appversion = findViewById(R.id.aboutus_app_version);
        tv_appname.setText(R.string.app_name);
        // The version text is a fixed literal passed into the splash_version format string, not
        // read from package info.
        tv_appversion.setText(getString(R.string.splash_version, "1.0.4.2"));
        TextView tv_policy = findViewById(R.id.aboutus_service_policy);
        tv_policy.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_policy.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only clicks from the policy view start PolicyActivity; any other view id is ignored.
        if (v.getId() != R.id.aboutus_service_policy) {
            return;
        }
        startActivity(new Intent(this, PolicyActivity.class));
    }

    @Override
    public String getPageName() {
        return "AboutActivity";
    }
}
