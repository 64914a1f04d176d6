package ir.lannoren.messenger.di

import io.element.android.libraries.matrix.api.room.MatrixRoom

/** Makes the graph of an open room. */
class DefaultRoomComponentFactory(private val roomComponentBuilder: RoomComponent.Builder) {
    fun create(room: MatrixRoom): RoomComponent = roomComponentBuilder.room(room).build()
}
