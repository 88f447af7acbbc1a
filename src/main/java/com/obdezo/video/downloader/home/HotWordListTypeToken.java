/*
 * Gson type token for a list of HotWordInfo. Subclassing keeps the generic element type available
 * at runtime for deserializing.
 */
package com.obdezo.video.downloader.home;

import com.obdezo.video.downloader.beans.HotWordInfo;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HotWordListTypeToken extends TypeToken<List<HotWordInfo>> {

    final WebFragment browser;

    HotWordListTypeToken(WebFragment browser) {
        this.browser = browser;
    }
}
