package io.element.android.libraries.matrix.api.core

/** A session is known by the id of its user. */
typealias SessionId = UserId
