/*
 * One immutable snapshot of the profile editor: the view draws every field from it and sends edits
 * back through eventSink. saveButtonIsEnabled gates the top bar's save, and saveAction drives the
 * save's progress and error dialog.
 */
package io.element.android.features.preferences.impl.user.editprofile

import android.net.Uri
import io.element.android.libraries.architecture.AsyncAction
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.ui.media.AvatarAction
import io.element.android.libraries.permissions.api.PermissionsState
import kotlinx.collections.immutable.ImmutableList

data class EditUserProfileState(
    val userId: UserId,
    val userDisplayName: String,
    val userBio: String,
    val userAvatarUri: Uri?,
    val avatarActions: ImmutableList<AvatarAction>,
    val saveButtonIsEnabled: Boolean,
    val saveAction: AsyncAction<Unit>,
    val cameraPermissionState: PermissionsState,
    val eventSink: (EditUserProfileEvents) -> Unit,
)
