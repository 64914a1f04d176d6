/*
 * Drives a room's composer in three parts. The Markdown editor state, the mode and the menu flag
 * live in the composition. A one-time effect restores the room's draft from store(false). setMode
 * moves the text being written into store(true) while a message is edited, and brings it back when
 * the edit ends. SendMessage empties the composer at once and sends in the app scope. If the send
 * fails, the text and mode are put back; if it succeeds, send() clears the saved draft. Picked
 * media go straight to navigator.onPreviewAttachments.
 */
package io.element.android.features.messages.impl.messagecomposer

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.element.android.features.messages.impl.MessagesNavigator
import io.element.android.features.messages.impl.attachments.Attachment
import io.element.android.features.messages.impl.draft.DefaultComposerDraftService
import io.element.android.features.messages.impl.timeline.TimelineController
import io.element.android.libraries.architecture.Presenter
import io.element.android.libraries.matrix.api.room.MatrixRoom
import io.element.android.libraries.matrix.api.room.draft.ComposerDraft
import io.element.android.libraries.matrix.api.room.draft.ComposerDraftType
import io.element.android.libraries.matrix.api.timeline.item.event.EventOrTransactionId
import io.element.android.libraries.matrix.api.timeline.item.event.InReplyTo
import io.element.android.libraries.matrix.api.timeline.item.event.MessageContent
import io.element.android.libraries.matrix.api.timeline.item.event.ProfileTimelineDetails
import io.element.android.libraries.matrix.ui.messages.reply.InReplyToDetails
import io.element.android.libraries.mediapickers.impl.DefaultPickerProvider
import io.element.android.libraries.mediaviewer.api.local.AndroidLocalMediaFactory
import io.element.android.libraries.textcomposer.model.MarkdownTextEditorState
import io.element.android.libraries.textcomposer.model.MessageComposerMode
import io.element.android.libraries.textcomposer.model.TextEditorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The composer of a room: sends its text as a new message, an answer or a message's new text, and
 * keeps it as the room's draft when the screen pauses, to give it back on the next visit. While a
 * message is edited, the text that was being written waits in the volatile store. Sends and drafts
 * run in [appCoroutineScope], so leaving the screen doesn't stop them. Its attachment menu opens
 * the gallery, the files or the camera; what is picked goes to the attachments' preview.
 */
