/*
 * Wraps a SendLocationState and an integer selector into a function with no arguments. Each call
 * sends one event to the state's eventSink. The selector chooses the event on every call, and each
 * of the three private helpers below forwards exactly one SendLocationEvents value.
 */
package io.element.android.features.location.impl.send

import kotlin.jvm.functions.Function0

internal class OsmSendLocationViewKtExternalSyntheticLambda0(private val state: SendLocationState, private val classId: Int) :
    Function0<Unit> {
    override operator fun invoke() {
        // 0 opens the app settings, 1 dismisses the dialog and 2 requests permissions. Any other
        // value also dismisses the dialog.
        when (this.classId) {
            0 -> {
                openAppSettings(this.state)
            }

            1 -> {
                dismissDialog(this.state)
            }

            2 -> {
                requestPermissions(this.state)
            }

            else -> {
                dismissDialog(this.state)
            }
        }
    }
}

private fun openAppSettings(
    state: SendLocationState
) {
    state.eventSink(SendLocationEvents.OpenAppSettings)
}

private fun dismissDialog(
    state: SendLocationState
) {
    state.eventSink(SendLocationEvents.DismissDialog)
}

private fun requestPermissions(
    state: SendLocationState
) {
    state.eventSink(SendLocationEvents.RequestPermissions)
}
