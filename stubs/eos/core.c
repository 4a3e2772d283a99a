/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. The shared machinery: id tables and the id functions, out-strings, the completion
 * queue, notifications and logging.
 */
#include "eos_standin.h"
#include <stdarg.h>
#include <stdio.h>

struct eos_platform *eos_platforms;

struct eos_platform *eos_platform(int64_t handle)
{
    for (struct eos_platform *p = eos_platforms; p; p = p->next)
        if ((int64_t)p == handle) return p;
    return NULL;
}

struct eos_platform *eos_iface(int64_t handle, int kind)
{
    for (struct eos_platform *p = eos_platforms; p; p = p->next)
        if ((int64_t)&p->iface[kind] == handle) return p;
    return NULL;
}

char *eos_strdup(const char *s)
{
    return s ? strdup(s) : NULL;
}

/* ---- ids ---- */

static struct eos_id *ids;

struct eos_id *eos_id_from(int kind, const char *s)
{
    size_t n = s ? strlen(s) : 0;
    if (n == 0 || n > 32) return NULL;
    for (size_t k = 0; k < n; k++)
        if (!((s[k] >= '0' && s[k] <= '9') || (s[k] >= 'a' && s[k] <= 'z') || (s[k] >= 'A' && s[k] <= 'Z')))
            return NULL;
    for (struct eos_id *id = ids; id; id = id->next)
        if (id->kind == kind && strcmp(id->s, s) == 0) return id;
    struct eos_id *id = malloc(sizeof *id + n + 1);
    id->kind = kind;
    memcpy(id->s, s, n + 1);
    id->next = ids;
    ids = id;
    return id;
}

struct eos_id *eos_id_get(int kind, int64_t handle)
{
    for (struct eos_id *id = ids; id; id = id->next)
        if ((int64_t)id == handle) return id->kind == kind ? id : NULL;
    return NULL;
}

int eos_out_string(const char *s, char *out, int32_t *len)
{
    if (len == NULL) return R_InvalidParameters;
    int32_t need = (int32_t)strlen(s) + 1;
    if (out == NULL || *len < need) {
        *len = need;
        return R_LimitExceeded;
    }
    memcpy(out, s, (size_t)need);
    *len = need;
    return R_Success;
}

int eos_id_to_string(int kind, int unknown, int64_t handle, char *out, int32_t *len)
{
    if (len == NULL) return R_InvalidParameters;
    struct eos_id *id = eos_id_get(kind, handle);
    return id ? eos_out_string(id->s, out, len) : unknown;
}

EXPORT int64_t EOS_ProductUserId_FromString(const char *s) { return (int64_t)eos_id_from(ID_PUID, s); }
EXPORT int32_t EOS_ProductUserId_IsValid(int64_t h) { return eos_id_get(ID_PUID, h) != NULL; }
EXPORT int32_t EOS_ProductUserId_ToString(int64_t h, char *out, int32_t *len)
{
    return eos_id_to_string(ID_PUID, R_InvalidUser, h, out, len);
}

/* ---- completions ---- */

struct eos_alloc { struct eos_alloc *next; char data[]; };
struct eos_notify { struct eos_notify *next; uint64_t id; int topic; eos_callback cb; };
struct eos_job {
    struct eos_job *next;
    eos_callback cb;
    int topic;                     /* -1 for a completion */
    struct eos_alloc *allocs;
    _Alignas(16) char info[];
};

static struct eos_job *job_of(void *info)
{
    return (struct eos_job *)((char *)info - offsetof(struct eos_job, info));
}

static void *queue(struct eos_platform *p, eos_callback cb, int topic, size_t size)
{
    struct eos_job *job = calloc(1, sizeof *job + size);
    job->cb = cb;
    job->topic = topic;
    if (p->jobs_tail) p->jobs_tail->next = job; else p->jobs = job;
    p->jobs_tail = job;
    return job->info;
}

void *eos_job(struct eos_platform *p, eos_callback cb, size_t size) { return queue(p, cb, -1, size); }

