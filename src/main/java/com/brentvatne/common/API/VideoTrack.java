/*
 * Mutable description of a video track's bitrate, codecs string, width and height.
 */
package com.brentvatne.common.API;

public final class VideoTrack {
    public int bitrate;
    public String codecs;
    public int height;
    public int width;
}
