/*
 * Adapts the platform's shared SystemCleaner, available from Android 13, to the UniffiCleaner
 * interface, wrapping each registration in a CleanableHandle.
 */
package org.matrix.rustcomponents.sdk

import android.os.Build
import android.system.SystemCleaner
import androidx.annotation.RequiresApi
import java.lang.ref.Cleaner

/**
 * Uses `android.system.SystemCleaner` instead of `java.lang.ref.Cleaner`.
 */
@RequiresApi(Build.VERSION_CODES.TIRAMISU)
class AndroidSystemCleaner : UniffiCleaner {
    val cleaner: Cleaner = SystemCleaner.cleaner()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable {
        // The platform cleaner runs cleanUpTask once value becomes unreachable.
        return CleanableHandle(cleaner.register(value, cleanUpTask))
    }
}
