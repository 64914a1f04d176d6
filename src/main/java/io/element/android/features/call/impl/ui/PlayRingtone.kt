package io.element.android.features.call.impl.ui

import android.media.Ringtone

/**
 * Plays the ringtone if it exists.
 */
internal fun playRingtone(ringtone: Ringtone?) {
    // A null ringtone does nothing and throws nothing.
    ringtone?.play()
}
