/*
 * Runs user searches as flows of UserSearchResultState. The source is either the client's user
 * directory or the phone-number search of the Retrofit service. Both go through searchWith, which
 * treats blank queries, the searching flag and failures the same way.
 */
package io.element.android.libraries.usersearch.impl

import android.content.SharedPreferences
import io.element.android.libraries.matrix.api.MatrixClient
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.user.MatrixUser
import io.element.android.libraries.matrix.impl.RustMatrixClient
import io.element.android.libraries.matrix.impl.searchUsers
import io.element.android.libraries.network.RetrofitService
import io.element.android.libraries.ui.utils.time.normalizePhoneNumber
import io.element.android.libraries.usersearch.api.UserSearchResult
import io.element.android.libraries.usersearch.api.UserSearchResultState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

/**
 * Finds users: by name through the homeserver's user directory, or by mobile number through the
 * panel. Each search emits that it runs, then what it found; a blank query finds nobody.
 */
class MatrixUserRepository(
    private val client: MatrixClient,
    private val retrofitService: RetrofitService,
    private val sharedPreferences: SharedPreferences,
) {
    /**
     * Asks for at most MAX_RESULTS (10) users. getOrThrow turns a failed result into an exception,
     * which searchWith catches.
     */
    fun search(query: String): Flow<UserSearchResultState> = searchWith(query) {
        (client as RustMatrixClient).searchUsers(query, MAX_RESULTS).getOrThrow().results
    }

    fun searchByPhoneNumber(query: String): Flow<UserSearchResultState> = searchWith(query) {
        val accessToken = sharedPreferences.getString("access_token", null)
        // The access token comes from preferences and may be null; the query is normalized before
        // it is sent.
        val response = retrofitService.makeService().searchUsersByMobileNumber(accessToken, normalizePhoneNumber(query), "find")
        // A null body gives no users, and an empty avatar URL becomes null.
        response.body().orEmpty().map { MatrixUser(UserId(it.fullUsername), it.name, it.avatarUrl.ifEmpty { null }) }
    }

    private fun searchWith(query: String, find: suspend () -> List<MatrixUser>) = flow {
        // A blank query, such as "  ", emits one empty, not-searching state and calls no source.
        if (query.isBlank()) {
            emit(UserSearchResultState(emptyList(), isSearching = false))
            return@flow
        }
        emit(UserSearchResultState(emptyList(), isSearching = true))
        // Any failure is logged and counts as an empty result, so the flow still ends with
        // isSearching false.
        val users = runCatching { find() }.onFailure { Timber.w(it, "User search failed") }.getOrDefault(emptyList())
        emit(UserSearchResultState(users.map { UserSearchResult(it, isUnresolved = false) }, isSearching = false))
    }

    private companion object {
        const val MAX_RESULTS = 10L
    }
}
