/*
 * Stand-in for the native library matrix_sdk_ffi, which can't be had here, and for the Matrix
 * homeserver behind it. The homeserver's state (accounts, sessions, rooms, members, timelines)
 * is kept in one place, the homeserver stand-in that runs in the panel stand-in's process
 * (stubs/panel), which the app's REST calls reach too. This library is the bindings' side of it:
 * each FFI function that the Kotlin bindings (org.matrix.rustcomponents.sdk, uniffi.*) call
 * sends its arguments, in the bindings' own wire format, to POST <homeserver>/_ffi/<name> and
 * hands back the answer; objects (Client, Room, Timeline, ...) are the homeserver's ids.
 * Futures complete at once: the call is made when the future is created, and poll calls the
 * continuation with READY. Callback interfaces (listeners) are called from one thread that
 * waits for the homeserver's events (POST _ffi/_events).
 * Only the client builder lives here: it names the homeserver before any call reaches it.
 *
 * Request body: the arguments in order, big-endian: pointers 8 bytes, numbers their size,
 * RustBuffers as i32 length + bytes. Answer body: i8 code (0 success, 1 error, 2 panic), then
 * the result (the same encodings, a RustBuffer as its bare bytes) or the error's buffer.
 */
#include "ffi.h"

#include <netdb.h>
#include <pthread.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <time.h>
#include <unistd.h>

#define CONTRACT_VERSION 26

enum { CALL_SUCCESS = 0, CALL_ERROR = 1, CALL_PANIC = 2 };
enum { POLL_READY = 0 };

typedef struct {
    int32_t len;
    const uint8_t *data;
} ForeignBytes;

typedef void (*ContinuationCallback)(uint64_t data, int8_t poll_result);

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;
static const RustBuffer NO_BUFFER = {0, 0, NULL};

/* ---- buffers ---- */

RustBuffer buf_alloc(uint64_t size) {
    RustBuffer b = {size, 0, calloc(1, size ? size : 1)};
    return b;
}

static void buf_free(RustBuffer b) { free(b.data); }

static void buf_reserve(RustBuffer *b, uint64_t additional) {
    if (b->len + additional <= b->capacity) return;
    uint64_t cap = (b->len + additional) * 2;
    b->data = realloc(b->data, cap);
    b->capacity = cap;
}

void put_bytes(RustBuffer *b, const void *p, uint64_t n) {
    buf_reserve(b, n);
    if (n) memcpy(b->data + b->len, p, n);
    b->len += n;
}

void put_be(RustBuffer *b, uint64_t v, int size) {
    uint8_t x[8];
    for (int i = 0; i < size; i++) x[i] = (uint8_t)(v >> (8 * (size - 1 - i)));
    put_bytes(b, x, (uint64_t)size);
}

void put_buf(RustBuffer *b, RustBuffer value) {
    put_be(b, value.len, 4);
    put_bytes(b, value.data, value.len);
    buf_free(value);
}

static void put_str(RustBuffer *b, const char *s) {
    put_be(b, strlen(s), 4);
    put_bytes(b, s, strlen(s));
}

static void put_opt_str(RustBuffer *b, const char *s) {
    put_be(b, s != NULL, 1);
    if (s) put_str(b, s);
}

#define BUFFER_FUNCTIONS(crate)                                                              \
    EXPORT RustBuffer ffi_##crate##_rustbuffer_alloc(uint64_t size, RustCallStatus *st) {    \
        (void)st;                                                                            \
        return buf_alloc(size);                                                              \
    }                                                                                        \
    EXPORT RustBuffer ffi_##crate##_rustbuffer_from_bytes(ForeignBytes bytes,                \
                                                          RustCallStatus *st) {              \
        (void)st;                                                                            \
        RustBuffer b = buf_alloc(bytes.len);                                                 \
        put_bytes(&b, bytes.data, bytes.len);                                                \
        return b;                                                                            \
    }                                                                                        \
    EXPORT void ffi_##crate##_rustbuffer_free(RustBuffer b, RustCallStatus *st) {            \
        (void)st;                                                                            \
        buf_free(b);                                                                         \
    }                                                                                        \
    EXPORT RustBuffer ffi_##crate##_rustbuffer_reserve(RustBuffer b, uint64_t additional,    \
                                                       RustCallStatus *st) {                 \
        (void)st;                                                                            \
        buf_reserve(&b, additional);                                                         \
        return b;                                                                            \
    }                                                                                        \
    EXPORT uint32_t ffi_##crate##_uniffi_contract_version(void) { return CONTRACT_VERSION; }

