/*
 * Handles a tap on a hot-word view. The trimmed word is logged as a hot_words statistics event,
 * then looked up in the map. A non-empty mapping is trimmed and loaded; otherwise the word itself
 * goes to loadUrl. For example, a mapping of " abc " loads abc, and a missing entry loads the
 * word.
 */
package com.obdezo.video.downloader.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obdezo.video.downloader.util.StatisticsUtils;

import java.util.HashMap;

class HotWordClickListener implements View.OnClickListener {
    final WebFragment owner;
    final TextView textView;
    final HashMap<String, String> wordMap;

    HotWordClickListener(WebFragment webFragment, TextView textView, HashMap<String, String> hashMap) {
        this.owner = webFragment;
        this.textView = textView;
        this.wordMap = hashMap;
    }

    @Override
    public void onClick(View view) {
        String input = this.textView.getText().toString().trim();
        StatisticsUtils.onEventWithParam("hot_words", "word", input);
        String mapping = this.wordMap.get(input);
        if (!TextUtils.isEmpty(mapping)) {
            this.owner.loadUrl(mapping.trim());
        } else {
            this.owner.loadUrl(input);
        }
    }
}
