/*
 * Event carrying a URL set at construction; getUrl returns an empty string in place of null.
 */
package com.obdezo.video.downloader.beans;

public class WebEvent {
    private String url;

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public WebEvent(String url) {
        this.url = url;
    }
}
