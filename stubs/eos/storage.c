/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. TitleStorage and PlayerDataStorage: title files come from the stand-in's data file,
 * player files live in memory, per platform and product user. Transfers move one chunk a tick
 * through the caller's data callback and end with the completion.
 *
 * Data file record (the content is the rest of the line, as it stands):
 *   title_file <filename> <tag[,tag]|-> <content...>
 *
 * A transfer's request state is OperationWillRetry while it runs (EOS_EResult_IsOperationComplete
 * says no), then its completion's result. A data callback that cancels or fails the request ends
 * it Canceled.
 */
#include "eos_standin.h"
#include <stdio.h>
#include <time.h>

#define DEFAULT_CHUNK 4096

struct file { char *name, *tags; unsigned char *data; uint32_t size; int64_t mtime; char md5[33]; };

/* ---- MD5 (RFC 1321), for the files' metadata ---- */

static const uint32_t md5_k[64] = {
    0xd76aa478, 0xe8c7b756, 0x242070db, 0xc1bdceee, 0xf57c0faf, 0x4787c62a, 0xa8304613, 0xfd469501,
    0x698098d8, 0x8b44f7af, 0xffff5bb1, 0x895cd7be, 0x6b901122, 0xfd987193, 0xa679438e, 0x49b40821,
    0xf61e2562, 0xc040b340, 0x265e5a51, 0xe9b6c7aa, 0xd62f105d, 0x02441453, 0xd8a1e681, 0xe7d3fbc8,
    0x21e1cde6, 0xc33707d6, 0xf4d50d87, 0x455a14ed, 0xa9e3e905, 0xfcefa3f8, 0x676f02d9, 0x8d2a4c8a,
    0xfffa3942, 0x8771f681, 0x6d9d6122, 0xfde5380c, 0xa4beea44, 0x4bdecfa9, 0xf6bb4b60, 0xbebfbc70,
    0x289b7ec6, 0xeaa127fa, 0xd4ef3085, 0x04881d05, 0xd9d4d039, 0xe6db99e5, 0x1fa27cf8, 0xc4ac5665,
    0xf4292244, 0x432aff97, 0xab9423a7, 0xfc93a039, 0x655b59c3, 0x8f0ccc92, 0xffeff47d, 0x85845dd1,
    0x6fa87e4f, 0xfe2ce6e0, 0xa3014314, 0x4e0811a1, 0xf7537e82, 0xbd3af235, 0x2ad7d2bb, 0xeb86d391
};
static const int md5_r[16] = { 7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21 };

static void md5_block(uint32_t h[4], const unsigned char *p)
{
    uint32_t w[16], a = h[0], b = h[1], c = h[2], d = h[3];
    for (int i = 0; i < 16; i++)
        w[i] = p[4 * i] | (uint32_t)p[4 * i + 1] << 8 | (uint32_t)p[4 * i + 2] << 16 | (uint32_t)p[4 * i + 3] << 24;
    for (int i = 0; i < 64; i++) {
        uint32_t f;
        int g;
        if (i < 16) { f = (b & c) | (~b & d); g = i; }
        else if (i < 32) { f = (d & b) | (~d & c); g = (5 * i + 1) % 16; }
        else if (i < 48) { f = b ^ c ^ d; g = (3 * i + 5) % 16; }
        else { f = c ^ (b | ~d); g = (7 * i) % 16; }
        uint32_t x = a + f + md5_k[i] + w[g], t = d;
        int s = md5_r[(i / 16) * 4 + i % 4];
        d = c;
        c = b;
        b = b + ((x << s) | (x >> (32 - s)));
        a = t;
    }
    h[0] += a; h[1] += b; h[2] += c; h[3] += d;
}

