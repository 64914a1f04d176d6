package org.matrix.rustcomponents.sdk

/**
 * How Room.timelineWithConfiguration builds its timeline. No caller in the repo reads or builds its fields yet, so it has none
 * and crosses as zero bytes; add fields (in wire order) when a caller needs them.
 */
class TimelineConfiguration {
    companion object
}
