package org.matrix.rustcomponents.sdk

import com.sun.jna.Pointer
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import uniffi.matrix_sdk.uniffiRustCall
import uniffi.matrix_sdk.uniffiRustCallAsync

class ClientBuilder(pointer: Pointer) :
    Disposable, AutoCloseable
{

    val pointer: Pointer?
    val cleanable: UniffiCleaner.Cleanable

    // Makes destroy release the builder's own count exactly once, even if it is called repeatedly
    // or concurrently.
    val wasDestroyed: AtomicBoolean = AtomicBoolean(false)
    // Starts at 1 for the object itself, and each in-flight call adds 1. Reaching 0 frees the
    // native object.
    val callCounter: AtomicLong = AtomicLong(1)

    init {
        this.pointer = pointer
        this.cleanable =
            UniffiLib.CLEANER.register(this, UniffiCleanAction(pointer))
    }

    // A builder with nothing set yet.
    constructor() :
        this(
            uniffiRustCall() { _status ->
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_constructor_clientbuilder_new(_status)
            },
        )

    override fun destroy() {
        // Only allow a single call to this method.
        if (this.wasDestroyed.compareAndSet(false, true)) {
            // This decrement always matches the initial count of 1 given at creation time.
            if (this.callCounter.decrementAndGet() == 0L) {
                // If a call is still running, the last call to finish frees it instead.
                cleanable.clean()
            }
        }
    }

    // Lets `use {}` release the builder, and later calls do nothing.
    @Synchronized
    override fun close() {
        this.destroy()
    }

    internal inline fun <R> callWithPointer(block: (ptr: Pointer) -> R): R {
        // Check and increment the call counter, to keep the object alive.
        // This needs a compare-and-set retry loop in case of concurrent updates.
        do {
            val c = this.callCounter.get()
            // Zero means the pointer was already freed, and the count can never be raised again.
            if (c == 0L) {
                throw IllegalStateException("${this::class.simpleName} object has already been destroyed")
            }
            if (c == Long.MAX_VALUE) {
                throw IllegalStateException("${this::class.simpleName} call counter would overflow")
            }
        } while (! this.callCounter.compareAndSet(c, c + 1L))
        // Now we can safely do the method call without the pointer being freed concurrently.
        try {
            // The block receives a clone rather than the stored pointer.
            return block(this.uniffiClonePointer())
        } finally {
            // This decrement always matches the increment we performed above.
            if (this.callCounter.decrementAndGet() == 0L) {
                cleanable.clean()
            }
        }
    }

    // Use a static inner class and a separate struct to avoid keeping any reference to `ClientBuilder`
    // so that the Kotlin GC can collect it just as in pure Kotlin code
    private class UniffiCleanAction(private val pointer: Pointer?) : Runnable {
        /**
         * Runs at most once, through clean() or garbage collection, and a null pointer frees
         * nothing.
         */
        override fun run() {
            pointer?.let { ptr ->
                uniffiRustCall { status ->
                    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_free_clientbuilder(ptr, status)
                }
            }
        }
    }

    fun uniffiClonePointer(): Pointer {
        return uniffiRustCall { status ->
            UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_clone_clientbuilder(pointer!!, status)
        }
    }

    
    
    suspend fun build(): Client {
        return uniffiRustCallAsync(
            callWithPointer { thisPtr ->
                UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_build(
                    thisPtr,

                )
            },
            { future, callback, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_poll_pointer(future, callback, continuation) },
            { future, continuation -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_complete_pointer(future, continuation) },
            { future -> UniffiLib.INSTANCE.ffi_matrix_sdk_ffi_rust_future_free_pointer(future) },
            // lift function
            { FfiConverterTypeClient.lift(it) },
            // Error FFI converter
            ClientBuildException.ErrorHandler,
        )
    }
    
    
    fun `passphrase`(`passphrase`: kotlin.String?): ClientBuilder {
        return callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_passphrase(
        it, FfiConverterOptionalString.lower(`passphrase`),_status)
}
        }.let {
            // Wraps the returned pointer in a new builder that has its own counter and cleaner.
            ClientBuilder(it)
        }
    }
    
    fun `homeserverUrl`(`url`: kotlin.String): ClientBuilder {
        return callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_homeserver_url(
        it, FfiConverterString.lower(`url`),_status)
}
        }.let {
            ClientBuilder(it)
        }
    }

    // Where the client keeps its data and its cache.
    fun `sessionPaths`(`dataPath`: kotlin.String, `cachePath`: kotlin.String): ClientBuilder {
        return callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_session_paths(
        it, FfiConverterString.lower(`dataPath`), FfiConverterString.lower(`cachePath`),_status)
}
        }.let {
            ClientBuilder(it)
        }
    }

    // A full user id ("@name:server") also tells build() the server when no URL is set.
    fun `username`(`username`: kotlin.String): ClientBuilder {
        return callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_username(
        it, FfiConverterString.lower(`username`),_status)
}
        }.let {
            ClientBuilder(it)
        }
    }

    fun `slidingSyncVersionBuilder`(`versionBuilder`: SlidingSyncVersionBuilder): ClientBuilder {
        return callWithPointer {
    uniffiRustCall() { _status ->
    UniffiLib.INSTANCE.uniffi_matrix_sdk_ffi_fn_method_clientbuilder_sliding_sync_version_builder(
        it, FfiConverterTypeSlidingSyncVersionBuilder.lower(`versionBuilder`),_status)
}
        }.let {
            ClientBuilder(it)
        }
    }
    

}
