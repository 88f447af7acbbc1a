/*
 * Plain pair of a hot search word and its URL; both start null, and the getters return them
 * unchanged.
 */
package com.obdezo.video.downloader.beans;

public class HotWordInfo {
    private String hotWord;
    private String wordUrl;

    public String getHotWord() {
        return hotWord;
    }

    public String getWordUrl() {
        return wordUrl;
    }

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }

    public void setWordUrl(String wordUrl) {
        this.wordUrl = wordUrl;
    }
}
