/*
 * Encodes an optional SendHandle as a presence byte followed, when present, by the 8-byte native
 * address of the handle, so sizes are 1 or 9 bytes. read wraps the address in a new Pointer and
 * SendHandle; write stores the address that uniffiClonePointer returns.
 */
package org.matrix.rustcomponents.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeSendHandle implements FfiConverterRustBuffer {
    public static final FfiConverterOptionalTypeSendHandle INSTANCE = new FfiConverterOptionalTypeSendHandle();

    @Override
    public Object read(ByteBuffer buf) {
        if (buf.get() == (byte) 0) {
            return null;
        }
        // Only the raw address is in the buffer; the Java wrapper is rebuilt around it on each
        // read.
        return new SendHandle(new Pointer(buf.getLong()));
    }

    @Override 
    public long allocationSize_I7RO_PI(Object value) {
        if (((SendHandle)value) == null) {
            return 1L;
        } else {
            return 9L;
        }
    }

    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue value) {
        return (SendHandle) FfiConverterRustBuffer$DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        SendHandle handle = (SendHandle) value;
        if (handle == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            buf.putLong(Pointer.nativeValue(handle.uniffiClonePointer()));
        }
    }
}