void *eos_job_mem(void *info, size_t size)
{
    struct eos_job *job = job_of(info);
    struct eos_alloc *a = calloc(1, sizeof *a + size);
    a->next = job->allocs;
    job->allocs = a;
    return a->data;
}

const char *eos_job_str(void *info, const char *s)
{
    if (s == NULL) return NULL;
    return strcpy(eos_job_mem(info, strlen(s) + 1), s);
}

void eos_fail_now(eos_callback cb, int result)
{
    int64_t info[16] = { 0 };
    I32(info, 0) = result;
    if (cb) cb(info);
}

static void free_job(struct eos_job *job)
{
    while (job->allocs) {
        struct eos_alloc *a = job->allocs;
        job->allocs = a->next;
        free(a);
    }
    free(job);
}

/* Delivers the jobs queued before this call, in order; those queued meanwhile wait. */
void eos_run_jobs(struct eos_platform *p)
{
    struct eos_job *job = p->jobs, *last = p->jobs_tail;
    if (job == NULL) return;
    p->jobs = last->next;
    if (p->jobs == NULL) p->jobs_tail = NULL;
    last->next = NULL;
    while (job) {
        struct eos_job *next = job->next;
        if (job->topic < 0) {
            job->cb(job->info);
        } else {
            for (struct eos_notify *n = p->notifies, *after; n; n = after) {
                after = n->next;
                if (n->topic == job->topic) n->cb(job->info);
            }
        }
        free_job(job);
        job = next;
    }
}

void eos_drop_jobs(struct eos_platform *p)
{
    while (p->jobs) {
        struct eos_job *job = p->jobs;
        p->jobs = job->next;
        free_job(job);
    }
    p->jobs_tail = NULL;
}

/* ---- notifications ---- */

static uint64_t notify_ids;

uint64_t eos_notify_add(struct eos_platform *p, int topic, eos_callback cb)
{
    if (p == NULL || cb == NULL) return 0;
    struct eos_notify *n = calloc(1, sizeof *n);
    n->id = ++notify_ids;
    n->topic = topic;
    n->cb = cb;
    n->next = p->notifies;
    p->notifies = n;
    return n->id;
}

void eos_notify_remove(struct eos_platform *p, uint64_t id)
{
    if (p == NULL) return;
    for (struct eos_notify **at = &p->notifies; *at; at = &(*at)->next)
        if ((*at)->id == id) {
            struct eos_notify *n = *at;
            *at = n->next;
            free(n);
            return;
        }
}

void *eos_job_notify(struct eos_platform *p, int topic, size_t size) { return queue(p, NULL, topic, size); }

/* ---- the data file ---- */

void eos_seed_each(const char *kind, void (*fn)(const char *rest, void *ctx), void *ctx)
{
    const char *path = getenv("EOS_STANDIN_SEED");
    FILE *f = path ? fopen(path, "r") : NULL;
    if (f == NULL) return;
    char line[4096];
    size_t n = strlen(kind);
    while (fgets(line, sizeof line, f)) {
        line[strcspn(line, "\r\n")] = 0;
        if (strncmp(line, kind, n) == 0 && line[n] == ' ') fn(line + n + 1, ctx);
    }
    fclose(f);
}

/* ---- logging ---- */

static eos_callback log_callback;
static int log_level = 300;

void eos_log(int level, const char *fmt, ...)
{
    if (log_callback == NULL || level > log_level) return;
    char message[512];
    va_list args;
    va_start(args, fmt);
    vsnprintf(message, sizeof message, fmt, args);
    va_end(args);
    char record[24];
    STR(record, 0) = "LogEOS";
    STR(record, 8) = message;
    I32(record, 16) = level;
    log_callback(record);
}

EXPORT int32_t EOS_Logging_SetCallback(eos_callback cb)
{
    log_callback = cb;
    return R_Success;
}

EXPORT int32_t EOS_Logging_SetLogLevel(int32_t category, int32_t level)
{
    if (level < 0 || level > 600 || level % 100 != 0) return R_InvalidParameters;
    log_level = level;
    return R_Success;
}
