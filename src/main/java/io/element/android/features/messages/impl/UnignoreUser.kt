/*
 * Removes a user from the ignore list through the presenter's client, which must be a
 * RustMatrixClient or the cast throws.
 */
package io.element.android.features.messages.impl

import io.element.android.libraries.matrix.impl.RustMatrixClient

internal suspend fun unignoreUser(presenter: MessagesPresenter, userId: String) {
    (presenter.matrixClient as RustMatrixClient).unignoreUser(userId)
}
