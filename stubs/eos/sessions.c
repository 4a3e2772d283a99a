/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. Sessions: the session service is a game server this machine doesn't have, so the
 * sessions live in memory, shared by every user and platform of the process. Each platform keeps
 * its local session names; modification, search, details and active-session handles are kept
 * plainly in memory too.
 */
#include "eos_standin.h"
#include <stdio.h>

/* ---- sessions ---- */

struct attr {
    char *key;
    int type, advertise;           /* 0 bool, 1 int64, 2 double, 3 string; advertisement type */
    union { int64_t i; double d; char *s; } v;
};

struct settings {
    char *bucket, *host;
    uint32_t max_players, platform_count;
    int permission, join_in_progress, invites_allowed, sanctions, presence;
    uint32_t *platforms;
    struct attr *attrs;
    int attr_count;
};

struct session {
    struct session *next;
    char *id;
    int64_t owner;
    int state;                     /* 2 Pending, 4 InProgress, 6 Ended */
    struct settings set;
    int64_t *players;
    uint32_t player_count;
};

static struct session *sessions;
static int session_ids, invite_ids;

static struct session *session_get(const char *id)
{
    for (struct session *s = sessions; s && id; s = s->next)
        if (strcmp(s->id, id) == 0) return s;
    return NULL;
}

/* A malloc'd copy of n bytes (never NULL, even for none). */
static void *dup_mem(const void *from, size_t n)
{
    void *to = malloc(n + 1);
    if (n) memcpy(to, from, n);
    return to;
}

static void attr_copy(struct attr *to, const struct attr *from)
{
    *to = *from;
    to->key = eos_strdup(from->key);
    if (from->type == 3) to->v.s = eos_strdup(from->v.s);
}

static void attr_clear(struct attr *a)
{
    free(a->key);
    if (a->type == 3) free(a->v.s);
}

static void settings_copy(struct settings *to, const struct settings *from)
{
    *to = *from;
    to->bucket = eos_strdup(from->bucket);
    to->host = eos_strdup(from->host);
    to->platforms = dup_mem(from->platforms, from->platform_count * sizeof *to->platforms);
    to->attrs = malloc(from->attr_count * sizeof *to->attrs + 1);
    for (int k = 0; k < from->attr_count; k++) attr_copy(&to->attrs[k], &from->attrs[k]);
}

static void settings_clear(struct settings *s)
{
    for (int k = 0; k < s->attr_count; k++) attr_clear(&s->attrs[k]);
    free(s->attrs);
    free(s->platforms);
    free(s->bucket);
    free(s->host);
}

static void session_copy(struct session *to, const struct session *from)
{
    *to = *from;
    to->next = NULL;
    to->id = eos_strdup(from->id);
    settings_copy(&to->set, &from->set);
    to->players = dup_mem(from->players, from->player_count * sizeof *to->players);
}

static void session_clear(struct session *s)
{
    settings_clear(&s->set);
    free(s->players);
    free(s->id);
}

static int find_player(const struct session *s, int64_t user)
{
    for (uint32_t k = 0; k < s->player_count; k++)
        if (s->players[k] == user) return (int)k;
    return -1;
}

/* Reads an EOS_Sessions_AttributeData (key @8, value @16, type @24) into a; 0 if it is malformed. */
static int attr_read(struct attr *a, const void *data)
{
    if (data == NULL || STR(data, 8) == NULL || STR(data, 8)[0] == 0) return 0;
    int type = I32(data, 24);
    if (type < 0 || type > 3 || (type == 3 && STR(data, 16) == NULL)) return 0;
    memset(a, 0, sizeof *a);
    a->key = (char *)STR(data, 8);
    a->type = type;
    if (type == 0) a->v.i = I32(data, 16) != 0;
    else if (type == 1) a->v.i = I64(data, 16);
    else if (type == 2) a->v.d = F64(data, 16);
    else a->v.s = (char *)STR(data, 16);
    return 1;
}

static struct attr *attr_find(struct attr *attrs, int count, const char *key)
{
    for (int k = 0; k < count; k++)
        if (strcmp(attrs[k].key, key) == 0) return &attrs[k];
    return NULL;
}

/* ---- each platform's local session names ---- */

struct binding { struct binding *next; char *name, *session; int64_t user; int presence; };

static struct binding **bindings(struct eos_platform *p) { return (struct binding **)&p->area[IF_Sessions]; }

static struct binding *binding_get(struct eos_platform *p, const char *name)
{
    for (struct binding *b = *bindings(p); b && name; b = b->next)
        if (strcmp(b->name, name) == 0) return b;
    return NULL;
}

static void bind(struct eos_platform *p, const char *name, const char *session, int64_t user, int presence)
{
    struct binding *b = calloc(1, sizeof *b);
    b->name = strdup(name);
    b->session = strdup(session);
    b->user = user;
    b->presence = presence;
    b->next = *bindings(p);
    *bindings(p) = b;
}

