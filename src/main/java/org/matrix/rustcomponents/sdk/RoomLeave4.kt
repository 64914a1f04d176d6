/*
 * Completes native futures for callers that pass a future handle and a call-status object. Each
 * call goes to one of the UniffiLib completion functions, for a void, pointer or u64 result. Each
 * instance fixes its classId when it is constructed, and invoke switches on that value alone. So
 * the same two arguments reach a different native function depending on which shared instance the
 * caller holds. The instances keep no mutable state, so one instance can be reused for every call.
 */
package org.matrix.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

// One class serves many future-completion callbacks; classId picks which one runs.
class RoomLeave4(arity: Int, val classId: Int) :
    Lambda<Any?>(arity),
    Function2<
            @ParameterName(name = "p0")
            Any?,
            @ParameterName(name = "p1")
            Any?,
            Any?,
            > {
    /**
     * Every branch does the same two casts and differs only in the native function it calls. Ids
     * 1, 12 and 14 complete a pointer result, and ids 10, 11, 23, 24 and 25 complete a u64 result.
     * Every other id completes a void result, including 29 and any id outside 0 to 29. The return
     * type is non-null Any, and whatever the native call returns is handed back as is.
     */
    override fun invoke(p1: Any?, p2: Any?): Any = when(classId) {
        0 -> {
            // The handle may arrive as any Number, and toLong widens it, so an Int 42 becomes 42L.
            // A fractional value would be truncated. A null or non-Number argument fails this cast
            // and throws before any native call is made.
            val p0 = (p1 as Number).toLong()
            // The status object goes straight to the native function as its second argument. A
            // null or differently typed value throws a cast exception here, so no completion call
            // happens.
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        // Id 1 does the same casts as id 0 but calls the pointer variant, so a caller holding
        // INSTANCE_1 reaches the pointer completion rather than the void one.
        1 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_pointer`(p0, p11)
        }
        2 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        3 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        4 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        5 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        6 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        7 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        8 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        9 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        // A future has to be completed through an id whose native variant matches its result type.
        // Ids 10 and 11 are the first that use the u64 variant.
        10 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_u64`(p0, p11)
        }
        11 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_u64`(p0, p11)
        }
        12 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_pointer`(p0, p11)
        }
        13 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        14 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_pointer`(p0, p11)
        }
        15 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        16 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        17 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        18 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        19 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        20 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        21 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        22 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        23 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_u64`(p0, p11)
        }
        24 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_u64`(p0, p11)
        }
        25 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_u64`(p0, p11)
        }
        26 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        27 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        28 -> {
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
        else -> {
            // Id 29 reaches this branch, and so does any other classId not listed. An unexpected
            // id therefore completes as void rather than throwing.
            val p0 = (p1 as Number).toLong()
            val p11 = p2 as org.matrix.rustcomponents.sdk.UniffiRustCallStatus
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_complete_void`(p0, p11)
        }
    }

    companion object {
        @JvmField val INSTANCE_1 = RoomLeave4(2, 1)
        @JvmField val INSTANCE_2 = RoomLeave4(2, 2)
        @JvmField val INSTANCE_3 = RoomLeave4(2, 3)
        @JvmField val INSTANCE_4 = RoomLeave4(2, 4)
        @JvmField val INSTANCE_5 = RoomLeave4(2, 5)
        @JvmField val INSTANCE_6 = RoomLeave4(2, 6)
        @JvmField val INSTANCE_7 = RoomLeave4(2, 7)
        @JvmField val INSTANCE_8 = RoomLeave4(2, 8)
        /**
         * INSTANCE holds classId 0 and sits among the numbered instances. Each constructor call is
         * independent, so the order of declaration has no effect on which id any field gets.
         */
        @JvmField val INSTANCE = RoomLeave4(2, 0)
        @JvmField val INSTANCE_9 = RoomLeave4(2, 9)
        @JvmField val INSTANCE_10 = RoomLeave4(2, 10)
        @JvmField val INSTANCE_11 = RoomLeave4(2, 11)
        @JvmField val INSTANCE_12 = RoomLeave4(2, 12)
        @JvmField val INSTANCE_13 = RoomLeave4(2, 13)
        @JvmField val INSTANCE_14 = RoomLeave4(2, 14)
        @JvmField val INSTANCE_15 = RoomLeave4(2, 15)
        @JvmField val INSTANCE_16 = RoomLeave4(2, 16)
        @JvmField val INSTANCE_17 = RoomLeave4(2, 17)
        @JvmField val INSTANCE_18 = RoomLeave4(2, 18)
        @JvmField val INSTANCE_19 = RoomLeave4(2, 19)
        @JvmField val INSTANCE_20 = RoomLeave4(2, 20)
        @JvmField val INSTANCE_21 = RoomLeave4(2, 21)
        @JvmField val INSTANCE_22 = RoomLeave4(2, 22)
        @JvmField val INSTANCE_23 = RoomLeave4(2, 23)
        @JvmField val INSTANCE_24 = RoomLeave4(2, 24)
        @JvmField val INSTANCE_25 = RoomLeave4(2, 25)
        @JvmField val INSTANCE_26 = RoomLeave4(2, 26)
        @JvmField val INSTANCE_27 = RoomLeave4(2, 27)
        @JvmField val INSTANCE_28 = RoomLeave4(2, 28)
        /**
         * INSTANCE_29 carries the highest id. No branch names 29, so it relies on the else branch
         * and completes as void.
         */
        @JvmField val INSTANCE_29 = RoomLeave4(2, 29)
    }
}
