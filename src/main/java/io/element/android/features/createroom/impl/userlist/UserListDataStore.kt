package io.element.android.features.createroom.impl.userlist

import io.element.android.libraries.matrix.api.user.MatrixUser
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The users picked in a user list, in the order they were picked. */
class UserListDataStore {
    private val selectedUsers = MutableStateFlow<List<MatrixUser>>(emptyList())

    fun selectedUsers(): Flow<List<MatrixUser>> = selectedUsers

    fun selectUser(user: MatrixUser) {
        if (user !in selectedUsers.value) selectedUsers.value += user
    }

    fun removeUserFromSelection(user: MatrixUser) {
        selectedUsers.value -= user
    }
}
