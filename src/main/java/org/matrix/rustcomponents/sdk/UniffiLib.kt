/*
 * Declares, as a JNA Library interface, the native matrix_sdk_ffi entry points that the Kotlin
 * wrappers call, and lazily provides both the loaded library and the cleaner that frees native
 * objects. Wrappers such as TimelineItem reach a function through INSTANCE inside uniffiRustCall,
 * passing a pointer from the object's clone function and a UniffiRustCallStatus that the native
 * side fills on error. Functions with a status parameter finish within the call, while those that
 * return a Long and take no status give back a future handle, which then goes through the matching
 * rust_future poll, complete and free functions. Callback interfaces are handed over through the
 * init_callback_vtable functions, and object types have clone and free pairs that the wrappers and
 * CLEANER use.
 */
package org.matrix.rustcomponents.sdk

import android.os.Build
import com.sun.jna.Library
import com.sun.jna.Native
import com.sun.jna.Pointer
import uniffi.matrix_sdk.RustBuffer
import uniffi.matrix_sdk.UniffiRustCallStatus
import uniffi.matrix_sdk.UniffiRustFutureContinuationCallback

/**
 * The matrix_sdk_ffi functions of the native library. JNA binds each method to the exported
 * symbol of the same name when it is first called, so a function missing from the library fails
 * only when it is used.
 */
internal interface UniffiLib : Library {
    /**
     * Both members are lazy, so neither the library load nor the choice of cleaner happens until
     * something first reads INSTANCE or CLEANER; the default lazy mode is synchronized, so threads
     * racing on first access don't both run an initializer to success.
     */
    companion object {
        /**
         * Loaded on first access. The library is looked up on jna.library.path (or the name in
         * uniffi.component.matrix_sdk_ffi.libraryOverride), and must speak contract version 26.
         */
        internal val INSTANCE: UniffiLib by lazy {
            // A set system property wins over the default name, and JNA maps the resulting name to
            // a platform file name, such as libmatrix_sdk_ffi.so on Linux and Android.
            val componentName =
                System.getProperty("uniffi.component.matrix_sdk_ffi.libraryOverride") ?: "matrix_sdk_ffi"
            // also runs the version check on the new proxy before lazy stores it, so no caller can
            // obtain an INSTANCE whose version was never checked.
            Native.load<UniffiLib>(componentName, UniffiLib::class.java).also {
                // The contract version is the first native call made through the proxy; any other
                // value, for example 25, makes the initializer throw instead of returning.
                if (26 != it.ffi_matrix_sdk_ffi_uniffi_contract_version()) {
                    // Because the exception escapes the lazy initializer, INSTANCE stays
                    // uninitialized, and each later access loads the library again and throws
                    // again while the mismatch lasts.
                    throw RuntimeException("UniFFI contract version mismatch: try cleaning and rebuilding your project")
                }
            }
        }

        /**
         * Frees native objects whose Kotlin handle became unreachable without destroy().
         * android.system.SystemCleaner from API 33, java.lang.ref.Cleaner elsewhere (plain JVM).
         */
        internal val CLEANER: UniffiCleaner by lazy {
            // Catching Throwable rather than only Exception also covers errors such as
            // NoClassDefFoundError when the android.os classes are absent, so the choice falls
            // back instead of failing.
            val onAndroid33 = try {
                // The bound is inclusive, so API 33 itself counts as onAndroid33.
                Build.VERSION.SDK_INT >= 33
            } catch (e: Throwable) {
                // Off Android the framework stub can't tell its version.
                false
            }
            // Chosen once: SDK_INT 34 gives AndroidSystemCleaner, while SDK_INT 31 or any run off
            // Android gives JavaLangRefCleaner, and every later register call reaches that same
            // instance.
            if (onAndroid33) AndroidSystemCleaner() else JavaLangRefCleaner()
        }
    }

