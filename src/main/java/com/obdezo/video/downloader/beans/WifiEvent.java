/*
 * Event carrying one boolean flag, false unless it is set through the constructor or setOnlyWifi.
 */
package com.obdezo.video.downloader.beans;

public class WifiEvent {
    private boolean isOnlyWifi;

    public WifiEvent() {
    }

    public boolean isOnlyWifi() {
        return isOnlyWifi;
    }

    public void setOnlyWifi(boolean onlyWifi) {
        isOnlyWifi = onlyWifi;
    }

    public WifiEvent(boolean onlyWifi) {
        isOnlyWifi = onlyWifi;
    }
}
