/*
 * Wraps FfiConverterTypeEventTimelineItem to handle a nullable EventTimelineItem: a leading 0 byte
 * means null, while 1 is followed by the item's own encoding from that converter. Sizes add that
 * one flag byte to the inner size, so null costs 1 byte.
 */
package org.matrix.rustcomponents.sdk;

import java.nio.ByteBuffer;

public final class FfiConverterOptionalTypeEventTimelineItem implements FfiConverterRustBuffer {
    public static final FfiConverterOptionalTypeEventTimelineItem INSTANCE = new FfiConverterOptionalTypeEventTimelineItem();

    @Override
    public Object read(ByteBuffer buf) {
        // The flag is consumed before delegating, so the inner converter sees the buffer
        // positioned at the item itself.
        if (buf.get() == (byte) 0) {
            return null;
        }
        return FfiConverterTypeEventTimelineItem.INSTANCE.read(buf);
    }

    @Override 
    public long allocationSize_I7RO_PI(Object value) {
        EventTimelineItem item = (EventTimelineItem) value;
        if (item == null) {
            return 1L;
        } else {
            return 1L + FfiConverterTypeEventTimelineItem.INSTANCE.allocationSize_I7RO_PI_2(item);
        }
    }

    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue value) {
        return (EventTimelineItem) FfiConverterRustBuffer$DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        EventTimelineItem item = (EventTimelineItem) value;
        if (item == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeEventTimelineItem.INSTANCE.write(item, buf);
        }
    }
}
