/*
 * Encodes a nullable Integer as a presence byte, then for non-null values a 4-byte int in the
 * buffer's current byte order; read, write and allocationSize share this layout, giving 1 byte for
 * null and 5 otherwise.
 */
package org.matrix.rustcomponents.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalInt implements FfiConverterRustBuffer {
    public static final FfiConverterOptionalInt INSTANCE = new FfiConverterOptionalInt();

    @Override
    public Integer read(ByteBuffer buf) {
        if (buf.get() == (byte) 0) {
            return null;
        }
        return buf.getInt();
    }

    @Override 
    public long allocationSize_I7RO_PI(Object value) {
        if (((Integer)value) == null) {
            return 1L;
        } else {
            return 5L;
        }
    }

    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue value) {
        return (Integer) FfiConverterRustBuffer$DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write(buf, (Integer) value);
    }

    /**
     * Takes the buffer first, unlike the instance write it serves, so direct callers must mind the
     * argument order.
     */
    public static void write(ByteBuffer buf, Integer value) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            buf.putInt(value.intValue());
        }
    }
}
