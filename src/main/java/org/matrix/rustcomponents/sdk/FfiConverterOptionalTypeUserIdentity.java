/*
 * Encodes an optional UserIdentity as a presence byte followed, when present, by the 8-byte native
 * address of the identity, giving 1 or 9 bytes. read wraps that address in a new Pointer and
 * UserIdentity; write emits the address returned by uniffiClonePointer.
 */
package org.matrix.rustcomponents.sdk;

import com.sun.jna.Pointer;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeUserIdentity implements FfiConverterRustBuffer {
    public static final FfiConverterOptionalTypeUserIdentity INSTANCE = new FfiConverterOptionalTypeUserIdentity();

    @Override
    public Object read(ByteBuffer buf) {
        if (buf.get() == (byte) 0) {
            return null;
        }
        // Any nonzero presence byte counts as present, though write emits only 1.
        return new UserIdentity(new Pointer(buf.getLong()));
    }

    @Override 
    public long allocationSize_I7RO_PI(Object value) {
        if (((UserIdentity)value) == null) {
            return 1L;
        } else {
            return 9L;
        }
    }

    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue value) {
        return (UserIdentity) FfiConverterRustBuffer$DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        UserIdentity identity = (UserIdentity) value;
        if (identity == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            buf.putLong(Pointer.nativeValue(identity.uniffiClonePointer()));
        }
    }
}