static void unbind(struct eos_platform *p, struct binding *gone)
{
    for (struct binding **at = bindings(p); *at; at = &(*at)->next)
        if (*at == gone) {
            *at = gone->next;
            free(gone->name);
            free(gone->session);
            free(gone);
            return;
        }
}

/* The session a local name stands for, NULL when the name is unbound or the session is gone. */
static struct session *named(struct eos_platform *p, const char *name)
{
    struct binding *b = binding_get(p, name);
    return b ? session_get(b->session) : NULL;
}

/* ---- handles: modification, search, details, active session ---- */

enum { H_MOD = 1, H_SEARCH, H_DETAILS, H_ACTIVE };
struct handle { struct handle *next; int kind; };
static struct handle *handles;

static void *handle_new(int kind, size_t size)
{
    struct handle *h = calloc(1, size);
    h->kind = kind;
    h->next = handles;
    handles = h;
    return h;
}

static void *handle_get(int64_t id, int kind)
{
    for (struct handle *h = handles; h; h = h->next)
        if ((int64_t)h == id) return h->kind == kind ? h : NULL;
    return NULL;
}

/* Unlinks the handle; the caller frees what it holds. */
static void *handle_take(int64_t id, int kind)
{
    struct handle *h = handle_get(id, kind);
    for (struct handle **at = &handles; h && *at; at = &(*at)->next)
        if (*at == h) { *at = h->next; break; }
    return h;
}

static int out_handle(void *out, void *h)
{
    if (out == NULL) return R_InvalidParameters;
    *(void **)out = h;
    return R_Success;
}

/* A modification: a create carries the new session's settings, an update a draft of the named one's. */
struct mod { struct handle h; struct eos_platform *p; int create; char *name, *session; int64_t user; struct settings set; };
struct param { struct attr a; int op; };
struct search {
    struct handle h;
    struct eos_platform *p;
    uint32_t max;
    char *session;
    int64_t target;
    struct param *params;
    int param_count;
    struct session *results;       /* details snapshots, result_count of them */
    uint32_t result_count;
};
struct details { struct handle h; struct session s; };
struct active { struct handle h; char *name, *session; int64_t user; };

static struct details *details_new(const struct session *s)
{
    struct details *d = handle_new(H_DETAILS, sizeof *d);
    session_copy(&d->s, s);
    return d;
}

/* ---- copies for the caller, each one malloc block ---- */

static char *put_str(char **at, const char *s)
{
    if (s == NULL) return NULL;
    char *r = strcpy(*at, s);
    *at += strlen(s) + 1;
    return r;
}

static size_t str_size(const char *s) { return s ? strlen(s) + 1 : 0; }

/*
 * EOS_SessionDetails_Info (56) and its Settings (56) at block + before, strings after them; a
 * header before them (the active session's) gets name at @8.
 */
static void *details_info(const struct session *s, size_t before, const char *name, void **info)
{
    size_t platforms = s->set.platform_count * sizeof(uint32_t);
    char *block = calloc(1, before + 112 + platforms + str_size(s->id) + str_size(s->set.bucket) + str_size(s->set.host)
                            + str_size(name));
    char *i = block + before, *set = i + 56, *strings = set + 56 + platforms;
    if (before) STR(block, 8) = put_str(&strings, name);
    I32(i, 0) = 2;
    STR(i, 8) = put_str(&strings, s->id);
    STR(i, 16) = put_str(&strings, s->set.host);
    U32(i, 24) = s->set.max_players > s->player_count ? s->set.max_players - s->player_count : 0;
    PTR(i, 32) = set;
    I64(i, 40) = s->owner;
    I32(set, 0) = 4;
    STR(set, 8) = put_str(&strings, s->set.bucket);
    U32(set, 16) = s->set.max_players;
    I32(set, 20) = s->set.join_in_progress;
    I32(set, 24) = s->set.permission;
    I32(set, 28) = s->set.invites_allowed;
    I32(set, 32) = s->set.sanctions;
    PTR(set, 40) = s->set.platform_count ? memcpy(set + 56, s->set.platforms, platforms) : NULL;
    U32(set, 48) = s->set.platform_count;
    *info = i;
    return block;
}

/* EOS_SessionDetails_Attribute (24) with its AttributeData (32) and strings. */
static void *attr_block(const struct attr *a)
{
    char *block = calloc(1, 56 + str_size(a->key) + (a->type == 3 ? str_size(a->v.s) : 0));
    char *data = block + 24, *strings = data + 32;
    I32(block, 0) = 1;
    PTR(block, 8) = data;
    I32(block, 16) = a->advertise;
    I32(data, 0) = 1;
    STR(data, 8) = put_str(&strings, a->key);
    if (a->type == 3) STR(data, 16) = put_str(&strings, a->v.s);
    else if (a->type == 2) F64(data, 16) = a->v.d;
    else if (a->type == 1) I64(data, 16) = a->v.i;
    else I32(data, 16) = (int32_t)a->v.i;
    I32(data, 24) = a->type;
    return block;
}

EXPORT void EOS_SessionDetails_Info_Release(void *info) { free(info); }
EXPORT void EOS_SessionDetails_Attribute_Release(void *attr) { free(attr); }
EXPORT void EOS_ActiveSession_Info_Release(void *info) { free(info); }

