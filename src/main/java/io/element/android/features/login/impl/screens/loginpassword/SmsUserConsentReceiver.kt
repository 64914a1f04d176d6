/*
 * Handles the Play services SMS-retrieved broadcast. On a success status it starts the consent
 * intent carried in the extras through the launcher given at construction, so the result comes
 * back to that launcher's callback. Other statuses are only logged.
 */
package io.element.android.features.login.impl.screens.loginpassword

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import com.google.android.gms.common.api.Status
import timber.log.Timber

class SmsUserConsentReceiver(private val consentLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      // A broadcast with any other action, or with no extras, is ignored without logging.
      if (("com.google.android.gms.auth.api.phone.SMS_RETRIEVED" == intent.getAction())) {
         val extras = intent.getExtras()
         if (extras != null) {
            // If the status extra is absent, the cast to non-null Status throws inside onReceive.
            val status = extras.get("com.google.android.gms.auth.api.phone.EXTRA_STATUS") as Status
            when (status.getStatusCode()) {
               // Status 0 is the only case that launches anything, and nothing is launched when
               // the consent intent extra is missing.
               0 -> {
                  val smsIntent = extras.getParcelable<Intent>("com.google.android.gms.auth.api.phone.EXTRA_CONSENT_INTENT")
                  if (smsIntent != null) {
                     try {
                        // A launch failure is logged and not rethrown, so onReceive returns
                        // normally.
                        this.consentLauncher.launch(smsIntent)
                     } catch (exception: Exception) {
                        Timber.e(exception, "Error starting consent intent")
                     }
                  }
               }
               15 -> {
                  Timber.d("SMS retrieval timed out")
               }
               else -> {
                  // Any code other than 0 and 15 is logged with its number.
                  Timber.d("SMS retrieval error, status code: "+status.getStatusCode())
               }
            }
         }
      }
   }
}
