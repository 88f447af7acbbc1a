/*
 * Activates the fetched Remote Config values once the fetch started in
 * RemoteConfigHelper.initRemoteConfig completes.
 */
package com.obdezo.video.downloader.config;

import com.obdezo.video.downloader.util.Logger;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

final class FirebaseInitListener implements OnCompleteListener<Void> {
    FirebaseInitListener() {
    }

    @Override
    public void onComplete(Task<Void> task) {
        // A failed fetch is ignored, so the values that were already active, or the defaults, stay
        // in use.
        if (task.isSuccessful()) {
            RemoteConfigHelper.remoteConfig.activate();
            Logger.info("FbConfig", "firebase init task success");
        }
    }
}
