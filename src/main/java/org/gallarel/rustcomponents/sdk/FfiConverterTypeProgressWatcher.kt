package org.gallarel.rustcomponents.sdk

/**
 * A ProgressWatcher crosses as the handle under which it is kept on the Kotlin side.
 */
object FfiConverterTypeProgressWatcher : FfiConverterCallbackInterface<ProgressWatcher>() {
    override fun lift(value: Long): ProgressWatcher = handleMap.get(value)

    override fun allocationSize(value: ProgressWatcher) = 8UL
}
