/*
 * Handles an optional ResolvedRoomAlias behind a presence byte. read decodes the alias inline as a
 * length-prefixed UTF-8 room id followed by a 4-byte count and that many length-prefixed UTF-8
 * server strings, keeping their order in the servers list. write and allocationSize pass the
 * non-null alias to FfiConverterTypeResolvedRoomAlias and add one byte for the flag.
 */
package org.matrix.rustcomponents.sdk;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;

import kotlin.text.Charsets;

public final class FfiConverterOptionalTypeResolvedRoomAlias implements FfiConverterRustBuffer {
    public static final FfiConverterOptionalTypeResolvedRoomAlias INSTANCE = new FfiConverterOptionalTypeResolvedRoomAlias();

    @Override
    public Object read(ByteBuffer buf) {
        if (buf.get() == (byte) 0) {
            return null;
        }
        // Each string is a 4-byte byte count then the raw UTF-8 bytes; for example a room id of 5
        // ASCII characters takes 4 + 5 = 9 bytes.
        byte[] roomIdBytes = new byte[buf.getInt()];
        buf.get(roomIdBytes);
        Charset charset = Charsets.UTF_8;
        String roomId = new String(roomIdBytes, charset);
        // A zero count yields an empty servers list rather than null.
        int count = buf.getInt();
        ArrayList<String> servers = new ArrayList<>(count);
        for (int index = 0; index < count; index++) {
            byte[] serverBytes = new byte[buf.getInt()];
            buf.get(serverBytes);
            Charset serverCharset = Charsets.UTF_8;
            servers.add(new String(serverBytes, serverCharset));
        }
        ResolvedRoomAlias alias = new ResolvedRoomAlias();
        alias.roomId = roomId;
        alias.servers = servers;
        return alias;
    }

    @Override 
    public long allocationSize_I7RO_PI(Object value) {
        ResolvedRoomAlias alias = (ResolvedRoomAlias) value;
        if (alias == null) {
            return 1L;
        } else {
            return 1L + FfiConverterTypeResolvedRoomAlias.INSTANCE.allocationSize_I7RO_PI_2(alias);
        }
    }

    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue value) {
        return (ResolvedRoomAlias) FfiConverterRustBuffer$DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        ResolvedRoomAlias alias = (ResolvedRoomAlias) value;
        if (alias == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeResolvedRoomAlias.INSTANCE.write(alias, buf);
        }
    }
}
