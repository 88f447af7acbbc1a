/*
 * Empty package-private class with no members or behaviour.
 */
package com.obdezo.video.downloader.activity;

class EmptyActivityStub {
}
