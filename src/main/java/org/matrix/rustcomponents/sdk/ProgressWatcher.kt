package org.matrix.rustcomponents.sdk

import com.sun.jna.Callback
import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiRustCallStatus

/**
 * What the app gives an upload (Client.uploadMedia, Timeline.sendImage and the other sends) to
 * follow how far it has come. Native code holds it by handle and calls it on its events thread.
 */
interface ProgressWatcher {
    fun `transmissionProgress`(`progress`: TransmissionProgress)

    companion object
}

/** Bytes sent so far of the total. */
data class TransmissionProgress(val `current`: ULong, val `total`: ULong)

object FfiConverterTypeTransmissionProgress : FfiConverterRustBuffer<TransmissionProgress> {
    override fun read(buf: ByteBuffer) = TransmissionProgress(FfiConverterULong.read(buf), FfiConverterULong.read(buf))

    override fun allocationSize(value: TransmissionProgress) = 16UL

    override fun write(value: TransmissionProgress, buf: ByteBuffer) {
        FfiConverterULong.write(value.current, buf)
        FfiConverterULong.write(value.total, buf)
    }
}

internal interface UniffiCallbackInterfaceProgressWatcherMethod0 : Callback {
    fun callback(`uniffiHandle`: Long, `progress`: RustBuffer.ByValue, `uniffiOutReturn`: Pointer, uniffiCallStatus: UniffiRustCallStatus)
}

/** The vtable native code calls: transmissionProgress, then free. */
@Structure.FieldOrder("transmissionProgress", "uniffiFree")
internal open class UniffiVTableCallbackInterfaceProgressWatcher(
    @JvmField internal var `transmissionProgress`: UniffiCallbackInterfaceProgressWatcherMethod0? = null,
    @JvmField internal var `uniffiFree`: UniffiCallbackInterfaceFree? = null,
) : Structure()
