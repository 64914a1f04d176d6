/*
 * Routes two-argument callbacks from the messages screen into the event sinks of one
 * MessagesState. classId chooses among three handlers: a lifecycle forwarder for the voice
 * composer, a draft saver and a reaction toggler. The parameter names only fit the lifecycle
 * cases; the reaction case reads owner as an event id and event as an emoji.
 */
package io.element.android.features.messages.impl

import androidx.lifecycle.Lifecycle
import io.element.android.emojibasebindings.Emoji
import io.element.android.features.messages.impl.messagecomposer.MessageComposerEvents
import io.element.android.features.messages.impl.voicemessages.composer.VoiceMessageComposerEvents
import io.element.android.libraries.matrix.api.timeline.item.event.EventOrTransactionId

class MessagesViewLambda13 : Function2<Any, Any, Unit> {
    val state: MessagesState
    val classId: Int

    constructor(state: MessagesState, classId: Int) {
        this.classId = classId
        this.state = state
    }

    override fun invoke(owner: Any, event: Any): Unit {
        when (classId) {
            0 -> {
                val currentEvent: Lifecycle.Event = event as Lifecycle.Event
                state.voiceMessageComposerState.eventSink.invoke(VoiceMessageComposerEvents.LifecycleEvent(currentEvent))
            }
            1 -> {
                val currentEvent: Lifecycle.Event = event as Lifecycle.Event
                // Only ON_PAUSE triggers SaveDraft, and every other lifecycle event is dropped.
                if (currentEvent == Lifecycle.Event.ON_PAUSE) {
                    state.composerState.eventSink.invoke(MessageComposerEvents.SaveDraft)
                }
            }
            else -> {
                // Any classId other than 0 or 1 lands here, and the casts throw if owner and event
                // are not an EventOrTransactionId and an Emoji.
                val eventOrTransactionId: EventOrTransactionId = owner as EventOrTransactionId
                val emoji: Emoji = event as Emoji
                // Only the emoji's unicode string reaches ToggleReaction, so two Emoji objects
                // with the same unicode toggle the same reaction.
                state.eventSink.invoke(MessagesEvents.ToggleReaction(eventOrTransactionId, emoji.unicode))
            }
        }
    }
}
