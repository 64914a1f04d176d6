/*
 * Wraps a native composer object, held through a JNA Pointer, and forwards each editing or query
 * method across the FFI with uniffiRustCall, then turns the raw result into a Kotlin value. The
 * object's life is tracked by callCounter: it starts at 1 for ownership, each call through
 * callWithPointer raises it for its duration, and destroy or close drops the initial 1. Whichever
 * decrement reaches zero runs cleanable.clean(), which runs UniffiCleanAction to free the native
 * object. Once the count is zero, every forwarded method throws IllegalStateException. Most
 * methods return a ComposerUpdate built from the raw result, while the getters lift strings, a
 * map, a LinkAction or a MentionsState.
 */
package uniffi.wysiwyg_composer

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong

/**
 * Each instance owns one native handle. All forwarded methods share the same shape:
 * callWithPointer, then a native call, then a lift or wrap of the result.
 */
class ComposerModel : AutoCloseable, ComposerModelInterface
{

    // Takes ownership of an existing native pointer rather than creating a new native object, and
    // ties its release to a cleanable registered with UniffiLib.CLEANER.
    @Suppress("UNUSED_PARAMETER")
    /**
     * @suppress
     */
    constructor(withPointer: Pointer) {
        this.pointer = withPointer
        // The returned cleanable is the single release point that both destroy and callWithPointer
        // call when the counter reaches zero.
        this.cleanable = UniffiLib.CLEANER.register(this, UniffiCleanAction(withPointer))
    }

    // Declared nullable, but the only constructor assigns it from a non-null parameter, and
    // uniffiClonePointer asserts it with !!.
    protected val pointer: Pointer?
    protected val cleanable: UniffiCleaner.Cleanable

    // Makes destroy idempotent, so the ownership count of 1 is dropped exactly once, however many
    // times destroy or close is called.
    private val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Holds one unit for ownership plus one per call in flight; 0 means the native object has been
    // or is being freed. Example: after construction it is 1; a call starts and it becomes 2;
    // destroy runs mid-call and it drops to 1; the call ends and it drops to 0, so clean runs in
    // that call's finally block.
    private val callCounter: AtomicLong = AtomicLong(1)

