/*
 * Handles an optional MatrixEntity behind a presence byte. read decodes it inline: the id through
 * FfiConverterTypeMatrixId.read_2, then a 4-byte count of via strings, each a 4-byte length and
 * that many UTF-8 bytes. write and allocationSize delegate the non-null entity to
 * FfiConverterTypeMatrixEntity, adding one byte for the flag.
 */
package org.matrix.rustcomponents.sdk;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import kotlin.text.Charsets;
import kotlin.text.RegexKt;

public final class FfiConverterOptionalTypeMatrixEntity implements FfiConverterRustBuffer {
    public static final FfiConverterOptionalTypeMatrixEntity INSTANCE = new FfiConverterOptionalTypeMatrixEntity();

    @Override
    public Object read(ByteBuffer buf) {
        if (buf.get() == (byte) 0) {
            return null;
        }
        // The id comes first, so read_2 must consume exactly its bytes before the via count is
        // read.
        RegexKt id = FfiConverterTypeMatrixId.read_2(buf);
        int count = buf.getInt();
        ArrayList<String> via = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            // Each length prefix counts bytes, not characters; a zero length gives an empty
            // string.
            byte[] bytes = new byte[buf.getInt()];
            buf.get(bytes);
            Charset charset = Charsets.UTF_8;
            via.add(new String(bytes, charset));
        }
        MatrixEntity entity = new MatrixEntity();
        entity.id = id;
        entity.via = via;
        return entity;
    }

    @Override 
    public long allocationSize_I7RO_PI(Object value) {
        MatrixEntity entity = (MatrixEntity) value;
        if (entity == null) {
            return 1L;
        } else {
            return 1L + FfiConverterTypeMatrixEntity.INSTANCE.allocationSize_I7RO_PI_2(entity);
        }
    }

    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue value) {
        return (MatrixEntity) FfiConverterRustBuffer$DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        MatrixEntity entity = (MatrixEntity) value;
        if (entity == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeMatrixEntity.INSTANCE.write(entity, buf);
        }
    }
}
