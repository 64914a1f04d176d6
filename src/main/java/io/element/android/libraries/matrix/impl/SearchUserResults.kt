package io.element.android.libraries.matrix.impl

import io.element.android.libraries.matrix.api.user.MatrixUser

/** The users a search found; [limited] when the server cut the list short. */
data class SearchUserResults(
    val results: List<MatrixUser>,
    val limited: Boolean,
)
