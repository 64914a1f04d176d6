/*
 * Stand-in for the native library matrix_sdk_ffi, which can't be had here, and for the Matrix
 * homeserver behind it. It answers, in memory, the FFI functions that the Kotlin bindings
 * (org.gallarel.rustcomponents.sdk, uniffi.*) call for building a client, logging in with a
 * user name and password, and reading the session, in the bindings' own wire format:
 * RustBuffers of big-endian values, strings as i32 length + UTF-8 (or bare UTF-8 when a string
 * is an argument or result of its own), optionals as a 0/1 byte, errors as an i32 variant tag.
 * Futures complete at once: poll calls the continuation with READY.
 * The homeserver's accounts are the panel's (stubs/panel): a password login is checked by POST
 * <homeserver>/_matrix/client/v3/login {user, password}, over plain HTTP; the rest is kept here,
 * in memory, and nothing across processes.
 */
#include <netdb.h>
#include <pthread.h>
#include <stddef.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

#define CONTRACT_VERSION 26
#define EXPORT __attribute__((visibility("default")))

typedef struct {
    uint64_t capacity;
    uint64_t len;
    uint8_t *data;
} RustBuffer;

typedef struct {
    int32_t len;
    const uint8_t *data;
} ForeignBytes;

typedef struct {
    int8_t code;
    RustBuffer error_buf;
} RustCallStatus;

enum { CALL_SUCCESS = 0, CALL_ERROR = 1, CALL_PANIC = 2 };
enum { POLL_READY = 0 };

typedef void (*ContinuationCallback)(uint64_t data, int8_t poll_result);

static pthread_mutex_t lock = PTHREAD_MUTEX_INITIALIZER;

/* ---- buffers ---- */

