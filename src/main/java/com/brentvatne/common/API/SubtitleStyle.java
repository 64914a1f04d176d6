/*
 * Mutable holder for subtitle font size and four padding values, each defaulting to zero.
 */
package com.brentvatne.common.API;

public final class SubtitleStyle {
    public int fontSize;
    public int paddingBottom;
    public int paddingLeft;
    public int paddingRight;
    public int paddingTop;
}
