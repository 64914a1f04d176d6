package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/** An item the timeline adds between events: the start of a day (ts in ms). */
sealed class VirtualTimelineItem {
    data class DateDivider(val `ts`: ULong) : VirtualTimelineItem()
}

/** An Int tag from 1, then the variant's fields. */
object FfiConverterTypeVirtualTimelineItem : FfiConverterRustBuffer<VirtualTimelineItem> {
    override fun read(buf: ByteBuffer): VirtualTimelineItem = when (buf.getInt()) {
        1 -> VirtualTimelineItem.DateDivider(FfiConverterULong.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    override fun allocationSize(value: VirtualTimelineItem) = 12UL

    override fun write(value: VirtualTimelineItem, buf: ByteBuffer) {
        when (value) {
            is VirtualTimelineItem.DateDivider -> buf.putInt(1).putLong(value.ts.toLong())
        }
    }
}

object FfiConverterOptionalTypeVirtualTimelineItem : FfiConverterOptional<VirtualTimelineItem>(FfiConverterTypeVirtualTimelineItem)