static RustBuffer buf_alloc(uint64_t size) {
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

#define BUFFER_FUNCTIONS(crate)                                                              \
    EXPORT RustBuffer ffi_##crate##_rustbuffer_alloc(uint64_t size, RustCallStatus *st) {    \
        (void)st;                                                                            \
        return buf_alloc(size);                                                              \
    }                                                                                        \
    EXPORT RustBuffer ffi_##crate##_rustbuffer_from_bytes(ForeignBytes bytes,                \
                                                          RustCallStatus *st) {              \
        (void)st;                                                                            \
        RustBuffer b = buf_alloc(bytes.len);                                                 \
        if (bytes.len) memcpy(b.data, bytes.data, bytes.len);                                \
        b.len = bytes.len;                                                                   \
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

/* Writing into a growing buffer, big-endian */
static void put_bytes(RustBuffer *b, const void *p, uint64_t n) {
    buf_reserve(b, n);
    memcpy(b->data + b->len, p, n);
    b->len += n;
}
static void put_i32(RustBuffer *b, int32_t v) {
    uint8_t x[4] = {(uint8_t)(v >> 24), (uint8_t)(v >> 16), (uint8_t)(v >> 8), (uint8_t)v};
    put_bytes(b, x, 4);
}
static void put_u8(RustBuffer *b, uint8_t v) { put_bytes(b, &v, 1); }
static void put_str(RustBuffer *b, const char *s) {
    put_i32(b, (int32_t)strlen(s));
    put_bytes(b, s, strlen(s));
}
static void put_opt_str(RustBuffer *b, const char *s) {
    if (!s) {
        put_u8(b, 0);
    } else {
        put_u8(b, 1);
        put_str(b, s);
    }
}

/* Reading */
typedef struct {
    const uint8_t *p;
    uint64_t left;
    int bad;
} Reader;

static int32_t get_i32(Reader *r) {
    if (r->left < 4) { r->bad = 1; return 0; }
    int32_t v = (int32_t)((uint32_t)r->p[0] << 24 | (uint32_t)r->p[1] << 16 |
                          (uint32_t)r->p[2] << 8 | r->p[3]);
    r->p += 4; r->left -= 4;
    return v;
}
static uint8_t get_u8(Reader *r) {
    if (r->left < 1) { r->bad = 1; return 0; }
    r->left--;
    return *r->p++;
}
static char *get_str(Reader *r) {
    int32_t n = get_i32(r);
    if (r->bad || n < 0 || (uint64_t)n > r->left) { r->bad = 1; return NULL; }
    char *s = malloc(n + 1);
    memcpy(s, r->p, n);
    s[n] = 0;
    r->p += n; r->left -= n;
    return s;
}
static char *get_opt_str(Reader *r) { return get_u8(r) ? get_str(r) : NULL; }

/* A string passed on its own: the whole buffer is its UTF-8. Takes the buffer over. */
static char *take_str(RustBuffer b) {
    char *s = malloc(b.len + 1);
    if (b.len) memcpy(s, b.data, b.len);
    s[b.len] = 0;
    buf_free(b);
    return s;
}
static RustBuffer bare_str(const char *s) {
    RustBuffer b = buf_alloc(strlen(s));
    put_bytes(&b, s, strlen(s));
    return b;
}

/* Errors: one variant, tag 1, with a message. Same layout for ClientError and ClientBuildError. */
static RustBuffer generic_error(const char *msg) {
    RustBuffer b = buf_alloc(64);
    put_i32(&b, 1);
    put_str(&b, msg);
    return b;
}
static void set_error(RustCallStatus *st, const char *msg) {
    st->code = CALL_ERROR;
    st->error_buf = generic_error(msg);
}

/* ---- futures ---- */

typedef struct {
    void *ptr;
    RustBuffer value;
    int8_t code;
    RustBuffer error_buf;
} Future;

static uint64_t future_new(void *ptr, RustBuffer value, const char *error) {
    Future *f = calloc(1, sizeof *f);
    f->ptr = ptr;
    f->value = value;
    if (error) {
        f->code = CALL_ERROR;
        f->error_buf = generic_error(error);
    }
    return (uint64_t)(uintptr_t)f;
}
static const RustBuffer NO_BUFFER = {0, 0, NULL};

static Future *future_complete(uint64_t handle, RustCallStatus *st) {
    Future *f = (Future *)(uintptr_t)handle;
    if (f->code != CALL_SUCCESS) {
        st->code = f->code;
        st->error_buf = f->error_buf;
        f->error_buf = NO_BUFFER;
        f->code = CALL_SUCCESS;
        f->ptr = NULL;
        return NULL;
    }
    return f;
}

#define FUTURE_FUNCTIONS(kind, type, take)                                                     \
    EXPORT void ffi_matrix_sdk_ffi_rust_future_poll_##kind(uint64_t h, ContinuationCallback cb, \
                                                           uint64_t data) {                    \
        (void)h;                                                                               \
        cb(data, POLL_READY);                                                                  \
    }                                                                                          \
    EXPORT void ffi_matrix_sdk_ffi_rust_future_cancel_##kind(uint64_t h) { (void)h; }          \
    EXPORT void ffi_matrix_sdk_ffi_rust_future_free_##kind(uint64_t h) {                       \
        Future *f = (Future *)(uintptr_t)h;                                                    \
        buf_free(f->value);                                                                    \
        buf_free(f->error_buf);                                                                \
        free(f);                                                                               \
    }                                                                                          \
    EXPORT type ffi_matrix_sdk_ffi_rust_future_complete_##kind(uint64_t h, RustCallStatus *st) { \
        Future *f = future_complete(h, st);                                                    \
        take                                                                                   \
    }

FUTURE_FUNCTIONS(pointer, void *, {
    if (!f) return NULL;
    void *p = f->ptr;
    f->ptr = NULL;
    return p;
})
FUTURE_FUNCTIONS(rust_buffer, RustBuffer, {
    if (!f) return NO_BUFFER;
    RustBuffer b = f->value;
    f->value = NO_BUFFER;
    return b;
})
FUTURE_FUNCTIONS(void, void, { (void)f; })

/* ---- the server: password logins, checked by the homeserver ---- */

static unsigned long counter;

/* in, as the inside of a JSON string */
static void json_escape(char *out, size_t cap, const char *in) {
    size_t n = 0;
    for (; *in && n + 2 < cap; in++) {
        if (*in == '"' || *in == '\\') out[n++] = '\\';
        out[n++] = *in;
    }
    out[n] = 0;
}

