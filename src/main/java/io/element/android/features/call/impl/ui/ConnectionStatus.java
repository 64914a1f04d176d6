/*
 * Enumerates five connection states, Connecting, Connected, Reconnecting, Ended and Error, and
 * $ENTRIES caches them once as an EnumEntries list.
 */
package io.element.android.features.call.impl.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConnectionStatus {
    Connecting,
    Connected,
    Reconnecting,
    Ended,
    Error;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    ConnectionStatus() {
    }
}
