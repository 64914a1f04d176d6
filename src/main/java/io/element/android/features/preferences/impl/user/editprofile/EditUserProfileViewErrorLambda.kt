/*
 * Holds the two composable lambdas that give the title and the body of the profile edit error.
 * Both ignore the Throwable they receive and always return the same fixed string resources.
 */
package io.element.android.features.preferences.impl.user.editprofile

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ir.lannoren.messenger.R

internal object EditUserProfileViewErrorLambda {
    // region screen_edit_profile_error_title
    val errorTitle: @Composable (Throwable) -> String = {
        stringResource(id = R.string.screen_edit_profile_error_title)
    }
    // endregion

    // region screen_edit_profile_error
    val errorMessage: @Composable (Throwable) -> String = {
        stringResource(id = R.string.screen_edit_profile_error)
    }
    // endregion
}