/*
 * Asks the homeserver at url (http://host[:port][/path]) whether user may log in with password.
 * NULL when it agrees; otherwise the error, written into error.
 */
static const char *server_login(const char *url, const char *user, const char *password, char *error, size_t cap) {
    char host[256], port[16] = "80";
    const char *p = url;
    if (!url || strncmp(p, "http://", 7) != 0) return "M_UNKNOWN: the homeserver URL must start with http://";
    p += 7;
    size_t n = strcspn(p, ":/");
    if (n == 0 || n >= sizeof host) return "M_UNKNOWN: no host in the homeserver URL";
    memcpy(host, p, n);
    host[n] = 0;
    p += n;
    if (*p == ':') {
        size_t m = strcspn(++p, "/");
        if (m == 0 || m >= sizeof port) return "M_UNKNOWN: bad port in the homeserver URL";
        memcpy(port, p, m);
        port[m] = 0;
        p += m;
    }
    size_t path = strlen(p);
    while (path && p[path - 1] == '/') path--;
    char u[256], pw[256], body[640], request[1536];
    json_escape(u, sizeof u, user);
    json_escape(pw, sizeof pw, password);
    int body_len = snprintf(body, sizeof body, "{\"type\":\"m.login.password\",\"user\":\"%s\",\"password\":\"%s\"}", u, pw);
    int len = snprintf(request, sizeof request,
                       "POST %.*s/_matrix/client/v3/login HTTP/1.0\r\nHost: %s:%s\r\n"
                       "Connection: close\r\nContent-Type: application/json\r\nContent-Length: %d\r\n\r\n%s",
                       (int)path, p, host, port, body_len, body);
    struct addrinfo hints = {0}, *found;
    hints.ai_socktype = SOCK_STREAM;
    if (getaddrinfo(host, port, &hints, &found) != 0) return "M_UNKNOWN: the homeserver can't be found";
    int fd = -1;
    for (struct addrinfo *a = found; a && fd < 0; a = a->ai_next) {
        fd = socket(a->ai_family, a->ai_socktype, a->ai_protocol);
        if (fd >= 0 && connect(fd, a->ai_addr, a->ai_addrlen) != 0) {
            close(fd);
            fd = -1;
        }
    }
    freeaddrinfo(found);
    if (fd < 0) return "M_UNKNOWN: the homeserver can't be reached";
    for (int sent = 0, k; sent < len; sent += k) {
        if ((k = (int)send(fd, request + sent, (size_t)(len - sent), 0)) <= 0) break;
    }
    char answer[4096];
    size_t got = 0;
    for (ssize_t k; got + 1 < sizeof answer && (k = recv(fd, answer + got, sizeof answer - 1 - got, 0)) > 0;) got += (size_t)k;
    answer[got] = 0;
    close(fd);
    int status = 0;
    sscanf(answer, "HTTP/%*s %d", &status);
    if (status == 200) return NULL;
    const char *message = strstr(answer, "\"message\":\"");
    if (message) {
        message += 11;
        snprintf(error, cap, "%.*s", (int)strcspn(message, "\""), message);
    } else {
        snprintf(error, cap, "M_UNKNOWN: the homeserver answered %d", status);
    }
    return error;
}

/* ---- objects: reference-counted, a pointer is one reference ---- */

typedef struct {
    int refs;
    char *homeserver_url;
    char *username;
    char *data_path;
    char *cache_path;
    char *passphrase;
    int32_t sliding_sync;
} ClientBuilder;

typedef struct {
    int refs;
    char *homeserver_url;
    char *server_name;
    int logged_in;
    char *user_id;
    char *device_id;
    char *access_token;
} Client;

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

static void client_release(Client *c) {
    pthread_mutex_lock(&lock);
    int left = --c->refs;
    pthread_mutex_unlock(&lock);
    if (left > 0) return;
    free(c->homeserver_url); free(c->server_name); free(c->user_id); free(c->device_id);
    free(c->access_token);
    free(c);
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
    replace(&n->passphrase, get_opt_str(&r));
    buf_free(pass);
    return n;
}