BUFFER_FUNCTIONS(matrix_sdk_ffi)
BUFFER_FUNCTIONS(matrix_sdk)
BUFFER_FUNCTIONS(matrix_sdk_base)

/* Reading a RustBuffer argument (strings of their own are bare UTF-8; inside, i32 length + UTF-8) */
typedef struct {
    const uint8_t *p;
    uint64_t left;
    int bad;
} Reader;

static uint64_t get_be(Reader *r, int size) {
    if (r->left < (uint64_t)size) {
        r->bad = 1;
        return 0;
    }
    uint64_t v = 0;
    for (int i = 0; i < size; i++) v = v << 8 | r->p[i];
    r->p += size;
    r->left -= (uint64_t)size;
    return v;
}

static char *take_str(RustBuffer b) {
    char *s = malloc(b.len + 1);
    if (b.len) memcpy(s, b.data, b.len);
    s[b.len] = 0;
    buf_free(b);
    return s;
}

static RustBuffer error_of(const char *msg) {
    RustBuffer b = buf_alloc(64);
    put_be(&b, 1, 4); /* Generic(msg) */
    put_str(&b, msg);
    return b;
}

/* ---- the homeserver: one HTTP request a call ---- */

static char server_host[256], server_port[16], server_path[256];
static int server_known;
static uint64_t process_token;

__attribute__((constructor)) static void start(void) {
    process_token = ((uint64_t)getpid() << 32) ^ (uint64_t)time(NULL) ^ (uint64_t)(uintptr_t)&lock;
}

/* Takes "http://host[:port][/path]" as where the homeserver is. NULL, or what is wrong with url. */
static const char *set_server(const char *url) {
    char host[256], port[16] = "80", path[256];
    const char *p = url;
    if (!url || strncmp(p, "http://", 7) != 0) return "the homeserver URL must start with http://";
    p += 7;
    size_t n = strcspn(p, ":/");
    if (n == 0 || n >= sizeof host) return "no host in the homeserver URL";
    memcpy(host, p, n);
    host[n] = 0;
    p += n;
    if (*p == ':') {
        size_t m = strcspn(++p, "/");
        if (m == 0 || m >= sizeof port) return "bad port in the homeserver URL";
        memcpy(port, p, m);
        port[m] = 0;
        p += m;
    }
    size_t len = strlen(p);
    while (len && p[len - 1] == '/') len--;
    if (len >= sizeof path) return "the homeserver URL's path is too long";
    memcpy(path, p, len);
    path[len] = 0;
    pthread_mutex_lock(&lock);
    strcpy(server_host, host);
    strcpy(server_port, port);
    strcpy(server_path, path);
    server_known = 1;
    pthread_mutex_unlock(&lock);
    return NULL;
}

static Reply panic_reply(const char *msg) {
    Reply r = {CALL_PANIC, buf_alloc(strlen(msg))};
    put_bytes(&r.payload, msg, strlen(msg));
    return r;
}

