/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. Presence: each account's status, rich text, data records and join info, set through
 * modification handles and read back by the users who queried it, kept plainly in memory per
 * platform.
 */
#include "eos_standin.h"

enum { N_PresenceChanged, N_JoinGameAccepted };

struct record { char *key, *value; };
struct presence {
    struct presence *next;
    struct eos_id *user;
    int status, count;
    char *rich, *join;
    struct record *records;
};
/* local has queried target's presence. */
struct seen { struct seen *next; struct eos_id *local, *target; };
struct area { struct presence *all; struct seen *seen; };

/* A modification: the changes it was given, applied in order by SetPresence. */
enum { OP_Status, OP_Rich, OP_Set, OP_Delete, OP_Join };
struct op { struct op *next; int kind, status; char *key, *value; };
struct mod { struct mod *next; struct eos_id *user; struct op *ops, **tail; };
static struct mod *mods;

static struct area *area(struct eos_platform *p)
{
    if (p->area[IF_Presence] == NULL) p->area[IF_Presence] = calloc(1, sizeof(struct area));
    return p->area[IF_Presence];
}

static struct presence *presence_of(struct area *a, struct eos_id *user, int create)
{
    for (struct presence *pr = a->all; pr; pr = pr->next)
        if (pr->user == user) return pr;
    if (!create) return NULL;
    struct presence *pr = calloc(1, sizeof *pr);
    pr->user = user;
    pr->next = a->all;
    a->all = pr;
    return pr;
}

/* The presence of target as local sees it: its own, or one it queried; NULL otherwise. */
static struct presence *visible(struct area *a, struct eos_id *local, struct eos_id *target)
{
    int seen = local == target;
    for (struct seen *s = a->seen; s && !seen; s = s->next)
        seen = s->local == local && s->target == target;
    return seen ? presence_of(a, target, 0) : NULL;
}

/* Checks the local and target ids of opts (@8, @16): the result code, Success when both are known. */
static int check_users(struct eos_platform *p, const void *opts)
{
    if (p == NULL || opts == NULL) return R_InvalidParameters;
    if (eos_id_get(ID_EPIC, ID(opts, 8)) == NULL) return R_InvalidUser;
    return eos_id_get(ID_EPIC, ID(opts, 16)) ? R_Success : R_InvalidParameters;
}

static struct presence *target_of(struct eos_platform *p, const void *opts)
{
    return visible(area(p), eos_id_get(ID_EPIC, ID(opts, 8)), eos_id_get(ID_EPIC, ID(opts, 16)));
}

/* A completion of 32 bytes for cb; NULL, after failing it at once, for a bad handle. */
static void *job(struct eos_platform *p, eos_callback cb)
{
    if (p == NULL) {
        eos_fail_now(cb, R_InvalidParameters);
        return NULL;
    }
    return eos_job(p, cb, 32);
}

/* ---- queries and reads ---- */

EXPORT void EOS_Presence_QueryPresence(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_Presence);
    void *info = job(p, cb);
    if (info == NULL) return;
    I32(info, 0) = check_users(p, opts);
    PTR(info, 16) = opts ? PTR(opts, 8) : NULL;
    PTR(info, 24) = opts ? PTR(opts, 16) : NULL;
    if (I32(info, 0) != R_Success) return;
    struct seen *s = calloc(1, sizeof *s);
    s->local = PTR(opts, 8);
    s->target = PTR(opts, 16);
    s->next = area(p)->seen;
    area(p)->seen = s;
}

EXPORT int32_t EOS_Presence_HasPresence(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_Presence);
    return check_users(p, opts) == R_Success && target_of(p, opts) != NULL;
}

EXPORT int32_t EOS_Presence_CopyPresence(int64_t h, const void *opts, void **out)
{
    struct eos_platform *p = eos_iface(h, IF_Presence);
    int rc = out ? check_users(p, opts) : R_InvalidParameters;
    if (rc != R_Success) return rc;
    struct presence *pr = target_of(p, opts);
    if (pr == NULL) return R_NotFound;
    void *info = calloc(1, 80);
    I32(info, 0) = 3;
    I32(info, 4) = pr->status;
    PTR(info, 8) = pr->user;
    PTR(info, 16) = eos_strdup(p->product_id);
    PTR(info, 40) = eos_strdup(pr->rich);
    I32(info, 48) = pr->count;
    char *records = calloc((size_t)pr->count + 1, 24);
    for (int k = 0; k < pr->count; k++) {
        I32(records + 24 * k, 0) = 1;
        PTR(records + 24 * k, 8) = eos_strdup(pr->records[k].key);
        PTR(records + 24 * k, 16) = eos_strdup(pr->records[k].value);
    }
    PTR(info, 56) = records;
    *out = info;
    return R_Success;
}

