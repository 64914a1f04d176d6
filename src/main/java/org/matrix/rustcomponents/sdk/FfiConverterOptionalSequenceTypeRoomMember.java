/*
 * Serializes an optional list of RoomMember values as a presence byte, a 4-byte element count,
 * then each member in list order through FfiConverterTypeRoomMember. read rebuilds the list in an
 * ArrayList presized to that count and write emits the same layout. allocationSize adds the fixed
 * header bytes to what sumOfULong gives for the per-member sizes. A null list takes one byte,
 * while an empty list writes 1 and a zero count.
 */
package org.matrix.rustcomponents.sdk;

import io.sentry.Breadcrumb$$ExternalSyntheticOutline0;
import io.sentry.DateUtils;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt__IterablesKt;

public final class FfiConverterOptionalSequenceTypeRoomMember implements FfiConverterRustBuffer {
    public static final FfiConverterOptionalSequenceTypeRoomMember INSTANCE = new FfiConverterOptionalSequenceTypeRoomMember();

    @Override
    public Object read(ByteBuffer buf) {
        if (buf.get() == (byte) 0) {
            return null;
        }
        // The count must equal the number of encoded members that follow, since each member read
        // advances the buffer; a negative count makes the ArrayList constructor throw
        // IllegalArgumentException.
        int count = buf.getInt();
        ArrayList<RoomMember> members = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            members.add(FfiConverterTypeRoomMember.INSTANCE.read(buf));
        }
        return members;
    }

    @Override 
    public long allocationSize_I7RO_PI(Object value) {
        Iterable members = (List) value;
        if (members == null) {
            return 1L;
        } else {
            ArrayList sizes = new ArrayList<>(CollectionsKt__IterablesKt.collectionSizeOrDefault(members, 10));
            for (RoomMember member : (Iterable<RoomMember>) members) {
                Breadcrumb$$ExternalSyntheticOutline0.m(FfiConverterTypeRoomMember.INSTANCE.allocationSize_I7RO_PI_2(member),
                        sizes);
            }
            // presence byte plus the 4-byte element count
            return DateUtils.sumOfULong(sizes) + 5L;
        }
    }

    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue value) {
        return (List) FfiConverterRustBuffer$DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        List<RoomMember> members = (List<RoomMember>) value;
        if (members == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            buf.putInt(members.size());
            for (RoomMember member : members) {
                FfiConverterTypeRoomMember.INSTANCE.write(member, buf);
            }
        }
    }
}