    // Buffers
    fun ffi_matrix_sdk_ffi_rustbuffer_alloc(`size`: Long, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * The counterpart of rustbuffer_alloc, taking the buffer by value; once a buffer is freed, its
     * data must not be read again.
     */
    fun ffi_matrix_sdk_ffi_rustbuffer_free(`buf`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    // Futures, by result kind
    fun ffi_matrix_sdk_ffi_rust_future_poll_pointer(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long,
    ): Unit
    /**
     * A future handle goes through its calls in one order: poll it with a continuation callback
     * until it is ready, call complete once to take the result or let the error reach the status,
     * then free it; the suffix of each set names the native type of the result.
     */
    fun ffi_matrix_sdk_ffi_rust_future_complete_pointer(`handle`: Long, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * The last call for a handle: no poll or complete may follow it.
     */
    fun ffi_matrix_sdk_ffi_rust_future_free_pointer(`handle`: Long,
    ): Unit
    /**
     * The rust_buffer set serves async calls whose result crosses serialized, such as a string, a
     * record or an optional, which the matching FfiConverter then lifts.
     */
    fun ffi_matrix_sdk_ffi_rust_future_poll_rust_buffer(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_ffi_rust_future_complete_rust_buffer(`handle`: Long, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun ffi_matrix_sdk_ffi_rust_future_free_rust_buffer(`handle`: Long,
    ): Unit
    /**
     * The i8 set returns a Byte; UniFFI lowers a Boolean to one byte, 0 or 1, so async Boolean
     * results come through this set as well.
     */
    fun ffi_matrix_sdk_ffi_rust_future_poll_i8(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_ffi_rust_future_complete_i8(`handle`: Long, uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun ffi_matrix_sdk_ffi_rust_future_free_i8(`handle`: Long,
    ): Unit
    /**
     * The void set serves async calls with no value; complete_void still has to be called, because
     * it is where an error reaches the status.
     */
    fun ffi_matrix_sdk_ffi_rust_future_poll_void(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long,
    ): Unit
    fun ffi_matrix_sdk_ffi_rust_future_complete_void(`handle`: Long, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun ffi_matrix_sdk_ffi_rust_future_free_void(`handle`: Long,
    ): Unit

    // ClientBuilder
    fun uniffi_matrix_sdk_ffi_fn_constructor_clientbuilder_new(uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * Clone gives another pointer to the same native object; wrappers call their own clone before
     * each method and pass on the clone, as TimelineItem does through uniffiClonePointer.
     */
    fun uniffi_matrix_sdk_ffi_fn_clone_clientbuilder(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * Free drops one native reference; clone and free calls have to balance before the object is
     * released.
     */
    fun uniffi_matrix_sdk_ffi_fn_free_clientbuilder(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * build takes no status and returns a Long, so it is async: its result arrives through a
     * rust_future handle and not as a direct value.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_build(`ptr`: Pointer,
    ): Long
    /**
     * The setter-style calls take their value as a RustBuffer and return a Pointer instead of
     * Unit, so each step yields an object to make the next call on.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_homeserver_url(`ptr`: Pointer, `url`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_passphrase(`ptr`: Pointer, `passphrase`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * dataPath and cachePath are separate RustBuffer arguments, each serialized on its own, in the
     * order that native code reads them.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_session_paths(`ptr`: Pointer, `dataPath`: RustBuffer.ByValue, `cachePath`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * versionBuilder crosses as a serialized value, not as an object pointer.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_sliding_sync_version_builder(`ptr`: Pointer, `versionBuilder`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_clientbuilder_username(`ptr`: Pointer, `username`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer

    // Client: the login and session path
    fun uniffi_matrix_sdk_ffi_fn_clone_client(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * Like every free here, it is called once for each pointer the Kotlin side owns.
     */
    fun uniffi_matrix_sdk_ffi_fn_free_client(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * device_id, homeserver, session and the two user_id calls finish within the call, with a
     * status, and return their value serialized in a RustBuffer.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_device_id(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_client_homeserver(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * login carries all four of its arguments as RustBuffers and, having no status parameter,
     * returns a future handle, so a login error appears only when the future is completed.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_login(`ptr`: Pointer, `username`: RustBuffer.ByValue, `password`: RustBuffer.ByValue, `initialDeviceName`: RustBuffer.ByValue, `deviceId`: RustBuffer.ByValue,
    ): Long
    /**
     * logout is async as well; the Long is a handle for the rust_future functions, not a result
     * value.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_logout(`ptr`: Pointer,
    ): Long
    /**
     * The session crosses serialized, so its converter has to write the fields in the order the
     * native side reads them.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_restore_session(`ptr`: Pointer, `session`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_session(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_client_user_id(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_client_user_id_server_name(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue

    // Client: its other methods, which this library does not stand in for yet
    fun uniffi_matrix_sdk_ffi_fn_method_client_abort_oidc_auth(`ptr`: Pointer, `data`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_account_url(`ptr`: Pointer, `action`: RustBuffer.ByValue,
    ): Long
    /**
     * Synchronous, with a Byte result, the one-byte form UniFFI gives a Boolean.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_can_deactivate_account(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Byte
    fun uniffi_matrix_sdk_ffi_fn_method_client_create_room(`ptr`: Pointer, `request`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_delete_pusher(`ptr`: Pointer, `identifiers`: RustBuffer.ByValue,
    ): Long
    /**
     * enable crosses as a Byte, so a Boolean argument is lowered to 0 or 1 before the call.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_enable_all_send_queues(`ptr`: Pointer, `enable`: Byte,
    ): Long
    /**
     * Returns the Encryption object pointer within the same call; that object has its own clone
     * and free pair in the Encryption section.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_encryption(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * mediaSource is an object pointer, managed by the mediasource clone and free pair.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_media_content(`ptr`: Pointer, `mediaSource`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_media_file(`ptr`: Pointer, `mediaSource`: Pointer, `mimeType`: RustBuffer.ByValue, `filename`: RustBuffer.ByValue, `useCache`: Byte, `tempDir`: RustBuffer.ByValue,
    ): Long
    /**
     * width and height cross as 64-bit Longs.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_media_thumbnail(`ptr`: Pointer, `mediaSource`: Pointer, `width`: Long, `height`: Long,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_profile(`ptr`: Pointer, `userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_recently_visited_rooms(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_room_preview_from_room_alias(`ptr`: Pointer, `alias`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_room_preview_from_room_id(`ptr`: Pointer, `roomId`: RustBuffer.ByValue, `viaServers`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_homeserver_login_details(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_ignore_user(`ptr`: Pointer, `userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_ignored_users(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_join_room_by_id(`ptr`: Pointer, `roomId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_join_room_by_id_or_alias(`ptr`: Pointer, `roomIdOrAlias`: RustBuffer.ByValue, `serverNames`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_login_with_oidc_callback(`ptr`: Pointer, `callbackUrl`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_remove_avatar(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_resolve_room_alias(`ptr`: Pointer, `roomAlias`: RustBuffer.ByValue,
    ): Long
    /**
     * limit is a 64-bit Long, while searchTerm crosses serialized.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_search_users(`ptr`: Pointer, `searchTerm`: RustBuffer.ByValue, `limit`: Long,
    ): Long
    /**
     * Unlike the async calls around it, set_delegate finishes within the call and returns its
     * result serialized, and its delegate argument is a RustBuffer rather than a bare Long handle.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_set_delegate(`ptr`: Pointer, `delegate`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_client_set_display_name(`ptr`: Pointer, `name`: RustBuffer.ByValue,
    ): Long
    /**
     * Six serialized arguments follow the pointer, each in its own RustBuffer, and their order
     * here is the order in which native code reads them.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_set_pusher(`ptr`: Pointer, `identifiers`: RustBuffer.ByValue, `kind`: RustBuffer.ByValue, `appDisplayName`: RustBuffer.ByValue, `deviceDisplayName`: RustBuffer.ByValue, `profileTag`: RustBuffer.ByValue, `lang`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_track_recently_visited_room(`ptr`: Pointer, `roomId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_unignore_user(`ptr`: Pointer, `userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_client_upload_avatar(`ptr`: Pointer, `mimeType`: RustBuffer.ByValue, `data`: RustBuffer.ByValue,
    ): Long
    /**
     * progressWatcher crosses as a RustBuffer, whereas some listener arguments in this interface
     * are bare Long handles.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_upload_media(`ptr`: Pointer, `mimeType`: RustBuffer.ByValue, `data`: RustBuffer.ByValue, `progressWatcher`: RustBuffer.ByValue,
    ): Long

    // Objects that Client's calls take or return
    fun uniffi_matrix_sdk_ffi_fn_clone_roompreview(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_roompreview(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * The object types in this section each have the same pair, clone adding a native reference
     * and free dropping one.
     */
    fun uniffi_matrix_sdk_ffi_fn_clone_homeserverlogindetails(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_homeserverlogindetails(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_matrix_sdk_ffi_fn_clone_mediasource(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_mediasource(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_matrix_sdk_ffi_fn_clone_mediafilehandle(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_mediafilehandle(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_matrix_sdk_ffi_fn_clone_taskhandle(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_taskhandle(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * cancel is synchronous and returns nothing, so a failure is reported only through the status.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_taskhandle_cancel(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    // Encryption
    fun uniffi_matrix_sdk_ffi_fn_clone_encryption(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_encryption(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Each Encryption method without a status is async and returns a future handle.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_backup_exists_on_server(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_disable_recovery(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_enable_backups(`ptr`: Pointer,
    ): Long
    /**
     * waitForBackupsToUpload is a byte flag, and progressListener is a Long callback handle here
     * but a RustBuffer in wait_for_backup_upload_steady_state, so the two are lowered differently.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_enable_recovery(`ptr`: Pointer, `waitForBackupsToUpload`: Byte, `passphrase`: RustBuffer.ByValue, `progressListener`: Long,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_is_last_device(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_recover(`ptr`: Pointer, `recoveryKey`: RustBuffer.ByValue,
    ): Long
    /**
     * Takes the listener as a Long handle and returns an object pointer within the same call.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_recovery_state_listener(`ptr`: Pointer, `listener`: Long, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_reset_identity(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_reset_recovery_key(`ptr`: Pointer,
    ): Long
    /**
     * Synchronous; the state comes back serialized.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_verification_state(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_wait_for_backup_upload_steady_state(`ptr`: Pointer, `progressListener`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_encryption_wait_for_e2ee_initialization_tasks(`ptr`: Pointer,
    ): Long
    /**
     * Object pair with the same clone and free rule as the other types.
     */
    fun uniffi_matrix_sdk_ffi_fn_clone_identityresethandle(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_identityresethandle(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    // u32 futures (Timeline's pagination)
    fun ffi_matrix_sdk_ffi_rust_future_poll_u32(`handle`: Long, `callback`: UniffiRustFutureContinuationCallback, `callbackData`: Long,
    ): Unit
    /**
     * complete_u32 returns Int: a u32 result keeps its 32 bits, so 3_000_000_000, for example,
     * arrives as the Int -1_294_967_296 until it is read as unsigned.
     */
    fun ffi_matrix_sdk_ffi_rust_future_complete_u32(`handle`: Long, uniffi_out_err: UniffiRustCallStatus,
    ): Int
    fun ffi_matrix_sdk_ffi_rust_future_free_u32(`handle`: Long,
    ): Unit

    // Room
    fun uniffi_matrix_sdk_ffi_fn_clone_room(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_room(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * The changes cross as one serialized value, and the call is async.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_apply_power_level_changes(`ptr`: Pointer, `changes`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_ban_user(`ptr`: Pointer, `userId`: RustBuffer.ByValue, `reason`: RustBuffer.ByValue,
    ): Long
    /**
     * The can_user_* checks are all async, each taking the user id serialized and answering
     * through a future.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_ban(`ptr`: Pointer, `userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_invite(`ptr`: Pointer, `userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_kick(`ptr`: Pointer, `userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_pin_unpin(`ptr`: Pointer, `userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_redact_other(`ptr`: Pointer, `userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_redact_own(`ptr`: Pointer, `userId`: RustBuffer.ByValue,
    ): Long
    /**
     * send_message and send_state take the event type as a second serialized argument after the
     * user id.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_send_message(`ptr`: Pointer, `userId`: RustBuffer.ByValue, `type`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_send_state(`ptr`: Pointer, `userId`: RustBuffer.ByValue, `type`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_can_user_trigger_room_notification(`ptr`: Pointer, `userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_clear_composer_draft(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_clear_event_cache_storage(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_enable_encryption(`ptr`: Pointer,
    ): Long
    /**
     * enable_send_queue is one of the Room calls that carry a status: it returns Unit at once,
     * with enable as a 0 or 1 byte.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_enable_send_queue(`ptr`: Pointer, `enable`: Byte, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_matrix_sdk_ffi_fn_method_room_get_power_levels(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_get_room_visibility(`ptr`: Pointer,
    ): Long
    /**
     * id is synchronous and returns the room id serialized.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_id(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * devices crosses serialized, while sendHandle is an object pointer from the sendhandle clone
     * and free pair.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_ignore_device_trust_and_resend(`ptr`: Pointer, `devices`: RustBuffer.ByValue, `sendHandle`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_ignore_user(`ptr`: Pointer, `userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_invite_user_by_id(`ptr`: Pointer, `userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_kick_user(`ptr`: Pointer, `userId`: RustBuffer.ByValue, `reason`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_latest_encryption_state(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_leave(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_load_composer_draft(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_mark_as_read(`ptr`: Pointer, `receiptType`: RustBuffer.ByValue,
    ): Long
    /**
     * member, member_avatar_url and member_display_name each take the user id serialized and
     * resolve through a future.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_member(`ptr`: Pointer, `userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_member_avatar_url(`ptr`: Pointer, `userId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_member_display_name(`ptr`: Pointer, `userId`: RustBuffer.ByValue,
    ): Long
    /**
     * members and members_no_sync take nothing beyond the room pointer and resolve through a
     * future.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_members(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_members_no_sync(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_publish_room_alias_in_room_directory(`ptr`: Pointer, `alias`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_remove_avatar(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_remove_room_alias_from_room_directory(`ptr`: Pointer, `alias`: RustBuffer.ByValue,
    ): Long
    /**
     * eventId, score and reason are three separate serialized arguments.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_report_content(`ptr`: Pointer, `eventId`: RustBuffer.ByValue, `score`: RustBuffer.ByValue, `reason`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_reset_power_levels(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_room_info(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_save_composer_draft(`ptr`: Pointer, `draft`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_send_call_notification_if_needed(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_send_raw(`ptr`: Pointer, `eventType`: RustBuffer.ByValue, `content`: RustBuffer.ByValue,
    ): Long
    /**
     * isFavourite is a byte flag and tagOrder a serialized value.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_set_is_favourite(`ptr`: Pointer, `isFavourite`: Byte, `tagOrder`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_set_name(`ptr`: Pointer, `name`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_set_topic(`ptr`: Pointer, `topic`: RustBuffer.ByValue,
    ): Long
    /**
     * newValue is a byte flag.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_set_unread_flag(`ptr`: Pointer, `newValue`: Byte,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_suggested_role_for_user(`ptr`: Pointer, `userId`: RustBuffer.ByValue,
    ): Long
    /**
     * timeline and timeline_with_configuration are both async, so the Timeline pointer comes from
     * complete_pointer and not from this call.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_timeline(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_timeline_with_configuration(`ptr`: Pointer, `configuration`: RustBuffer.ByValue,
    ): Long
    /**
     * isTyping is a byte flag.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_typing_notice(`ptr`: Pointer, `isTyping`: Byte,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_unban_user(`ptr`: Pointer, `userId`: RustBuffer.ByValue, `reason`: RustBuffer.ByValue,
    ): Long
    /**
     * alias and altAliases are separate serialized arguments.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_update_canonical_alias(`ptr`: Pointer, `alias`: RustBuffer.ByValue, `altAliases`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_update_history_visibility(`ptr`: Pointer, `visibility`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_update_join_rules(`ptr`: Pointer, `newRule`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_update_power_levels_for_users(`ptr`: Pointer, `updates`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_room_update_room_visibility(`ptr`: Pointer, `visibility`: RustBuffer.ByValue,
    ): Long
    /**
     * imageInfo crosses serialized along with the MIME type and the data.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_upload_avatar(`ptr`: Pointer, `mimeType`: RustBuffer.ByValue, `data`: RustBuffer.ByValue, `imageInfo`: RustBuffer.ByValue,
    ): Long
    /**
     * userIds crosses serialized, while sendHandle is an object pointer.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_room_withdraw_verification_and_resend(`ptr`: Pointer, `userIds`: RustBuffer.ByValue, `sendHandle`: Pointer,
    ): Long

    // Timeline
    fun uniffi_matrix_sdk_ffi_fn_free_timeline(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * The order of free and clone within this pair has no effect on the binding.
     */
    fun uniffi_matrix_sdk_ffi_fn_clone_timeline(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * The listener crosses as a Long handle, and the call is async; native code reaches the
     * listener through the vtable given to init_callback_vtable_timelinelistener.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_add_listener(`ptr`: Pointer, `listener`: Long,
    ): Long
    /**
     * maxSelections is a single byte, and the answers cross serialized.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_create_poll(`ptr`: Pointer, `question`: RustBuffer.ByValue, `answers`: RustBuffer.ByValue, `maxSelections`: Byte, `pollKind`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_edit(`ptr`: Pointer, `eventOrTransactionId`: RustBuffer.ByValue, `newContent`: RustBuffer.ByValue,
    ): Long
    /**
     * end_poll is synchronous and returns Unit, so a failure is reported only through the status.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_end_poll(`ptr`: Pointer, `pollStartEventId`: RustBuffer.ByValue, `text`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_fetch_details_for_event(`ptr`: Pointer, `eventId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_fetch_members(`ptr`: Pointer,
    ): Long
    /**
     * numEvents is carried in 16 bits, so counts up to 65535 fit; 40000, for example, is passed as
     * the Short -25536, which holds the same bits.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_paginate_backwards(`ptr`: Pointer, `numEvents`: Short,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_paginate_forwards(`ptr`: Pointer, `numEvents`: Short,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_pin_event(`ptr`: Pointer, `eventId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_redact_event(`ptr`: Pointer, `eventOrTransactionId`: RustBuffer.ByValue, `reason`: RustBuffer.ByValue,
    ): Long
    /**
     * msg is an object pointer, not a serialized value.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send(`ptr`: Pointer, `msg`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_location(`ptr`: Pointer, `body`: RustBuffer.ByValue, `geoUri`: RustBuffer.ByValue, `description`: RustBuffer.ByValue, `zoomLevel`: RustBuffer.ByValue, `assetType`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_poll_response(`ptr`: Pointer, `pollStartId`: RustBuffer.ByValue, `answers`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_read_receipt(`ptr`: Pointer, `receiptType`: RustBuffer.ByValue, `eventId`: RustBuffer.ByValue,
    ): Long
    /**
     * Both the target id and the reaction key cross serialized.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_toggle_reaction(`ptr`: Pointer, `eventOrTransactionId`: RustBuffer.ByValue, `key`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_unpin_event(`ptr`: Pointer, `eventId`: RustBuffer.ByValue,
    ): Long

    // Objects that Room's and Timeline's calls take or return
    fun uniffi_matrix_sdk_ffi_fn_clone_roommembersiterator(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * Iterator pair with the usual clone and free rule.
     */
    fun uniffi_matrix_sdk_ffi_fn_free_roommembersiterator(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_matrix_sdk_ffi_fn_method_roommembersiterator_len(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Int
    /**
     * len and next_chunk are synchronous; next_chunk takes the chunk size as an Int and returns
     * the chunk serialized.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_roommembersiterator_next_chunk(`ptr`: Pointer, `chunkSize`: Int, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_clone_sendhandle(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * sendhandle objects are the sendHandle pointers that the two Room resend calls take.
     */
    fun uniffi_matrix_sdk_ffi_fn_free_sendhandle(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_matrix_sdk_ffi_fn_clone_roommessageeventcontentwithoutrelation(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_roommessageeventcontentwithoutrelation(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit

    // Sync service, room list service and room lists; Client.getRoom and syncService
    fun uniffi_matrix_sdk_ffi_fn_clone_syncservicebuilder(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * The sync service types in this section each follow the same clone and free pair.
     */
    fun uniffi_matrix_sdk_ffi_fn_free_syncservicebuilder(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_matrix_sdk_ffi_fn_clone_syncservice(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_syncservice(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_matrix_sdk_ffi_fn_clone_roomlistservice(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_roomlistservice(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    fun uniffi_matrix_sdk_ffi_fn_clone_roomlist(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_roomlist(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * get_room is synchronous and returns its result serialized, not as a bare pointer.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_room(`ptr`: Pointer, `roomId`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Returns an object pointer within the same call.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_sync_service(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * finish, start, stop and all_rooms are async and resolve through a future handle.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_syncservicebuilder_finish(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_syncservice_room_list_service(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_syncservice_start(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_syncservice_stop(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_roomlistservice_all_rooms(`ptr`: Pointer,
    ): Long
    /**
     * subscribe_to_rooms is synchronous, returns Unit and takes the room ids serialized.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_roomlistservice_subscribe_to_rooms(`ptr`: Pointer, `roomIds`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * loading_state takes its listener as a Long handle and returns its result serialized at once,
     * while entries, with the same kind of argument, returns an object pointer.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_roomlist_loading_state(`ptr`: Pointer, `listener`: Long, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_roomlist_entries(`ptr`: Pointer, `listener`: Long, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_roompreview_leave(`ptr`: Pointer,
    ): Long
    /**
     * Each init_callback_vtable call hands native code a JNA Structure of callbacks; under JNA's
     * rules, that structure and its Callback objects have to stay strongly referenced on the
     * Kotlin side for as long as native code may call them.
     */
    fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_roomlistentrieslistener(`vtable`: UniffiVTableCallbackInterfaceRoomListEntriesListener,
    ): Unit
    fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_roomlistloadingstatelistener(`vtable`: UniffiVTableCallbackInterfaceRoomListLoadingStateListener,
    ): Unit

    // The timeline's items, their changes and listener; message content; replies
    fun uniffi_matrix_sdk_ffi_fn_clone_timelineitem(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * Called by the clean action registered for each TimelineItem, and only when that item's
     * pointer is not null.
     */
    fun uniffi_matrix_sdk_ffi_fn_free_timelineitem(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * as_event, as_virtual and unique_id each receive a clone from TimelineItem.callWithPointer
     * and return a serialized value that the item lifts with the optional or unique-id converter.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timelineitem_as_event(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_timelineitem_as_virtual(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_timelineitem_unique_id(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * The pair that TimelineDiff hands to its UniffiObject constructor.
     */
    fun uniffi_matrix_sdk_ffi_fn_clone_timelinediff(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_timelinediff(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * change returns the tag as a 4-byte Int counting from 1, so 1 is RESET, 2 PUSH_BACK and 3
     * SET, as FfiConverterTypeTimelineChange reads it.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timelinediff_change(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_method_timelinediff_reset(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * The item crosses as a raw 8-byte pointer, which FfiConverterTypeTimelineItem wraps in a new
     * TimelineItem.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timelinediff_push_back(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * The record inside is 12 bytes: the 4-byte index, then the item's 8-byte pointer, as
     * FfiConverterTypeSetData reads it.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timelinediff_set(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    fun uniffi_matrix_sdk_ffi_fn_clone_inreplytodetails(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_inreplytodetails(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Synchronous; the event id comes back serialized.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_inreplytodetails_event_id(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * Object pair with the same clone and free rule as the others.
     */
    fun uniffi_matrix_sdk_ffi_fn_clone_lazytimelineitemprovider(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_lazytimelineitemprovider(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Registers the TimelineListener vtable, whose fields JNA lays out as onUpdate then
     * uniffiFree, the order native code reads them in.
     */
    fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_timelinelistener(`vtable`: UniffiVTableCallbackInterfaceTimelineListener,
    ): Unit
    /**
     * A free function: it takes no object pointer, only the markdown text serialized, and returns
     * a new object pointer at once.
     */
    fun uniffi_matrix_sdk_ffi_fn_func_message_event_content_from_markdown(`md`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    // Attachments: the sends, their join handle, media sources, a message of any type, upload progress
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_image(`ptr`: Pointer, `url`: RustBuffer.ByValue, `thumbnailUrl`: RustBuffer.ByValue, `imageInfo`: RustBuffer.ByValue, `caption`: RustBuffer.ByValue, `formattedCaption`: RustBuffer.ByValue, `progressWatcher`: RustBuffer.ByValue, `useSendQueue`: Byte, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * The attachment sends are synchronous with a status, unlike send and send_reply, and return
     * the join handle's pointer at once; useSendQueue is a byte flag.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_video(`ptr`: Pointer, `url`: RustBuffer.ByValue, `thumbnailUrl`: RustBuffer.ByValue, `videoInfo`: RustBuffer.ByValue, `caption`: RustBuffer.ByValue, `formattedCaption`: RustBuffer.ByValue, `progressWatcher`: RustBuffer.ByValue, `useSendQueue`: Byte, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * Audio takes no thumbnailUrl, so its arguments after url are shifted by one against image and
     * video.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_audio(`ptr`: Pointer, `url`: RustBuffer.ByValue, `audioInfo`: RustBuffer.ByValue, `caption`: RustBuffer.ByValue, `formattedCaption`: RustBuffer.ByValue, `progressWatcher`: RustBuffer.ByValue, `useSendQueue`: Byte, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_file(`ptr`: Pointer, `url`: RustBuffer.ByValue, `fileInfo`: RustBuffer.ByValue, `caption`: RustBuffer.ByValue, `formattedCaption`: RustBuffer.ByValue, `progressWatcher`: RustBuffer.ByValue, `useSendQueue`: Byte, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * waveform crosses serialized, between audioInfo and caption.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_voice_message(`ptr`: Pointer, `url`: RustBuffer.ByValue, `audioInfo`: RustBuffer.ByValue, `waveform`: RustBuffer.ByValue, `caption`: RustBuffer.ByValue, `formattedCaption`: RustBuffer.ByValue, `progressWatcher`: RustBuffer.ByValue, `useSendQueue`: Byte, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_clone_sendattachmentjoinhandle(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_free_sendattachmentjoinhandle(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * join is async while cancel is synchronous, so completion is awaited through a future but
     * cancelling returns at once.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_sendattachmentjoinhandle_join(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_sendattachmentjoinhandle_cancel(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Synchronous; the URL comes back serialized.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_mediasource_url(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): RustBuffer.ByValue
    /**
     * A free function that builds a media source object from a serialized URL and returns its
     * pointer at once.
     */
    fun uniffi_matrix_sdk_ffi_fn_func_media_source_from_url(`url`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    fun uniffi_matrix_sdk_ffi_fn_func_message_event_content_new(`msgtype`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * Registers the vtable through which native code calls a progress watcher.
     */
    fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_progresswatcher(`vtable`: UniffiVTableCallbackInterfaceProgressWatcher,
    ): Unit
    /**
     * send_reply is async and takes the message as an object pointer, plus the event id
     * serialized.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_timeline_send_reply(`ptr`: Pointer, `msg`: Pointer, `eventId`: RustBuffer.ByValue,
    ): Long

    // Notification settings (Client.getNotificationSettings) and their delegate
    fun uniffi_matrix_sdk_ffi_fn_clone_notificationsettings(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Pointer
    /**
     * Object pair with the same clone and free rule as the others.
     */
    fun uniffi_matrix_sdk_ffi_fn_free_notificationsettings(`ptr`: Pointer, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Async; the settings object comes back through complete_pointer.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_client_get_notification_settings(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_notificationsettings_can_push_encrypted_event_to_device(`ptr`: Pointer,
    ): Long
    /**
     * isEncrypted and isOneToOne are byte flags, passed in that order by all four calls that take
     * them.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_notificationsettings_get_default_room_notification_mode(`ptr`: Pointer, `isEncrypted`: Byte, `isOneToOne`: Byte,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_notificationsettings_get_room_notification_settings(`ptr`: Pointer, `roomId`: RustBuffer.ByValue, `isEncrypted`: Byte, `isOneToOne`: Byte,
    ): Long
    /**
     * enabled crosses serialized here, not as a bare byte as in set_invite_for_me_enabled.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_notificationsettings_get_rooms_with_user_defined_rules(`ptr`: Pointer, `enabled`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_notificationsettings_is_call_enabled(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_notificationsettings_is_invite_for_me_enabled(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_notificationsettings_is_room_mention_enabled(`ptr`: Pointer,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_notificationsettings_restore_default_room_notification_mode(`ptr`: Pointer, `roomId`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_notificationsettings_set_default_room_notification_mode(`ptr`: Pointer, `isEncrypted`: Byte, `isOneToOne`: Byte, `mode`: RustBuffer.ByValue,
    ): Long
    /**
     * enabled is a byte flag, 0 or 1.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_notificationsettings_set_invite_for_me_enabled(`ptr`: Pointer, `enabled`: Byte,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_notificationsettings_set_room_mention_enabled(`ptr`: Pointer, `enabled`: Byte,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_notificationsettings_set_room_notification_mode(`ptr`: Pointer, `roomId`: RustBuffer.ByValue, `mode`: RustBuffer.ByValue,
    ): Long
    fun uniffi_matrix_sdk_ffi_fn_method_notificationsettings_unmute_room(`ptr`: Pointer, `roomId`: RustBuffer.ByValue, `isEncrypted`: Byte, `isOneToOne`: Byte,
    ): Long
    /**
     * set_delegate is synchronous and returns Unit, with the delegate serialized.
     */
    fun uniffi_matrix_sdk_ffi_fn_method_notificationsettings_set_delegate(`ptr`: Pointer, `delegate`: RustBuffer.ByValue, uniffi_out_err: UniffiRustCallStatus,
    ): Unit
    /**
     * Registers the vtable through which native code calls the notification settings delegate.
     */
    fun uniffi_matrix_sdk_ffi_fn_init_callback_vtable_notificationsettingsdelegate(`vtable`: UniffiVTableCallbackInterfaceNotificationSettingsDelegate,
    ): Unit

    /**
     * Called from INSTANCE's initializer before any other function here; it takes no status
     * parameter, so its value is the only thing it reports.
     */
    fun ffi_matrix_sdk_ffi_uniffi_contract_version(
    ): Int
}