EXPORT void EOS_Presence_Info_Release(void *info)
{
    if (info == NULL) return;
    char *records = PTR(info, 56);
    for (int k = 0; k < I32(info, 48); k++) {
        free(PTR(records + 24 * k, 8));
        free(PTR(records + 24 * k, 16));
    }
    free(records);
    for (int off = 16; off <= 72; off += 8)
        if (off != 48 && off != 56) free(PTR(info, off));
    free(info);
}

EXPORT int32_t EOS_Presence_GetJoinInfo(int64_t h, const void *opts, char *out, int32_t *len)
{
    struct eos_platform *p = eos_iface(h, IF_Presence);
    int rc = len ? check_users(p, opts) : R_InvalidParameters;
    if (rc != R_Success) return rc;
    struct presence *pr = target_of(p, opts);
    return pr && pr->join ? eos_out_string(pr->join, out, len) : R_NotFound;
}

/* ---- modifications ---- */

EXPORT int32_t EOS_Presence_CreatePresenceModification(int64_t h, const void *opts, int64_t *out)
{
    if (eos_iface(h, IF_Presence) == NULL || opts == NULL || out == NULL) return R_InvalidParameters;
    struct eos_id *user = eos_id_get(ID_EPIC, ID(opts, 8));
    if (user == NULL) return R_InvalidUser;
    struct mod *m = calloc(1, sizeof *m);
    m->user = user;
    m->tail = &m->ops;
    m->next = mods;
    mods = m;
    *out = (int64_t)m;
    return R_Success;
}

static struct mod *mod_of(int64_t handle)
{
    for (struct mod *m = mods; m; m = m->next)
        if ((int64_t)m == handle) return m;
    return NULL;
}

static void add_op(struct mod *m, int kind, int status, const char *key, const char *value)
{
    struct op *o = calloc(1, sizeof *o);
    o->kind = kind;
    o->status = status;
    o->key = eos_strdup(key);
    o->value = eos_strdup(value);
    *m->tail = o;
    m->tail = &o->next;
}

EXPORT void EOS_PresenceModification_Release(int64_t handle)
{
    for (struct mod **at = &mods; *at; at = &(*at)->next)
        if ((int64_t)*at == handle) {
            struct mod *m = *at;
            *at = m->next;
            while (m->ops) {
                struct op *o = m->ops;
                m->ops = o->next;
                free(o->key);
                free(o->value);
                free(o);
            }
            free(m);
            return;
        }
}

EXPORT int32_t EOS_PresenceModification_SetStatus(int64_t handle, const void *opts)
{
    struct mod *m = mod_of(handle);
    if (m == NULL || opts == NULL || I32(opts, 4) < 0 || I32(opts, 4) > 4) return R_InvalidParameters;
    add_op(m, OP_Status, I32(opts, 4), NULL, NULL);
    return R_Success;
}

EXPORT int32_t EOS_PresenceModification_SetRawRichText(int64_t handle, const void *opts)
{
    struct mod *m = mod_of(handle);
    if (m == NULL || opts == NULL) return R_InvalidParameters;
    if (STR(opts, 8) && strlen(STR(opts, 8)) > 255) return R_LimitExceeded;
    add_op(m, OP_Rich, 0, NULL, STR(opts, 8));
    return R_Success;
}

EXPORT int32_t EOS_PresenceModification_SetJoinInfo(int64_t handle, const void *opts)
{
    struct mod *m = mod_of(handle);
    if (m == NULL || opts == NULL) return R_InvalidParameters;
    add_op(m, OP_Join, 0, NULL, STR(opts, 8));
    return R_Success;
}

/* Records of SetData (stride 24, key @8, value @16) or DeleteData (stride 16, key @8). */
static int32_t records_op(int64_t handle, const void *opts, int kind, int stride)
{
    struct mod *m = mod_of(handle);
    if (m == NULL || opts == NULL || I32(opts, 4) <= 0 || PTR(opts, 8) == NULL) return R_InvalidParameters;
    const char *r = PTR(opts, 8);
    for (int k = 0; k < I32(opts, 4); k++)
        if (STR(r + stride * k, 8) == NULL || (kind == OP_Set && STR(r + stride * k, 16) == NULL))
            return R_InvalidParameters;
    for (int k = 0; k < I32(opts, 4); k++)
        add_op(m, kind, 0, STR(r + stride * k, 8), kind == OP_Set ? STR(r + stride * k, 16) : NULL);
    return R_Success;
}

