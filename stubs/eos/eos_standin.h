/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. Shared declarations of the stand-in's C files: offset helpers for the structs the
 * Kotlin views lay out, result codes, id tables, out-strings, the per-platform completion queue
 * and notifications.
 */
#ifndef EOS_STANDIN_H
#define EOS_STANDIN_H

#include <stddef.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define EXPORT __attribute__((visibility("default")))

/* Fields at the byte offsets the Kotlin views use. */
#define I32(p, off) (*(int32_t *)((char *)(p) + (off)))
#define U32(p, off) (*(uint32_t *)((char *)(p) + (off)))
#define I64(p, off) (*(int64_t *)((char *)(p) + (off)))
#define U8(p, off)  (*(uint8_t *)((char *)(p) + (off)))
#define F32(p, off) (*(float *)((char *)(p) + (off)))
#define F64(p, off) (*(double *)((char *)(p) + (off)))
#define PTR(p, off) (*(void **)((char *)(p) + (off)))
#define STR(p, off) (*(const char **)((char *)(p) + (off)))

/* The SDK's result numbers. */
enum {
    R_Success = 0, R_InvalidUser = 3, R_InvalidAuth = 4, R_InvalidParameters = 10, R_InvalidRequest = 11,
    R_IncompatibleVersion = 13, R_NotConfigured = 14, R_AlreadyConfigured = 15, R_Canceled = 17,
    R_NotFound = 18, R_OperationWillRetry = 19, R_NoChange = 20, R_LimitExceeded = 22, R_Disabled = 23,
    R_DuplicateNotAllowed = 24, R_InvalidState = 38, R_UserKicked = 13002
};

/* Interfaces, in the order of the platform's handle table. */
enum {
    IF_Metrics, IF_Auth, IF_Connect, IF_Ecom, IF_UI, IF_Friends, IF_Presence, IF_Sessions, IF_Lobby,
    IF_UserInfo, IF_P2P, IF_RTC, IF_RTCAdmin, IF_PlayerDataStorage, IF_TitleStorage, IF_Achievements,
    IF_Stats, IF_Leaderboards, IF_Mods, IF_AntiCheatClient, IF_AntiCheatServer, IF_ProgressionSnapshot,
    IF_Reports, IF_Sanctions, IF_KWS, IF_CustomInvites, IF_IntegratedPlatform, IF_COUNT
};

struct eos_platform;
struct eos_iface { struct eos_platform *platform; int kind; };

typedef void (*eos_callback)(const void *data);

struct eos_platform {
    struct eos_platform *next;
    struct eos_iface iface[IF_COUNT];
    void *area[IF_COUNT];          /* each interface's own state, owned by its file */
    char *product_id, *sandbox_id, *deployment_id, *client_id;
    char *country, *locale;        /* override codes, NULL when unset */
    uint64_t flags;
    int is_server, app_status, net_status;
    struct eos_job *jobs, *jobs_tail;
    struct eos_notify *notifies;
};

/* Platforms and interface handles; NULL for a handle that is unknown or of another interface. */
struct eos_platform *eos_platform(int64_t handle);
struct eos_platform *eos_iface(int64_t handle, int kind);
extern struct eos_platform *eos_platforms;

/* Ids: interned records, one table for each kind; the same string gives the same handle. */
enum { ID_EPIC, ID_PUID, ID_CONTINUANCE };
struct eos_id { struct eos_id *next; int kind; char s[]; };
/* The handle of s (NULL if s is NULL, empty, longer than 32 or not [0-9A-Za-z]). */
struct eos_id *eos_id_from(int kind, const char *s);
/* The record behind a handle of that kind, NULL for an unknown one. */
struct eos_id *eos_id_get(int kind, int64_t handle);
/* The id's string by the out-string rule; `unknown` is the result for an unknown handle. */
int eos_id_to_string(int kind, int unknown, int64_t handle, char *out, int32_t *len);
#define ID(p, off) ((int64_t)PTR(p, off))

/* Writes s to out (capacity *len) by the one rule: need counts the NUL; too small → LimitExceeded. */
int eos_out_string(const char *s, char *out, int32_t *len);
char *eos_strdup(const char *s);   /* NULL stays NULL */

/*
 * Completions: eos_job queues a zeroed info block of size bytes for cb, delivered by the next
 * EOS_Platform_Tick in order. eos_job_str copies s into memory that lives until delivery.
 * eos_fail_now calls cb at once with result at offset 0 (for calls on a bad handle).
 */
void *eos_job(struct eos_platform *p, eos_callback cb, size_t size);
const char *eos_job_str(void *info, const char *s);
void *eos_job_mem(void *info, size_t size);
void eos_fail_now(eos_callback cb, int result);

/*
 * Notifications: eos_notify_add stores cb under topic and returns its id (never 0); a job made by
 * eos_job_notify is delivered at Tick to every callback then registered under its topic.
 */
#define TOPIC(kind, n) ((kind) * 64 + (n))
uint64_t eos_notify_add(struct eos_platform *p, int topic, eos_callback cb);
void eos_notify_remove(struct eos_platform *p, uint64_t id);
void *eos_job_notify(struct eos_platform *p, int topic, size_t size);

/*
 * The stand-in's data file, named by the environment variable EOS_STANDIN_SEED (absent: no data):
 * the backend's definitions (catalog, achievements, title files, ...). One line per record,
 * `<kind> <fields...>`, `#` starts a comment. eos_seed_each calls fn with the rest of each line of
 * that kind, in file order.
 */
void eos_seed_each(const char *kind, void (*fn)(const char *rest, void *ctx), void *ctx);

/* Logging through the callback set with EOS_Logging_SetCallback, at level (400 Info). */
void eos_log(int level, const char *fmt, ...) __attribute__((format(printf, 2, 3)));

#endif