Reply rpc(const char *name, RustBuffer args) {
    char host[256], port[16], path[256];
    pthread_mutex_lock(&lock);
    int known = server_known;
    strcpy(host, server_host);
    strcpy(port, server_port);
    strcpy(path, server_path);
    pthread_mutex_unlock(&lock);
    if (!known) {
        buf_free(args);
        return panic_reply("no client was built yet: the homeserver is unknown");
    }
    char head[768];
    int head_len = snprintf(head, sizeof head,
                            "POST %s/_ffi/%s HTTP/1.0\r\nHost: %s:%s\r\nX-Ffi-Process: %llu\r\n"
                            "Connection: close\r\nContent-Type: application/octet-stream\r\n"
                            "Content-Length: %llu\r\n\r\n",
                            path, name, host, port, (unsigned long long)process_token,
                            (unsigned long long)args.len);
    struct addrinfo hints = {0}, *found;
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, port, &hints, &found) != 0) {
        buf_free(args);
        return panic_reply("the homeserver can't be found");
    }
    int fd = -1;
    for (struct addrinfo *a = found; a && fd < 0; a = a->ai_next) {
        fd = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
        if (fd >= 0 && connect(fd, a->ai_addr, a->ai_addrlen) != 0) {
            close(fd);
            fd = -1;
        }
    }
    freeaddrinfo(found);
    if (fd < 0) {
        buf_free(args);
        return panic_reply("the homeserver can't be reached");
    }
    RustBuffer request = buf_alloc((uint64_t)head_len + args.len);
    put_bytes(&request, head, (uint64_t)head_len);
    put_bytes(&request, args.data, args.len);
    buf_free(args);
    for (uint64_t sent = 0; sent < request.len;) {
        ssize_t k = send(fd, request.data + sent, request.len - sent, 0);
        if (k <= 0) break;
        sent += (uint64_t)k;
    }
    buf_free(request);
    RustBuffer answer = buf_alloc(4096);
    for (;;) {
        buf_reserve(&answer, 4096);
        ssize_t k = recv(fd, answer.data + answer.len, answer.capacity - answer.len, 0);
        if (k <= 0) break;
        answer.len += (uint64_t)k;
    }
    close(fd);
    put_be(&answer, 0, 1); /* a 0 after the end, for the text searches below */
    answer.len--;
    int status = 0;
    sscanf((char *)answer.data, "HTTP/%*s %d", &status);
    char *body = strstr((char *)answer.data, "\r\n\r\n");
    if (status != 200 || !body || (uint64_t)(body + 4 - (char *)answer.data) >= answer.len) {
        char msg[160];
        snprintf(msg, sizeof msg, "the homeserver answered %s with HTTP %d", name, status);
        buf_free(answer);
        return panic_reply(msg);
    }
    body += 4;
    uint64_t n = answer.len - (uint64_t)(body - (char *)answer.data);
    Reply r = {(int8_t)body[0], buf_alloc(n - 1)};
    put_bytes(&r.payload, body + 1, n - 1);
    buf_free(answer);
    return r;
}

void status_of(Reply *r, RustCallStatus *st) {
    if (r->code == CALL_SUCCESS) return;
    st->code = r->code;
    st->error_buf = r->payload;
    r->payload = NO_BUFFER;
}

uint64_t be_of(Reply *r, int size) {
    Reader rd = {r->payload.data, r->payload.len, 0};
    uint64_t v = r->code == CALL_SUCCESS ? get_be(&rd, size) : 0;
    buf_free(r->payload);
    r->payload = NO_BUFFER;
    return v;
}

/* ---- futures: finished when made ---- */

typedef struct {
    Reply reply;
} Future;

uint64_t future_of(Reply r) {
    Future *f = calloc(1, sizeof *f);
    f->reply = r;
    return (uint64_t)(uintptr_t)f;
}

/* The reply, moved out of the future; an error or panic goes into st */
static Reply future_take(uint64_t handle, RustCallStatus *st) {
    Future *f = (Future *)(uintptr_t)handle;
    Reply r = f->reply;
    f->reply.payload = NO_BUFFER;
    status_of(&r, st);
    return r;
}

#define FUTURE_FUNCTIONS(kind, ret)                                                            \
    EXPORT void ffi_matrix_sdk_ffi_rust_future_poll_##kind(uint64_t h, ContinuationCallback cb, \
                                                           uint64_t data) {                    \
        (void)h;                                                                               \
        cb(data, POLL_READY);                                                                  \
    }                                                                                          \
    EXPORT void ffi_matrix_sdk_ffi_rust_future_cancel_##kind(uint64_t h) { (void)h; }          \
    EXPORT void ffi_matrix_sdk_ffi_rust_future_free_##kind(uint64_t h) {                       \
        Future *f = (Future *)(uintptr_t)h;                                                    \
        buf_free(f->reply.payload);                                                            \
        free(f);                                                                               \
    }                                                                                          \
    EXPORT T_##ret ffi_matrix_sdk_ffi_rust_future_complete_##kind(uint64_t h,                  \
                                                                  RustCallStatus *st) {        \
        Reply r = future_take(h, st);                                                          \
        R_##ret(r);                                                                            \
    }