/* Writes the lowercase hex MD5 of data to hex (33 bytes). */
static void md5_hex(const unsigned char *data, uint32_t size, char *hex)
{
    uint32_t h[4] = { 0x67452301, 0xefcdab89, 0x98badcfe, 0x10325476 };
    unsigned char tail[128] = { 0 };
    uint32_t full = size / 64 * 64, rest = size - full;
    for (uint32_t at = 0; at < full; at += 64) md5_block(h, data + at);
    memcpy(tail, data + full, rest);
    tail[rest] = 0x80;
    uint32_t blocks = rest < 56 ? 1 : 2;
    uint64_t bits = (uint64_t)size * 8;
    for (int i = 0; i < 8; i++) tail[64 * blocks - 8 + i] = (unsigned char)(bits >> (8 * i));
    for (uint32_t k = 0; k < blocks; k++) md5_block(h, tail + 64 * k);
    for (int i = 0; i < 16; i++) sprintf(hex + 2 * i, "%02x", (h[i / 4] >> (8 * (i % 4))) & 0xff);
}

static struct file *new_file(struct file *f, const char *name, const void *data, uint32_t size)
{
    f->name = strdup(name);
    f->data = malloc(size + 1);
    if (size) memcpy(f->data, data, size);
    f->size = size;
    f->mtime = (int64_t)time(NULL);
    md5_hex(f->data, size, f->md5);
    return f;
}

/* ---- title files, read once from the data file ---- */

static struct file *titles;
static int n_titles, titles_loaded;

static void read_title(const char *s, void *ctx)
{
    char name[256], tags[256];
    int used = 0;
    if (sscanf(s, "%255s %255s %n", name, tags, &used) < 2 || used == 0) return;
    titles = realloc(titles, (size_t)(n_titles + 1) * sizeof *titles);
    struct file *f = new_file(&titles[n_titles++], name, s + used, (uint32_t)strlen(s + used));
    f->tags = strdup(tags);
}

static struct file *find(struct file *files, int n, const char *name)
{
    for (int k = 0; name && k < n; k++)
        if (strcmp(files[k].name, name) == 0) return &files[k];
    return NULL;
}

static int tagged(const struct file *f, char **tags, uint32_t n)
{
    if (n == 0) return 1;
    for (uint32_t k = 0; k < n; k++) {
        size_t len = tags[k] ? strlen(tags[k]) : 0;
        for (const char *at = f->tags; len && (at = strstr(at, tags[k])); at += len)
            if ((at == f->tags || at[-1] == ',') && (at[len] == ',' || at[len] == 0)) return 1;
    }
    return 0;
}

/* ---- each user's state: the cached metadata list, and for players their files ---- */

struct user {
    struct user *next;
    int64_t id;
    char **cache;
    int n_cache;
    struct file *files;
    int n_files;
};

/* The user at offset 8 of the options of a call on handle h of interface kind; NULL if bad. */
static struct user *caller(int64_t h, int kind, const void *opts)
{
    struct eos_platform *p = eos_iface(h, kind);
    if (!titles_loaded) {
        titles_loaded = 1;
        eos_seed_each("title_file", read_title, NULL);
    }
    if (p == NULL || opts == NULL || eos_id_get(ID_PUID, ID(opts, 8)) == NULL) return NULL;
    for (struct user *u = p->area[kind]; u; u = u->next)
        if (u->id == ID(opts, 8)) return u;
    struct user *u = calloc(1, sizeof *u);
    u->id = ID(opts, 8);
    u->next = p->area[kind];
    p->area[kind] = u;
    return u;
}

static struct file *files_of(struct user *u, int kind, int *n)
{
    *n = kind == IF_TitleStorage ? n_titles : u->n_files;
    return kind == IF_TitleStorage ? titles : u->files;
}

static struct file *file_of(struct user *u, int kind, const char *name)
{
    int n;
    struct file *files = files_of(u, kind, &n);
    return find(files, n, name);
}

static int by_name(const void *a, const void *b) { return strcmp(*(char *const *)a, *(char *const *)b); }

