/*
 * Result of resolving a push gateway: Error or Success, each carrying a gateway string.
 */
package io.element.android.libraries.pushproviders.unifiedpush

sealed interface UnifiedPushGatewayResolverResult {
    data class Error(val gateway: String) : UnifiedPushGatewayResolverResult
    data class Success(val gateway: String) : UnifiedPushGatewayResolverResult
}
