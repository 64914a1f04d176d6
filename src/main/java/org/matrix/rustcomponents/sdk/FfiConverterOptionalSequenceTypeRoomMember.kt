package org.matrix.rustcomponents.sdk

/**
 * An optional list of room members: a presence byte, an Int count, then each member
 * (FfiConverterTypeRoomMember). The compiling form of the mangled .java of this name.
 */
object FfiConverterOptionalSequenceTypeRoomMember : FfiConverterOptional<List<RoomMember>>(FfiConverterSequence(FfiConverterTypeRoomMember))
