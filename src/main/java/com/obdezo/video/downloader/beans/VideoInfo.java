/*
 * Mutable state of one video download: id, source URLs, name, duration, file path, size, progress,
 * speed, two status bytes, a selection flag and a thumbnail Bitmap. Plain accessors read and write
 * the fields, and only getPageUrl maps null to an empty string. toString dumps every field for
 * logging, and clone makes a field-by-field shallow copy.
 */
package com.obdezo.video.downloader.beans;

import android.graphics.Bitmap;

public class VideoInfo implements Cloneable {
    private int id;
    private String pageUrl;
    private String videoUrl;
    private String name;
    private long duration;
    private String filePath;
    private long size;
    private long progress;
    private int speed;
    private byte status;
    private byte stopByNetwork;
    private boolean selected;
    /**
     * Held by reference, so a clone shares the same Bitmap object as its original.
     */
    private Bitmap thumbnail;

    public long getDuration() {
        return duration;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPageUrl() {
        // Only this getter is null-safe; the other String getters can return null.
        return pageUrl == null ? "" : pageUrl;
    }

    public long getProgress() {
        return progress;
    }

    public long getSize() {
        return size;
    }

    public int getSpeed() {
        return speed;
    }

    public byte getStatus() {
        return status;
    }

    public byte getStopByNetwork() {
        return stopByNetwork;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setProgress(long progress) {
        this.progress = progress;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public void setStopByNetwork(byte stopByNetwork) {
        this.stopByNetwork = stopByNetwork;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    @Override
    public String toString() {
        // hashCode is not overridden here, so the prefix is the identity hash, and two distinct
        // instances with equal fields print different tags.
        return "VideoInfo@" + this.hashCode() + "{" +
                "id=" + id +
                ", pageUrl='" + pageUrl + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", name='" + name + '\'' +
                ", duration=" + duration +
                ", filePath='" + filePath + '\'' +
                ", size=" + size +
                ", progress=" + progress +
                ", speed=" + speed +
                ", status=" + status +
                ", stopByNetwork=" + stopByNetwork +
                ", selected=" + selected +
                ", thumbnail=" + thumbnail +
                '}';
    }

    @Override
    public VideoInfo clone() {
        VideoInfo video = null;
        try {
            video = (VideoInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return video;
    }
}
