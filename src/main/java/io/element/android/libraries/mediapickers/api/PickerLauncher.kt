package io.element.android.libraries.mediapickers.api

/** Opens a picker; its result goes to the callback it was registered with. */
class PickerLauncher(private val onLaunch: () -> Unit) {
    fun launch() = onLaunch()
}
