package com.obdezo.video.downloader.beans;

/**
 * A visited page stored in the history table; id 0 means not yet stored. Two entries are equal
 * when their URLs are equal, so a HashSet keeps one entry per URL.
 */
public class HistoryInfo {
    private int id;
    private String url;
    private String title;
    private String icon;
    private long time;

    public HistoryInfo() {
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * url drives equals and hashCode, so it must not change while the entry sits in a hash set or
     * map.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof HistoryInfo)) {
            return false;
        }
        String other = ((HistoryInfo) o).url;
        // Only url is compared; id, title, icon and time are ignored, so two rows with different
        // ids can be equal.
        return url == null ? other == null : url.equals(other);
    }

    @Override
    public int hashCode() {
        // Hashes url alone, with 0 for null, so entries that are equal always hash alike.
        return url == null ? 0 : url.hashCode();
    }
}
