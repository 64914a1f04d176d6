/*
 * Lists the camera directions Front and Back, and $ENTRIES holds an EnumEntries list built once
 * from values().
 */
package io.element.android.features.call.impl.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CameraFacing {
    Front,
    Back;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    CameraFacing() {
    }
}
