/*
 * Parcelable record of one downloadable video: its page and media URLs, file name, total size,
 * selection flag, saved path and completion flag. Plain setters fill it, null-safe getters read
 * it, and equals and hashCode compare all seven fields. writeToParcel and the Parcel constructor
 * have to stay in lockstep: they write and read the same seven values in the same order, with each
 * boolean packed into one byte, so that CREATOR can rebuild an equal instance on the other side.
 */
package com.obdezo.video.downloader.beans;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class DownloadInfo implements Parcelable {
    private String mPageUrl;
    private String mUrl;
    private String mName;
    private long mTotalSize;
    private boolean mSelected;
    private String mDownloadedFilePath;
    private boolean mIsDownloaded;

    /**
     * @return 下载文件路径
     */
    public String getDownloadedFilePath() {
        // Getters map null strings to "" but equals and hashCode read the raw fields.
        return mDownloadedFilePath == null ? "" : mDownloadedFilePath;
    }

    /**
     * @return 文件名
     */
    public String getName() {
        return mName == null ? "" : mName;
    }

    /**
     * @return 视频所在页面的url
     */
    public String getPageUrl() {
        return mPageUrl == null ? "" : mPageUrl;
    }

    /**
     * @return 视频总大小
     */
    public long getTotalSize() {
        return mTotalSize;
    }

    /**
     * @return 视频url
     */
    public String getUrl() {
        return mUrl == null ? "" : mUrl;
    }

    /**
     * @return 文件是否下载完成
     */
    public boolean isDownloaded() {
        return mIsDownloaded;
    }

    /**
     * @return 文件是否选中
     */
    public boolean isSelected() {
        return mSelected;
    }

    public void setDownloaded(boolean downloaded) {
        mIsDownloaded = downloaded;
    }

    public void setDownloadedFilePath(String downloadedFilePath) {
        mDownloadedFilePath = downloadedFilePath;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setPageUrl(String pageUrl) {
        mPageUrl = pageUrl;
    }

    public void setSelected(boolean selected) {
        mSelected = selected;
    }

    public void setTotalSize(long totalSize) {
        mTotalSize = totalSize;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no special content flags are
        // reported.
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Exact class match, so an instance of any subclass never equals a DownloadInfo.
        if (o == null || DownloadInfo.class != o.getClass()) {
            return false;
        }
        DownloadInfo that = (DownloadInfo) o;
        if (mTotalSize != that.mTotalSize) {
            return false;
        }
        if (mSelected != that.mSelected) {
            return false;
        }
        if (mIsDownloaded != that.mIsDownloaded) {
            return false;
        }
        // Objects.equals counts two nulls as equal, so a null name matches only another null and
        // not an empty string, even though getName returns an empty string for both.
        if (!Objects.equals(mPageUrl, that.mPageUrl)) {
            return false;
        }
        if (!Objects.equals(mUrl, that.mUrl)) {
            return false;
        }
        if (!Objects.equals(mName, that.mName)) {
            return false;
        }
        return Objects.equals(mDownloadedFilePath, that.mDownloadedFilePath);
    }

    @Override
    public int hashCode() {
        // Covers the same seven fields as equals, combined with the usual 31 multiplier so equal
        // objects hash alike; a null field hashes as 0.
        int result = Objects.hashCode(mPageUrl);
        result = 31 * result + Objects.hashCode(mUrl);
        result = 31 * result + Objects.hashCode(mName);
        // Folds the 64-bit size into 32 bits by XOR of its high and low halves; for example, size
        // 0x100000001 has halves 1 and 1 and contributes 0.
        result = 31 * result + (int) (mTotalSize ^ (mTotalSize >>> 32));
        result = 31 * result + (mSelected ? 1 : 0);
        result = 31 * result + Objects.hashCode(mDownloadedFilePath);
        result = 31 * result + (mIsDownloaded ? 1 : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is the wire format: page URL, URL, name, size, selected, downloaded path,
        // downloaded. The path comes after the selected byte, not beside the other strings.
        dest.writeString(this.mPageUrl);
        dest.writeString(this.mUrl);
        dest.writeString(this.mName);
        dest.writeLong(this.mTotalSize);
        // Booleans are written as byte 1 or 0.
        dest.writeByte(this.mSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.mDownloadedFilePath);
        dest.writeByte(this.mIsDownloaded ? (byte) 1 : (byte) 0);
    }

    public DownloadInfo() {
    }

    /**
     * Reads in exactly the order writeToParcel wrote, and any nonzero byte means true; reordering
     * either side shifts every later read.
     */
    protected DownloadInfo(Parcel in) {
        this.mPageUrl = in.readString();
        this.mUrl = in.readString();
        this.mName = in.readString();
        this.mTotalSize = in.readLong();
        this.mSelected = in.readByte() != 0;
        this.mDownloadedFilePath = in.readString();
        this.mIsDownloaded = in.readByte() != 0;
    }

    /**
     * The Parcelable contract needs this public static field, which Android uses to rebuild single
     * instances and arrays.
     */
    public static final Parcelable.Creator<DownloadInfo> CREATOR = new Parcelable.Creator<DownloadInfo>() {
        @Override
        public DownloadInfo createFromParcel(Parcel source) {
            return new DownloadInfo(source);
        }

        @Override
        public DownloadInfo[] newArray(int size) {
            return new DownloadInfo[size];
        }
    };
}
