package io.element.android.libraries.matrix.api.room.powerlevels

/** The power levels a room asks for each action (room settings aren't built yet). */
class MatrixRoomPowerLevels
