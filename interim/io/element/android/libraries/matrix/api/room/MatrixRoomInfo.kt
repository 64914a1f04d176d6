// INTERIM (issue 13, first phase): a placeholder for a class that the chat-list work (issue 7)
// writes (see README, "interim/"). Delete this folder when that lands.
package io.element.android.libraries.matrix.api.room

import io.element.android.libraries.matrix.api.user.MatrixUser

data class MatrixRoomInfo(val name: String?, val avatarUrl: String?, val isDm: Boolean, val heroes: List<MatrixUser>)
