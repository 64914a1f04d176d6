/*
 * Every change the profile editor can ask of its state holder, sent through
 * EditUserProfileState.eventSink by the view's fields, avatar sheet, save button and error dialog.
 */
package io.element.android.features.preferences.impl.user.editprofile

import io.element.android.libraries.matrix.ui.media.AvatarAction

sealed interface EditUserProfileEvents {
    data object Save : EditUserProfileEvents
    data class UpdateDisplayName(val name: String) : EditUserProfileEvents
    data class UpdateBio(val bio: String) : EditUserProfileEvents
    data class HandleAvatarAction(val action: AvatarAction) : EditUserProfileEvents
    data object CancelSaveChanges : EditUserProfileEvents
}