static void cache(struct user *u, const char *name)
{
    for (int k = 0; k < u->n_cache; k++)
        if (strcmp(u->cache[k], name) == 0) return;
    u->cache = realloc(u->cache, (size_t)(u->n_cache + 1) * sizeof *u->cache);
    u->cache[u->n_cache++] = strdup(name);
}

static void uncache_all(struct user *u)
{
    for (int k = 0; k < u->n_cache; k++) free(u->cache[k]);
    u->n_cache = 0;
}

/* Queues a completion of size bytes (result, client data, user); NULL after a bad handle. */
static void *complete(int64_t h, int kind, struct user *u, int result, eos_callback cb, size_t size, const void *opts)
{
    if (eos_iface(h, kind) == NULL) {
        eos_fail_now(cb, R_InvalidParameters);
        return NULL;
    }
    void *info = eos_job(eos_iface(h, kind), cb, size);
    I32(info, 0) = u ? result : R_InvalidUser;
    if (opts) I64(info, 16) = ID(opts, 8);
    return info;
}

static void query_file(int64_t h, int kind, const void *opts, eos_callback cb)
{
    struct user *u = caller(h, kind, opts);
    struct file *f = u ? file_of(u, kind, STR(opts, 16)) : NULL;
    if (f) cache(u, f->name);
    complete(h, kind, u, f ? R_Success : R_NotFound, cb, 24, opts);
}

/* Lists the user's files (title files with any of the n tags) into the cache, sorted by name. */
static void query_list(int64_t h, int kind, const void *opts, char **tags, uint32_t n, eos_callback cb)
{
    struct user *u = caller(h, kind, opts);
    if (u) {
        int count;
        struct file *files = files_of(u, kind, &count);
        uncache_all(u);
        for (int k = 0; k < count; k++)
            if (tagged(&files[k], tags, n)) cache(u, files[k].name);
        qsort(u->cache, (size_t)u->n_cache, sizeof *u->cache, by_name);
    }
    void *info = complete(h, kind, u, R_Success, cb, 32, opts);
    if (info && u) U32(info, 24) = (uint32_t)u->n_cache;
}

/* Metadata: version, size at 4, MD5 at 8, name at 16, then the interface's own fields. */
static int copy_metadata(struct file *f, int kind, void **out)
{
    if (out == NULL) return R_InvalidParameters;
    if (f == NULL) return R_NotFound;
    size_t size = kind == IF_TitleStorage ? 32 : 40;
    char *m = calloc(1, size + 33 + strlen(f->name) + 1);
    I32(m, 0) = kind == IF_TitleStorage ? 2 : 3;
    U32(m, 4) = f->size;
    PTR(m, 8) = strcpy(m + size, f->md5);
    PTR(m, 16) = strcpy(m + size + 33, f->name);
    if (kind == IF_TitleStorage) {
        U32(m, 24) = f->size;
    } else {
        I64(m, 24) = f->mtime;
        U32(m, 32) = f->size;
    }
    *out = m;
    return R_Success;
}

static int copy_at(int64_t h, int kind, const void *opts, void **out)
{
    struct user *u = caller(h, kind, opts);
    if (u == NULL) return R_InvalidUser;
    uint32_t k = U32(opts, 16);
    return copy_metadata(k < (uint32_t)u->n_cache ? file_of(u, kind, u->cache[k]) : NULL, kind, out);
}

static int copy_named(int64_t h, int kind, const void *opts, void **out)
{
    struct user *u = caller(h, kind, opts);
    return u ? copy_metadata(file_of(u, kind, STR(opts, 16)), kind, out) : R_InvalidUser;
}

static int delete_cache(int64_t h, int kind, const void *opts, eos_callback cb)
{
    struct user *u = caller(h, kind, opts);
    if (u) uncache_all(u);
    if (complete(h, kind, u, R_Success, cb, 24, opts) == NULL) return R_InvalidParameters;
    return u ? R_Success : R_InvalidUser;
}

/* ---- transfers: one chunk a tick, then the completion ---- */

