/*
 * Adapts three untyped arguments to a typed future-poll call on UniffiLib. invoke casts the future
 * handle and callback data to Long and the callback to UniffiRustFutureContinuationCallback, then
 * uses classId to choose the void, i8 or rust_buffer poll entry point. The companion builds one
 * shared instance for each classId from 0 to 29, so callers pick a poll variant by choosing a
 * field instead of building new objects.
 */
package org.matrix.rustcomponents.sdk

import kotlin.jvm.internal.Lambda

/**
 * Poll functions handed to [uniffiRustCallAsync]. [classId] selects which typed
 * `rust_future_poll` entry point of [UniffiLib] is called.
 */
class `Room$leave$3`(arity: Int, @JvmField val classId: Int) :
    Lambda<Unit>(arity), Function3<Any?, Any?, Any?, Unit> {

    override fun invoke(future: Any?, callback: Any?, callbackData: Any?) {
        // A null or non-Number argument throws here, before any native call is made.
        val futureHandle = (future as Number).toLong()
        val continuationCallback = callback as UniffiRustFutureContinuationCallback
        val continuationData = (callbackData as Number).toLong()
        // Example: classId 12 is in the second list and polls with the i8 variant. Classes 23, 24
        // and 29 match neither list, so they reach the rust_buffer branch.
        when (classId) {
            0, 3, 4, 5, 6, 7, 8, 9, 10, 20, 21, 22, 25, 26, 27, 28 ->
                UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_void(futureHandle, continuationCallback, continuationData)
            1, 2, 11, 12, 13, 14, 15, 16, 17, 18, 19 ->
                UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_i8(futureHandle, continuationCallback, continuationData)
            else ->
                UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(futureHandle, continuationCallback, continuationData)
        }
    }

    /**
     * Each instance is created once and reused, and arity 3 matches the three parameters of
     * invoke.
     */
    companion object {
        @JvmField val `INSTANCE$1` = `Room$leave$3`(3, 1)
        @JvmField val `INSTANCE$2` = `Room$leave$3`(3, 2)
        @JvmField val `INSTANCE$3` = `Room$leave$3`(3, 3)
        @JvmField val `INSTANCE$4` = `Room$leave$3`(3, 4)
        @JvmField val `INSTANCE$5` = `Room$leave$3`(3, 5)
        @JvmField val `INSTANCE$6` = `Room$leave$3`(3, 6)
        @JvmField val `INSTANCE$7` = `Room$leave$3`(3, 7)
        @JvmField val `INSTANCE$8` = `Room$leave$3`(3, 8)
        @JvmField val `INSTANCE$9` = `Room$leave$3`(3, 9)
        @JvmField val `INSTANCE$10` = `Room$leave$3`(3, 10)
        @JvmField val `INSTANCE$11` = `Room$leave$3`(3, 11)
        @JvmField val `INSTANCE$12` = `Room$leave$3`(3, 12)
        @JvmField val `INSTANCE$13` = `Room$leave$3`(3, 13)
        @JvmField val `INSTANCE$14` = `Room$leave$3`(3, 14)
        @JvmField val `INSTANCE$15` = `Room$leave$3`(3, 15)
        @JvmField val `INSTANCE$16` = `Room$leave$3`(3, 16)
        @JvmField val `INSTANCE$17` = `Room$leave$3`(3, 17)
        @JvmField val `INSTANCE$18` = `Room$leave$3`(3, 18)
        @JvmField val `INSTANCE$19` = `Room$leave$3`(3, 19)
        @JvmField val `INSTANCE$20` = `Room$leave$3`(3, 20)
        @JvmField val `INSTANCE$21` = `Room$leave$3`(3, 21)
        @JvmField val `INSTANCE$22` = `Room$leave$3`(3, 22)
        @JvmField val `INSTANCE$23` = `Room$leave$3`(3, 23)
        @JvmField val `INSTANCE$24` = `Room$leave$3`(3, 24)
        @JvmField val `INSTANCE$25` = `Room$leave$3`(3, 25)
        @JvmField val `INSTANCE$26` = `Room$leave$3`(3, 26)
        @JvmField val `INSTANCE$27` = `Room$leave$3`(3, 27)
        @JvmField val `INSTANCE$28` = `Room$leave$3`(3, 28)
        @JvmField val `INSTANCE$29` = `Room$leave$3`(3, 29)
        /**
         * The classId 0 instance takes the unsuffixed name and uses the void poll.
         */
        @JvmField val INSTANCE = `Room$leave$3`(3, 0)
    }
}
