/*
 * Holds composable lambdas for the profile edit screen. One draws the screen title and the other
 * shows a progress dialog while the details are being updated.
 */
package io.element.android.features.preferences.impl.user.editprofile

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import io.element.android.libraries.designsystem.components.async.AsyncActionViewDefaults
import io.element.android.libraries.designsystem.theme.CustomTypographyTokens
import ir.lannoren.messenger.R

/**
 * The title sets white both in its copied heading style and as the explicit color argument. Both
 * lambdas read their strings through stringResource on every composition.
 */
internal object EditUserProfileViewLambda1 {
    // region screen_edit_profile_title
    val title: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.screen_edit_profile_title),
            style = CustomTypographyTokens.fontHeadingSmMedium.copy(
                color = Color.White
            ),
            color = Color.White
        )
    }
    // endregion

    // region screen_edit_profile_updating_details
    val updatingDetails: @Composable () -> Unit = {
        AsyncActionViewDefaults.ProgressDialog(stringResource(id = R.string.screen_edit_profile_updating_details))
    }
    // endregion
}
