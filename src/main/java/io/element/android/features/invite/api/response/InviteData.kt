package io.element.android.features.invite.api.response

/** An invite as the chat list hands it to be accepted: who sent it, to which room. */
data class InviteData(
    val senderId: String,
    val roomId: String,
    val roomName: String,
    val isDm: Boolean,
)
