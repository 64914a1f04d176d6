/*
 * TimelineConfiguration has no fields, so read builds an empty instance without consuming bytes,
 * and write puts nothing.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * The record's fields in declaration order (none yet).
 */
object FfiConverterTypeTimelineConfiguration : FfiConverterRustBuffer<TimelineConfiguration> {
    /**
     * Consumes no bytes, so any fields read after it stay aligned.
     */
    override fun read(buf: ByteBuffer): TimelineConfiguration = TimelineConfiguration()

    override fun allocationSize(value: TimelineConfiguration) = 0UL

    override fun write(value: TimelineConfiguration, buf: ByteBuffer) {
    }
}
