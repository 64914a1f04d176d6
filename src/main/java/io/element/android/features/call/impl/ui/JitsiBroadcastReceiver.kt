package io.element.android.features.call.impl.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import org.jitsi.meet.sdk.BroadcastEvent

/** Hands each of the conference's broadcasts to [onEvent] as a [BroadcastEvent]. */
class JitsiBroadcastReceiver(private val onEvent: (BroadcastEvent) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val event = BroadcastEvent(intent)
        if (event.type != null) onEvent(event)
    }
}
