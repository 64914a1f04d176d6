package uniffi.matrix_sdk

/**
 * Changes to a room's power levels (Room.applyPowerLevelChanges). No caller in the repo reads or builds its fields yet, so it has none
 * and crosses as zero bytes; add fields (in wire order) when a caller needs them.
 */
class RoomPowerLevelChanges {
    companion object
}