FUTURE_FUNCTIONS(pointer, P)
FUTURE_FUNCTIONS(rust_buffer, B)
FUTURE_FUNCTIONS(void, V)
FUTURE_FUNCTIONS(i8, I8)
FUTURE_FUNCTIONS(u8, U8)
FUTURE_FUNCTIONS(i16, I16)
FUTURE_FUNCTIONS(u16, U16)
FUTURE_FUNCTIONS(i32, I32)
FUTURE_FUNCTIONS(u32, U32)
FUTURE_FUNCTIONS(i64, I64)
FUTURE_FUNCTIONS(u64, U64)
FUTURE_FUNCTIONS(f32, F32)
FUTURE_FUNCTIONS(f64, F64)

/* ---- callback interfaces: the homeserver's events, called on one thread ---- */

#define MAX_VTABLES 64
static const char *vtable_names[MAX_VTABLES];
static void **vtables[MAX_VTABLES];
static int vtable_count;
static pthread_t events_thread;
static int events_started;

static void **vtable_named(const char *name) {
    void **found = NULL;
    pthread_mutex_lock(&lock);
    for (int i = 0; i < vtable_count && !found; i++) {
        if (strcmp(vtable_names[i], name) == 0) found = vtables[i];
    }
    pthread_mutex_unlock(&lock);
    return found;
}

/*
 * Calls method of the callback behind handle. sig names its arguments: B RustBuffer, P pointer,
 * b i8, i i32, l i64; the callback writes its own return into out and its status into st.
 */
static void call_back(void **vtable, int32_t method, const char *sig, uint64_t handle, Reader *r) {
    uint8_t out[64] = {0};
    RustCallStatus st = {0, NO_BUFFER};
    RustBuffer b[2] = {NO_BUFFER, NO_BUFFER};
    uint64_t n[2] = {0, 0};
    int nb = 0, nn = 0;
    for (const char *s = sig; *s; s++) {
        if (*s == 'B') {
            uint64_t len = get_be(r, 4);
            if (r->bad || len > r->left) return;
            b[nb] = buf_alloc(len);
            put_bytes(&b[nb++], r->p, len);
            r->p += len;
            r->left -= len;
        } else {
            n[nn++] = get_be(r, *s == 'b' ? 1 : *s == 'i' ? 4 : 8);
        }
    }
    void *fp = vtable[method];
    if (strcmp(sig, "") == 0) {
        ((void (*)(uint64_t, void *, RustCallStatus *))fp)(handle, out, &st);
    } else if (strcmp(sig, "B") == 0) {
        ((void (*)(uint64_t, RustBuffer, void *, RustCallStatus *))fp)(handle, b[0], out, &st);
    } else if (strcmp(sig, "BB") == 0) {
        ((void (*)(uint64_t, RustBuffer, RustBuffer, void *, RustCallStatus *))fp)(handle, b[0], b[1], out, &st);
    } else if (strcmp(sig, "P") == 0) {
        ((void (*)(uint64_t, void *, void *, RustCallStatus *))fp)(handle, (void *)(uintptr_t)n[0], out, &st);
    } else if (strcmp(sig, "b") == 0) {
        ((void (*)(uint64_t, int8_t, void *, RustCallStatus *))fp)(handle, (int8_t)n[0], out, &st);
    } else if (strcmp(sig, "i") == 0) {
        ((void (*)(uint64_t, int32_t, void *, RustCallStatus *))fp)(handle, (int32_t)n[0], out, &st);
    } else if (strcmp(sig, "l") == 0) {
        ((void (*)(uint64_t, int64_t, void *, RustCallStatus *))fp)(handle, (int64_t)n[0], out, &st);
    } else {
        fprintf(stderr, "matrix_sdk_ffi stand-in: no caller for a callback of arguments \"%s\"\n", sig);
        for (int i = 0; i < nb; i++) buf_free(b[i]);
    }
    buf_free(st.error_buf);
}