/* ---- completions and notifications ---- */

static void *done(struct eos_platform *p, void *cd, eos_callback cb, size_t size, int result)
{
    void *info = eos_job(p, cb, size);
    I32(info, 0) = result;
    PTR(info, 8) = cd;
    return info;
}

/* Notification topics; the UI-only ones register and never fire here. */
enum { N_INVITE_RECEIVED, N_INVITE_ACCEPTED, N_INVITE_REJECTED, N_JOIN_ACCEPTED, N_LEAVE_REQUESTED, N_NATIVE_INVITE };

#define NOTIFY(Name, n) \
    EXPORT uint64_t EOS_Sessions_AddNotify##Name(int64_t h, const void *opts, void *cd, eos_callback cb) \
    { return opts ? eos_notify_add(eos_iface(h, IF_Sessions), TOPIC(IF_Sessions, n), cb) : 0; } \
    EXPORT void EOS_Sessions_RemoveNotify##Name(int64_t h, uint64_t id) { eos_notify_remove(eos_iface(h, IF_Sessions), id); }
NOTIFY(SessionInviteReceived, N_INVITE_RECEIVED) NOTIFY(SessionInviteAccepted, N_INVITE_ACCEPTED)
NOTIFY(SessionInviteRejected, N_INVITE_REJECTED) NOTIFY(JoinSessionAccepted, N_JOIN_ACCEPTED)
NOTIFY(LeaveSessionRequested, N_LEAVE_REQUESTED) NOTIFY(SendSessionNativeInviteRequested, N_NATIVE_INVITE)

/* ---- modifications ---- */

EXPORT int32_t EOS_Sessions_CreateSessionModification(int64_t h, const void *opts, void *out)
{
    struct eos_platform *p = eos_iface(h, IF_Sessions);
    if (p == NULL || opts == NULL || STR(opts, 8) == NULL || STR(opts, 8)[0] == 0 || STR(opts, 16) == NULL
        || STR(opts, 16)[0] == 0 || U32(opts, 24) == 0 || (PTR(opts, 64) == NULL && U32(opts, 72) > 0))
        return R_InvalidParameters;
    if (eos_id_get(ID_PUID, ID(opts, 32)) == NULL) return R_InvalidUser;
    if (out == NULL) return R_InvalidParameters;
    struct settings set = { .bucket = (char *)STR(opts, 16), .max_players = U32(opts, 24), .presence = I32(opts, 40) != 0,
                            .sanctions = I32(opts, 56) != 0, .invites_allowed = 1, .join_in_progress = 1,
                            .platforms = PTR(opts, 64), .platform_count = U32(opts, 72) };
    struct mod *m = handle_new(H_MOD, sizeof *m);
    m->p = p;
    m->create = 1;
    m->name = strdup(STR(opts, 8));
    m->session = eos_strdup(STR(opts, 48));
    m->user = ID(opts, 32);
    settings_copy(&m->set, &set);
    return out_handle(out, m);
}

EXPORT int32_t EOS_Sessions_UpdateSessionModification(int64_t h, const void *opts, void *out)
{
    struct eos_platform *p = eos_iface(h, IF_Sessions);
    if (p == NULL || opts == NULL || STR(opts, 8) == NULL || out == NULL) return R_InvalidParameters;
    struct binding *b = binding_get(p, STR(opts, 8));
    struct session *s = b ? session_get(b->session) : NULL;
    if (s == NULL) return R_NotFound;
    struct mod *m = handle_new(H_MOD, sizeof *m);
    m->p = p;
    m->name = strdup(b->name);
    m->session = strdup(s->id);
    m->user = b->user;
    settings_copy(&m->set, &s->set);
    return out_handle(out, m);
}

EXPORT void EOS_SessionModification_Release(int64_t h)
{
    struct mod *m = handle_take(h, H_MOD);
    if (m == NULL) return;
    settings_clear(&m->set);
    free(m->name);
    free(m->session);
    free(m);
}

#define MOD(opts) struct mod *m = handle_get(h, H_MOD); if (m == NULL || (opts) == NULL) return R_InvalidParameters

static int replace(char **field, const char *value)
{
    if (value == NULL || value[0] == 0) return R_InvalidParameters;
    free(*field);
    *field = strdup(value);
    return R_Success;
}

EXPORT int32_t EOS_SessionModification_SetBucketId(int64_t h, const void *opts)
{
    MOD(opts);
    return replace(&m->set.bucket, STR(opts, 8));
}

EXPORT int32_t EOS_SessionModification_SetHostAddress(int64_t h, const void *opts)
{
    MOD(opts);
    return replace(&m->set.host, STR(opts, 8));
}

/* The one-value setters: a valid value at @4 goes to the draft's field. */
#define SETTER(Name, field, value, valid) \
    EXPORT int32_t EOS_SessionModification_##Name(int64_t h, const void *opts) \
    { MOD(opts); if (!(valid)) return R_InvalidParameters; m->set.field = (value); return R_Success; }
