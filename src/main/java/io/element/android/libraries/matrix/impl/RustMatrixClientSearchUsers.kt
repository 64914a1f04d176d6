/*
 * Runs a user search on the SDK client and maps its results to app types.
 */
package io.element.android.libraries.matrix.impl

import io.element.android.libraries.matrix.impl.usersearch.UserSearchResultMapper

/**
 * Failures in either the SDK call or the mapping come back as a failed Result instead of being
 * thrown.
 */
suspend fun RustMatrixClient.searchUsers(searchTerm: String, limit: Long): Result<SearchUserResults> = runCatching {
    // A negative limit wraps on conversion, so -1 becomes 2^64-1.
    innerClient.searchUsers(searchTerm, limit.toULong())
}.mapCatching { result ->
    UserSearchResultMapper.map(result)
}
