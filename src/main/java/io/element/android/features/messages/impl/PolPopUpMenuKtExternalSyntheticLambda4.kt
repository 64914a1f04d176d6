/*
 * Picks one of many small mappings by classId: fixed results, timeline item flattening and
 * lookups, suggestion and path text, saved selection state, or graphics layer setup. Each branch
 * casts its argument to the type it needs and throws ClassCastException otherwise.
 */
package io.element.android.features.messages.impl

import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.ReusableGraphicsLayerScope
import bolts.ExecutorException
import io.element.android.features.messages.impl.timeline.TimelineSelectionState
import io.element.android.features.messages.impl.timeline.model.TimelineItem
import io.element.android.features.messages.impl.timeline.model.event.TimelineItemEventContentWithAttachment
import io.element.android.libraries.architecture.AsyncData
import io.element.android.libraries.matrix.api.core.UniqueId
import io.element.android.libraries.matrix.api.timeline.Timeline
import io.element.android.libraries.matrix.api.timeline.item.event.LocalEventSendState
import io.element.android.libraries.textcomposer.mentions.ResolvedSuggestion
import io.sentry.util.Objects
import kotlinx.collections.immutable.implementations.persistentOrderedSet.PersistentOrderedSet
import java.io.File

class PolPopUpMenuKtExternalSyntheticLambda4(
    // Selects which mapping this instance performs.
    @JvmField val classId: Int,
) : Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (classId) {
            // Returns -50 for any argument, including null.
            0 -> -50
            // Ids 1 to 5, 8 to 10 and 15 ignore the argument and return Unit.
            1 -> Unit
            2 -> Unit
            3 -> Unit
            4 -> Unit
            5 -> Unit
            6 -> {
                val suggestion = o as ResolvedSuggestion
                // At-room suggestions map to the literal text, members to their user id and
                // aliases to their room id; any other subtype throws ExecutorException.
                when (suggestion) {
                    is ResolvedSuggestion.AtRoom -> "@room"
                    is ResolvedSuggestion.Member -> suggestion.roomMember.userId
                    is ResolvedSuggestion.Alias -> suggestion.roomId
                    else -> throw ExecutorException()
                }
            }
            // Yields null when the AsyncData holds no data; data of a type other than Timeline
            // makes the cast throw.
            7 -> (o as AsyncData<*>).dataOrNull() as Timeline?
            8 -> Unit
            9 -> Unit
            10 -> Unit
            11 -> (o as TimelineItem).identifier()
            12 -> (o as TimelineItem).contentType()
            // Integer division truncates toward zero, so 7 gives 3 and -7 gives -3.
            13 -> (o as Int) / 2
            14 -> (o as Int) / 2
            15 -> Unit
            // Flattens one timeline item into its events: a single event yields itself, media
            // groups and grouped events yield their event lists, and any other item yields
            // nothing; ids 19 and 23 do the same.
            16 -> {
                val item = o as TimelineItem
                when (item) {
                    is TimelineItem.Event -> sequenceOf(item)
                    is TimelineItem.MediaGroup -> item.events.asSequence()
                    is TimelineItem.GroupedEvents -> item.events.asSequence()
                    else -> emptySequence()
                }
            }
            17 -> {
                // Gives null when the event content carries no attachment, so callers see a null
                // filename instead of an exception.
                val attachment = (o as TimelineItem.Event).content as? TimelineItemEventContentWithAttachment
                attachment?.filename
            }
            // Keeps only the last path segment, e.g. "media/2/photo.jpg" gives "photo.jpg".
            18 -> File(o as String).name
            19 -> {
                val item = o as TimelineItem
                when (item) {
                    is TimelineItem.Event -> sequenceOf(item)
                    is TimelineItem.MediaGroup -> item.events.asSequence()
                    is TimelineItem.GroupedEvents -> item.events.asSequence()
                    else -> emptySequence()
                }
            }
            // True for any state other than Sending, including a null localSendState, since null
            // is not an instance of Sending.
            20 -> (o as TimelineItem.Event).localSendState !is LocalEventSendState.Sending
            21 -> {
                val attachment = (o as TimelineItem.Event).content as? TimelineItemEventContentWithAttachment
                attachment?.filename
            }
            22 -> File(o as String).name
            23 -> {
                val item = o as TimelineItem
                when (item) {
                    is TimelineItem.Event -> sequenceOf(item)
                    is TimelineItem.MediaGroup -> item.events.asSequence()
                    is TimelineItem.GroupedEvents -> item.events.asSequence()
                    else -> emptySequence()
                }
            }
            24 -> {
                val attachment = (o as TimelineItem.Event).content as? TimelineItemEventContentWithAttachment
                attachment?.filename
            }
            25 -> File(o as String).name
            26 -> {
                // Restores a TimelineSelectionState from its saved [Boolean, List<String>] form.
                val list = o as List<*>
                // The list must hold at least two entries, a Boolean at index 0 and a string list
                // at index 1, or the index or the cast throws.
                val booleanValue = list[0] as Boolean
                @Suppress("UNCHECKED_CAST")
                val values = list[1] as List<String>
                val uniqueIds = values.map { value -> UniqueId(value) }
                val set = Objects.plus(PersistentOrderedSet.EMPTY, uniqueIds)
                TimelineSelectionState(booleanValue, set)
            }
            27 -> (o as TimelineItem).identifier()
            28 -> (o as TimelineItem).contentType()
            else -> {
                (o as ReusableGraphicsLayerScope).compositingStrategy = CompositingStrategy.Offscreen
                // Every id above 28 and every negative id ends up here, after the layer scope is
                // switched to offscreen compositing.
                Unit
            }
        }
    }
}