SETTER(SetPermissionLevel, permission, I32(opts, 4), I32(opts, 4) >= 0 && I32(opts, 4) <= 2)
SETTER(SetJoinInProgressAllowed, join_in_progress, I32(opts, 4) != 0, 1)
SETTER(SetMaxPlayers, max_players, U32(opts, 4), U32(opts, 4) > 0)
SETTER(SetInvitesAllowed, invites_allowed, I32(opts, 4) != 0, 1)

EXPORT int32_t EOS_SessionModification_SetAllowedPlatformIds(int64_t h, const void *opts)
{
    MOD(opts);
    uint32_t n = U32(opts, 16);
    if (PTR(opts, 8) == NULL && n > 0) return R_InvalidParameters;
    free(m->set.platforms);
    m->set.platforms = dup_mem(PTR(opts, 8), n * sizeof(uint32_t));
    m->set.platform_count = n;
    return R_Success;
}

EXPORT int32_t EOS_SessionModification_AddAttribute(int64_t h, const void *opts)
{
    MOD(opts);
    struct attr a;
    if (!attr_read(&a, PTR(opts, 8)) || I32(opts, 16) < 0 || I32(opts, 16) > 1) return R_InvalidParameters;
    a.advertise = I32(opts, 16);
    struct attr *old = attr_find(m->set.attrs, m->set.attr_count, a.key);
    if (old) {
        attr_clear(old);
    } else {
        m->set.attrs = realloc(m->set.attrs, (m->set.attr_count + 1) * sizeof *m->set.attrs);
        old = &m->set.attrs[m->set.attr_count++];
    }
    attr_copy(old, &a);
    return R_Success;
}

EXPORT int32_t EOS_SessionModification_RemoveAttribute(int64_t h, const void *opts)
{
    MOD(opts);
    if (STR(opts, 8) == NULL) return R_InvalidParameters;
    struct attr *a = attr_find(m->set.attrs, m->set.attr_count, STR(opts, 8));
    if (a == NULL) return R_NotFound;
    attr_clear(a);
    *a = m->set.attrs[--m->set.attr_count];
    return R_Success;
}

/* ---- the session's life: create or update, join, start, end, players, destroy ---- */

#define SESSIONS(p) struct eos_platform *p = eos_iface(h, IF_Sessions); \
    if (p == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }

static struct session *session_new(struct mod *m)
{
    struct session *s = calloc(1, sizeof *s);
    char id[32];
    do snprintf(id, sizeof id, "sess%d", ++session_ids); while (session_get(id));
    s->id = strdup(m->session && m->session[0] ? m->session : id);
    s->owner = m->user;
    s->state = 2;
    settings_copy(&s->set, &m->set);
    struct session **at = &sessions;
    while (*at) at = &(*at)->next;
    *at = s;
    return s;
}

EXPORT void EOS_Sessions_UpdateSession(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    SESSIONS(p)
    struct mod *m = opts ? handle_get(ID(opts, 8), H_MOD) : NULL;
    struct session *s = NULL;
    int result = R_Success;
    if (m == NULL) {
        result = R_InvalidParameters;
    } else if (m->create) {
        if (binding_get(p, m->name) || session_get(m->session)) {
            result = R_InvalidParameters;
        } else {
            s = session_new(m);
            bind(p, m->name, s->id, m->user, m->set.presence);
        }
    } else if ((s = named(p, m->name)) == NULL || strcmp(s->id, m->session) != 0) {
        result = R_NotFound;
    } else {
        settings_clear(&s->set);
        settings_copy(&s->set, &m->set);
    }
    void *info = done(p, cd, cb, 32, result);
    if (m) STR(info, 16) = eos_job_str(info, m->name);
    if (s) STR(info, 24) = eos_job_str(info, s->id);
}

EXPORT void EOS_Sessions_DestroySession(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    SESSIONS(p)
    struct binding *b = opts ? binding_get(p, STR(opts, 8)) : NULL;
    done(p, cd, cb, 16, opts == NULL || STR(opts, 8) == NULL ? R_InvalidParameters : b ? R_Success : R_NotFound);
    if (b == NULL) return;
    struct session *s = session_get(b->session);
    if (s && s->owner == b->user) {
        for (struct session **at = &sessions; *at; at = &(*at)->next)
            if (*at == s) { *at = s->next; break; }
        session_clear(s);
        free(s);
    }
    unbind(p, b);
}

EXPORT void EOS_Sessions_JoinSession(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    SESSIONS(p)
    struct details *d = opts ? handle_get(ID(opts, 16), H_DETAILS) : NULL;
    int result = d == NULL || STR(opts, 8) == NULL || STR(opts, 8)[0] == 0 ? R_InvalidParameters
               : eos_id_get(ID_PUID, ID(opts, 24)) == NULL ? R_InvalidUser
               : binding_get(p, STR(opts, 8)) ? R_InvalidParameters
               : session_get(d->s.id) == NULL ? R_NotFound : R_Success;
    if (result == R_Success) bind(p, STR(opts, 8), d->s.id, ID(opts, 24), I32(opts, 32) != 0);
    done(p, cd, cb, 16, result);
}

