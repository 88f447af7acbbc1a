/*
 * Serializable record of one browser tab: title, URL, icon URL, time, and selection and update
 * flags. Each new instance gets a random UUID string as its identity, which setUuid can overwrite.
 */
package com.obdezo.video.downloader.beans;

import java.io.Serializable;
import java.util.UUID;

public class TabInfo implements Serializable {
    private String title;
    private String url;
    private String iconUrl;
    private long time;
    private boolean isSelected = false;
    /**
     * Drawn at construction, so two tabs with the same URL still get distinct ids; Java
     * deserialization restores the stored value instead of drawing a new one.
     */
    private String uuid = UUID.randomUUID().toString();
    private boolean isUpdate;

    public String getIconUrl() {
        return iconUrl;
    }

    public long getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public boolean getUpdate() {
        return isUpdate;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdate(boolean update) {
        isUpdate = update;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
