package org.matrix.rustcomponents.sdk

/**
 * The users found by searchUsers; limited is true when the server cut the list short.
 */
data class UserSearchResults(
    var `results`: List<UserProfile>,
    var `limited`: Boolean,
) {
    companion object
}