EXPORT int32_t EOS_PresenceModification_SetData(int64_t handle, const void *opts)
{
    return records_op(handle, opts, OP_Set, 24);
}

EXPORT int32_t EOS_PresenceModification_DeleteData(int64_t handle, const void *opts)
{
    return records_op(handle, opts, OP_Delete, 16);
}

/* Templates are not part of what presence shows here: their input is checked, nothing kept. */
EXPORT int32_t EOS_PresenceModification_SetTemplateId(int64_t handle, const void *opts)
{
    return mod_of(handle) && opts ? R_Success : R_InvalidParameters;
}

EXPORT int32_t EOS_PresenceModification_SetTemplateData(int64_t handle, const void *opts)
{
    if (mod_of(handle) == NULL || opts == NULL || STR(opts, 8) == NULL) return R_InvalidParameters;
    int type = I32(opts, 24);
    return type == 1 || (type == 2 && STR(opts, 16)) ? R_Success : R_InvalidParameters;
}

/* ---- setting presence ---- */

static void apply(struct presence *pr, struct op *o)
{
    int k = 0;
    while (k < pr->count && (o->key == NULL || strcmp(pr->records[k].key, o->key) != 0)) k++;
    switch (o->kind) {
    case OP_Status: pr->status = o->status; break;
    case OP_Rich: free(pr->rich); pr->rich = eos_strdup(o->value); break;
    case OP_Join: free(pr->join); pr->join = eos_strdup(o->value); break;
    case OP_Set:
        if (k == pr->count) {
            pr->records = realloc(pr->records, (size_t)(pr->count + 1) * sizeof *pr->records);
            pr->records[pr->count++].key = eos_strdup(o->key);
        } else {
            free(pr->records[k].value);
        }
        pr->records[k].value = eos_strdup(o->value);
        break;
    case OP_Delete:
        if (k == pr->count) break;
        free(pr->records[k].key);
        free(pr->records[k].value);
        memmove(&pr->records[k], &pr->records[k + 1], (size_t)(pr->count - k - 1) * sizeof *pr->records);
        pr->count--;
        break;
    }
}

EXPORT void EOS_Presence_SetPresence(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_Presence);
    void *info = job(p, cb);
    if (info == NULL) return;
    struct eos_id *user = opts ? eos_id_get(ID_EPIC, ID(opts, 8)) : NULL;
    struct mod *m = opts ? mod_of(ID(opts, 16)) : NULL;
    I32(info, 0) = opts == NULL ? R_InvalidParameters : user == NULL ? R_InvalidUser : m == NULL ? R_InvalidParameters : R_Success;
    PTR(info, 16) = opts ? PTR(opts, 8) : NULL;
    if (I32(info, 0) != R_Success) return;
    struct presence *pr = presence_of(area(p), user, 1);
    for (struct op *o = m->ops; o; o = o->next) apply(pr, o);
    void *n = eos_job_notify(p, TOPIC(IF_Presence, N_PresenceChanged), 24);
    PTR(n, 8) = user;
    PTR(n, 16) = user;
}

/* ---- notifications ---- */

EXPORT uint64_t EOS_Presence_AddNotifyOnPresenceChanged(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    return eos_notify_add(eos_iface(h, IF_Presence), TOPIC(IF_Presence, N_PresenceChanged), cb);
}

/* Joins are accepted in an overlay this stand-in doesn't have, so this one never fires. */
EXPORT uint64_t EOS_Presence_AddNotifyJoinGameAccepted(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    return eos_notify_add(eos_iface(h, IF_Presence), TOPIC(IF_Presence, N_JoinGameAccepted), cb);
}

EXPORT void EOS_Presence_RemoveNotifyOnPresenceChanged(int64_t h, uint64_t id)
{
    eos_notify_remove(eos_iface(h, IF_Presence), id);
}

EXPORT void EOS_Presence_RemoveNotifyJoinGameAccepted(int64_t h, uint64_t id)
{
    eos_notify_remove(eos_iface(h, IF_Presence), id);
}
