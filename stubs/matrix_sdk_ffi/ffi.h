/*
 * Stand-in for the native library matrix_sdk_ffi (see matrix_sdk_ffi.c): the declarations that
 * the function files share. A function of the bindings is declared with one macro line, which
 * sends its arguments to the homeserver stand-in and hands back what it answers:
 *
 *   FN(ret, name, args...)     a synchronous function; ret and each argument are a kind below;
 *                              it takes the RustCallStatus last, as the bindings call it
 *   ASYNC(name, args...)       an async function: it returns the handle of a finished future
 *   OBJECT(name)               clone and free of an object (objects live in the homeserver)
 *   VTABLE(name)               registers a callback interface's vtable
 *
 * Kinds: P pointer, B RustBuffer, I8 U8 I16 U16 I32 U32 I64 U64 F32 F64 numbers, V nothing (ret).
 * The symbol is uniffi_matrix_sdk_ffi_fn_<name>; the homeserver answers the call "<name>".
 */
#ifndef MATRIX_SDK_FFI_H
#define MATRIX_SDK_FFI_H

#include <stdint.h>

#define EXPORT __attribute__((visibility("default")))

typedef struct {
    uint64_t capacity;
    uint64_t len;
    uint8_t *data;
} RustBuffer;

typedef struct {
    int8_t code;
    RustBuffer error_buf;
} RustCallStatus;

/* What the homeserver answered: 0 success, 1 error (payload: the error), 2 panic (payload: text) */
typedef struct {
    int8_t code;
    RustBuffer payload;
} Reply;

RustBuffer buf_alloc(uint64_t size);
void put_bytes(RustBuffer *b, const void *p, uint64_t n);
void put_be(RustBuffer *b, uint64_t v, int size);
void put_buf(RustBuffer *b, RustBuffer value); /* i32 length + bytes; frees value */

Reply rpc(const char *name, RustBuffer args); /* frees args */
void status_of(Reply *r, RustCallStatus *st);   /* the error or panic of r into st */
uint64_t be_of(Reply *r, int size);             /* a number of size bytes from the payload */
uint64_t future_of(Reply r);
void register_vtable(const char *name, void **vtable);

#define T_P void *
#define T_B RustBuffer
#define T_I8 int8_t
#define T_U8 uint8_t
#define T_I16 int16_t
#define T_U16 uint16_t
#define T_I32 int32_t
#define T_U32 uint32_t
#define T_I64 int64_t
#define T_U64 uint64_t
#define T_F32 float
#define T_F64 double
#define T_V void

#define W_P(a) put_be(&args, (uint64_t)(uintptr_t)(a), 8);
#define W_B(a) put_buf(&args, a);
#define W_I8(a) put_be(&args, (uint8_t)(a), 1);
#define W_U8(a) put_be(&args, (a), 1);
#define W_I16(a) put_be(&args, (uint16_t)(a), 2);
#define W_U16(a) put_be(&args, (a), 2);
#define W_I32(a) put_be(&args, (uint32_t)(a), 4);
#define W_U32(a) put_be(&args, (a), 4);
#define W_I64(a) put_be(&args, (uint64_t)(a), 8);
#define W_U64(a) put_be(&args, (a), 8);
#define W_F32(a) { union { float f; uint32_t u; } x = {(a)}; put_be(&args, x.u, 4); }
#define W_F64(a) { union { double f; uint64_t u; } x = {(a)}; put_be(&args, x.u, 8); }

/* The result of a synchronous call, from its reply (already checked for errors) */
#define R_V(r) (void)(r)
#define R_P(r) return (void *)(uintptr_t)be_of(&(r), 8)
#define R_B(r) return (r).payload
#define R_I8(r) return (int8_t)be_of(&(r), 1)
#define R_U8(r) return (uint8_t)be_of(&(r), 1)
#define R_I16(r) return (int16_t)be_of(&(r), 2)
#define R_U16(r) return (uint16_t)be_of(&(r), 2)
#define R_I32(r) return (int32_t)be_of(&(r), 4)
#define R_U32(r) return (uint32_t)be_of(&(r), 4)
#define R_I64(r) return (int64_t)be_of(&(r), 8)
#define R_U64(r) return be_of(&(r), 8)
#define R_F32(r) { union { uint32_t u; float f; } x = {(uint32_t)be_of(&(r), 4)}; return x.f; }
#define R_F64(r) { union { uint64_t u; double f; } x = {be_of(&(r), 8)}; return x.f; }

