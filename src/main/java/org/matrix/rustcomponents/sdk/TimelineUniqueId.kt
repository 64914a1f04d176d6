package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/** The id of a timeline item, stable while the item stays in the timeline. */
data class TimelineUniqueId(val `id`: String)

object FfiConverterTypeTimelineUniqueId : FfiConverterRustBuffer<TimelineUniqueId> {
    override fun read(buf: ByteBuffer) = TimelineUniqueId(FfiConverterString.read(buf))

    override fun allocationSize(value: TimelineUniqueId) = FfiConverterString.allocationSize(value.id)

    override fun write(value: TimelineUniqueId, buf: ByteBuffer) = FfiConverterString.write(value.id, buf)
}
