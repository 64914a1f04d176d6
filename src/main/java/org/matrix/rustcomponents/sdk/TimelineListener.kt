package org.matrix.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure
import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiRustCallStatus

/**
 * What the app gives Timeline.addListener to hear about the timeline's changes, in order. Called on
 * the native library's events thread.
 */
interface TimelineListener {
    fun `onUpdate`(`diff`: List<TimelineDiff>)

    companion object
}

internal interface UniffiCallbackInterfaceTimelineListenerMethod0 : Callback {
    fun callback(`uniffiHandle`: Long, `diff`: RustBuffer.ByValue, `uniffiOutReturn`: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/** The vtable native code calls: onUpdate, then free. */
@Structure.FieldOrder("onUpdate", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceTimelineListener(
    @JvmField internal var `onUpdate`: UniffiCallbackInterfaceTimelineListenerMethod0? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure()
