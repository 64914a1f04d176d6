/*
 * Handles an optional RoomHistoryVisibility behind a presence byte. After it, read takes a 4-byte
 * variant tag: 1 to 4 map to the shared Invited, Joined, Shared and WorldReadable instances, and 5
 * reads a length-prefixed UTF-8 string into Custom. write delegates the non-null value to
 * FfiConverterTypeRoomHistoryVisibility, while allocationSize works out the size itself per
 * variant.
 */
package org.matrix.rustcomponents.sdk;

import coil.network.HttpException;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import kotlin.text.Charsets;

public final class FfiConverterOptionalTypeRoomHistoryVisibility implements FfiConverterRustBuffer {
    public static final FfiConverterOptionalTypeRoomHistoryVisibility INSTANCE = new FfiConverterOptionalTypeRoomHistoryVisibility();

    @Override
    public RoomHistoryVisibility read(ByteBuffer buf) {
        if (buf.get() == (byte) 0) {
            return null;
        }
        int variant = buf.getInt();
        switch (variant) {
            case 1:
                return RoomHistoryVisibility$Invited.INSTANCE;
            case 2:
                return RoomHistoryVisibility$Joined.INSTANCE;
            case 3:
                return RoomHistoryVisibility$Shared.INSTANCE;
            case 4:
                return RoomHistoryVisibility$WorldReadable.INSTANCE;
            case 5:
                byte[] bytes = new byte[buf.getInt()];
                buf.get(bytes);
                Charset charset = Charsets.UTF_8;
                return new RoomHistoryVisibility$Custom(new String(bytes, charset));
            default:
                // Any other tag, including 0, stops decoding with a RuntimeException, since the
                // bytes after it cannot be interpreted.
                throw new RuntimeException("invalid enum value, something is very wrong!!");
        }
    }

    @Override 
    public long allocationSize_I7RO_PI(Object value) {
        RoomHistoryVisibility visibility = (RoomHistoryVisibility) value;
        if (visibility == null) {
            return 1L;
        }
        // Tag-only variants take just their 4-byte tag.
        long size = 4L;
        if (!(visibility instanceof RoomHistoryVisibility$Invited)
                && !(visibility instanceof RoomHistoryVisibility$Joined)
                && !(visibility instanceof RoomHistoryVisibility$Shared)
                && !(visibility instanceof RoomHistoryVisibility$WorldReadable)) {
            // A visibility that is none of the five known variants makes sizing throw.
            if (!(visibility instanceof RoomHistoryVisibility$Custom)) {
                throw new HttpException();
            }
            // variant tag, string length and up to three bytes per character
            size = ((RoomHistoryVisibility$Custom) visibility).value.length() * 3L + 8L;
        }
        // The presence byte is added last; for example Custom with value "abc" gives 3 * 3 + 8 =
        // 17, so 18 in all, while Joined gives 4 + 1 = 5.
        return 1L + size;
    }

    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue value) {
        return (RoomHistoryVisibility) FfiConverterRustBuffer$DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        RoomHistoryVisibility visibility = (RoomHistoryVisibility) value;
        if (visibility == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeRoomHistoryVisibility.INSTANCE.write(visibility, buf);
        }
    }
}
