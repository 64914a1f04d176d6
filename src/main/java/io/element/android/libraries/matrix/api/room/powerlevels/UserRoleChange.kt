package io.element.android.libraries.matrix.api.room.powerlevels

/** A member's new role (room settings aren't built yet). */
class UserRoleChange
