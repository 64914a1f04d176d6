/*
 * Releases one native object held by the Rust SDK bindings, choosing the matching free function
 * from an integer tag. A UniffiCleanAction pairs a raw JNA Pointer with a classId, and when run()
 * executes it passes the pointer through rustCall into at most one UniffiLib free function. Both
 * values are fixed at construction, so a given action always targets the same object and the same
 * kind. A null pointer makes run() do nothing in every branch.
 */
package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer

// Frees the native object behind the pointer; classId selects which kind of object it is.
class UniffiCleanAction(
    val pointer: Pointer?,
    val classId: Int,
) : Runnable {
    /**
     * Runs the cleanup synchronously on the calling thread and returns Unit, so the caller learns
     * nothing about the outcome; rustCall and the error handler passed to it deal with the status
     * of the native call.
     */
    override fun run() {
        // The tags do not follow the order of the branch list: 0 is the room, 1 the client and 2
        // the client builder, then 3 through 28 follow in the order written. Any other value, such
        // as -1 or 29, reaches the else branch.
        when (classId) {
            // Example: classId 1 with a non-null pointer leads to exactly one call to the client
            // free function, while classId 1 with a null pointer makes no native call at all.
            1 ->
                if (pointer != null) {
                    // rustCall supplies the status value as the lambda parameter, and the free
                    // function receives it as its second argument after the pointer.
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_client(pointer, status)
                    }
                }
            // The builder has its own tag, separate from the client's, so a builder pointer must
            // be tagged 2 and not 1; it would otherwise be passed to the client free function.
            2 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_clientbuilder(pointer, status)
                    }
                }
            // Tag 0 is the room kind even though it is written after tags 1 and 2; `when` matches
            // by value, so the order of the branches does not change the result.
            0 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_room(pointer, status)
                    }
                }
            // From here on, each tag from 3 to 28 maps to exactly one free function. Renumbering a
            // branch changes which native function receives pointers built with that tag.
            3 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_encryption(pointer, status)
                    }
                }
            4 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_homeserverlogindetails(pointer, status)
                    }
                }
            5 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_identityresethandle(pointer, status)
                    }
                }
            6 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_inreplytodetails(pointer, status)
                    }
                }
            7 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_knockrequestactions(pointer, status)
                    }
                }
            // Tag 8 frees a timeline item provider. The null check comes before rustCall, so a
            // null pointer here never reaches the native layer.
            8 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_lazytimelineitemprovider(pointer, status)
                    }
                }
            9 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_mediafilehandle(pointer, status)
                    }
                }
            10 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_mediasource(pointer, status)
                    }
                }
            11 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_notificationclient(pointer, status)
                    }
                }
            12 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_notificationsettings(pointer, status)
                    }
                }
            13 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_qrcodedata(pointer, status)
                    }
                }
            // Tag 14 is the room directory search kind; like every branch, it hands the pointer
            // over unchanged, without reading or copying it on the Kotlin side.
            14 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roomdirectorysearch(pointer, status)
                    }
                }
            15 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roomlist(pointer, status)
                    }
                }
            16 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roomlistdynamicentriescontroller(pointer, status)
                    }
                }
            // Tag 17 frees the result object that holds the entries and the dynamic adapters,
            // which is a different kind from the controller freed under tag 16.
            17 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roomlistentrieswithdynamicadaptersresult(pointer, status)
                    }
                }
            18 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roomlistitem(pointer, status)
                    }
                }
            19 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roomlistservice(pointer, status)
                    }
                }
            20 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roommembersiterator(pointer, status)
                    }
                }
            21 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roommessageeventcontentwithoutrelation(pointer, status)
                    }
                }
            22 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_roompreview(pointer, status)
                    }
                }
            23 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_sendattachmentjoinhandle(pointer, status)
                    }
                }
            // Tag 24 frees a send handle, while tag 23 frees the attachment join handle; these are
            // two separate kinds with their own free functions.
            24 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_sendhandle(pointer, status)
                    }
                }
            25 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_sessionverificationcontroller(pointer, status)
                    }
                }
            26 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_sessionverificationemoji(pointer, status)
                    }
                }
            27 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_syncservice(pointer, status)
                    }
                }
            // Tag 28 is the highest explicit tag. Anything above it goes to the else branch below
            // instead of raising an error.
            28 ->
                if (pointer != null) {
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_syncservicebuilder(pointer, status)
                    }
                }
            else ->
                if (pointer != null) {
                    // Any classId outside 0 to 28 lands here, so a tag of 29, 100 or -5 frees the
                    // pointer as a task handle. This branch also checks for null before calling
                    // into native code.
                    rustCall(UniffiNullRustCallStatusErrorHandler) { status ->
                        UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_taskhandle(pointer, status)
                    }
                }
        }
    }
}