    // If no call is in flight, the native object is freed right here; otherwise freeing waits for
    // the last in-flight call to finish.
    fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Lets the object be used with Kotlin's use block. Calling close again does nothing, because
    // destroy checks wasDestroyed.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    // Gives the block a pointer from uniffiClonePointer, not the stored pointer, and holds an
    // extra count for the whole call so a concurrent destroy cannot free the object underneath it.
    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            // The value is read fresh on each retry, so the zero and overflow checks always apply
            // to the value that compareAndSet will replace.
            val c = this.callCounter.get()
            // Zero means the ownership unit is gone and no call holds the object, so it may
            // already be freed; raising the count again would revive a dead handle.
            if (c == 0L) {
                throw IllegalStateException("ComposerModel object has already been destroyed")
            }
            // At Long.MAX_VALUE, adding 1 would wrap to a negative number and break the zero test
            // used for freeing.
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("ComposerModel call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The clone is made only after the increment succeeds. If the clone or the block
            // throws, the finally block still undoes the increment.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                // Reached with zero only when destroy ran while this call was in flight, so the
                // deferred free happens here.
                cleanable.clean()
            }
        }
    }

    // Use a static inner class instead of a closure so as not to accidentally
    // capture `this` as part of the cleanable's action.
    private class UniffiCleanAction(private val pointer: Pointer) : Runnable {
        /**
         * Passes the captured pointer to the native free function. This runs at most once, through
         * the cleanable.
         */
        override fun run() {
            uniffiRustCall() { status ->
                UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_free_composermodel(pointer, status)
            }
        }
    }

    // Requests a new handle from the native clone function for the stored pointer. callWithPointer
    // calls this while its count keeps the stored pointer alive.
    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall() { status ->
            UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_clone_composermodel(pointer!!, status)
        }
    }

    
   
    // The native result is lifted into a map from ComposerAction to ActionState by
    // FfiConverterMapTypeComposerActionTypeActionState.
    override fun `actionStates`(): Map<ComposerAction, ActionState> =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_action_states(it, _status)
}
}.let {
            FfiConverterMapTypeComposerActionTypeActionState.lift(it)
        }
    

    
   
    // This method, like every ComposerUpdate-returning method below, wraps the raw native return
    // value directly in the ComposerUpdate constructor instead of lifting it with an FfiConverter.
    override fun `backspace`(): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_backspace(it, _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    override fun `bold`(): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_bold(it, _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    override fun `codeBlock`(): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_code_block(it, _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    override fun `delete`(): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_delete(it, _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    // Both bounds are lowered with FfiConverterUInt before the call. Any check on their order or
    // range is left to the native side.
    override fun `deleteIn`(`start`: UInt, `end`: UInt): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_delete_in(it, FfiConverterUInt.lower(`start`), FfiConverterUInt.lower(`end`), _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    override fun `enter`(): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_enter(it, _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    // Each of the four content getters lowers nothing but the handle and lifts the result with
    // FfiConverterString.
    override fun `getContentAsHtml`(): String =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_html(it, _status)
}
}.let {
            FfiConverterString.lift(it)
        }
    

    
   
    override fun `getContentAsMarkdown`(): String =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_markdown(it, _status)
}
}.let {
            FfiConverterString.lift(it)
        }
    

    
   
    override fun `getContentAsMessageHtml`(): String =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_message_html(it, _status)
}
}.let {
            FfiConverterString.lift(it)
        }
    

    
   
    override fun `getContentAsMessageMarkdown`(): String =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_content_as_message_markdown(it, _status)
}
}.let {
            FfiConverterString.lift(it)
        }
    

    
   
    // Lifted by FfiConverterTypeLinkAction. getMentionsState below follows the same pattern with
    // its own converter.
    override fun `getLinkAction`(): LinkAction =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_link_action(it, _status)
}
}.let {
            FfiConverterTypeLinkAction.lift(it)
        }
    

    
   
    override fun `getMentionsState`(): MentionsState =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_get_mentions_state(it, _status)
}
}.let {
            FfiConverterTypeMentionsState.lift(it)
        }
    

    
   
    override fun `indent`(): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_indent(it, _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    override fun `inlineCode`(): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_inline_code(it, _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    // The pattern is lowered with FfiConverterTypeSuggestionPattern. No other data is sent.
    override fun `insertAtRoomMentionAtSuggestion`(`pattern`: SuggestionPattern): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_insert_at_room_mention_at_suggestion(it, FfiConverterTypeSuggestionPattern.lower(`pattern`), _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    // Always sends an empty attribute sequence (listOf()) as the fourth argument, so callers
    // cannot attach attributes to the mention.
    override fun `insertMentionAtSuggestion`(`url`: String, `text`: String, `pattern`: SuggestionPattern): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_insert_mention_at_suggestion(it, FfiConverterString.lower(`url`), FfiConverterString.lower(`text`), FfiConverterTypeSuggestionPattern.lower(`pattern`), FfiConverterSequenceTypeAttribute.lower(listOf()), _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    override fun `italic`(): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_italic(it, _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    override fun `orderedList`(): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_ordered_list(it, _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    override fun `quote`(): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_quote(it, _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    override fun `redo`(): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_redo(it, _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    override fun `removeLinks`(): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_remove_links(it, _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    // replaceText sends only the new text; replaceTextIn below adds explicit start and end bounds.
    override fun `replaceText`(`newText`: String): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_replace_text(it, FfiConverterString.lower(`newText`), _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    override fun `replaceTextIn`(`newText`: String, `start`: UInt, `end`: UInt): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_replace_text_in(it, FfiConverterString.lower(`newText`), FfiConverterUInt.lower(`start`), FfiConverterUInt.lower(`end`), _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    // Both offsets are lowered as UInt in the given order. The native side decides what a reversed
    // or out-of-range pair does.
    override fun `select`(`startUtf16Codeunit`: UInt, `endUtf16Codeunit`: UInt): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_select(it, FfiConverterUInt.lower(`startUtf16Codeunit`), FfiConverterUInt.lower(`endUtf16Codeunit`), _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    override fun `setContentFromHtml`(`html`: String): ComposerUpdate =
        callWithPointer {
    // These two setters are the only methods here that pass an error type, DomCreationException,
    // to the call helper; every other method uses uniffiRustCall.
    uniffiRustCallWithError(DomCreationException) { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_set_content_from_html(it, FfiConverterString.lower(`html`), _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    override fun `setContentFromMarkdown`(`markdown`: String): ComposerUpdate =
        callWithPointer {
    uniffiRustCallWithError(DomCreationException) { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_set_content_from_markdown(it, FfiConverterString.lower(`markdown`), _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    // As with insertMentionAtSuggestion, an empty attribute list is always lowered alongside the
    // URL.
    override fun `setLink`(`url`: String): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_set_link(it, FfiConverterString.lower(`url`), FfiConverterSequenceTypeAttribute.lower(listOf()), _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    // Same empty attribute list, with the link text sent as a separate lowered string.
    override fun `setLinkWithText`(`url`: String, `text`: String): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_set_link_with_text(it, FfiConverterString.lower(`url`), FfiConverterString.lower(`text`), FfiConverterSequenceTypeAttribute.lower(listOf()), _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    override fun `strikeThrough`(): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_strike_through(it, _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    override fun `underline`(): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_underline(it, _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    // undo and redo take no arguments, so any history they use is kept on the native side.
    override fun `undo`(): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_undo(it, _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    override fun `unindent`(): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_unindent(it, _status)
}
}.let {
            ComposerUpdate(it)
        }
    

    
   
    // Follows the same no-argument ComposerUpdate pattern as orderedList.
    override fun `unorderedList`(): ComposerUpdate =
        callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_uniffi_wysiwyg_composer_fn_method_composermodel_unordered_list(it, _status)
}
}.let {
            ComposerUpdate(it)
        }
    
}
