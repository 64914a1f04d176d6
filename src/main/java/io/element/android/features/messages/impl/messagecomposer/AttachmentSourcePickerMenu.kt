/*
 * Lists six choices as full-width text rows. Each row sends an event to the composer presenter or
 * calls a callback from the caller. The four media sources go to the presenter, which closes the
 * menu itself and launches the matching picker. Location and poll are handled by the caller, so
 * those rows first close the menu and then call out.
 */
package io.element.android.features.messages.impl.messagecomposer

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ir.lannoren.messenger.R

/**
 * The composer's attachment menu: the camera (a photo or a video), the gallery, the files, the
 * user's location and a poll.
 */
@Composable
fun AttachmentSourcePickerMenu(
    state: MessageComposerState,
    onSendLocationClick: () -> Unit,
    onCreatePollClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier.fillMaxWidth()) {
        // The presenter closes the menu on every PickAttachmentSource event, so these rows need no
        // separate dismiss.
        MenuItem(R.string.screen_room_attachment_source_camera_photo) { state.eventSink(MessageComposerEvents.PickAttachmentSource.PhotoFromCamera) }
        MenuItem(R.string.screen_room_attachment_source_camera_video) { state.eventSink(MessageComposerEvents.PickAttachmentSource.VideoFromCamera) }
        MenuItem(R.string.screen_room_attachment_source_gallery) { state.eventSink(MessageComposerEvents.PickAttachmentSource.FromGallery) }
        MenuItem(R.string.screen_room_attachment_source_files) { state.eventSink(MessageComposerEvents.PickAttachmentSource.FromFiles) }
        // The presenter has no location or poll event, so the menu is closed here before the
        // caller takes over.
        MenuItem(R.string.screen_room_attachment_source_location) {
            state.eventSink(MessageComposerEvents.DismissAttachmentMenu)
            onSendLocationClick()
        }
        MenuItem(R.string.screen_room_attachment_source_poll) {
            state.eventSink(MessageComposerEvents.DismissAttachmentMenu)
            onCreatePollClick()
        }
    }
}

@Composable
private fun MenuItem(@StringRes label: Int, onClick: () -> Unit) {
    // Padding comes after clickable, so the padded area is inside the click target and the whole
    // row responds to a tap.
    Text(stringResource(label), Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 24.dp, vertical = 12.dp))
}
