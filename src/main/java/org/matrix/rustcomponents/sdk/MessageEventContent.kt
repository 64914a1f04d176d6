package org.matrix.rustcomponents.sdk

import uniffi.matrix_sdk.uniffiRustCall

/** The content of a text message written in Markdown, to send or to edit a message with. */
fun `messageEventContentFromMarkdown`(`md`: String): RoomMessageEventContentWithoutRelation =
    uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_func_message_event_content_from_markdown(FfiConverterString.lower(`md`), status)
    }.let { FfiConverterTypeRoomMessageEventContentWithoutRelation.lift(it) }

/** The content of a message of any type (a video whose media was uploaded already, say), to send. */
fun `messageEventContentNew`(`msgtype`: MessageType): RoomMessageEventContentWithoutRelation =
    uniffiRustCall { status ->
        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_func_message_event_content_new(FfiConverterTypeMessageType.lower(`msgtype`), status)
    }.let { FfiConverterTypeRoomMessageEventContentWithoutRelation.lift(it) }