/* Each event: vtable name, i32 method, signature, u64 handle, then the arguments */
static void *events_loop(void *unused) {
    (void)unused;
    for (;;) {
        pthread_mutex_lock(&lock);
        int known = server_known;
        pthread_mutex_unlock(&lock);
        if (!known) {
            usleep(100000);
            continue;
        }
        Reply r = rpc("_events", buf_alloc(0));
        if (r.code != CALL_SUCCESS) {
            buf_free(r.payload);
            usleep(200000);
            continue;
        }
        Reader rd = {r.payload.data, r.payload.len, 0};
        while (rd.left > 0 && !rd.bad) {
            char name[128], sig[16];
            uint64_t len = get_be(&rd, 4);
            if (rd.bad || len >= sizeof name || len > rd.left) break;
            memcpy(name, rd.p, len);
            name[len] = 0;
            rd.p += len;
            rd.left -= len;
            int32_t method = (int32_t)get_be(&rd, 4);
            len = get_be(&rd, 4);
            if (rd.bad || len >= sizeof sig || len > rd.left) break;
            memcpy(sig, rd.p, len);
            sig[len] = 0;
            rd.p += len;
            rd.left -= len;
            uint64_t handle = get_be(&rd, 8);
            void **vtable = vtable_named(name);
            if (!vtable) {
                fprintf(stderr, "matrix_sdk_ffi stand-in: no vtable registered for %s\n", name);
                break;
            }
            call_back(vtable, method, sig, handle, &rd);
        }
        buf_free(r.payload);
    }
    return NULL;
}

void register_vtable(const char *name, void **vtable) {
    pthread_mutex_lock(&lock);
    int i = 0;
    while (i < vtable_count && strcmp(vtable_names[i], name) != 0) i++;
    if (i < MAX_VTABLES) {
        vtable_names[i] = name;
        vtables[i] = vtable;
        if (i == vtable_count) vtable_count++;
    }
    int start_thread = !events_started;
    events_started = 1;
    pthread_mutex_unlock(&lock);
    if (start_thread) {
        pthread_create(&events_thread, NULL, events_loop, NULL);
        pthread_detach(events_thread);
    }
}

/* ---- the client builder: it names the homeserver, then the homeserver builds the client ---- */

typedef struct {
    int refs;
    char *homeserver_url;
    char *username;
    char *data_path;
    char *cache_path;
    char *passphrase;
    int32_t sliding_sync;
} ClientBuilder;

static char *dup_or_null(const char *s) { return s ? strdup(s) : NULL; }

static void replace(char **field, char *value) {
    free(*field);
    *field = value;
}

static void builder_release(ClientBuilder *b) {
    pthread_mutex_lock(&lock);
    int left = --b->refs;
    pthread_mutex_unlock(&lock);
    if (left > 0) return;
    free(b->homeserver_url); free(b->username); free(b->data_path); free(b->cache_path);
    free(b->passphrase);
    free(b);
}

/* A builder method gets its own reference to self and returns a new builder. */
static ClientBuilder *builder_copy(ClientBuilder *b) {
    ClientBuilder *n = calloc(1, sizeof *n);
    n->refs = 1;
    n->homeserver_url = dup_or_null(b->homeserver_url);
    n->username = dup_or_null(b->username);
    n->data_path = dup_or_null(b->data_path);
    n->cache_path = dup_or_null(b->cache_path);
    n->passphrase = dup_or_null(b->passphrase);
    n->sliding_sync = b->sliding_sync;
    builder_release(b);
    return n;
}

EXPORT void *uniffi_matrix_sdk_ffi_fn_constructor_clientbuilder_new(RustCallStatus *st) {
    (void)st;
    ClientBuilder *b = calloc(1, sizeof *b);
    b->refs = 1;
    return b;
}

