/*
 * UserPowerLevelUpdate has no fields, so read builds an empty instance from zero bytes, and write
 * puts nothing.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * The record's fields in declaration order (none yet).
 */
object FfiConverterTypeUserPowerLevelUpdate : FfiConverterRustBuffer<UserPowerLevelUpdate> {
    /**
     * Reads nothing from the buffer, matching the 0 that allocationSize reports.
     */
    override fun read(buf: ByteBuffer): UserPowerLevelUpdate = UserPowerLevelUpdate()

    override fun allocationSize(value: UserPowerLevelUpdate) = 0UL

    override fun write(value: UserPowerLevelUpdate, buf: ByteBuffer) {
    }
}
