package io.element.android.libraries.roomselect.impl

import io.element.android.libraries.roomselect.api.RoomSelectEntryPoint

/** The node's name for the entry point's callback. */
typealias RoomSelectNodeCallback = RoomSelectEntryPoint.Callback