struct transfer {
    struct transfer *next;
    struct eos_platform *p;
    int writing, state, cancel, released;   /* released: 1 by the caller, 2 in completion */
    int64_t user;
    char *name;
    uint32_t chunk, size, done;
    unsigned char *data;
    void *data_cb;
    eos_callback progress, completion;
};

static struct transfer *transfers;

static struct transfer *transfer(int64_t handle)
{
    for (struct transfer *t = transfers; handle && t; t = t->next)
        if ((int64_t)t == handle) return t;
    return NULL;
}

static void drop(struct transfer *t)
{
    for (struct transfer **at = &transfers; *at; at = &(*at)->next)
        if (*at == t) {
            *at = t->next;
            break;
        }
    free(t->name);
    free(t->data);
    free(t);
}

static void finish(struct transfer *t, int result)
{
    int64_t info[4] = { 0 };
    t->state = result;
    I32(info, 0) = result;
    I64(info, 16) = t->user;
    STR(info, 24) = t->name;
    t->released |= 2;              /* a release from inside the completion waits until it returns */
    t->completion(info);
    if (t->released & 1) drop(t);
    else t->released = 0;
}

static void progress(struct transfer *t)
{
    int64_t info[4] = { 0 };
    if (t->progress == NULL) return;
    I64(info, 8) = t->user;
    STR(info, 16) = t->name;
    U32(info, 24) = t->done;
    U32(info, 28) = t->writing ? t->done : t->size;
    t->progress(info);
}

/* Stores a finished write as the user's file, replacing one of that name. */
static void store(struct transfer *t)
{
    for (struct user *u = t->p->area[IF_PlayerDataStorage]; u; u = u->next) {
        if (u->id != t->user) continue;
        struct file *f = find(u->files, u->n_files, t->name);
        if (f) {
            free(f->name);
            free(f->data);
        } else {
            u->files = realloc(u->files, (size_t)(u->n_files + 1) * sizeof *u->files);
            f = &u->files[u->n_files++];
        }
        new_file(f, t->name, t->data, t->done);
    }
}

static void step(const void *job);

static void next_step(struct transfer *t)
{
    PTR(eos_job(t->p, step, 8), 0) = t;
}

/* One chunk through the data callback; the result the transfer ends with, or -1 to go on. */
static int move_chunk(struct transfer *t)
{
    int64_t info[6] = { 0 };
    I64(info, 8) = t->user;
    STR(info, 16) = t->name;
    if (t->writing) {
        uint32_t written = 0;
        unsigned char *buffer = calloc(1, t->chunk);
        U32(info, 24) = t->chunk;
        int r = ((int32_t (*)(const void *, void *, uint32_t *))t->data_cb)(info, buffer, &written);
        if (written > t->chunk) r = 3;
        if (r == 1 || r == 2) {
            t->data = realloc(t->data, t->done + written + 1);
            memcpy(t->data + t->done, buffer, written);
            t->done += written;
        }
        free(buffer);
        if (r != 1 && r != 2) return R_Canceled;
        progress(t);
        if (r == 2) store(t);
        return r == 2 ? R_Success : -1;
    }
    uint32_t n = t->size - t->done < t->chunk ? t->size - t->done : t->chunk;
    U32(info, 24) = t->size;
    I32(info, 28) = t->done + n == t->size;
    U32(info, 32) = n;
    PTR(info, 40) = t->data + t->done;
    if (((int32_t (*)(const void *))t->data_cb)(info) != 1) return R_Canceled;
    t->done += n;
    progress(t);
    return t->done == t->size ? R_Success : -1;
}

static void step(const void *job)
{
    struct transfer *t = PTR(job, 0);
    int result = t->cancel ? R_Canceled : t->data == NULL ? R_NotFound : move_chunk(t);
    if (result >= 0) finish(t, result);
    else next_step(t);
}

/*
 * Starts a transfer of the file named in the options: reading copies the file (none: NotFound
 * at the first tick), writing starts empty. Bad input completes at once and gives no handle.
 */