EXPORT void *uniffi_matrix_sdk_ffi_fn_clone_clientbuilder(void *ptr, RustCallStatus *st) {
    (void)st;
    pthread_mutex_lock(&lock);
    ((ClientBuilder *)ptr)->refs++;
    pthread_mutex_unlock(&lock);
    return ptr;
}

EXPORT void uniffi_matrix_sdk_ffi_fn_free_clientbuilder(void *ptr, RustCallStatus *st) {
    (void)st;
    builder_release(ptr);
}

EXPORT void *uniffi_matrix_sdk_ffi_fn_method_clientbuilder_homeserver_url(void *ptr, RustBuffer url,
                                                                           RustCallStatus *st) {
    (void)st;
    ClientBuilder *n = builder_copy(ptr);
    replace(&n->homeserver_url, take_str(url));
    return n;
}

EXPORT void *uniffi_matrix_sdk_ffi_fn_method_clientbuilder_username(void *ptr, RustBuffer name,
                                                                     RustCallStatus *st) {
    (void)st;
    ClientBuilder *n = builder_copy(ptr);
    replace(&n->username, take_str(name));
    return n;
}

EXPORT void *uniffi_matrix_sdk_ffi_fn_method_clientbuilder_session_paths(void *ptr, RustBuffer data,
                                                                          RustBuffer cache,
                                                                          RustCallStatus *st) {
    (void)st;
    ClientBuilder *n = builder_copy(ptr);
    replace(&n->data_path, take_str(data));
    replace(&n->cache_path, take_str(cache));
    return n;
}

EXPORT void *uniffi_matrix_sdk_ffi_fn_method_clientbuilder_passphrase(void *ptr, RustBuffer pass,
                                                                       RustCallStatus *st) {
    (void)st;
    ClientBuilder *n = builder_copy(ptr);
    Reader r = {pass.data, pass.len, 0};
    if (get_be(&r, 1)) {
        uint64_t len = get_be(&r, 4);
        char *s = NULL;
        if (!r.bad && len <= r.left) {
            s = malloc(len + 1);
            memcpy(s, r.p, len);
            s[len] = 0;
        }
        replace(&n->passphrase, s);
    } else {
        replace(&n->passphrase, NULL);
    }
    buf_free(pass);
    return n;
}

EXPORT void *uniffi_matrix_sdk_ffi_fn_method_clientbuilder_sliding_sync_version_builder(
    void *ptr, RustBuffer version, RustCallStatus *st) {
    (void)st;
    ClientBuilder *n = builder_copy(ptr);
    Reader r = {version.data, version.len, 0};
    n->sliding_sync = (int32_t)get_be(&r, 4);
    buf_free(version);
    return n;
}

/*
 * Names the homeserver, then asks it for a client: homeserver URL, user name?, data path?,
 * cache path?. Without a homeserver URL, the server of a full user name ("@name:server") is
 * taken, over plain HTTP.
 */
EXPORT uint64_t uniffi_matrix_sdk_ffi_fn_method_clientbuilder_build(void *ptr) {
    ClientBuilder *b = ptr;
    char *url = NULL;
    if (b->homeserver_url && *b->homeserver_url) {
        url = strdup(b->homeserver_url);
    } else if (b->username && b->username[0] == '@' && strchr(b->username, ':')) {
        const char *server = strchr(b->username, ':') + 1;
        url = malloc(strlen(server) + 8);
        sprintf(url, "http://%s", server);
    }
    const char *wrong = url ? set_server(url) : "no homeserver URL and no server in the user name";
    Reply r;
    if (wrong) {
        r.code = CALL_ERROR;
        r.payload = error_of(wrong);
    } else {
        RustBuffer args = buf_alloc(256);
        put_str(&args, url);
        put_opt_str(&args, b->username);
        put_opt_str(&args, b->data_path);
        put_opt_str(&args, b->cache_path);
        RustBuffer wrapped = buf_alloc(args.len + 4);
        put_buf(&wrapped, args);
        r = rpc("method_clientbuilder_build", wrapped);
    }
    free(url);
    builder_release(b);
    return future_of(r);
}
