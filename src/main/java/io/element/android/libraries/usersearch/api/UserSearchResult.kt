package io.element.android.libraries.usersearch.api

import io.element.android.libraries.matrix.api.user.MatrixUser

/**
 * A single match held by [UserSearchResultState].
 *
 * @property matrixUser The user that was found.
 * @property isUnresolved Whether the user is unresolved.
 */
data class UserSearchResult(
    val matrixUser: MatrixUser,
    val isUnresolved: Boolean,
)