/* Start (from Pending or Ended) and End (from InProgress) move the named session to state `to`. */
static void change_state(int64_t h, const void *opts, void *cd, eos_callback cb, int from, int from_too, int to)
{
    SESSIONS(p)
    struct session *s = opts ? named(p, STR(opts, 8)) : NULL;
    int result = opts == NULL || STR(opts, 8) == NULL ? R_InvalidParameters : s == NULL ? R_NotFound
               : s->state != from && s->state != from_too ? R_InvalidParameters : R_Success;
    if (result == R_Success) s->state = to;
    done(p, cd, cb, 16, result);
}

EXPORT void EOS_Sessions_StartSession(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    change_state(h, opts, cd, cb, 2, 6, 4);
}

EXPORT void EOS_Sessions_EndSession(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    change_state(h, opts, cd, cb, 4, 4, 6);
}

/* Registers (add) or unregisters the options' players; the info lists those that changed. */
static void players(int64_t h, const void *opts, void *cd, eos_callback cb, int add, size_t size)
{
    SESSIONS(p)
    struct session *s = opts ? named(p, STR(opts, 8)) : NULL;
    const int64_t *list = opts ? PTR(opts, 16) : NULL;
    uint32_t n = opts ? U32(opts, 24) : 0, fresh = 0;
    int result = opts == NULL || STR(opts, 8) == NULL || list == NULL || n == 0 ? R_InvalidParameters : s == NULL ? R_NotFound : R_Success;
    for (uint32_t k = 0; k < n && result == R_Success; k++) {
        if (eos_id_get(ID_PUID, list[k]) == NULL) result = R_InvalidUser;
        uint32_t j = 0;
        while (j < k && list[j] != list[k]) j++;
        fresh += j == k && find_player(s, list[k]) < 0;
    }
    if (result == R_Success && add && s->player_count + fresh > s->set.max_players) result = R_LimitExceeded;
    void *info = done(p, cd, cb, size, result);
    if (result != R_Success) return;
    int64_t *changed = eos_job_mem(info, n * sizeof *changed);
    uint32_t count = 0;
    for (uint32_t k = 0; k < n; k++) {
        int at = find_player(s, list[k]);
        if (add && at < 0) {
            s->players = realloc(s->players, (s->player_count + 1) * sizeof *s->players);
            s->players[s->player_count++] = changed[count++] = list[k];
        } else if (!add && at >= 0) {
            memmove(&s->players[at], &s->players[at + 1], (--s->player_count - at) * sizeof *s->players);
            changed[count++] = list[k];
        }
    }
    PTR(info, 16) = changed;
    U32(info, 24) = count;
}

EXPORT void EOS_Sessions_RegisterPlayers(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    players(h, opts, cd, cb, 1, 48);
}

EXPORT void EOS_Sessions_UnregisterPlayers(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    players(h, opts, cd, cb, 0, 32);
}

EXPORT int32_t EOS_Sessions_IsUserInSession(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_Sessions);
    if (p == NULL || opts == NULL || STR(opts, 8) == NULL) return R_InvalidParameters;
    if (eos_id_get(ID_PUID, ID(opts, 16)) == NULL) return R_InvalidUser;
    struct session *s = named(p, STR(opts, 8));
    return s && find_player(s, ID(opts, 16)) >= 0 ? R_Success : R_NotFound;
}

EXPORT int32_t EOS_Sessions_DumpSessionState(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_Sessions);
    if (p == NULL || opts == NULL || STR(opts, 8) == NULL) return R_InvalidParameters;
    struct session *s = named(p, STR(opts, 8));
    if (s == NULL) return R_NotFound;
    eos_log(400, "Session %s: id=%s state=%d players=%u/%u bucket=%s host=%s", STR(opts, 8), s->id, s->state,
            s->player_count, s->set.max_players, s->set.bucket, s->set.host ? s->set.host : "");
    return R_Success;
}

/* ---- invites ---- */

struct invite { struct invite *next; char *id, *session; int64_t from, to; };
static struct invite *invites;

static struct invite *invite_get(const char *id)
{
    for (struct invite *i = invites; i && id; i = i->next)
        if (strcmp(i->id, id) == 0) return i;
    return NULL;
}

/* Invites reach every platform of the process: the receiver may be on any of them. */
static void invite_notify(int topic, const struct invite *inv)
{
    for (struct eos_platform *p = eos_platforms; p; p = p->next) {
        void *info = eos_job_notify(p, TOPIC(IF_Sessions, topic), 40);
        if (topic == N_INVITE_RECEIVED) {
            I64(info, 8) = inv->to;
            I64(info, 16) = inv->from;
            STR(info, 24) = eos_job_str(info, inv->id);
        } else {
            STR(info, 8) = eos_job_str(info, inv->id);
            I64(info, 16) = inv->to;
            I64(info, 24) = inv->from;
            STR(info, 32) = eos_job_str(info, inv->session);
        }
    }
}

