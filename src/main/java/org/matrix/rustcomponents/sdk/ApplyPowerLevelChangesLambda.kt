/*
 * Bundles thirty one-argument callbacks into one class, and the integer passed at construction
 * fixes which behavior invoke runs. Most ids take a number, widen it to Long and hand it with
 * UniffiLib.Companion to a helper. Four ids turn a number into a Boolean, and the rest accept only
 * Unit.
 */
package org.matrix.rustcomponents.sdk

import io.sentry.`Breadcrumb$$ExternalSyntheticOutline0`
import kotlin.jvm.internal.Lambda

/** Several one-argument callbacks sharing one class; [classId] selects which one runs. */
class ApplyPowerLevelChangesLambda(
  arity: Int,
  @JvmField val classId: Int,
) : Lambda<Any>(arity), kotlin.jvm.functions.Function1<Any?, Any> {

  /**
   * The branch depends only on classId. Each branch casts value first, so a null or wrongly typed
   * argument throws before any helper is called.
   */
  override fun invoke(value: Any?): Any = when (classId) {
    // For these ids, an Int 42 reaches m as 42L, and the lambda returns Unit.
    0, 1, 3, 18, 20, 22, 24, 26, 28 -> {
      `Breadcrumb$$ExternalSyntheticOutline0`.m(UniffiLib.Companion, (value as Number).toLong())
      Unit
    }
    // Same conversion as above, but the Long goes to m$1.
    5, 6, 9, 10, 11 -> {
      `Breadcrumb$$ExternalSyntheticOutline0`.`m$1`(UniffiLib.Companion, (value as Number).toLong())
      Unit
    }
    // Same conversion again, with m$3 receiving the Long.
    7, 12, 14, 16 -> {
      `Breadcrumb$$ExternalSyntheticOutline0`.`m$3`(UniffiLib.Companion, (value as Number).toLong())
      Unit
    }
    // Only the low byte counts, so 1 gives true, while 256 narrows to byte 0 and gives false.
    8, 13, 15, 17 -> (value as Number).toByte() != 0.toByte()
    else -> {
      // Ids 2, 4, 19, 21, 23, 25, 27, 29 and any id outside 0..29 land here.
      value as Unit
      Unit
    }
  }

  /**
   * These are shared, preallocated callbacks, all with arity 1. Id 0 is named INSTANCE, not
   * INSTANCE_0.
   */
  companion object {
    @JvmField val INSTANCE_1 = ApplyPowerLevelChangesLambda(1, 1)
    @JvmField val INSTANCE_2 = ApplyPowerLevelChangesLambda(1, 2)
    @JvmField val INSTANCE_3 = ApplyPowerLevelChangesLambda(1, 3)
    @JvmField val INSTANCE_4 = ApplyPowerLevelChangesLambda(1, 4)
    @JvmField val INSTANCE_5 = ApplyPowerLevelChangesLambda(1, 5)
    @JvmField val INSTANCE_6 = ApplyPowerLevelChangesLambda(1, 6)
    @JvmField val INSTANCE_7 = ApplyPowerLevelChangesLambda(1, 7)
    @JvmField val INSTANCE_8 = ApplyPowerLevelChangesLambda(1, 8)
    @JvmField val INSTANCE_9 = ApplyPowerLevelChangesLambda(1, 9)
    @JvmField val INSTANCE_10 = ApplyPowerLevelChangesLambda(1, 10)
    @JvmField val INSTANCE_11 = ApplyPowerLevelChangesLambda(1, 11)
    @JvmField val INSTANCE_12 = ApplyPowerLevelChangesLambda(1, 12)
    @JvmField val INSTANCE_13 = ApplyPowerLevelChangesLambda(1, 13)
    @JvmField val INSTANCE_14 = ApplyPowerLevelChangesLambda(1, 14)
    @JvmField val INSTANCE_15 = ApplyPowerLevelChangesLambda(1, 15)
    @JvmField val INSTANCE_16 = ApplyPowerLevelChangesLambda(1, 16)
    @JvmField val INSTANCE_17 = ApplyPowerLevelChangesLambda(1, 17)
    @JvmField val INSTANCE_18 = ApplyPowerLevelChangesLambda(1, 18)
    @JvmField val INSTANCE_19 = ApplyPowerLevelChangesLambda(1, 19)
    @JvmField val INSTANCE_20 = ApplyPowerLevelChangesLambda(1, 20)
    @JvmField val INSTANCE_21 = ApplyPowerLevelChangesLambda(1, 21)
    @JvmField val INSTANCE_22 = ApplyPowerLevelChangesLambda(1, 22)
    @JvmField val INSTANCE_23 = ApplyPowerLevelChangesLambda(1, 23)
    @JvmField val INSTANCE_24 = ApplyPowerLevelChangesLambda(1, 24)
    @JvmField val INSTANCE_25 = ApplyPowerLevelChangesLambda(1, 25)
    @JvmField val INSTANCE_26 = ApplyPowerLevelChangesLambda(1, 26)
    @JvmField val INSTANCE_27 = ApplyPowerLevelChangesLambda(1, 27)
    @JvmField val INSTANCE_28 = ApplyPowerLevelChangesLambda(1, 28)
    @JvmField val INSTANCE_29 = ApplyPowerLevelChangesLambda(1, 29)
    @JvmField val INSTANCE = ApplyPowerLevelChangesLambda(1, 0)
  }
}
