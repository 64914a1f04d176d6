/*
 * Looks up a stored push gateway string in SharedPreferences, keyed by client secret.
 */
package io.element.android.libraries.pushproviders.unifiedpush

import android.content.Context
import android.content.SharedPreferences

class SharedPreferencesUnifiedPushStore(
    context: Context,
    private val sharedPreferences: SharedPreferences,
) {
    fun getPushGateway(clientSecret: String): String? {
        // The key joins the fixed prefix and the secret, so "abc" gives "PUSH_GATEWAYabc". The
        // method returns null when nothing is stored under that key.
        val keyEndpoint = "PUSH_GATEWAY$clientSecret"
        return sharedPreferences.getString(keyEndpoint, null)
    }
}
