/*
 * Reads and writes an optional ComposerDraft behind a presence byte. read decodes the draft field
 * by field: a length-prefixed UTF-8 plain text, an optional HTML text with its own presence byte
 * and length, then the draft type via FfiConverterTypeComposerDraftType.read_2. write and
 * allocationSize hand the non-null draft to FfiConverterTypeComposerDraft and add one byte for the
 * flag.
 */
package org.matrix.rustcomponents.sdk;

import io.sentry.Breadcrumb$$ExternalSyntheticOutline0;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;

import kotlin.UnsignedKt;
import kotlin.text.Charsets;

public final class FfiConverterOptionalTypeComposerDraft implements FfiConverterRustBuffer {
    public static final FfiConverterOptionalTypeComposerDraft INSTANCE = new FfiConverterOptionalTypeComposerDraft();

    @Override
    public Object read(ByteBuffer buf) {
        if (buf.get() == (byte) 0) {
            return null;
        }
        // The 4-byte length gives the exact number of UTF-8 bytes to copy, keeping the buffer
        // positioned for the fields after it.
        byte[] plainTextBytes = new byte[buf.getInt()];
        buf.get(plainTextBytes);
        Charset charset = Charsets.UTF_8;
        String plainText = new String(plainTextBytes, charset);
        String htmlText = null;
        // A zero byte here leaves htmlText null and moves straight on to the draft type.
        if (buf.get() != (byte) 0) {
            byte[] htmlBytes = new byte[buf.getInt()];
            htmlText = Breadcrumb$$ExternalSyntheticOutline0.m(buf, htmlBytes, htmlBytes, charset);
        }
        UnsignedKt draftType = FfiConverterTypeComposerDraftType.read_2(buf);
        return new ComposerDraft(plainText, htmlText, draftType);
    }

    @Override 
    public long allocationSize_I7RO_PI(Object value) {
        ComposerDraft draft = (ComposerDraft) value;
        if (draft == null) {
            return 1L;
        } else {
            return 1L + FfiConverterTypeComposerDraft.INSTANCE.allocationSize_I7RO_PI_2(draft);
        }
    }

    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue value) {
        return (ComposerDraft) FfiConverterRustBuffer$DefaultImpls.liftFromRustBuffer(this, value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        ComposerDraft draft = (ComposerDraft) value;
        if (draft == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            FfiConverterTypeComposerDraft.INSTANCE.write(draft, buf);
        }
    }
}
