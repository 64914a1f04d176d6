package io.element.android.features.call.impl.ui

import java.util.Locale

/** A call's length as m:ss, or h:mm:ss from an hour on. */
internal fun Long.formatCallDuration(): String {
    val hours = this / 3600
    val minutes = this % 3600 / 60
    val seconds = this % 60
    return if (hours > 0) "%d:%02d:%02d".format(Locale.ROOT, hours, minutes, seconds) else "%d:%02d".format(Locale.ROOT, minutes, seconds)
}
