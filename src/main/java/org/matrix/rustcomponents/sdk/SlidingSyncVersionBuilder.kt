package org.matrix.rustcomponents.sdk

/**
 * Which sliding sync the built client uses.
 */
enum class SlidingSyncVersionBuilder {
    NONE,
    NATIVE;
    companion object
}
