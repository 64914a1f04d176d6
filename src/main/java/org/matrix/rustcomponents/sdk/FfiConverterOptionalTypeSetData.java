/*
 * Encodes an optional SetData as a presence byte, a 4-byte index and the 8-byte native address of
 * its TimelineItem, so allocationSize gives 13 bytes when present and 1 for null. read wraps the
 * address in new Pointer and TimelineItem objects, and write takes the address from
 * uniffiClonePointer on the item.
 */
package org.matrix.rustcomponents.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeSetData implements FfiConverterRustBuffer {
    public static final FfiConverterOptionalTypeSetData INSTANCE = new FfiConverterOptionalTypeSetData();

    @Override
    public Object read(ByteBuffer buf) {
        if (buf.get() == (byte) 0) {
            return null;
        }
        // The index comes before the address, the same order write uses.
        int index = buf.getInt();
        long address = buf.getLong();
        TimelineItem item = new TimelineItem(new Pointer(address));
        SetData data = new SetData();
        data.index = index;
        data.item = item;
        return data;
    }

    @Override 
    public long allocationSize_I7RO_PI(Object value) {
        if (((SetData)value) == null) {
            return 1L;
        } else {
            // presence byte, 4-byte index and 8-byte pointer
            return 13L;
        }
    }

    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue value) {
        return (SetData) FfiConverterRustBuffer$DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        SetData data = (SetData) value;
        if (data == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            buf.putInt(data.index);
            buf.putLong(Pointer.nativeValue(data.item.uniffiClonePointer()));
        }
    }
}
