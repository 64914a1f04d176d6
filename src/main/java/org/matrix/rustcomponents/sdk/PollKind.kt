package org.matrix.rustcomponents.sdk

/**
 * Whether a poll's results show before it ends (Timeline.createPoll). No caller in the repo names a variant yet, so it has none: reading one fails.
 */
enum class PollKind {
    ;

    companion object
}
