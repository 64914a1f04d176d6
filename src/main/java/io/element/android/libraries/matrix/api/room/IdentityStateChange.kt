package io.element.android.libraries.matrix.api.room

/** A member's identity that changed (verification isn't built yet). */
class IdentityStateChange
