package io.element.android.libraries.network.interceptors

import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * Create a new JSON logger.
 * @param level the logging interceptor level
 */

@Suppress("NewApi")
class FormattedJsonHttpLogger(val level: HttpLoggingInterceptor.Level) {

    companion object {

        /**
         * Log a JSON string.
         *
         * @param input the JSON input
         */

        fun logJson(input: String) {
            // Logs line by line, dropping trailing empty lines.
            input.lines()
                .dropLastWhile { it.isEmpty() }.forEach {
                    Timber.v(it)
                }
        }
    }

    /**
     * Log a message.
     *
     * @param message the message to log
     */
    @Synchronized
    fun log(message: String) {
        // always log the data
        Timber.v(message)
        // Raw text is already logged; formatting happens only at BODY level.
        if(level != HttpLoggingInterceptor.Level.BODY) {
            return
        }

        // Over 100000 chars, formatting is skipped; raw text stays logged.
        if (message.length > 100000) {
            Timber.d("Content is too long (${message.length} chars) to be formatted as JSON")
            return
        }

        // Only text starting with { or [ is parsed; bad JSON logs the error.
        if (message.startsWith("{")) {
            try {
                logJson(JSONObject(message).toString(2))
            } catch (e: JSONException) {
                Timber.e(e)
            }
        } else if (message.startsWith("[")) {
            try {
                logJson(JSONArray(message).toString(2))
            } catch (e: JSONException) {
                Timber.e(e)
            }
        }
    }
}
