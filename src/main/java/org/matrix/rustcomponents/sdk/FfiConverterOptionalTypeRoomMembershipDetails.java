/*
 * Handles an optional RoomMembershipDetails behind a presence byte. The details hold an own member
 * followed by a sender member that carries its own presence byte, both read and written through
 * FfiConverterTypeRoomMember. read, write and allocationSize follow this nested layout field by
 * field.
 */
package org.matrix.rustcomponents.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeRoomMembershipDetails implements FfiConverterRustBuffer {
    public static final FfiConverterOptionalTypeRoomMembershipDetails INSTANCE = new FfiConverterOptionalTypeRoomMembershipDetails();

    @Override
    public Object read(ByteBuffer buf) {
        if (buf.get() == (byte) 0) {
            return null;
        }
        FfiConverterTypeRoomMember converter = FfiConverterTypeRoomMember.INSTANCE;
        RoomMember ownRoomMember = converter.read(buf);
        RoomMember senderRoomMember = null;
        // This second flag makes the sender optional on its own, so present details can still have
        // a null sender.
        if (buf.get() != (byte) 0) {
            senderRoomMember = converter.read(buf);
        }
        RoomMembershipDetails details = new RoomMembershipDetails();
        details.ownRoomMember = ownRoomMember;
        details.senderRoomMember = senderRoomMember;
        return details;
    }

    @Override 
    public long allocationSize_I7RO_PI(Object value) {
        RoomMembershipDetails details = (RoomMembershipDetails) value;
        if (details == null) {
            return 1L;
        } else {
            FfiConverterTypeRoomMember converter = FfiConverterTypeRoomMember.INSTANCE;
            long ownSize = converter.allocationSize_I7RO_PI_2(details.ownRoomMember);
            RoomMember senderRoomMember = details.senderRoomMember;
            // Sizing mirrors write: outer flag, own member, then 1 byte for an absent sender or
            // the sender's size plus 1; for example member sizes 40 and 30 give 1 + 40 + 31 = 72.
            return 1L + (ownSize
                    + (senderRoomMember == null ? 1L : converter.allocationSize_I7RO_PI_2(senderRoomMember) + 1L));
        }
    }

    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue value) {
        return (RoomMembershipDetails) FfiConverterRustBuffer$DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        RoomMembershipDetails details = (RoomMembershipDetails) value;
        if (details == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeRoomMember converter = FfiConverterTypeRoomMember.INSTANCE;
            // The own member has no flag of its own, as read expects it directly after the outer
            // flag.
            converter.write(details.ownRoomMember, buf);
            RoomMember senderRoomMember = details.senderRoomMember;
            if (senderRoomMember == null) {
                buf.put((byte) 0);
            } else {
                buf.put((byte) 1);
                converter.write(senderRoomMember, buf);
            }
        }
    }
}
