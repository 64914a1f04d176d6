/*
 * Draws the profile editor from EditUserProfileState and reports every edit as an event instead of
 * changing anything itself. The text fields show the state's values, so typed text appears only
 * once the state holder sends back a state holding it. Avatar actions live in a bottom sheet whose
 * visibility is this screen's own state. AsyncActionView shows the save's progress, failure and
 * success from state.saveAction, and a success leaves through onProfileSaved.
 */
package io.element.android.features.preferences.impl.user.editprofile

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.element.android.compound.theme.ElementTheme
import io.element.android.libraries.designsystem.components.async.AsyncActionView
import io.element.android.libraries.designsystem.components.avatar.Avatar
import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.components.avatar.AvatarSize
import io.element.android.libraries.designsystem.components.preferences.PreferenceTopBar
import io.element.android.libraries.designsystem.theme.components.Scaffold
import io.element.android.libraries.designsystem.theme.components.UnderlineTextField
import io.element.android.libraries.matrix.ui.media.AvatarAction
import ir.lannoren.messenger.R

/**
 * The user's profile: the avatar (a click offers taking, choosing or removing a photo), the display
 * name and the bio, saved together with the top bar's save button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun EditUserProfileView(
    state: EditUserProfileState,
    onBackButtonClick: () -> Unit,
    onProfileSaved: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Kept with remember, so it lasts across recompositions but not beyond this composition; the
    // sheet starts hidden.
    var showAvatarActions by remember { mutableStateOf(false) }
    Scaffold(
        modifier = modifier,
        topBar = {
            PreferenceTopBar(title = EditUserProfileViewLambda1.title, onBackClick = onBackButtonClick) {
                TextButton(onClick = { state.eventSink(EditUserProfileEvents.Save) }, enabled = state.saveButtonIsEnabled) {
                    // The explicit colour follows the same flag as enabled: white when saving is
                    // allowed, the disabled text colour otherwise.
                    Text(stringResource(R.string.action_save), color = if (state.saveButtonIsEnabled) Color.White else ElementTheme.colors.textDisabled)
                }
            }
        },
    ) { padding ->
        Column(
            Modifier.padding(padding).padding(16.dp).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The avatar is built from the user id, the display name and the URI as a string, or
            // null when there is no URI; a tap only opens the sheet.
            Avatar(
                AvatarData(state.userId.value, state.userDisplayName, state.userAvatarUri?.toString(), AvatarSize.UserHeader),
                Modifier.clickable { showAvatarActions = true },
            )
            Text(state.userId.value, color = ElementTheme.colors.textSecondary)
            UnderlineTextField(
                value = state.userDisplayName,
                onValueChange = { state.eventSink(EditUserProfileEvents.UpdateDisplayName(it)) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.screen_edit_profile_display_name),
                singleLine = true,
            )
            // Unlike the display name, the bio isn't set single-line, so it may take several
            // lines.
            UnderlineTextField(
                value = state.userBio,
                onValueChange = { state.eventSink(EditUserProfileEvents.UpdateBio(it)) },
                modifier = Modifier.fillMaxWidth(),
                placeholder = stringResource(R.string.screen_edit_profile_bio),
            )
        }
    }
    // The sheet is drawn outside the Scaffold; dismissing it only hides it and sends nothing.
    if (showAvatarActions) {
        ModalBottomSheet(onDismissRequest = { showAvatarActions = false }) {
            // Only the actions in state.avatarActions appear, in that list's order; an empty list
            // opens an empty sheet.
            state.avatarActions.forEach { action ->
                Text(
                    stringResource(
                        when (action) {
                            AvatarAction.TakePhoto -> R.string.screen_edit_profile_take_photo
                            AvatarAction.ChoosePhoto -> R.string.screen_edit_profile_choose_photo
                            AvatarAction.Remove -> R.string.screen_edit_profile_remove_photo
                        }
                    ),
                    color = ElementTheme.colors.textPrimary,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The sheet closes before the event goes out, so the chosen action
                            // runs with the sheet already hidden.
                            showAvatarActions = false
                            state.eventSink(EditUserProfileEvents.HandleAvatarAction(action))
                        }
                        .padding(horizontal = 24.dp, vertical = 16.dp),
                )
            }
        }
    }
    // Dismissing a save error sends CancelSaveChanges, and only a success calls onProfileSaved.
    // The progress and error texts come from EditUserProfileViewLambda1 and
    // EditUserProfileViewErrorLambda.
    AsyncActionView(
        async = state.saveAction,
        onSuccess = { onProfileSaved() },
        onErrorDismiss = { state.eventSink(EditUserProfileEvents.CancelSaveChanges) },
        progressDialog = EditUserProfileViewLambda1.updatingDetails,
        errorTitle = EditUserProfileViewErrorLambda.errorTitle,
        errorMessage = EditUserProfileViewErrorLambda.errorMessage,
    )
}
