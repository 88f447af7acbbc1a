/*
 * An empty class with only a package-private constructor and no state or behaviour.
 */
package com.obdezo.video.downloader.home;

class Placeholder {
    Placeholder() {
    }
}
