package org.matrix.rustcomponents.sdk

/**
 * Who may join a room (Room.updateJoinRules). The variants are the ones FfiConverterTypeJoinRule
 * reads and writes, tags 1 to 7 in this order.
 */
sealed class JoinRule {
    object Public : JoinRule()

    object Invite : JoinRule()

    object Knock : JoinRule()

    object Private : JoinRule()

    data class Restricted(
        val `rules`: List<AllowRule>,
    ) : JoinRule()

    data class KnockRestricted(
        val `rules`: List<AllowRule>,
    ) : JoinRule()

    data class Custom(
        val `repr`: String,
    ) : JoinRule()

    companion object
}
