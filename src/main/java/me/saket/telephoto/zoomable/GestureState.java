/*
 * Immutable value that holds a zoom factor and two Offset values packed into longs: the user's pan
 * offset and the last gesture centroid. Equality and hashing both use all three fields, and
 * toString labels each one.
 */
package me.saket.telephoto.zoomable;

import androidx.activity.BackEventCompat$$ExternalSyntheticOutline0;
import androidx.compose.animation.Scale$$ExternalSyntheticOutline0;
import androidx.compose.ui.geometry.Offset;

public final class GestureState {
  public final float userZoom;
  /**
   * This is a packed Offset, so it is compared and printed through Offset's static helpers rather
   * than as a plain number.
   */
  public final long userOffset;
  public final long lastCentroid;

  public GestureState(float userZoom, long userOffset, long lastCentroid) {
    this.userOffset = userOffset;
    this.userZoom = userZoom;
    this.lastCentroid = lastCentroid;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof GestureState)) {
      return false;
    }
    GestureState gestureState = (GestureState) other;
    long otherOffset = gestureState.userOffset;
    if (!Offset.equals_impl0(this.userOffset, otherOffset)) {
      return false;
    }
    // Float.compare makes NaN equal to NaN and treats 0.0 and -0.0 as different, unlike ==, which
    // keeps equals reflexive for a NaN zoom.
    if (Float.compare(this.userZoom, gestureState.userZoom) == 0) {
      if (Offset.equals_impl0(this.lastCentroid, gestureState.lastCentroid)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    // The hash starts from userOffset times 31 and mixes in the zoom; lastCentroid's hash is added
    // last.
    int m = Scale$$ExternalSyntheticOutline0.m(Long.hashCode(this.userOffset) * 31, this.userZoom, 31);
    return Long.hashCode(this.lastCentroid) + m;
  }

  @Override
  public final String toString() {
    String offsetText = BackEventCompat$$ExternalSyntheticOutline0.m$1("UserOffset(value=", Offset.toString_impl(this.userOffset), ")");
    // The zoom is wrapped in "UserZoomFactor(value=…)" and the offset in "UserOffset(value=…)",
    // while the centroid is printed bare.
    String zoomText = "UserZoomFactor(value=" + this.userZoom + ")";
    String centroidText = Offset.toString_impl(this.lastCentroid);
    return BackEventCompat$$ExternalSyntheticOutline0.m(BackEventCompat$$ExternalSyntheticOutline0.m_5("GestureState(userOffset=", offsetText, ", userZoom=", zoomText, ", lastCentroid="), centroidText, ")");
  }
}
