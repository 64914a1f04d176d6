/*
 * Converts a ComposerDraft to and from the shared buffer, encoding the draft type inline rather
 * than through a separate converter. read, allocationSize and write each branch on the same three
 * cases, so a new draft type needs all three changed.
 */
package org.matrix.rustcomponents.sdk

import java.nio.ByteBuffer

/**
 * The record's fields in declaration order: the plain text, the optional HTML, then the draft type
 * (an Int tag, and the event id of a reply or edit).
 */
object FfiConverterTypeComposerDraft : FfiConverterRustBuffer<ComposerDraft> {
    override fun read(buf: ByteBuffer): ComposerDraft {
        val plainText = FfiConverterString.read(buf)
        val htmlText = FfiConverterOptionalString.read(buf)
        // Tags 1 to 3 match NewMessage, Reply and Edit as written below; any other tag throws
        // before a draft is built.
        val draftType = when (buf.getInt()) {
            1 -> ComposerDraftType.NewMessage
            2 -> ComposerDraftType.Reply(FfiConverterString.read(buf))
            3 -> ComposerDraftType.Edit(FfiConverterString.read(buf))
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
        return ComposerDraft(plainText, htmlText, draftType)
    }

    /**
     * NewMessage adds only the 4-byte tag, while a Reply to a 10-character id adds 4 + 4 + 30 =
     * 38.
     */
    override fun allocationSize(value: ComposerDraft) = FfiConverterString.allocationSize(value.plainText) +
        FfiConverterOptionalString.allocationSize(value.htmlText) + 4UL + when (val type = value.draftType) {
            ComposerDraftType.NewMessage -> 0UL
            is ComposerDraftType.Reply -> FfiConverterString.allocationSize(type.eventId)
            is ComposerDraftType.Edit -> FfiConverterString.allocationSize(type.eventId)
        }

    override fun write(value: ComposerDraft, buf: ByteBuffer) {
        FfiConverterString.write(value.plainText, buf)
        FfiConverterOptionalString.write(value.htmlText, buf)
        when (val type = value.draftType) {
            // putInt returns the buffer, and also runs the id write only after the tag is in
            // place.
            ComposerDraftType.NewMessage -> buf.putInt(1)
            is ComposerDraftType.Reply -> buf.putInt(2).also { FfiConverterString.write(type.eventId, buf) }
            is ComposerDraftType.Edit -> buf.putInt(3).also { FfiConverterString.write(type.eventId, buf) }
        }
    }
}