class MessageComposerPresenter(
    private val navigator: MessagesNavigator,
    private val appCoroutineScope: CoroutineScope,
    private val room: MatrixRoom,
    private val timelineController: TimelineController,
    private val draftService: DefaultComposerDraftService,
    private val mediaPickerProvider: DefaultPickerProvider,
    private val localMediaFactory: AndroidLocalMediaFactory,
) : Presenter<MessageComposerState> {
    /**
     * The navigator is the only per-screen input; everything else comes with the room.
     */
    fun interface Factory {
        fun create(navigator: MessagesNavigator): MessageComposerPresenter
    }

    @Composable
    override fun present(): MessageComposerState {
        // Starts empty and unfocused; a stored draft fills it in once the effect below has loaded
        // it.
        val markdown = remember { MarkdownTextEditorState(initialText = null, initialFocus = false) }
        val mode = remember { mutableStateOf<MessageComposerMode>(MessageComposerMode.Normal) }
        val showAttachmentSourcePicker = remember { mutableStateOf(false) }
        // A null uri, such as from a cancelled picker, does nothing. The gallery passes its own
        // MIME type, files pass none and the camera fixes one.
        val onPicked = { uri: Uri?, mimeType: String? ->
            if (uri != null) navigator.onPreviewAttachments(listOf(Attachment.Media(localMediaFactory.createFromUri(uri, mimeType))))
        }
        val galleryPicker = mediaPickerProvider.registerGalleryPicker(onPicked)
        val filesPicker = mediaPickerProvider.registerFilePicker("*/*") { onPicked(it, null) }
        val cameraPhotoPicker = mediaPickerProvider.registerCameraPhotoPicker { onPicked(it, "image/jpeg") }
        val cameraVideoPicker = mediaPickerProvider.registerCameraVideoPicker { onPicked(it, "video/mp4") }
        // Keyed on Unit, so the draft is read only when the presenter enters composition. Without
        // a draft, the composer stays empty in Normal mode.
        LaunchedEffect(Unit) {
            val draft = draftService.store(false).loadDraft(room.roomId) ?: return@LaunchedEffect
            markdown.text = draft.plainText
            // The text is set before the mode because toMode can suspend while it loads a reply's
            // details.
            mode.value = draft.draftType.toMode(draft.plainText)
        }

        // With "hi" typed in Normal mode, editing a message whose text is "old" stores "hi" as a
        // new-message draft in store(true) and shows "old". Ending the edit clears the field and
        // loads "hi" back. Going from one edit to another stores nothing, so the text kept aside
        // stays the one from before the first edit. Leaving a reply keeps the field's text.
        fun setMode(newMode: MessageComposerMode) {
            val wasEditing = mode.value is MessageComposerMode.Edit
            if (newMode is MessageComposerMode.Edit && !wasEditing) {
                val putAside = ComposerDraft(markdown.text, null, ComposerDraftType.NewMessage)
                appCoroutineScope.launch { draftService.store(true).updateDraft(room.roomId, putAside) }
            }
            if (newMode is MessageComposerMode.Edit) {
                markdown.text = newMode.content
            } else if (wasEditing) {
                markdown.text = ""
                appCoroutineScope.launch { draftService.store(true).loadDraft(room.roomId)?.let { markdown.text = it.plainText } }
            }
            mode.value = newMode
        }

        return MessageComposerState(
            textEditorState = TextEditorState.Markdown(markdown),
            mode = mode.value,
            showAttachmentSourcePicker = showAttachmentSourcePicker.value,
            eventSink = { event ->
                when (event) {
                    MessageComposerEvents.AddAttachment -> showAttachmentSourcePicker.value = true
                    MessageComposerEvents.DismissAttachmentMenu -> showAttachmentSourcePicker.value = false
                    is MessageComposerEvents.PickAttachmentSource -> {
                        showAttachmentSourcePicker.value = false
                        when (event) {
                            MessageComposerEvents.PickAttachmentSource.FromGallery -> galleryPicker.launch()
                            MessageComposerEvents.PickAttachmentSource.FromFiles -> filesPicker.launch()
                            MessageComposerEvents.PickAttachmentSource.PhotoFromCamera -> cameraPhotoPicker.launch()
                            MessageComposerEvents.PickAttachmentSource.VideoFromCamera -> cameraVideoPicker.launch()
                        }
                    }
                    MessageComposerEvents.SendMessage -> {
                        // Blank text, once trimmed, sends nothing and leaves the mode as it is.
                        val text = markdown.text.trim()
                        val sentMode = mode.value
                        if (text.isNotEmpty()) {
                            markdown.text = ""
                            // An edit ends through setMode, so the text kept aside comes back. A
                            // new message or reply only drops back to Normal.
                            if (sentMode is MessageComposerMode.Edit) setMode(MessageComposerMode.Normal) else mode.value = MessageComposerMode.Normal
                            appCoroutineScope.launch {
                                // send rethrows a failed result, so it lands here. A failed edit
                                // is re-entered through setMode, which also keeps aside whatever
                                // is now typed, and then the edit's text is put back. A failed new
                                // message or reply is restored only if nothing new has been typed
                                // meanwhile; otherwise the new text stays.
                                runCatching { send(text, sentMode) }.onFailure {
                                    if (sentMode is MessageComposerMode.Edit) {
                                        setMode(sentMode)
                                        markdown.text = text
                                    } else if (markdown.text.isBlank()) {
                                        markdown.text = text
                                        mode.value = sentMode
                                    }
                                }
                            }
                        }
                    }
                    is MessageComposerEvents.SetMode -> setMode(event.composerMode)
                    MessageComposerEvents.CloseSpecialMode -> setMode(MessageComposerMode.Normal)
                    // Blank text becomes a null draft, which makes the store forget the room's
                    // draft. The current mode is saved alongside the text.
                    MessageComposerEvents.SaveDraft -> {
                        val draft = markdown.text.takeIf { it.isNotBlank() }?.let { ComposerDraft(it, null, mode.value.toDraftType()) }
                        appCoroutineScope.launch { draftService.store(false).updateDraft(room.roomId, draft) }
                    }
                }
            },
        )
    }

    /**
     * Uses the active timeline at the moment of sending. A failed result is logged and then thrown
     * to the caller's runCatching. The draft is cleared only after a success.
     */
    private suspend fun send(text: String, mode: MessageComposerMode) {
        val timeline = timelineController.activeTimeline()
        when (mode) {
            MessageComposerMode.Normal -> timeline.sendMessage(text, null, emptyList())
            is MessageComposerMode.Edit -> timeline.editMessage(mode.eventOrTransactionId, text, null, emptyList())
            is MessageComposerMode.Reply -> timeline.replyMessage(mode.replyToDetails.eventId, text, null, emptyList())
        }.onFailure { Timber.w(it, "Failed to send a message") }.getOrThrow()
        draftService.store(false).updateDraft(room.roomId, null)
    }

    /**
     * An edit of an event that only has a transaction id can't be saved as an edit, so it is saved
     * as a new message with the same text.
     */
    private fun MessageComposerMode.toDraftType(): ComposerDraftType = when (this) {
        MessageComposerMode.Normal -> ComposerDraftType.NewMessage
        is MessageComposerMode.Reply -> ComposerDraftType.Reply(replyToDetails.eventId)
        is MessageComposerMode.Edit -> (eventOrTransactionId as? EventOrTransactionId.Event)?.let { ComposerDraftType.Edit(it.eventId) }
            ?: ComposerDraftType.NewMessage
    }

    /**
     * A reply comes back only if its details load as Ready; otherwise the text returns as a new
     * message. The sender's name falls back to the one extracted from their id, and non-message
     * content gives an empty body.
     */
    private suspend fun ComposerDraftType.toMode(text: String): MessageComposerMode = when (this) {
        ComposerDraftType.NewMessage -> MessageComposerMode.Normal
        is ComposerDraftType.Edit -> MessageComposerMode.Edit(EventOrTransactionId.Event(eventId), text)
        is ComposerDraftType.Reply -> when (val reply = timelineController.activeTimeline().loadReplyDetails(eventId)) {
            is InReplyTo.Ready -> MessageComposerMode.Reply(
                InReplyToDetails(
                    eventId,
                    (reply.senderProfile as? ProfileTimelineDetails.Ready)?.displayName ?: reply.senderId.extractedDisplayName,
                    (reply.content as? MessageContent)?.body.orEmpty(),
                ),
            )
            is InReplyTo.NotLoaded -> MessageComposerMode.Normal
        }
    }
}
