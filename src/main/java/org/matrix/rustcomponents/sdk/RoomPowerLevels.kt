package org.matrix.rustcomponents.sdk

/**
 * A room's power levels (Room.getPowerLevels, resetPowerLevels). No caller in the repo reads or builds its fields yet, so it has none
 * and crosses as zero bytes; add fields (in wire order) when a caller needs them.
 */
class RoomPowerLevels {
    companion object
}
