/*
 * Encodes an optional InsertData as a presence byte, a 4-byte index and the 8-byte native address
 * of its TimelineItem, giving 13 bytes when present and 1 when null. read wraps the address in a
 * new JNA Pointer and TimelineItem; write stores the address returned by uniffiClonePointer on the
 * item.
 */
package org.matrix.rustcomponents.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeInsertData implements FfiConverterRustBuffer {
    public static final FfiConverterOptionalTypeInsertData INSTANCE = new FfiConverterOptionalTypeInsertData();

    @Override
    public Object read(ByteBuffer buf) {
        if (buf.get() == (byte) 0) {
            return null;
        }
        int index = buf.getInt();
        // The index is read before the address, matching the order in which write puts them.
        long address = buf.getLong();
        TimelineItem item = new TimelineItem(new Pointer(address));
        InsertData data = new InsertData();
        data.index = index;
        data.item = item;
        return data;
    }

    @Override 
    public long allocationSize_I7RO_PI(Object value) {
        if (((InsertData)value) == null) {
            return 1L;
        } else {
            // presence byte, 4-byte index and 8-byte pointer
            return 13L;
        }
    }

    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue value) {
        return (InsertData) FfiConverterRustBuffer$DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        InsertData data = (InsertData) value;
        if (data == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            buf.putInt(data.index);
            buf.putLong(Pointer.nativeValue(data.item.uniffiClonePointer()));
        }
    }
}
