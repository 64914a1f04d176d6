/*
 * Mutable description of one track: bitrate, selection flag, language, MIME type and title.
 */
package com.brentvatne.common.API;

public final class Track {
    public int bitrate;
    public boolean isSelected;
    public String language;
    public String mimeType;
    public String title;
}