EXPORT void EOS_Sessions_SendInvite(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    SESSIONS(p)
    struct session *s = opts ? named(p, STR(opts, 8)) : NULL;
    int result = opts == NULL || STR(opts, 8) == NULL ? R_InvalidParameters
               : eos_id_get(ID_PUID, ID(opts, 16)) == NULL || eos_id_get(ID_PUID, ID(opts, 24)) == NULL ? R_InvalidUser
               : s == NULL ? R_NotFound : !s->set.invites_allowed ? R_InvalidParameters : R_Success;
    done(p, cd, cb, 16, result);
    if (result != R_Success) return;
    struct invite *inv = calloc(1, sizeof *inv), **at = &invites;
    char id[32];
    snprintf(id, sizeof id, "sinv%d", ++invite_ids);
    inv->id = strdup(id);
    inv->session = strdup(s->id);
    inv->from = ID(opts, 16);
    inv->to = ID(opts, 24);
    while (*at) at = &(*at)->next;
    *at = inv;
    invite_notify(N_INVITE_RECEIVED, inv);
}

EXPORT void EOS_Sessions_RejectInvite(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    SESSIONS(p)
    struct invite *inv = opts ? invite_get(STR(opts, 16)) : NULL;
    int result = opts == NULL || STR(opts, 16) == NULL ? R_InvalidParameters
               : eos_id_get(ID_PUID, ID(opts, 8)) == NULL ? R_InvalidUser
               : inv == NULL || inv->to != ID(opts, 8) ? R_NotFound : R_Success;
    done(p, cd, cb, 16, result);
    if (result != R_Success) return;
    invite_notify(N_INVITE_REJECTED, inv);
    for (struct invite **at = &invites; *at; at = &(*at)->next)
        if (*at == inv) { *at = inv->next; break; }
    free(inv->id);
    free(inv->session);
    free(inv);
}

EXPORT void EOS_Sessions_QueryInvites(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    SESSIONS(p)
    int result = opts == NULL ? R_InvalidParameters : eos_id_get(ID_PUID, ID(opts, 8)) == NULL ? R_InvalidUser : R_Success;
    void *info = done(p, cd, cb, 24, result);
    if (opts) I64(info, 16) = ID(opts, 8);
}

/* The index-th invite to user, NULL past the last. */
static struct invite *invite_to(int64_t user, uint32_t index)
{
    for (struct invite *i = invites; i; i = i->next)
        if (i->to == user && index-- == 0) return i;
    return NULL;
}

EXPORT uint32_t EOS_Sessions_GetInviteCount(int64_t h, const void *opts)
{
    uint32_t n = 0;
    while (eos_iface(h, IF_Sessions) && opts && invite_to(ID(opts, 8), n)) n++;
    return n;
}

EXPORT int32_t EOS_Sessions_GetInviteIdByIndex(int64_t h, const void *opts, char *out, int32_t *len)
{
    if (eos_iface(h, IF_Sessions) == NULL || opts == NULL) return R_InvalidParameters;
    if (eos_id_get(ID_PUID, ID(opts, 8)) == NULL) return R_InvalidUser;
    struct invite *i = invite_to(ID(opts, 8), U32(opts, 16));
    return i ? eos_out_string(i->id, out, len) : R_NotFound;
}

/* ---- details handles ---- */

static int out_details(void *out, const struct session *s)
{
    if (out == NULL) return R_InvalidParameters;
    return s ? out_handle(out, details_new(s)) : R_NotFound;
}

EXPORT int32_t EOS_Sessions_CopySessionHandleByInviteId(int64_t h, const void *opts, void *out)
{
    if (eos_iface(h, IF_Sessions) == NULL || opts == NULL || STR(opts, 8) == NULL) return R_InvalidParameters;
    struct invite *i = invite_get(STR(opts, 8));
    return out_details(out, i ? session_get(i->session) : NULL);
}

/* UI events come from an overlay this stand-in doesn't have, so no event id is known. */
EXPORT int32_t EOS_Sessions_CopySessionHandleByUiEventId(int64_t h, const void *opts, void *out)
{
    if (eos_iface(h, IF_Sessions) == NULL || opts == NULL || I64(opts, 8) == 0) return R_InvalidParameters;
    return out_details(out, NULL);
}

EXPORT int32_t EOS_Sessions_CopySessionHandleForPresence(int64_t h, const void *opts, void *out)
{
    struct eos_platform *p = eos_iface(h, IF_Sessions);
    if (p == NULL || opts == NULL) return R_InvalidParameters;
    if (eos_id_get(ID_PUID, ID(opts, 8)) == NULL) return R_InvalidUser;
    struct session *s = NULL;
    for (struct binding *b = *bindings(p); b && s == NULL; b = b->next)
        if (b->user == ID(opts, 8) && b->presence) s = session_get(b->session);
    return out_details(out, s);
}

EXPORT int32_t EOS_SessionDetails_CopyInfo(int64_t h, const void *opts, void *out)
{
    struct details *d = handle_get(h, H_DETAILS);
    if (d == NULL || opts == NULL || out == NULL) return R_InvalidParameters;
    void *info;
    *(void **)out = details_info(&d->s, 0, NULL, &info);
    return R_Success;
}

