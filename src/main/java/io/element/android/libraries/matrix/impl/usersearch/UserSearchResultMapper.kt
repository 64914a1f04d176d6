/*
 * Turns the SDK's user search results into the app's SearchUserResults, keeping each user's id,
 * display name and avatar URL along with the limited flag.
 */
package io.element.android.libraries.matrix.impl.usersearch

import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.matrix.api.user.MatrixUser
import io.element.android.libraries.matrix.impl.SearchUserResults
import org.matrix.rustcomponents.sdk.UserSearchResults

object UserSearchResultMapper {
    fun map(result: UserSearchResults) = SearchUserResults(
        results = result.results.map { MatrixUser(UserId(it.userId), it.displayName, it.avatarUrl) },
        limited = result.limited,
    )
}
