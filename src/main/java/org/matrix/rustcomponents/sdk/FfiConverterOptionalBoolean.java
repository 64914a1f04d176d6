/*
 * Converts a nullable Boolean to and from a byte buffer as a presence byte, 0 for null and 1
 * otherwise, followed for non-null values by one byte that is 0 for false and nonzero for true;
 * allocationSize reports the exact bytes write emits.
 */
package org.matrix.rustcomponents.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalBoolean implements FfiConverterRustBuffer {
    public static final FfiConverterOptionalBoolean INSTANCE = new FfiConverterOptionalBoolean();

    @Override
    public Boolean read(ByteBuffer buf) {
        if (buf.get() == (byte) 0) {
            return null;
        }
        // Any nonzero byte reads as true, while write only ever emits 1 for true.
        return buf.get() != (byte) 0;
    }

    @Override 
    public long allocationSize_I7RO_PI(Object value) {
        if (((Boolean)value) == null) {
            return 1L;
        } else {
            return 2L;
        }
    }

    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue value) {
        return (Boolean) FfiConverterRustBuffer$DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write((Boolean) value, buf);
    }

    public static void write(Boolean value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            buf.put(value.booleanValue() ? (byte) 1 : (byte) 0);
        }
    }
}
