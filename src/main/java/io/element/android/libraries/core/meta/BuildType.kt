/*
 * Which kind of build the app is: release, nightly or debug.
 */
package io.element.android.libraries.core.meta

enum class BuildType {
    RELEASE,
    NIGHTLY,
    DEBUG,
}
