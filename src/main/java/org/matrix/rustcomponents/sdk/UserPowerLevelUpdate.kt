package org.matrix.rustcomponents.sdk

/**
 * A new power level for one user (Room.updatePowerLevelsForUsers). No caller in the repo reads or builds its fields yet, so it has none
 * and crosses as zero bytes; add fields (in wire order) when a caller needs them.
 */
class UserPowerLevelUpdate {
    companion object
}
