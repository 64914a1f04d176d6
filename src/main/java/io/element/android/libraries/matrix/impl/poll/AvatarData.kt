package io.element.android.libraries.matrix.impl.poll

import io.element.android.libraries.designsystem.components.avatar.AvatarData
import io.element.android.libraries.designsystem.components.avatar.AvatarSize
import io.element.android.libraries.matrix.api.user.MatrixUser

/** The avatar of a user. */
fun getAvatarData(user: MatrixUser, size: AvatarSize) = AvatarData(user.userId.value, user.displayName, user.avatarUrl, size)
