package io.element.android.libraries.matrix.api.room.knock

/** A request to join a knock room (knocking isn't built yet). */
interface KnockRequest