EXPORT void *uniffi_matrix_sdk_ffi_fn_method_clientbuilder_sliding_sync_version_builder(
    void *ptr, RustBuffer version, RustCallStatus *st) {
    (void)st;
    ClientBuilder *n = builder_copy(ptr);
    Reader r = {version.data, version.len, 0};
    n->sliding_sync = get_i32(&r);
    buf_free(version);
    return n;
}

/* "http://host:port/path" -> "host:port" */
static char *server_name_of(const char *url) {
    const char *s = strstr(url, "://");
    s = s ? s + 3 : url;
    size_t n = strcspn(s, "/");
    char *name = malloc(n + 1);
    memcpy(name, s, n);
    name[n] = 0;
    return name;
}

EXPORT uint64_t uniffi_matrix_sdk_ffi_fn_method_clientbuilder_build(void *ptr) {
    ClientBuilder *b = ptr;
    char *url = NULL;
    if (b->homeserver_url && *b->homeserver_url) {
        url = strdup(b->homeserver_url);
    } else if (b->username && b->username[0] == '@' && strchr(b->username, ':')) {
        const char *server = strchr(b->username, ':') + 1;
        url = malloc(strlen(server) + 9);
        sprintf(url, "https://%s", server);
    }
    builder_release(b);
    if (!url) return future_new(NULL, NO_BUFFER, "no homeserver URL and no server in the user name");
    Client *c = calloc(1, sizeof *c);
    c->refs = 1;
    c->homeserver_url = url;
    c->server_name = server_name_of(url);
    return future_new(c, NO_BUFFER, NULL);
}

EXPORT void *uniffi_matrix_sdk_ffi_fn_clone_client(void *ptr, RustCallStatus *st) {
    (void)st;
    pthread_mutex_lock(&lock);
    ((Client *)ptr)->refs++;
    pthread_mutex_unlock(&lock);
    return ptr;
}

EXPORT void uniffi_matrix_sdk_ffi_fn_free_client(void *ptr, RustCallStatus *st) {
    (void)st;
    client_release(ptr);
}

/* "name" or "@name" or "@name:server" -> "@name:server" */
static char *full_user_id(Client *c, const char *name) {
    if (name[0] == '@' && strchr(name, ':')) return strdup(name);
    if (name[0] == '@') name++;
    char *id = malloc(strlen(name) + strlen(c->server_name) + 3);
    sprintf(id, "@%s:%s", name, c->server_name);
    return id;
}

EXPORT uint64_t uniffi_matrix_sdk_ffi_fn_method_client_login(void *ptr, RustBuffer username,
                                                             RustBuffer password,
                                                             RustBuffer initial_device_name,
                                                             RustBuffer device_id) {
    Client *c = ptr;
    char *name = take_str(username);
    char *pass = take_str(password);
    Reader r = {device_id.data, device_id.len, 0};
    char *wanted_device = get_opt_str(&r);
    buf_free(device_id);
    buf_free(initial_device_name);
    const char *error = NULL;
    if (!*name || (name[0] == '@' && !name[1])) error = "M_INVALID_USERNAME: Invalid user name";
    char *user_id = error ? NULL : full_user_id(c, name);
    char refusal[256];
    if (!error) {
        const char *local = name[0] == '@' ? name + 1 : name;
        char localpart[256];
        snprintf(localpart, sizeof localpart, "%.*s", (int)strcspn(local, ":"), local);
        error = server_login(c->homeserver_url, localpart, pass, refusal, sizeof refusal);
    }
    pthread_mutex_lock(&lock);
    if (!error) {
        unsigned long n = ++counter;
        char token[64], device[32];
        snprintf(token, sizeof token, "stub_token_%lu_%lx", n, (unsigned long)(uintptr_t)c);
        snprintf(device, sizeof device, "STUBDEVICE%lu", n);
        replace(&c->user_id, user_id);
        user_id = NULL;
        replace(&c->device_id, wanted_device ? strdup(wanted_device) : strdup(device));
        replace(&c->access_token, strdup(token));
        c->logged_in = 1;
    }
    pthread_mutex_unlock(&lock);
    free(user_id); free(name); free(pass); free(wanted_device);
    client_release(c);
    return future_new(NULL, NO_BUFFER, error);
}

