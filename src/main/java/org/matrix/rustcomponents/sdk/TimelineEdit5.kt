/*
 * Converts one argument for thirty fixed TimelineEdit5 instances, each choosing its conversion by
 * classId. Most branches turn the argument into a Long handle, pass it with UniffiLib.Companion_2
 * to m, m$1, m$2 or m$3 on Breadcrumb$$ExternalSyntheticOutline0, and return Unit. Others wrap a
 * JNA Pointer in InReplyToDetails, SendHandle or TaskHandle, reduce a number to a Boolean, or
 * return a Unit argument unchanged. The class keeps no state besides its immutable classId.
 */
package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import io.sentry.`Breadcrumb$$ExternalSyntheticOutline0`
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

// Several generated one-argument lambdas share this class; classId selects which one runs.
class TimelineEdit5(
    arity: Int,
    private val classId: Int,
) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * Each branch casts arg1 itself, so a null or mismatched argument throws at the cast instead
     * of reaching a helper or constructor.
     */
    override fun invoke(arg1: Any?): Any? {
        when (classId) {
            0 -> {
                // toLong truncates non-integral numbers, so 7.8 becomes handle 7L.
                val uniffiHandle = (arg1 as Number).toLong()
                `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, uniffiHandle)
                return Unit
            }
            1 -> {
                // The cast to Unit accepts only the Unit object. Returning it makes classIds 1, 3,
                // 5, 16, 20, 22, 24 and 26 pass their input straight through.
                val uniffiHandle = arg1 as Unit
                return uniffiHandle
            }
            2 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, uniffiHandle)
                return Unit
            }
            3 -> {
                val uniffiHandle = arg1 as Unit
                return uniffiHandle
            }
            4 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, uniffiHandle)
                return Unit
            }
            5 -> {
                val uniffiHandle = arg1 as Unit
                return uniffiHandle
            }
            6 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                // classId 6 is the only user of m$1. classIds 7, 17 and 27 use m$2, and 9, 11 and
                // 13 use m$3, all returning Unit.
                `Breadcrumb$$ExternalSyntheticOutline0`.`m$1`(UniffiLib.Companion_2, uniffiHandle)
                return Unit
            }
            7 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                `Breadcrumb$$ExternalSyntheticOutline0`.`m$2`(UniffiLib.Companion_2, uniffiHandle)
                return Unit
            }
            8 -> {
                val pointer = arg1 as Pointer
                // A new InReplyToDetails is built on each call, so two calls with the same pointer
                // give two separate wrapper objects. Branches 18 and 28 do the same for SendHandle
                // and TaskHandle.
                return InReplyToDetails(pointer)
            }
            9 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                `Breadcrumb$$ExternalSyntheticOutline0`.`m$3`(UniffiLib.Companion_2, uniffiHandle)
                return Unit
            }
            10 -> {
                // toByte keeps only the low eight bits before the zero test, so 1 and -1 give true
                // while 0 and 256 (low byte 0) give false. Branches 12 and 14 repeat this.
                return (arg1 as Number).toByte().toInt() != 0
            }
            11 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                `Breadcrumb$$ExternalSyntheticOutline0`.`m$3`(UniffiLib.Companion_2, uniffiHandle)
                return Unit
            }
            12 -> {
                return (arg1 as Number).toByte().toInt() != 0
            }
            13 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                `Breadcrumb$$ExternalSyntheticOutline0`.`m$3`(UniffiLib.Companion_2, uniffiHandle)
                return Unit
            }
            14 -> {
                return (arg1 as Number).toByte().toInt() != 0
            }
            15 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, uniffiHandle)
                return Unit
            }
            16 -> {
                val uniffiHandle = arg1 as Unit
                return uniffiHandle
            }
            17 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                `Breadcrumb$$ExternalSyntheticOutline0`.`m$2`(UniffiLib.Companion_2, uniffiHandle)
                return Unit
            }
            18 -> {
                val pointer = arg1 as Pointer
                return SendHandle(pointer)
            }
            19 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, uniffiHandle)
                return Unit
            }
            20 -> {
                val uniffiHandle = arg1 as Unit
                return uniffiHandle
            }
            21 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, uniffiHandle)
                return Unit
            }
            22 -> {
                val uniffiHandle = arg1 as Unit
                return uniffiHandle
            }
            23 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, uniffiHandle)
                return Unit
            }
            24 -> {
                val uniffiHandle = arg1 as Unit
                return uniffiHandle
            }
            25 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, uniffiHandle)
                return Unit
            }
            26 -> {
                val uniffiHandle = arg1 as Unit
                return uniffiHandle
            }
            27 -> {
                val uniffiHandle = (arg1 as Number).toLong()
                `Breadcrumb$$ExternalSyntheticOutline0`.`m$2`(UniffiLib.Companion_2, uniffiHandle)
                return Unit
            }
            28 -> {
                val pointer = arg1 as Pointer
                return TaskHandle(pointer)
            }
            else -> {
                // This branch catches classId 29 and any other id and treats it like the m
                // branches, so an id outside 0–28 still returns Unit.
                val uniffiHandle = (arg1 as Number).toLong()
                `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, uniffiHandle)
                return Unit
            }
        }
    }
    /**
     * Thirty shared instances, all with arity 1 to match Function1. INSTANCE has classId 0 and
     * each INSTANCE_n has classId n, so INSTANCE_29 reaches only the else branch.
     */
    companion object {
        @JvmField val INSTANCE = TimelineEdit5(1, 0)
        @JvmField val INSTANCE_1 = TimelineEdit5(1, 1)
        @JvmField val INSTANCE_2 = TimelineEdit5(1, 2)
        @JvmField val INSTANCE_3 = TimelineEdit5(1, 3)
        @JvmField val INSTANCE_4 = TimelineEdit5(1, 4)
        @JvmField val INSTANCE_5 = TimelineEdit5(1, 5)
        @JvmField val INSTANCE_6 = TimelineEdit5(1, 6)
        @JvmField val INSTANCE_7 = TimelineEdit5(1, 7)
        @JvmField val INSTANCE_8 = TimelineEdit5(1, 8)
        @JvmField val INSTANCE_9 = TimelineEdit5(1, 9)
        @JvmField val INSTANCE_10 = TimelineEdit5(1, 10)
        @JvmField val INSTANCE_11 = TimelineEdit5(1, 11)
        @JvmField val INSTANCE_12 = TimelineEdit5(1, 12)
        @JvmField val INSTANCE_13 = TimelineEdit5(1, 13)
        @JvmField val INSTANCE_14 = TimelineEdit5(1, 14)
        @JvmField val INSTANCE_15 = TimelineEdit5(1, 15)
        @JvmField val INSTANCE_16 = TimelineEdit5(1, 16)
        @JvmField val INSTANCE_17 = TimelineEdit5(1, 17)
        @JvmField val INSTANCE_18 = TimelineEdit5(1, 18)
        @JvmField val INSTANCE_19 = TimelineEdit5(1, 19)
        @JvmField val INSTANCE_20 = TimelineEdit5(1, 20)
        @JvmField val INSTANCE_21 = TimelineEdit5(1, 21)
        @JvmField val INSTANCE_22 = TimelineEdit5(1, 22)
        @JvmField val INSTANCE_23 = TimelineEdit5(1, 23)
        @JvmField val INSTANCE_24 = TimelineEdit5(1, 24)
        @JvmField val INSTANCE_25 = TimelineEdit5(1, 25)
        @JvmField val INSTANCE_26 = TimelineEdit5(1, 26)
        @JvmField val INSTANCE_27 = TimelineEdit5(1, 27)
        @JvmField val INSTANCE_28 = TimelineEdit5(1, 28)
        @JvmField val INSTANCE_29 = TimelineEdit5(1, 29)
    }
}