static int64_t start(int64_t h, int kind, int writing, const void *opts, eos_callback cb)
{
    struct user *u = caller(h, kind, opts);
    int bad = u == NULL ? R_InvalidUser : STR(opts, 16) == NULL || PTR(opts, 32) == NULL ? R_InvalidParameters : 0;
    if (bad) {
        complete(h, kind, u, bad, cb, 32, opts);
        return 0;
    }
    struct transfer *t = calloc(1, sizeof *t);
    t->p = eos_iface(h, kind);
    t->writing = writing;
    t->state = R_OperationWillRetry;
    t->user = u->id;
    t->name = strdup(STR(opts, 16));
    t->chunk = U32(opts, 24) ? U32(opts, 24) : DEFAULT_CHUNK;
    t->data_cb = PTR(opts, 32);
    t->progress = (eos_callback)PTR(opts, 40);
    t->completion = cb;
    struct file *f = writing ? NULL : file_of(u, kind, t->name);
    if (writing || f) {
        t->size = f ? f->size : 0;
        t->data = malloc(t->size + 1);
        if (f) memcpy(t->data, f->data, f->size);
    }
    t->next = transfers;
    transfers = t;
    next_step(t);
    return (int64_t)t;
}

static int request_state(int64_t handle)
{
    struct transfer *t = transfer(handle);
    return t ? t->state : R_InvalidParameters;
}

static int cancel_request(int64_t handle)
{
    struct transfer *t = transfer(handle);
    if (t == NULL) return R_InvalidParameters;
    if (t->state != R_OperationWillRetry) return R_NoChange;
    t->cancel = 1;
    return R_Success;
}

static int request_filename(int64_t handle, int32_t size, char *out, int32_t *len)
{
    struct transfer *t = transfer(handle);
    if (t == NULL || len == NULL) return R_InvalidParameters;
    int32_t capacity = size;
    int result = eos_out_string(t->name, out, &capacity);
    *len = capacity;
    return result;
}

static void release_request(int64_t handle)
{
    struct transfer *t = transfer(handle);
    if (t == NULL) return;
    if (t->state == R_OperationWillRetry || t->released) t->released |= 1;
    else drop(t);
}

/* ---- TitleStorage ---- */

#define T IF_TitleStorage

EXPORT void EOS_TitleStorage_QueryFile(int64_t h, const void *opts, void *cd, eos_callback cb) { query_file(h, T, opts, cb); }

EXPORT void EOS_TitleStorage_QueryFileList(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    query_list(h, T, opts, opts ? PTR(opts, 16) : NULL, opts && PTR(opts, 16) ? U32(opts, 24) : 0, cb);
}

EXPORT uint32_t EOS_TitleStorage_GetFileMetadataCount(int64_t h, const void *opts)
{
    struct user *u = caller(h, T, opts);
    return u ? (uint32_t)u->n_cache : 0;
}

EXPORT int32_t EOS_TitleStorage_CopyFileMetadataAtIndex(int64_t h, const void *opts, void **out) { return copy_at(h, T, opts, out); }
EXPORT int32_t EOS_TitleStorage_CopyFileMetadataByFilename(int64_t h, const void *opts, void **out) { return copy_named(h, T, opts, out); }
EXPORT void EOS_TitleStorage_FileMetadata_Release(void *m) { free(m); }
EXPORT int64_t EOS_TitleStorage_ReadFile(int64_t h, const void *opts, void *cd, eos_callback cb) { return start(h, T, 0, opts, cb); }
EXPORT int32_t EOS_TitleStorage_DeleteCache(int64_t h, const void *opts, void *cd, eos_callback cb) { return delete_cache(h, T, opts, cb); }

/* ---- PlayerDataStorage ---- */

#define P IF_PlayerDataStorage

EXPORT void EOS_PlayerDataStorage_QueryFile(int64_t h, const void *opts, void *cd, eos_callback cb) { query_file(h, P, opts, cb); }
EXPORT void EOS_PlayerDataStorage_QueryFileList(int64_t h, const void *opts, void *cd, eos_callback cb) { query_list(h, P, opts, NULL, 0, cb); }

