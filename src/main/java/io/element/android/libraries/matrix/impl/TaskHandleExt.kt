package io.element.android.libraries.matrix.impl

import org.matrix.rustcomponents.sdk.TaskHandle

/** Stops the task and releases its handle. */
fun TaskHandle.cancelAndDestroy() {
    cancel()
    destroy()
}
