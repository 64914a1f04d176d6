/*
 * Builds a plain-text share intent with a subject and a message that embeds the configured invite
 * download URL. It wraps that intent in a system chooser and starts it from the given activity.
 */
package io.element.android.libraries.deeplink.usecase

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.widget.Toast
import io.element.android.libraries.core.meta.BuildMeta
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.services.toolbox.impl.strings.AndroidStringProvider
import ir.lannoren.messenger.R

/** Invites friends to the app: shares the invite text with the download link through a chooser. */
class InviteFriendsUseCase(
    private val stringProvider: AndroidStringProvider,
    private val matrixClient: MatrixClient,
    private val buildMeta: BuildMeta,
) {
    fun execute(activity: Activity) {
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_SUBJECT, stringProvider.getString(R.string.invite_subject))
            // The download URL from BuildMeta fills the template's placeholder.
            putExtra(Intent.EXTRA_TEXT, stringProvider.getString(R.string.invite_message_template, buildMeta.inviteDownloadUrl))
            type = "text/plain"
        }
        val chooserIntent = Intent.createChooser(shareIntent, stringProvider.getString(R.string.invite_chooser_title))
        try {
            activity.startActivity(chooserIntent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(activity, stringProvider.getString(R.string.error_no_share_app_found), Toast.LENGTH_SHORT).show()
        }
    }
}
