package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.nio.ByteBuffer
import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiRustCallStatus
import uniffi.matrix_sdk.uniffiRustCall

/**
 * One change of a timeline's items, as a TimelineListener hears it: change() tells which, and the
 * matching getter gives its data (the others give null).
 */
class TimelineDiff(pointer: Pointer) : UniffiObject(
    pointer,
    UniffiLib.INSTANCE::uniffi_matrix_sdk_ffi_fn_clone_timelinediff,
    UniffiLib.INSTANCE::uniffi_matrix_sdk_ffi_fn_free_timelinediff,
) {
    private fun <T> buffer(function: (Pointer, UniffiRustCallStatus) -> RustBuffer.ByValue, converter: FfiConverterRustBuffer<T>): T =
        callWithPointer { uniffiRustCall { status -> function(it, status) } }.let { converter.lift(it) }

    fun `change`(): TimelineChange = buffer(UniffiLib.INSTANCE::uniffi_matrix_sdk_ffi_fn_method_timelinediff_change, FfiConverterTypeTimelineChange)

    /** All the items, in place of those there were. */
    fun `reset`(): List<TimelineItem>? = buffer(UniffiLib.INSTANCE::uniffi_matrix_sdk_ffi_fn_method_timelinediff_reset, FfiConverterOptionalSequenceTypeTimelineItem)

    /** An item added at the end. */
    fun `pushBack`(): TimelineItem? = buffer(UniffiLib.INSTANCE::uniffi_matrix_sdk_ffi_fn_method_timelinediff_push_back, FfiConverterOptionalTypeTimelineItem)

    /** The item that takes the place at an index. */
    fun `set`(): SetData? = buffer(UniffiLib.INSTANCE::uniffi_matrix_sdk_ffi_fn_method_timelinediff_set, FfiConverterOptionalTypeSetData)
}

enum class TimelineChange { RESET, PUSH_BACK, SET }

/** An item and the index it takes. */
data class SetData(val `index`: UInt, val `item`: TimelineItem)

object FfiConverterTypeTimelineDiff : FfiConverterObject<TimelineDiff>(::TimelineDiff)

object FfiConverterSequenceTypeTimelineDiff : FfiConverterSequence<TimelineDiff>(FfiConverterTypeTimelineDiff)

object FfiConverterTypeTimelineChange : FfiConverterRustBuffer<TimelineChange> {
    override fun read(buf: ByteBuffer) = TimelineChange.values().getOrNull(buf.getInt() - 1)
        ?: throw RuntimeException("invalid enum value, something is very wrong!!")

    override fun allocationSize(value: TimelineChange) = 4UL

    override fun write(value: TimelineChange, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}

/** A TimelineItem crosses as its native pointer, or as the pointer's 8 bytes inside a buffer. */
object FfiConverterTypeTimelineItem : FfiConverter<TimelineItem, Pointer> {
    override fun lower(value: TimelineItem): Pointer = value.uniffiClonePointer()

    override fun lift(value: Pointer) = TimelineItem(value)

    override fun read(buf: ByteBuffer) = lift(Pointer(buf.getLong()))

    override fun allocationSize(value: TimelineItem) = 8UL

    override fun write(value: TimelineItem, buf: ByteBuffer) {
        buf.putLong(Pointer.nativeValue(lower(value)))
    }
}

object FfiConverterOptionalTypeTimelineItem : FfiConverterOptional<TimelineItem>(FfiConverterTypeTimelineItem)

object FfiConverterSequenceTypeTimelineItem : FfiConverterSequence<TimelineItem>(FfiConverterTypeTimelineItem)

object FfiConverterOptionalSequenceTypeTimelineItem : FfiConverterOptional<List<TimelineItem>>(FfiConverterSequenceTypeTimelineItem)

/** The index (u32), then the item's pointer. */
object FfiConverterTypeSetData : FfiConverterRustBuffer<SetData> {
    override fun read(buf: ByteBuffer) = SetData(FfiConverterUInt.read(buf), FfiConverterTypeTimelineItem.read(buf))

    override fun allocationSize(value: SetData) = 12UL

    override fun write(value: SetData, buf: ByteBuffer) {
        FfiConverterUInt.write(value.index, buf)
        FfiConverterTypeTimelineItem.write(value.item, buf)
    }
}

/** The compiling form of the mangled FfiConverterOptionalTypeSetData.java, which stays out. */
object FfiConverterOptionalTypeSetData : FfiConverterOptional<SetData>(FfiConverterTypeSetData)
