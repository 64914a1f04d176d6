/*
 * Turns a set of two-argument calls into shared function objects. Each instance has a fixed
 * classId, and invoke uses it to pick one of three static helpers on
 * `Breadcrumb$$ExternalSyntheticOutline0`. Every branch passes UniffiLib.Companion_2, the first
 * argument widened to a Long and the second cast to UniffiRustCallStatus. Callers take a prebuilt
 * instance from the companion, so the classId set at construction is the only state and it never
 * changes. Some branches drop the helper's result and return Unit, and others hand it back
 * unchanged.
 */
package org.matrix.rustcomponents.sdk

import io.sentry.`Breadcrumb$$ExternalSyntheticOutline0`
import kotlin.jvm.internal.Lambda

/**
 * @suppress
 */
class TimelineEditLambda4(arity: Int, val classId: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    /**
     * Both arguments are cast without checks, so a null or non-Number p1, or a p2 that is not a
     * UniffiRustCallStatus, throws before any helper runs. Any Number subtype is accepted for p1
     * because toLong widens it; for example, an Int 7 becomes 7L.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The branches fall into three groups by helper: m_5 for ids 0, 1, 2, 7, 9, 10, 11, 12,
        // 14, 16 and 17; m for ids 3, 8 and 13; and m_2 for ids 4, 5, 6, 15 and every id that
        // reaches else. Changing which helper an id calls changes the behaviour for every caller
        // holding that instance.
        return when (classId) {
        
        0 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        `Breadcrumb$$ExternalSyntheticOutline0`.m_5(UniffiLib.Companion_2, longValue, status)
        // The m_5 result is dropped and Unit is returned, so callers of these ids get Unit
        // whatever m_5 yields.
        Unit
        } 
        1 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        `Breadcrumb$$ExternalSyntheticOutline0`.m_5(UniffiLib.Companion_2, longValue, status)
        Unit
        } 
        2 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        `Breadcrumb$$ExternalSyntheticOutline0`.m_5(UniffiLib.Companion_2, longValue, status)
        Unit
        } 
        3 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        // Unlike the m_5 branches, whatever m returns is passed back as the result of invoke.
        `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, longValue, status)
        } 
        4 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        // The m_2 result is returned as it is, so ids 4, 5, 6 and 15 behave the same as the else
        // branch.
        `Breadcrumb$$ExternalSyntheticOutline0`.m_2(UniffiLib.Companion_2, longValue, status)
        } 
        5 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        `Breadcrumb$$ExternalSyntheticOutline0`.m_2(UniffiLib.Companion_2, longValue, status)
        } 
        6 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        `Breadcrumb$$ExternalSyntheticOutline0`.m_2(UniffiLib.Companion_2, longValue, status)
        } 
        7 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        `Breadcrumb$$ExternalSyntheticOutline0`.m_5(UniffiLib.Companion_2, longValue, status)
        Unit
        } 
        8 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, longValue, status)
        } 
        9 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        `Breadcrumb$$ExternalSyntheticOutline0`.m_5(UniffiLib.Companion_2, longValue, status)
        Unit
        } 
        10 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        `Breadcrumb$$ExternalSyntheticOutline0`.m_5(UniffiLib.Companion_2, longValue, status)
        Unit
        } 
        11 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        `Breadcrumb$$ExternalSyntheticOutline0`.m_5(UniffiLib.Companion_2, longValue, status)
        Unit
        } 
        12 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        `Breadcrumb$$ExternalSyntheticOutline0`.m_5(UniffiLib.Companion_2, longValue, status)
        Unit
        } 
        13 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion_2, longValue, status)
        } 
        14 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        `Breadcrumb$$ExternalSyntheticOutline0`.m_5(UniffiLib.Companion_2, longValue, status)
        Unit
        } 
        15 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        `Breadcrumb$$ExternalSyntheticOutline0`.m_2(UniffiLib.Companion_2, longValue, status)
        } 
        16 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        `Breadcrumb$$ExternalSyntheticOutline0`.m_5(UniffiLib.Companion_2, longValue, status)
        Unit
        } 
        17 -> {
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        `Breadcrumb$$ExternalSyntheticOutline0`.m_5(UniffiLib.Companion_2, longValue, status)
        Unit
        } 
        else -> {
        // Reached by classId 18, the only companion id without its own branch, and by any id
        // outside 0 to 17. For example, TimelineEditLambda4(2, 42) also ends up calling m_2.
        val longValue = (p1 as Number).toLong()
        val status = p2 as UniffiRustCallStatus
        `Breadcrumb$$ExternalSyntheticOutline0`.m_2(UniffiLib.Companion_2, longValue, status)
        } 
        }
    }
    
    /**
     * Holds one shared instance per classId from 0 to 18, each with arity 2 to match Function2.
     * Each suffix equals the classId, and INSTANCE, which has no suffix, stands for 0.
     */
    companion object {
        val INSTANCE = TimelineEditLambda4(2, 0)
        val INSTANCE_1 = TimelineEditLambda4(2, 1)
        val INSTANCE_2 = TimelineEditLambda4(2, 2)
        val INSTANCE_3 = TimelineEditLambda4(2, 3)
        val INSTANCE_4 = TimelineEditLambda4(2, 4)
        val INSTANCE_5 = TimelineEditLambda4(2, 5)
        val INSTANCE_6 = TimelineEditLambda4(2, 6)
        val INSTANCE_7 = TimelineEditLambda4(2, 7)
        val INSTANCE_8 = TimelineEditLambda4(2, 8)
        val INSTANCE_9 = TimelineEditLambda4(2, 9)
        val INSTANCE_10 = TimelineEditLambda4(2, 10)
        val INSTANCE_11 = TimelineEditLambda4(2, 11)
        val INSTANCE_12 = TimelineEditLambda4(2, 12)
        val INSTANCE_13 = TimelineEditLambda4(2, 13)
        val INSTANCE_14 = TimelineEditLambda4(2, 14)
        val INSTANCE_15 = TimelineEditLambda4(2, 15)
        val INSTANCE_16 = TimelineEditLambda4(2, 16)
        val INSTANCE_17 = TimelineEditLambda4(2, 17)
        val INSTANCE_18 = TimelineEditLambda4(2, 18)
    }
}
