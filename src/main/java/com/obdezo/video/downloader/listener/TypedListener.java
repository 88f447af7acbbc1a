package com.obdezo.video.downloader.listener;

/**
 * Marker interface with no methods; the type parameter T is unused by any shown member.
 */
public interface TypedListener<T> {

}
