/*
 * Carries a nullable AssetType (SENDER or PIN) behind a presence byte. A present value is written
 * by FfiConverterTypeAssetType, so the size counted is one more than that converter counts.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * A presence byte (0 for null), then the AssetType only when present.
 */
object FfiConverterOptionalTypeAssetType : FfiConverterRustBuffer<AssetType?> {
    override fun read(buf: ByteBuffer): AssetType? {
        // Any byte other than 0 leads to the inner read.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeAssetType.read(buf)
    }

    override fun allocationSize(value: AssetType?): ULong =
        if (value == null) 1UL else 1UL + FfiConverterTypeAssetType.allocationSize(value)

    override fun write(value: AssetType?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeAssetType.write(value, buf)
        }
    }
}
