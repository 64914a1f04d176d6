package im.vector.app.features.analytics.plan

/** The analytics event of a moderation action on a room member; [role] is the role given, if any. */
data class RoomModeration(val action: Action, val role: String?) {
    enum class Action { KickMember, BanMember }
}
