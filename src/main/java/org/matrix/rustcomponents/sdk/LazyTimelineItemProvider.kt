package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer

/** Gives more of an event on demand (its source, its shields); no caller asks for them yet. */
class LazyTimelineItemProvider(pointer: Pointer) : UniffiObject(
    pointer,
    UniffiLib.INSTANCE::uniffi_matrix_sdk_ffi_fn_clone_lazytimelineitemprovider,
    UniffiLib.INSTANCE::uniffi_matrix_sdk_ffi_fn_free_lazytimelineitemprovider,
)

object FfiConverterTypeLazyTimelineItemProvider : FfiConverterObject<LazyTimelineItemProvider>(::LazyTimelineItemProvider)
