package uniffi.matrix_sdk

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteOrder

/**
 * This is a helper for safely working with byte buffers returned from the Rust code.
 * A rust-owned buffer is represented by its capacity, its current length, and a
 * pointer to the underlying data.
 */

@Structure.FieldOrder("capacity", "len", "data")
open class RustBuffer: Structure() {
    @JvmField var capacity: Long = 0
    @JvmField var len: Long = 0
    @JvmField var data: Pointer? = null

    class ByValue: RustBuffer(), Structure.ByValue
    class ByReference: RustBuffer(), Structure.ByReference

    internal fun setValue(other: RustBuffer) {
        capacity = other.capacity
        len = other.len
        data = other.data
    }

    /**
     * Null when data is null. The result views native memory rather than copying it, so read it
     * before free. Multi-byte reads are big-endian.
     */
    public fun asByteBuffer() =
        this.data?.getByteBuffer(0, this.len)?.also {
            it.order(ByteOrder.BIG_ENDIAN)
        }

    companion object {
        /**
         * A native buffer of at least size bytes, with len 0. Sizes over Int.MAX_VALUE are refused
         * here, because a ByteBuffer can't view them.
         */
        internal fun alloc(size: ULong = 0UL): RustBuffer.ByValue {
            if (size > Int.MAX_VALUE.toULong()) {
                throw RuntimeException("RustBuffer.alloc: size $size too large")
            }
            val status = UniffiRustCallStatus()
            val buf = UniffiLib.INSTANCE.ffi_matrix_sdk_rustbuffer_alloc(size.toLong(), status)
            uniffiCheckCallStatus(status)
            if (buf.data == null) {
                throw RuntimeException("RustBuffer.alloc() returned null data pointer (size=$size)")
            }
            return buf
        }

        /**
         * buf's data must not be used after this call.
         */
        internal fun free(buf: RustBuffer.ByValue) {
            val status = UniffiRustCallStatus()
            UniffiLib.INSTANCE.ffi_matrix_sdk_rustbuffer_free(buf, status)
            uniffiCheckCallStatus(status)
        }
    }
}