EXPORT uint64_t uniffi_matrix_sdk_ffi_fn_method_client_restore_session(void *ptr, RustBuffer session) {
    Client *c = ptr;
    Reader r = {session.data, session.len, 0};
    char *token = get_str(&r);
    char *refresh = get_opt_str(&r);
    char *user_id = get_str(&r);
    char *device_id = get_str(&r);
    char *url = get_str(&r);
    buf_free(session);
    const char *error = r.bad || !user_id || !token || !*token ? "malformed session" : NULL;
    pthread_mutex_lock(&lock);
    if (!error) {
        replace(&c->user_id, user_id); user_id = NULL;
        replace(&c->device_id, device_id); device_id = NULL;
        replace(&c->access_token, token); token = NULL;
        c->logged_in = 1;
    }
    pthread_mutex_unlock(&lock);
    free(token); free(refresh); free(user_id); free(device_id); free(url);
    client_release(c);
    return future_new(NULL, NO_BUFFER, error);
}

EXPORT uint64_t uniffi_matrix_sdk_ffi_fn_method_client_logout(void *ptr) {
    Client *c = ptr;
    const char *error = NULL;
    pthread_mutex_lock(&lock);
    if (!c->logged_in) {
        error = "M_UNKNOWN_TOKEN: not logged in";
    } else {
        c->logged_in = 0;
        replace(&c->access_token, NULL);
    }
    pthread_mutex_unlock(&lock);
    client_release(c);
    return future_new(NULL, NO_BUFFER, error);
}

/* The synchronous getters: a bare string, or a ClientError when no one is logged in. */
static RustBuffer logged_in_field(Client *c, size_t offset, RustCallStatus *st) {
    RustBuffer out = NO_BUFFER;
    pthread_mutex_lock(&lock);
    if (!c->logged_in) set_error(st, "not logged in");
    else out = bare_str(*(char **)((char *)c + offset));
    pthread_mutex_unlock(&lock);
    client_release(c);
    return out;
}

EXPORT RustBuffer uniffi_matrix_sdk_ffi_fn_method_client_user_id(void *ptr, RustCallStatus *st) {
    return logged_in_field(ptr, offsetof(Client, user_id), st);
}

EXPORT RustBuffer uniffi_matrix_sdk_ffi_fn_method_client_device_id(void *ptr, RustCallStatus *st) {
    return logged_in_field(ptr, offsetof(Client, device_id), st);
}

EXPORT RustBuffer uniffi_matrix_sdk_ffi_fn_method_client_user_id_server_name(void *ptr,
                                                                             RustCallStatus *st) {
    Client *c = ptr;
    RustBuffer out = NO_BUFFER;
    pthread_mutex_lock(&lock);
    if (!c->logged_in) set_error(st, "not logged in");
    else out = bare_str(strchr(c->user_id, ':') + 1);
    pthread_mutex_unlock(&lock);
    client_release(c);
    return out;
}

EXPORT RustBuffer uniffi_matrix_sdk_ffi_fn_method_client_homeserver(void *ptr, RustCallStatus *st) {
    (void)st;
    Client *c = ptr;
    RustBuffer out = bare_str(c->homeserver_url);
    client_release(c);
    return out;
}

/* Session: accessToken, refreshToken?, userId, deviceId, homeserverUrl */
EXPORT RustBuffer uniffi_matrix_sdk_ffi_fn_method_client_session(void *ptr, RustCallStatus *st) {
    Client *c = ptr;
    RustBuffer out = NO_BUFFER;
    pthread_mutex_lock(&lock);
    if (!c->logged_in) {
        set_error(st, "not logged in");
    } else {
        out = buf_alloc(128);
        put_str(&out, c->access_token);
        put_opt_str(&out, NULL);
        put_str(&out, c->user_id);
        put_str(&out, c->device_id);
        put_str(&out, c->homeserver_url);
    }
    pthread_mutex_unlock(&lock);
    client_release(c);
    return out;
}
