/*
 * Packs many single-argument conversions into one Function1 class, where a constant classId
 * chooses the branch that invoke runs. A branch does one of four things. It may widen the argument
 * to a Long, pass it with UniffiLib.Companion_2 to one of four helpers and return Unit. It may
 * return a Unit argument unchanged, wrap a JNA Pointer in InReplyToDetails or SendHandle, or turn
 * a number into a Boolean by its lowest byte. Callers use the companion's prebuilt instances, so
 * what each instance does rests wholly on the branch its classId selects.
 */
package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import io.sentry.`Breadcrumb$$ExternalSyntheticOutline0`
import kotlin.jvm.internal.Lambda

/**
 * @suppress
 */
@Suppress("NOTHING_TO_INLINE", "RedundantVisibilityModifier", "RemoveRedundantBackticks", "RedundantSuppression", "ObjectPropertyName", "ObjectPropertyNaming", "EnumEntryName", "ClassName", "ktlint:standard:property-naming")
class TimelineEditLambda5(arity: Int, val classId: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    /**
     * Every branch casts p1 without a check, so an argument of the wrong type, or null, throws
     * before any helper or constructor runs.
     */
    override fun invoke(p1: Any?): Any? {
        // Helper calls group as m for ids 0, 1, 4, 6, 17, 21, 23, 25 and 27; m$1 for 8; m$2 for 9,
        // 19 and every else id; and m$3 for 11, 13 and 15. The ids that pass Unit through are 2,
        // 3, 5, 7, 18, 22, 24, 26 and 28.
        return when (classId) {
        
        0 -> {
        val longValue = (p1 as Number).toLong()
        `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, longValue)
        // Unit is returned explicitly, so the helper's own result never reaches the caller.
        Unit
        } 
        1 -> {
        val longValue = (p1 as Number).toLong()
        `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, longValue)
        Unit
        } 
        2 -> {
        p1 as Unit
        // The cast only checks that p1 is Unit, and the same value is then returned, so this
        // branch hands Unit back unchanged.
        p1
        } 
        3 -> {
        p1 as Unit
        p1
        } 
        4 -> {
        val longValue = (p1 as Number).toLong()
        `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, longValue)
        Unit
        } 
        5 -> {
        // The branch returns the value of the cast, which is p1 itself, so it behaves the same as
        // the branches that return p1 explicitly.
        p1 as Unit
        } 
        6 -> {
        val longValue = (p1 as Number).toLong()
        `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, longValue)
        Unit
        } 
        7 -> {
        p1 as Unit
        } 
        8 -> {
        val longValue = (p1 as Number).toLong()
        `Breadcrumb$$ExternalSyntheticOutline0`.`m$1`(UniffiLib.Companion_2, longValue)
        Unit
        } 
        9 -> {
        val longValue = (p1 as Number).toLong()
        `Breadcrumb$$ExternalSyntheticOutline0`.`m$2`(UniffiLib.Companion_2, longValue)
        Unit
        } 
        10 -> {
        val pointer = p1 as Pointer
        // The returned InReplyToDetails is built directly around the incoming Pointer, and no
        // helper is called on this path.
        InReplyToDetails(pointer)
        } 
        11 -> {
        val longValue = (p1 as Number).toLong()
        `Breadcrumb$$ExternalSyntheticOutline0`.`m$3`(UniffiLib.Companion_2, longValue)
        Unit
        } 
        // Only the lowest eight bits decide the result. 1 gives true, 0 gives false, 256 truncates
        // to byte 0 and gives false, and 257 truncates to 1 and gives true. Any nonzero byte gives
        // true, including a negative one such as 255, which becomes -1.
        12 -> {
        (p1 as Number).toByte().toInt() != 0
        } 
        13 -> {
        val longValue = (p1 as Number).toLong()
        `Breadcrumb$$ExternalSyntheticOutline0`.`m$3`(UniffiLib.Companion_2, longValue)
        Unit
        } 
        14 -> {
        (p1 as Number).toByte().toInt() != 0
        } 
        15 -> {
        val longValue = (p1 as Number).toLong()
        `Breadcrumb$$ExternalSyntheticOutline0`.`m$3`(UniffiLib.Companion_2, longValue)
        Unit
        } 
        16 -> {
        (p1 as Number).toByte().toInt() != 0
        } 
        17 -> {
        val longValue = (p1 as Number).toLong()
        `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, longValue)
        Unit
        } 
        18 -> {
        p1 as Unit
        p1
        } 
        19 -> {
        val longValue = (p1 as Number).toLong()
        `Breadcrumb$$ExternalSyntheticOutline0`.`m$2`(UniffiLib.Companion_2, longValue)
        Unit
        } 
        20 -> {
        val pointer = p1 as Pointer
        // Like id 10, this branch wraps the Pointer without calling a helper, here in a
        // SendHandle.
        SendHandle(pointer)
        } 
        21 -> {
        val longValue = (p1 as Number).toLong()
        `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, longValue)
        Unit
        } 
        22 -> {
        p1 as Unit
        p1
        } 
        23 -> {
        val longValue = (p1 as Number).toLong()
        `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, longValue)
        Unit
        } 
        24 -> {
        p1 as Unit
        p1
        } 
        25 -> {
        val longValue = (p1 as Number).toLong()
        `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, longValue)
        Unit
        } 
        26 -> {
        p1 as Unit
        p1
        } 
        27 -> {
        val longValue = (p1 as Number).toLong()
        `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, longValue)
        Unit
        } 
        28 -> {
        p1 as Unit
        p1
        } 
        else -> {
        // Reached by classId 29, the last companion instance, and by any id not listed above. All
        // of these call m$2, like ids 9 and 19.
        val longValue = (p1 as Number).toLong()
        `Breadcrumb$$ExternalSyntheticOutline0`.`m$2`(UniffiLib.Companion_2, longValue)
        Unit
        } 
        }
    }
    
    /**
     * Holds one instance per classId from 0 to 29, each with arity 1, and INSTANCE stands for 0.
     * Declaring it after INSTANCE_1 has no effect, because each instance is built on its own.
     */
    companion object {
        val INSTANCE_1 = TimelineEditLambda5(1, 1)
        val INSTANCE_2 = TimelineEditLambda5(1, 2)
        val INSTANCE = TimelineEditLambda5(1, 0)
        val INSTANCE_3 = TimelineEditLambda5(1, 3)
        val INSTANCE_4 = TimelineEditLambda5(1, 4)
        val INSTANCE_5 = TimelineEditLambda5(1, 5)
        val INSTANCE_6 = TimelineEditLambda5(1, 6)
        val INSTANCE_7 = TimelineEditLambda5(1, 7)
        val INSTANCE_8 = TimelineEditLambda5(1, 8)
        val INSTANCE_9 = TimelineEditLambda5(1, 9)
        val INSTANCE_10 = TimelineEditLambda5(1, 10)
        val INSTANCE_11 = TimelineEditLambda5(1, 11)
        val INSTANCE_12 = TimelineEditLambda5(1, 12)
        val INSTANCE_13 = TimelineEditLambda5(1, 13)
        val INSTANCE_14 = TimelineEditLambda5(1, 14)
        val INSTANCE_15 = TimelineEditLambda5(1, 15)
        val INSTANCE_16 = TimelineEditLambda5(1, 16)
        val INSTANCE_17 = TimelineEditLambda5(1, 17)
        val INSTANCE_18 = TimelineEditLambda5(1, 18)
        val INSTANCE_19 = TimelineEditLambda5(1, 19)
        val INSTANCE_20 = TimelineEditLambda5(1, 20)
        val INSTANCE_21 = TimelineEditLambda5(1, 21)
        val INSTANCE_22 = TimelineEditLambda5(1, 22)
        val INSTANCE_23 = TimelineEditLambda5(1, 23)
        val INSTANCE_24 = TimelineEditLambda5(1, 24)
        val INSTANCE_25 = TimelineEditLambda5(1, 25)
        val INSTANCE_26 = TimelineEditLambda5(1, 26)
        val INSTANCE_27 = TimelineEditLambda5(1, 27)
        val INSTANCE_28 = TimelineEditLambda5(1, 28)
        val INSTANCE_29 = TimelineEditLambda5(1, 29)
    }
}