EXPORT uint32_t EOS_SessionDetails_GetSessionAttributeCount(int64_t h, const void *opts)
{
    struct details *d = handle_get(h, H_DETAILS);
    return d && opts ? (uint32_t)d->s.set.attr_count : 0;
}

static int out_attr(void *out, const struct attr *a)
{
    if (out == NULL) return R_InvalidParameters;
    if (a == NULL) return R_NotFound;
    *(void **)out = attr_block(a);
    return R_Success;
}

EXPORT int32_t EOS_SessionDetails_CopySessionAttributeByIndex(int64_t h, const void *opts, void *out)
{
    struct details *d = handle_get(h, H_DETAILS);
    if (d == NULL || opts == NULL) return R_InvalidParameters;
    return out_attr(out, U32(opts, 4) < (uint32_t)d->s.set.attr_count ? &d->s.set.attrs[U32(opts, 4)] : NULL);
}

EXPORT int32_t EOS_SessionDetails_CopySessionAttributeByKey(int64_t h, const void *opts, void *out)
{
    struct details *d = handle_get(h, H_DETAILS);
    if (d == NULL || opts == NULL || STR(opts, 8) == NULL) return R_InvalidParameters;
    return out_attr(out, attr_find(d->s.set.attrs, d->s.set.attr_count, STR(opts, 8)));
}

EXPORT void EOS_SessionDetails_Release(int64_t h)
{
    struct details *d = handle_take(h, H_DETAILS);
    if (d == NULL) return;
    session_clear(&d->s);
    free(d);
}

/* ---- active sessions ---- */

EXPORT int32_t EOS_Sessions_CopyActiveSessionHandle(int64_t h, const void *opts, void *out)
{
    struct eos_platform *p = eos_iface(h, IF_Sessions);
    if (p == NULL || opts == NULL || STR(opts, 8) == NULL || out == NULL) return R_InvalidParameters;
    struct binding *b = binding_get(p, STR(opts, 8));
    if (b == NULL || session_get(b->session) == NULL) return R_NotFound;
    struct active *a = handle_new(H_ACTIVE, sizeof *a);
    a->name = strdup(b->name);
    a->session = strdup(b->session);
    a->user = b->user;
    return out_handle(out, a);
}

/* The live session behind an active-session handle, NULL for a bad handle or a session gone. */
static struct session *active_session(int64_t h, const void *opts)
{
    struct active *a = handle_get(h, H_ACTIVE);
    return a && opts ? session_get(a->session) : NULL;
}

EXPORT int32_t EOS_ActiveSession_CopyInfo(int64_t h, const void *opts, void *out)
{
    struct active *a = handle_get(h, H_ACTIVE);
    if (a == NULL || opts == NULL || out == NULL) return R_InvalidParameters;
    struct session *s = session_get(a->session);
    if (s == NULL) return R_NotFound;
    void *info;
    char *block = details_info(s, 40, a->name, &info);
    I32(block, 0) = 1;
    I64(block, 16) = a->user;
    I32(block, 24) = s->state;
    PTR(block, 32) = info;
    *(void **)out = block;
    return R_Success;
}

EXPORT uint32_t EOS_ActiveSession_GetRegisteredPlayerCount(int64_t h, const void *opts)
{
    struct session *s = active_session(h, opts);
    return s ? s->player_count : 0;
}

EXPORT int64_t EOS_ActiveSession_GetRegisteredPlayerByIndex(int64_t h, const void *opts)
{
    struct session *s = active_session(h, opts);
    return s && U32(opts, 4) < s->player_count ? s->players[U32(opts, 4)] : 0;
}

EXPORT void EOS_ActiveSession_Release(int64_t h)
{
    struct active *a = handle_take(h, H_ACTIVE);
    if (a == NULL) return;
    free(a->name);
    free(a->session);
    free(a);
}

/* ---- searches ---- */

EXPORT int32_t EOS_Sessions_CreateSessionSearch(int64_t h, const void *opts, void *out)
{
    struct eos_platform *p = eos_iface(h, IF_Sessions);
    if (p == NULL || opts == NULL || U32(opts, 4) == 0) return R_InvalidParameters;
    struct search *q = handle_new(H_SEARCH, sizeof *q);
    q->p = p;
    q->max = U32(opts, 4);
    return out_handle(out, q);
}

#define SEARCH(opts) struct search *q = handle_get(h, H_SEARCH); if (q == NULL || (opts) == NULL) return R_InvalidParameters

EXPORT int32_t EOS_SessionSearch_SetSessionId(int64_t h, const void *opts)
{
    SEARCH(opts);
    return replace(&q->session, STR(opts, 8));
}

EXPORT int32_t EOS_SessionSearch_SetTargetUserId(int64_t h, const void *opts)
{
    SEARCH(opts);
    if (eos_id_get(ID_PUID, ID(opts, 8)) == NULL) return R_InvalidUser;
    q->target = ID(opts, 8);
    return R_Success;
}

