/*
 * Clickable span for the welcome screen's rules text. A tap opens the privacy policy address from
 * remote config in a chooser, and the link is drawn underlined in the primary color.
 */
package com.obdezo.video.downloader.activity;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.obdezo.video.downloader.R;
import com.obdezo.video.downloader.config.RemoteConfigHelper;
import com.obdezo.video.downloader.util.AppUtils;

class PrivacyPolicySpan extends ClickableSpan {

    private final WelcomeActivity activity;

    PrivacyPolicySpan(WelcomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        String url = RemoteConfigHelper.getStringValue("privacy_policy_url");
        // Removes leading and trailing whitespace that the remote value may carry before the
        // address is opened.
        url = url.trim();
        AppUtils.openUrlChooser(activity, url);
    }

    public void updateDrawState(TextPaint ds) {// 重写此方法可以设置超链接样式
        ds.setColor(activity.getResources().getColor(R.color.colorPrimary)); // 自定义设置，颜色
        ds.setUnderlineText(true); //设置为下划线
    }

}
