/*
 * Holds the analytics preferences screen state: the app name, the enabled flag, an event callback
 * and a fixed policy URL, which the hand-written toString and hashCode add themselves.
 */
package io.element.android.features.analytics.api.preferences

data class AnalyticsPreferencesState(
    val applicationName: String,
    val isEnabled: Boolean,
    val eventSink: (AnalyticsPreferencesEvent) -> Unit,
) {
    /**
     * This is declared in the body, so the generated copy, equals and component functions ignore
     * it.
     */
    val policyUrl: String = "https://policy.example/cookie-policy"

    override fun toString(): String {
        return "AnalyticsPreferencesState(applicationName=$applicationName, isEnabled=$isEnabled, " +
            "policyUrl=$policyUrl, eventSink=$eventSink)"
    }

    override fun hashCode(): Int {
        var result = applicationName.hashCode()
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + policyUrl.hashCode()
        result = 31 * result + eventSink.hashCode()
        return result
    }
}