EXPORT int32_t EOS_PlayerDataStorage_GetFileMetadataCount(int64_t h, const void *opts, int32_t *out)
{
    struct user *u = caller(h, P, opts);
    if (u == NULL) return R_InvalidUser;
    if (out == NULL) return R_InvalidParameters;
    *out = u->n_cache;
    return R_Success;
}

EXPORT int32_t EOS_PlayerDataStorage_CopyFileMetadataAtIndex(int64_t h, const void *opts, void **out) { return copy_at(h, P, opts, out); }
EXPORT int32_t EOS_PlayerDataStorage_CopyFileMetadataByFilename(int64_t h, const void *opts, void **out) { return copy_named(h, P, opts, out); }
EXPORT void EOS_PlayerDataStorage_FileMetadata_Release(void *m) { free(m); }

EXPORT void EOS_PlayerDataStorage_DuplicateFile(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct user *u = caller(h, P, opts);
    struct file *from = u ? find(u->files, u->n_files, STR(opts, 16)) : NULL;
    int result = from == NULL ? R_NotFound : STR(opts, 24) == NULL ? R_InvalidParameters : R_Success;
    if (result == R_Success && strcmp(from->name, STR(opts, 24)) != 0) {   /* onto its own name: it stays */
        struct file *to = find(u->files, u->n_files, STR(opts, 24));
        if (to == NULL) {
            ptrdiff_t at = from - u->files;
            u->files = realloc(u->files, (size_t)(u->n_files + 1) * sizeof *u->files);
            from = &u->files[at];
            to = &u->files[u->n_files++];
        } else {
            free(to->name);
            free(to->data);
        }
        new_file(to, STR(opts, 24), from->data, from->size);
    }
    complete(h, P, u, result, cb, 24, opts);
}

EXPORT void EOS_PlayerDataStorage_DeleteFile(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct user *u = caller(h, P, opts);
    struct file *f = u ? find(u->files, u->n_files, STR(opts, 16)) : NULL;
    if (f) {
        for (int k = 0; k < u->n_cache; k++)
            if (strcmp(u->cache[k], f->name) == 0) {
                free(u->cache[k]);
                u->cache[k] = u->cache[--u->n_cache];
                qsort(u->cache, (size_t)u->n_cache, sizeof *u->cache, by_name);
                break;
            }
        free(f->name);
        free(f->data);
        *f = u->files[--u->n_files];
    }
    complete(h, P, u, f ? R_Success : R_NotFound, cb, 24, opts);
}

EXPORT int64_t EOS_PlayerDataStorage_ReadFile(int64_t h, const void *opts, void *cd, eos_callback cb) { return start(h, P, 0, opts, cb); }
EXPORT int64_t EOS_PlayerDataStorage_WriteFile(int64_t h, const void *opts, void *cd, eos_callback cb) { return start(h, P, 1, opts, cb); }
EXPORT int32_t EOS_PlayerDataStorage_DeleteCache(int64_t h, const void *opts, void *cd, eos_callback cb) { return delete_cache(h, P, opts, cb); }

/* ---- the transfer requests of both ---- */

#define REQUEST(X) \
    EXPORT int32_t EOS_##X##FileTransferRequest_GetFileRequestState(int64_t r) { return request_state(r); } \
    EXPORT int32_t EOS_##X##FileTransferRequest_GetFilename(int64_t r, int32_t size, char *out, int32_t *len) \
    { \
        return request_filename(r, size, out, len); \
    } \
    EXPORT int32_t EOS_##X##FileTransferRequest_CancelRequest(int64_t r) { return cancel_request(r); } \
    EXPORT void EOS_##X##FileTransferRequest_Release(int64_t r) { release_request(r); }
REQUEST(TitleStorage) REQUEST(PlayerDataStorage)
