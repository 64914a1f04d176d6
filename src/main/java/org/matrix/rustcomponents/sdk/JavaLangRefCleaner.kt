package org.matrix.rustcomponents.sdk

import java.lang.ref.Cleaner

/**
 * The cleaner off Android (plain JVM, tests): one java.lang.ref.Cleaner thread for all objects.
 */
class JavaLangRefCleaner : UniffiCleaner {
    val cleaner: Cleaner = Cleaner.create()

    override fun register(value: Any, cleanUpTask: Runnable): UniffiCleaner.Cleanable =
        CleanableHandle(cleaner.register(value, cleanUpTask))
}
