package ir.lannoren.messenger.intent

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.platform.UriHandler
import timber.log.Timber

/** Opens links in another app, and doesn't crash when no app can open them. */
class SafeUriHandler(private val activity: Activity) : UriHandler {
    override fun openUri(uri: String) {
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        } catch (e: ActivityNotFoundException) {
            Timber.w(e, "No activity to open $uri")
        }
    }
}
