/*
 * Routes thirty fixed two-argument function objects to calls on
 * Breadcrumb$$ExternalSyntheticOutline0, each passing UniffiLib.Companion_2. Every branch reads
 * the first argument as a numeric handle widened to Long and the second as a UniffiRustCallStatus,
 * then hands both on unchanged. The branches differ only in which helper they call, m_4, m_2 or m,
 * and in whether that helper's result or Unit goes back to the caller. The class holds no state
 * beyond its immutable classId, and the companion exposes one instance per id.
 */
package org.matrix.rustcomponents.sdk

import io.sentry.`Breadcrumb$$ExternalSyntheticOutline0`
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

// Several generated two-argument lambdas share this class; classId selects which one runs.
class TimelineEdit4(
    arity: Int,
    private val classId: Int,
) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    /**
     * The branch depends on classId alone. Because both arguments are typed Any?, each branch
     * casts them itself, so a wrong type fails at the cast before any helper runs. The result is
     * either Unit or whatever the chosen helper returns, so a caller that needs a value must hold
     * an instance whose classId is 5, 7, 10, 11, 26, 27 or 28.
     */
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // classId is fixed at construction, so a given instance takes the same branch on every
        // call.
        when (classId) {
            0 -> {
                // arg1 may be any Number subtype, and toLong widens an Int 42 to 42L and truncates
                // a Double 3.9 to 3. A null or non-numeric arg1 throws at the cast.
                val uniffiHandle = (arg1 as Number).toLong()
                // The status object is passed by reference, so anything the helper writes into it
                // is visible afterward to the caller that supplied it.
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                // Every branch passes arguments in the same order: UniffiLib.Companion_2 first,
                // then the handle, then the status.
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                // Any result of m_4 is dropped and Unit is returned instead. This pattern covers
                // classIds 0–4, 6, 8, 9, 12–25 and the else branch.
                return Unit
            }
            1 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            2 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            3 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            4 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            5 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                // classId 5 is the only branch that calls m_2, and it returns that call's result
                // directly instead of Unit.
                return `Breadcrumb$$ExternalSyntheticOutline0`.m_2(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
            }
            6 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            7 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                // classIds 7, 10, 11 and 26–28 call m and hand its result back unchanged. For
                // example, INSTANCE_7.invoke(42, status) returns whatever m yields for handle 42L
                // and that status.
                return `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
            }
            8 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            9 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            10 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                return `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
            }
            11 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                return `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
            }
            12 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            13 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            14 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            15 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            16 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            17 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            18 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            19 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            20 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            21 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            22 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            23 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            24 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            25 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
            26 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                // From here through 28 the branches return m's result, so renumbering them would
                // change what INSTANCE_26, INSTANCE_27 and INSTANCE_28 produce.
                return `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
            }
            27 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                return `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
            }
            28 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                return `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
            }
            else -> {
                // This branch catches classId 29 and any other value. An instance built with an id
                // outside 0–28, such as -1 or 100, therefore behaves like the m_4 branches and
                // returns Unit rather than failing.
                val uniffiHandle = (arg1 as Number).toLong()
                val uniffiCallStatus = arg2 as UniffiRustCallStatus
                `Breadcrumb$$ExternalSyntheticOutline0`.m_4(UniffiLib.Companion_2, uniffiHandle, uniffiCallStatus)
                return Unit
            }
        }
    }
    /**
     * Thirty shared instances, all with arity 2 to match Function2, one for each classId from 0 to
     * 29. Each carries only its fixed id, so the same instance can be reused for every call.
     */
    companion object {
        /**
         * INSTANCE uses classId 0, and each INSTANCE_n uses classId n.
         */
        @JvmField val INSTANCE = TimelineEdit4(2, 0)
        @JvmField val INSTANCE_1 = TimelineEdit4(2, 1)
        @JvmField val INSTANCE_2 = TimelineEdit4(2, 2)
        @JvmField val INSTANCE_3 = TimelineEdit4(2, 3)
        @JvmField val INSTANCE_4 = TimelineEdit4(2, 4)
        @JvmField val INSTANCE_5 = TimelineEdit4(2, 5)
        @JvmField val INSTANCE_6 = TimelineEdit4(2, 6)
        @JvmField val INSTANCE_7 = TimelineEdit4(2, 7)
        @JvmField val INSTANCE_8 = TimelineEdit4(2, 8)
        @JvmField val INSTANCE_9 = TimelineEdit4(2, 9)
        @JvmField val INSTANCE_10 = TimelineEdit4(2, 10)
        @JvmField val INSTANCE_11 = TimelineEdit4(2, 11)
        @JvmField val INSTANCE_12 = TimelineEdit4(2, 12)
        @JvmField val INSTANCE_13 = TimelineEdit4(2, 13)
        @JvmField val INSTANCE_14 = TimelineEdit4(2, 14)
        @JvmField val INSTANCE_15 = TimelineEdit4(2, 15)
        @JvmField val INSTANCE_16 = TimelineEdit4(2, 16)
        @JvmField val INSTANCE_17 = TimelineEdit4(2, 17)
        @JvmField val INSTANCE_18 = TimelineEdit4(2, 18)
        @JvmField val INSTANCE_19 = TimelineEdit4(2, 19)
        @JvmField val INSTANCE_20 = TimelineEdit4(2, 20)
        @JvmField val INSTANCE_21 = TimelineEdit4(2, 21)
        @JvmField val INSTANCE_22 = TimelineEdit4(2, 22)
        @JvmField val INSTANCE_23 = TimelineEdit4(2, 23)
        @JvmField val INSTANCE_24 = TimelineEdit4(2, 24)
        @JvmField val INSTANCE_25 = TimelineEdit4(2, 25)
        @JvmField val INSTANCE_26 = TimelineEdit4(2, 26)
        @JvmField val INSTANCE_27 = TimelineEdit4(2, 27)
        @JvmField val INSTANCE_28 = TimelineEdit4(2, 28)
        /**
         * INSTANCE_29 has no branch of its own and runs through else.
         */
        @JvmField val INSTANCE_29 = TimelineEdit4(2, 29)
    }
}