static struct param *param_find(struct search *q, const char *key, int op)
{
    for (int k = 0; k < q->param_count; k++)
        if (strcmp(q->params[k].a.key, key) == 0 && q->params[k].op == op) return &q->params[k];
    return NULL;
}

/* Ops: 0 ==, 1 !=, and for numbers 2 >, 3 >=, 4 <, 5 <=. */
EXPORT int32_t EOS_SessionSearch_SetParameter(int64_t h, const void *opts)
{
    SEARCH(opts);
    struct attr a;
    int op = I32(opts, 16);
    if (!attr_read(&a, PTR(opts, 8)) || op < 0 || op > 5 || (op > 1 && a.type != 1 && a.type != 2))
        return R_InvalidParameters;
    struct param *old = param_find(q, a.key, op);
    if (old) {
        attr_clear(&old->a);
    } else {
        q->params = realloc(q->params, (q->param_count + 1) * sizeof *q->params);
        old = &q->params[q->param_count++];
    }
    attr_copy(&old->a, &a);
    old->op = op;
    return R_Success;
}

EXPORT int32_t EOS_SessionSearch_RemoveParameter(int64_t h, const void *opts)
{
    SEARCH(opts);
    struct param *old = STR(opts, 8) ? param_find(q, STR(opts, 8), I32(opts, 16)) : NULL;
    if (old == NULL) return STR(opts, 8) ? R_NotFound : R_InvalidParameters;
    attr_clear(&old->a);
    *old = q->params[--q->param_count];
    return R_Success;
}

EXPORT int32_t EOS_SessionSearch_SetMaxResults(int64_t h, const void *opts)
{
    SEARCH(opts);
    if (U32(opts, 4) == 0) return R_InvalidParameters;
    q->max = U32(opts, 4);
    return R_Success;
}

static int compare(const struct attr *have, const struct param *want)
{
    const struct attr *w = &want->a;
    if (have->type != w->type) return 0;
    int c = have->type == 3 ? strcmp(have->v.s, w->v.s)
          : have->type == 2 ? (have->v.d > w->v.d) - (have->v.d < w->v.d) : (have->v.i > w->v.i) - (have->v.i < w->v.i);
    switch (want->op) {
    case 0: return c == 0;
    case 1: return c != 0;
    case 2: return c > 0;
    case 3: return c >= 0;
    case 4: return c < 0;
    default: return c <= 0;
    }
}

/* Without a session id only public advertised sessions are found, by their advertised attributes. */
static int matches(const struct search *q, const struct session *s)
{
    if (q->session ? strcmp(q->session, s->id) != 0 : s->set.permission != 0) return 0;
    if (q->target && find_player(s, q->target) < 0) return 0;
    for (int k = 0; k < q->param_count; k++) {
        const struct attr *a = attr_find(s->set.attrs, s->set.attr_count, q->params[k].a.key);
        if (a == NULL || !a->advertise || !compare(a, &q->params[k])) return 0;
    }
    return 1;
}

static void results_clear(struct search *q)
{
    for (uint32_t k = 0; k < q->result_count; k++) session_clear(&q->results[k]);
    free(q->results);
    q->results = NULL;
    q->result_count = 0;
}

EXPORT void EOS_SessionSearch_Find(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct search *q = handle_get(h, H_SEARCH);
    if (q == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    int result = opts == NULL ? R_InvalidParameters : eos_id_get(ID_PUID, ID(opts, 8)) == NULL ? R_InvalidUser : R_Success;
    if (result == R_Success) {
        results_clear(q);
        q->results = malloc(q->max * sizeof *q->results);
        for (struct session *s = sessions; s && q->result_count < q->max; s = s->next)
            if (matches(q, s)) {
                struct session *r = &q->results[q->result_count++];
                session_copy(r, s);
                int n = 0;          /* a search result holds only the advertised attributes */
                for (int k = 0; k < r->set.attr_count; k++)
                    if (r->set.attrs[k].advertise) r->set.attrs[n++] = r->set.attrs[k];
                    else attr_clear(&r->set.attrs[k]);
                r->set.attr_count = n;
            }
    }
    done(q->p, cd, cb, 16, result);
}

EXPORT uint32_t EOS_SessionSearch_GetSearchResultCount(int64_t h, const void *opts)
{
    struct search *q = handle_get(h, H_SEARCH);
    return q && opts ? q->result_count : 0;
}

EXPORT int32_t EOS_SessionSearch_CopySearchResultByIndex(int64_t h, const void *opts, void *out)
{
    SEARCH(opts);
    return out_details(out, U32(opts, 4) < q->result_count ? &q->results[U32(opts, 4)] : NULL);
}

EXPORT void EOS_SessionSearch_Release(int64_t h)
{
    struct search *q = handle_take(h, H_SEARCH);
    if (q == NULL) return;
    results_clear(q);
    for (int k = 0; k < q->param_count; k++) attr_clear(&q->params[k].a);
    free(q->params);
    free(q->session);
    free(q);
}