/* Parameter lists and their writers, for up to 8 arguments */
#define P1(a) T_##a a1
#define P2(a, b) P1(a), T_##b a2
#define P3(a, b, c) P2(a, b), T_##c a3
#define P4(a, b, c, d) P3(a, b, c), T_##d a4
#define P5(a, b, c, d, e) P4(a, b, c, d), T_##e a5
#define P6(a, b, c, d, e, f) P5(a, b, c, d, e), T_##f a6
#define P7(a, b, c, d, e, f, g) P6(a, b, c, d, e, f), T_##g a7
#define P8(a, b, c, d, e, f, g, h) P7(a, b, c, d, e, f, g), T_##h a8
#define WR1(a) W_##a(a1)
#define WR2(a, b) WR1(a) W_##b(a2)
#define WR3(a, b, c) WR2(a, b) W_##c(a3)
#define WR4(a, b, c, d) WR3(a, b, c) W_##d(a4)
#define WR5(a, b, c, d, e) WR4(a, b, c, d) W_##e(a5)
#define WR6(a, b, c, d, e, f) WR5(a, b, c, d, e) W_##f(a6)
#define WR7(a, b, c, d, e, f, g) WR6(a, b, c, d, e, f) W_##g(a7)
#define WR8(a, b, c, d, e, f, g, h) WR7(a, b, c, d, e, f, g) W_##h(a8)
#define PICK(_1, _2, _3, _4, _5, _6, _7, _8, NAME, ...) NAME
#define PARAMS(...) PICK(__VA_ARGS__, P8, P7, P6, P5, P4, P3, P2, P1)(__VA_ARGS__)
#define WRITES(...) PICK(__VA_ARGS__, WR8, WR7, WR6, WR5, WR4, WR3, WR2, WR1)(__VA_ARGS__)

#define FN(ret, name, ...)                                                                  \
    EXPORT T_##ret uniffi_matrix_sdk_ffi_fn_##name(PARAMS(__VA_ARGS__), RustCallStatus *st) { \
        RustBuffer args = buf_alloc(64);                                                    \
        WRITES(__VA_ARGS__)                                                                 \
        Reply r = rpc(#name, args);                                                         \
        status_of(&r, st);                                                                  \
        R_##ret(r);                                                                         \
    }

/* A synchronous function without arguments (a constructor, say) */
#define FN0(ret, name)                                                             \
    EXPORT T_##ret uniffi_matrix_sdk_ffi_fn_##name(RustCallStatus *st) {           \
        Reply r = rpc(#name, buf_alloc(0));                                        \
        status_of(&r, st);                                                         \
        R_##ret(r);                                                                \
    }

#define ASYNC(name, ...)                                                  \
    EXPORT uint64_t uniffi_matrix_sdk_ffi_fn_##name(PARAMS(__VA_ARGS__)) { \
        RustBuffer args = buf_alloc(64);                                  \
        WRITES(__VA_ARGS__)                                               \
        return future_of(rpc(#name, args));                               \
    }

#define OBJECT(name)                                                                         \
    EXPORT void *uniffi_matrix_sdk_ffi_fn_clone_##name(void *ptr, RustCallStatus *st) {       \
        (void)st;                                                                            \
        return ptr;                                                                          \
    }                                                                                        \
    EXPORT void uniffi_matrix_sdk_ffi_fn_free_##name(void *ptr, RustCallStatus *st) {         \
        (void)ptr;                                                                           \
        (void)st;                                                                            \
    }

#define VTABLE(name)                                                                   \
    EXPORT void uniffi_matrix_sdk_ffi_fn_init_callback_vtable_##name(void **vtable) { \
        register_vtable(#name, vtable);                                                \
    }

#endif
