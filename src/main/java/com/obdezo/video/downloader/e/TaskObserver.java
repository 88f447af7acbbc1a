package com.obdezo.video.downloader.e;

/**
 * Stop and running-state contract for a task, with a nested per-tick callback.
 */
public interface TaskObserver {
    void stop();
    boolean isRunning();
    interface Tick{
        void tick();
    }
}
