/*
 * Either frees a native future by its handle or converts a raw native result into a Kotlin value,
 * depending on the classId given at construction. Freeing ids cast the handle to Long and pass it
 * to a UniffiLib free function for void, u64, pointer or i8 futures. Converting ids cast the raw
 * value to Unit, Pointer or Number and build the Kotlin result. Several freeing ids sit just
 * before a converting id of the matching kind, such as 16 then 17 for pointers and 20 then 21 for
 * i8.
 */
package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import kotlin.jvm.internal.Lambda

// One class serves many future-free and result-lift callbacks; classId picks which one runs.
class RoomLeave5(arity: Int, val classId: Int) :
    Lambda<Any?>(arity),
    Function1<
            @ParameterName(name = "p0")
            Any?,
            Any?,
            > {
    /**
     * An argument of the wrong type makes the cast throw before any native call or conversion
     * happens. A null argument throws too, since every cast targets a non-null type.
     */
    override fun invoke(p1: Any?): Any = when(classId) {
        0 -> {
            val p0 = (p1 as Number).toLong()
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_void`(p0,)
        }
        1 -> {
            // The cast only checks that the value is Unit, and the branch returns the Unit
            // singleton, so a void result needs no further conversion.
            p1 as Unit
            Unit
        }
        2 -> {
            val p0 = (p1 as Number).toLong()
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_void`(p0,)
        }
        3 -> {
            p1 as Unit
            Unit
        }
        4 -> {
            val p0 = (p1 as Number).toLong()
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_void`(p0,)
        }
        5 -> {
            p1 as Unit
            Unit
        }
        6 -> {
            val p0 = (p1 as Number).toLong()
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_void`(p0,)
        }
        7 -> {
            p1 as Unit
            Unit
        }
        8 -> {
            val p0 = (p1 as Number).toLong()
            // Id 8 is the first that frees a u64 future rather than a void one.
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_u64`(p0,)
        }
        9 -> {
            p1 as Unit
            Unit
        }
        10 -> {
            val p0 = (p1 as Number).toLong()
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_u64`(p0,)
        }
        11 -> {
            val p0 = (p1 as Number).toLong()
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_void`(p0,)
        }
        12 -> {
            p1 as Unit
            Unit
        }
        13 -> {
            val p0 = (p1 as Number).toLong()
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_u64`(p0,)
        }
        14 -> {
            val p0 = (p1 as Number).toLong()
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_u64`(p0,)
        }
        15 -> {
            val p0 = (p1 as Number).toLong()
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_u64`(p0,)
        }
        16 -> {
            val p0 = (p1 as Number).toLong()
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_pointer`(p0,)
        }
        17 -> {
            val p0 = p1 as Pointer
            // The Pointer is wrapped in a new RoomMembersIterator, which becomes the converted
            // result.
            RoomMembersIterator(p0)
        }
        18 -> {
            val p0 = (p1 as Number).toLong()
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_pointer`(p0,)
        }
        19 -> {
            val p0 = p1 as Pointer
            RoomMembersIterator(p0)
        }
        20 -> {
            val p0 = (p1 as Number).toLong()
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_i8`(p0,)
        }
        21 -> {
            // Any non-zero byte counts as true, so 1 gives true and 0 gives false. An Int of 256
            // keeps only its low eight bits, which are zero, so it gives false.
            val p0 = (p1 as Number).toByte()
            p0 != 0.toByte()
        }
        22 -> {
            val p0 = (p1 as Number).toLong()
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_void`(p0,)
        }
        23 -> {
            p1 as Unit
            Unit
        }
        24 -> {
            val p0 = (p1 as Number).toLong()
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_i8`(p0,)
        }
        25 -> {
            val p0 = (p1 as Number).toByte()
            p0 != 0.toByte()
        }
        26 -> {
            val p0 = (p1 as Number).toLong()
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_void`(p0,)
        }
        27 -> {
            p1 as Unit
            Unit
        }
        28 -> {
            val p0 = (p1 as Number).toLong()
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_u64`(p0,)
        }
        else -> {
            // Id 29 and any id not listed reach this branch and free a u64 future.
            val p0 = (p1 as Number).toLong()
            UniffiLib.`ffi_matrix_sdk_uniffi_rust_future_free_u64`(p0,)
        }
    }

    /**
     * Each instance passes arity 1 to Lambda to match Function1. INSTANCE_n carries classId n,
     * while INSTANCE carries 0.
     */
    companion object {
        @JvmField val INSTANCE_1 = RoomLeave5(1, 1)
        @JvmField val INSTANCE_2 = RoomLeave5(1, 2)
        @JvmField val INSTANCE_3 = RoomLeave5(1, 3)
        @JvmField val INSTANCE_4 = RoomLeave5(1, 4)
        @JvmField val INSTANCE_5 = RoomLeave5(1, 5)
        @JvmField val INSTANCE_6 = RoomLeave5(1, 6)
        @JvmField val INSTANCE_7 = RoomLeave5(1, 7)
        @JvmField val INSTANCE_8 = RoomLeave5(1, 8)
        @JvmField val INSTANCE = RoomLeave5(1, 0)
        @JvmField val INSTANCE_9 = RoomLeave5(1, 9)
        @JvmField val INSTANCE_10 = RoomLeave5(1, 10)
        @JvmField val INSTANCE_11 = RoomLeave5(1, 11)
        @JvmField val INSTANCE_12 = RoomLeave5(1, 12)
        @JvmField val INSTANCE_13 = RoomLeave5(1, 13)
        @JvmField val INSTANCE_14 = RoomLeave5(1, 14)
        @JvmField val INSTANCE_15 = RoomLeave5(1, 15)
        @JvmField val INSTANCE_16 = RoomLeave5(1, 16)
        @JvmField val INSTANCE_17 = RoomLeave5(1, 17)
        @JvmField val INSTANCE_18 = RoomLeave5(1, 18)
        @JvmField val INSTANCE_19 = RoomLeave5(1, 19)
        @JvmField val INSTANCE_20 = RoomLeave5(1, 20)
        @JvmField val INSTANCE_21 = RoomLeave5(1, 21)
        @JvmField val INSTANCE_22 = RoomLeave5(1, 22)
        @JvmField val INSTANCE_23 = RoomLeave5(1, 23)
        @JvmField val INSTANCE_24 = RoomLeave5(1, 24)
        @JvmField val INSTANCE_25 = RoomLeave5(1, 25)
        @JvmField val INSTANCE_26 = RoomLeave5(1, 26)
        @JvmField val INSTANCE_27 = RoomLeave5(1, 27)
        @JvmField val INSTANCE_28 = RoomLeave5(1, 28)
        @JvmField val INSTANCE_29 = RoomLeave5(1, 29)
    }
}
