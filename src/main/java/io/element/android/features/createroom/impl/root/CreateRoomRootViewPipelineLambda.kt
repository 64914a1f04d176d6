/*
 * Sends an SMS invite: it builds an smsto: intent to the number with the text as sms_body and
 * starts it. When no app can handle the intent, it logs instead of failing, and the dialog is
 * closed either way.
 */
package io.element.android.features.createroom.impl.root

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import timber.log.Timber

/** Opens the SMS app with [message] to [phoneNumber], then closes the invite dialog. */
class CreateRoomRootViewPipelineLambda(
    private val context: Context,
    private val phoneNumber: String,
    private val message: String,
    private val onDismiss: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber")).putExtra("sms_body", message)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No app sends SMS")
        }
        onDismiss()
    }
}
