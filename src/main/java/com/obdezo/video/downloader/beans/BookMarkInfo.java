/*
 * Plain holder for one bookmark, filled through setters after the no-argument constructor; no
 * setter checks its value, so any field may be null until it is set.
 */
package com.obdezo.video.downloader.beans;

/**
 * A bookmarked page stored in the bookmark table; id 0 means not yet stored.
 */
public class BookMarkInfo {
    private int id;
    private String title;
    private String url;
    private String icon;
    /**
     * Kept apart from url: setting either one leaves the other unchanged, since nothing here
     * derives the host from the URL.
     */
    private String host;

    public BookMarkInfo() {
    }

    public String getHost() {
        return host;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
