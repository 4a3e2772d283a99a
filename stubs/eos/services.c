/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. Player services with no backend here: metrics sessions, behaviour reports and the
 * sanctions they place, progression snapshots, mods and age-gated (KWS) users, all answered
 * plainly from the caller's input and kept in memory per platform.
 */
#include "eos_standin.h"
#include <stdio.h>
#include <time.h>

/* The interface's state slot of the platform, zero-allocated on first use. */
static void *area(struct eos_platform *p, int kind, size_t size)
{
    if (p->area[kind] == NULL) p->area[kind] = calloc(1, size);
    return p->area[kind];
}

static int empty(const char *s) { return s == NULL || s[0] == 0; }

/* Queues the completion of an async call: result at 0, client data at `cd_at`. */
static void *complete(struct eos_platform *p, eos_callback cb, size_t size, int result, size_t cd_at, void *cd)
{
    void *info = eos_job(p, cb, size);
    I32(info, 0) = result;
    PTR(info, cd_at) = cd;
    return info;
}

/* ---- Metrics ---- */

struct session { struct session *next; int32_t type; char *key, *name; };
struct metrics { struct session *sessions; };

/* The account key of the union at offset 8, read by the type at offset 4; NULL when invalid. */
static const char *metrics_key(const void *opts)
{
    int64_t v = ID(opts, 8);
    if (I32(opts, 4) == 0) {
        struct eos_id *id = eos_id_get(ID_EPIC, v);
        return id ? id->s : NULL;
    }
    if (I32(opts, 4) != 1 || eos_id_get(ID_EPIC, v) || eos_id_get(ID_PUID, v)) return NULL;
    return empty(STR(opts, 8)) ? NULL : STR(opts, 8);
}

static struct session **metrics_find(struct metrics *m, const void *opts, const char *key)
{
    struct session **at = &m->sessions;
    while (*at && ((*at)->type != I32(opts, 4) || strcmp((*at)->key, key) != 0)) at = &(*at)->next;
    return at;
}

EXPORT int32_t EOS_Metrics_BeginPlayerSession(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_Metrics);
    const char *key = p && opts ? metrics_key(opts) : NULL;
    if (key == NULL || empty(STR(opts, 16)) || I32(opts, 24) < 0 || I32(opts, 24) > 3) return R_InvalidParameters;
    struct metrics *m = area(p, IF_Metrics, sizeof *m);
    if (*metrics_find(m, opts, key)) return R_DuplicateNotAllowed;
    struct session *s = calloc(1, sizeof *s);
    s->type = I32(opts, 4);
    s->key = strdup(key);
    s->name = strdup(STR(opts, 16));
    s->next = m->sessions;
    m->sessions = s;
    eos_log(400, "Metrics begin: %s %s controller=%d server=%s session=%s", s->name, key, I32(opts, 24),
            STR(opts, 32) ? STR(opts, 32) : "", STR(opts, 40) ? STR(opts, 40) : "");
    return R_Success;
}

EXPORT int32_t EOS_Metrics_EndPlayerSession(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_Metrics);
    const char *key = p && opts ? metrics_key(opts) : NULL;
    if (key == NULL) return R_InvalidParameters;
    struct session **at = metrics_find(area(p, IF_Metrics, sizeof(struct metrics)), opts, key);
    if (*at == NULL) return R_NotFound;
    struct session *s = *at;
    *at = s->next;
    eos_log(400, "Metrics end: %s", s->name);
    free(s->key);
    free(s->name);
    free(s);
    return R_Success;
}

/* ---- Reports and Sanctions ---- */

/* A sanction placed on a player by a behaviour report; `queried`: players a query has fetched. */
struct sanction { struct sanction *next; int64_t player; int64_t placed, expires; char action[24], ref[16]; };
struct sanctions { struct sanction *list, *tail; int64_t queried[64]; int nqueried, refs; };

static const char *categories[] = { NULL, "Cheating", "Exploiting", "OffensiveProfile", "VerbalAbuse",
                                    "Scamming", "Spamming", "Other" };

EXPORT void EOS_Reports_SendPlayerBehaviorReport(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_Reports);
    if (p == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    int ok = opts && eos_id_get(ID_PUID, ID(opts, 8)) && eos_id_get(ID_PUID, ID(opts, 16)) &&
             I32(opts, 24) >= 1 && I32(opts, 24) <= 7 && (STR(opts, 32) == NULL || strlen(STR(opts, 32)) <= 512) &&
             (STR(opts, 40) == NULL || strlen(STR(opts, 40)) <= 4096);
    complete(p, cb, 16, ok ? R_Success : R_InvalidParameters, 8, cd);
    if (!ok) return;
    struct sanctions *s = area(p, IF_Sanctions, sizeof *s);
    struct sanction *n = calloc(1, sizeof *n);
    n->player = ID(opts, 16);
    n->placed = (int64_t)time(NULL);
    n->expires = n->placed + 86400;
    strcpy(n->action, categories[I32(opts, 24)]);
    snprintf(n->ref, sizeof n->ref, "R%d", ++s->refs);
    if (s->tail) s->tail->next = n; else s->list = n;
    s->tail = n;
}

static int queried(struct sanctions *s, int64_t player)
{
    for (int k = 0; k < s->nqueried; k++)
        if (s->queried[k] == player) return 1;
    return 0;
}

EXPORT void EOS_Sanctions_QueryActivePlayerSanctions(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_Sanctions);
    if (p == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    int64_t target = opts ? ID(opts, 8) : 0, local = opts ? ID(opts, 16) : 0;
    int ok = eos_id_get(ID_PUID, target) && (local == 0 || eos_id_get(ID_PUID, local));
    void *info = complete(p, cb, 32, ok ? R_Success : R_InvalidParameters, 8, cd);
    I64(info, 16) = target;
    I64(info, 24) = local;
    struct sanctions *s = area(p, IF_Sanctions, sizeof *s);
    if (ok && !queried(s, target) && s->nqueried < 64) s->queried[s->nqueried++] = target;
}

/* The index-th sanction of a queried player, NULL past the count. */
static struct sanction *sanction_at(struct eos_platform *p, int64_t player, uint32_t index)
{
    struct sanctions *s = area(p, IF_Sanctions, sizeof *s);
    if (!queried(s, player)) return NULL;
    for (struct sanction *n = s->list; n; n = n->next)
        if (n->player == player && index-- == 0) return n;
    return NULL;
}

EXPORT uint32_t EOS_Sanctions_GetPlayerSanctionCount(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_Sanctions);
    if (p == NULL || opts == NULL) return 0;
    uint32_t n = 0;
    while (sanction_at(p, ID(opts, 8), n)) n++;
    return n;
}

EXPORT int32_t EOS_Sanctions_CopyPlayerSanctionByIndex(int64_t h, const void *opts, void **out)
{
    struct eos_platform *p = eos_iface(h, IF_Sanctions);
    if (p == NULL || opts == NULL || out == NULL || !eos_id_get(ID_PUID, ID(opts, 8))) return R_InvalidParameters;
    struct sanction *n = sanction_at(p, ID(opts, 8), U32(opts, 16));
    if (n == NULL) return R_NotFound;
    void *copy = calloc(1, 40);
    I32(copy, 0) = 2;
    I64(copy, 8) = n->placed;
    STR(copy, 16) = strdup(n->action);
    I64(copy, 24) = n->expires;
    STR(copy, 32) = strdup(n->ref);
    *out = copy;
    return R_Success;
}

EXPORT void EOS_Sanctions_PlayerSanction_Release(void *sanction)
{
    if (sanction == NULL) return;
    free((void *)STR(sanction, 16));
    free((void *)STR(sanction, 32));
    free(sanction);
}

EXPORT void EOS_Sanctions_CreatePlayerSanctionAppeal(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_Sanctions);
    if (p == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    const char *ref = opts ? STR(opts, 24) : NULL;
    int result = R_InvalidParameters;
    if (ref && eos_id_get(ID_PUID, ID(opts, 8)) && I32(opts, 16) >= 1 && I32(opts, 16) <= 4) {
        result = R_NotFound;
        for (struct sanction *n = ((struct sanctions *)area(p, IF_Sanctions, sizeof(struct sanctions)))->list; n; n = n->next)
            if (n->player == ID(opts, 8) && strcmp(n->ref, ref) == 0) result = R_Success;
    }
    void *info = complete(p, cb, 24, result, 8, cd);
    STR(info, 16) = eos_job_str(info, ref);
}

/* ---- ProgressionSnapshot ---- */

struct progression { struct progression *next; char *key, *value; };
struct snapshot { struct snapshot *next; uint32_t id; int64_t user; int open, submitted; struct progression *items; };
struct snapshots { struct snapshot *list; uint32_t ids; };

static struct snapshot **snapshot_at(struct eos_platform *p, uint32_t id)
{
    struct snapshot **at = &((struct snapshots *)area(p, IF_ProgressionSnapshot, sizeof(struct snapshots)))->list;
    while (*at && ((*at)->id != id || !(*at)->open)) at = &(*at)->next;
    return at;
}

static void free_snapshot(struct snapshot *s)
{
    while (s->items) {
        struct progression *item = s->items;
        s->items = item->next;
        free(item->key);
        free(item->value);
        free(item);
    }
    free(s);
}

EXPORT int32_t EOS_ProgressionSnapshot_BeginSnapshot(int64_t h, const void *opts, uint32_t *out)
{
    struct eos_platform *p = eos_iface(h, IF_ProgressionSnapshot);
    if (p == NULL || opts == NULL || out == NULL) return R_InvalidParameters;
    if (!eos_id_get(ID_PUID, ID(opts, 8))) return R_InvalidUser;
    struct snapshots *all = area(p, IF_ProgressionSnapshot, sizeof *all);
    struct snapshot *s = calloc(1, sizeof *s);
    s->id = ++all->ids;
    s->user = ID(opts, 8);
    s->open = 1;
    s->next = all->list;
    all->list = s;
    *out = s->id;
    return R_Success;
}

EXPORT int32_t EOS_ProgressionSnapshot_AddProgression(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_ProgressionSnapshot);
    if (p == NULL || opts == NULL) return R_InvalidParameters;
    struct snapshot *s = *snapshot_at(p, U32(opts, 4));
    if (s == NULL) return R_NotFound;
    if (empty(STR(opts, 8))) return R_InvalidParameters;
    struct progression *item = s->items;
    while (item && strcmp(item->key, STR(opts, 8)) != 0) item = item->next;
    if (item == NULL) {
        item = calloc(1, sizeof *item);
        item->key = strdup(STR(opts, 8));
        item->next = s->items;
        s->items = item;
    }
    free(item->value);
    item->value = eos_strdup(STR(opts, 16));
    return R_Success;
}

EXPORT void EOS_ProgressionSnapshot_SubmitSnapshot(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_ProgressionSnapshot);
    if (p == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    struct snapshot *s = opts ? *snapshot_at(p, U32(opts, 4)) : NULL;
    if (s) s->submitted = 1;
    void *info = complete(p, cb, 16, s ? R_Success : opts ? R_NotFound : R_InvalidParameters, 8, cd);
    U32(info, 4) = opts ? U32(opts, 4) : 0;
}

/* Ending keeps a submitted snapshot as the user's stored progression until it is deleted. */
EXPORT int32_t EOS_ProgressionSnapshot_EndSnapshot(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_ProgressionSnapshot);
    if (p == NULL || opts == NULL) return R_InvalidParameters;
    struct snapshot **at = snapshot_at(p, U32(opts, 4)), *s = *at;
    if (s == NULL) return R_NotFound;
    s->open = 0;
    if (!s->submitted) {
        *at = s->next;
        free_snapshot(s);
    }
    return R_Success;
}

EXPORT void EOS_ProgressionSnapshot_DeleteSnapshot(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_ProgressionSnapshot);
    if (p == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    int64_t user = opts ? ID(opts, 8) : 0;
    int result = eos_id_get(ID_PUID, user) ? R_NotFound : R_InvalidParameters;
    struct snapshot **at = &((struct snapshots *)area(p, IF_ProgressionSnapshot, sizeof(struct snapshots)))->list;
    while (result != R_InvalidParameters && *at) {
        struct snapshot *s = *at;
        if (s->user == user && s->submitted && !s->open) {
            *at = s->next;
            free_snapshot(s);
            result = R_Success;
        } else {
            at = &s->next;
        }
    }
    void *info = complete(p, cb, 24, result, 16, cd);
    I64(info, 8) = user;
}

/* ---- Mods ---- */

/* A mod a user installed (kept after uninstall: every mod ever installed is available). */
struct mod { struct mod *next; int64_t user; int installed; char *s[5]; };
struct mods { struct mod *list, *tail; int64_t enumerated[32][2]; int nenumerated; };

/* Namespace, item, artifact, title and version are at 8..40 of a ModIdentifier. */
static int mod_valid(const void *id) { return id && !empty(STR(id, 8)) && !empty(STR(id, 16)) && !empty(STR(id, 24)); }

static int same_key(const char *const *a, const char *const *b)
{
    for (int k = 0; k < 3; k++)
        if (strcmp(a[k], b[k]) != 0) return 0;
    return 1;
}

static int same_mod(const struct mod *m, const void *id)
{
    const char *key[3] = { STR(id, 8), STR(id, 16), STR(id, 24) };
    return same_key((const char *const *)m->s, key);
}

static struct mod *mod_of(struct mods *all, int64_t user, const void *id)
{
    for (struct mod *m = all->list; m; m = m->next)
        if (m->user == user && same_mod(m, id)) return m;
    return NULL;
}

/* Writes the mod's identifier (version 1) to out, its strings copied into the job's memory of
 * info, or into the heap when info is NULL. */
static void put_mod(void *out, char *const *s, void *info)
{
    I32(out, 0) = 1;
    for (int k = 0; k < 5; k++)
        STR(out, 8 + 8 * k) = s[k] == NULL ? NULL : info ? eos_job_str(info, s[k]) : strdup(s[k]);
}

/* Install (op 0), uninstall (1) and update (2): the completion echoes the user and the mod. */
static void mod_call(int64_t h, const void *opts, void *cd, eos_callback cb, int op)
{
    struct eos_platform *p = eos_iface(h, IF_Mods);
    if (p == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    struct mods *all = area(p, IF_Mods, sizeof *all);
    const void *id = opts ? PTR(opts, 16) : NULL;
    int64_t user = opts ? ID(opts, 8) : 0;
    int result = R_InvalidParameters;
    struct mod *m = NULL;
    if (eos_id_get(ID_EPIC, user) && mod_valid(id)) {
        m = mod_of(all, user, id);
        if (op == 0 && m && m->installed) result = R_DuplicateNotAllowed;
        else if (op != 0 && (m == NULL || !m->installed)) result = R_NotFound;
        else result = R_Success;
    }
    if (result == R_Success && op == 0 && m == NULL) {
        m = calloc(1, sizeof *m);
        m->user = user;
        for (int k = 0; k < 3; k++) m->s[k] = strdup(STR(id, 8 + 8 * k));
        if (all->tail) all->tail->next = m; else all->list = m;
        all->tail = m;
    }
    if (result == R_Success) {
        m->installed = op != 1;
        for (int k = 3; k < 5; k++)
            if (op == 0 || (op == 2 && STR(id, 8 + 8 * k))) {
                free(m->s[k]);
                m->s[k] = eos_strdup(STR(id, 8 + 8 * k));
            }
    }
    void *info = complete(p, cb, 32, result, 16, cd);
    I64(info, 8) = user;
    if (id) {
        char *s[5];
        for (int k = 0; k < 5; k++) s[k] = (char *)(result == R_Success ? m->s[k] : STR(id, 8 + 8 * k));
        PTR(info, 24) = eos_job_mem(info, 48);
        put_mod(PTR(info, 24), s, info);
    }
}

EXPORT void EOS_Mods_InstallMod(int64_t h, const void *opts, void *cd, eos_callback cb) { mod_call(h, opts, cd, cb, 0); }
EXPORT void EOS_Mods_UninstallMod(int64_t h, const void *opts, void *cd, eos_callback cb) { mod_call(h, opts, cd, cb, 1); }
EXPORT void EOS_Mods_UpdateMod(int64_t h, const void *opts, void *cd, eos_callback cb) { mod_call(h, opts, cd, cb, 2); }

static int enumerated(struct mods *all, int64_t user, int32_t type)
{
    for (int k = 0; k < all->nenumerated; k++)
        if (all->enumerated[k][0] == user && all->enumerated[k][1] == type) return 1;
    return 0;
}

EXPORT void EOS_Mods_EnumerateMods(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_Mods);
    if (p == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    struct mods *all = area(p, IF_Mods, sizeof *all);
    int64_t user = opts ? ID(opts, 8) : 0;
    int32_t type = opts ? I32(opts, 16) : -1;
    int ok = eos_id_get(ID_EPIC, user) && (type == 0 || type == 1);
    if (ok && !enumerated(all, user, type) && all->nenumerated < 32) {
        all->enumerated[all->nenumerated][0] = user;
        all->enumerated[all->nenumerated++][1] = type;
    }
    void *info = complete(p, cb, 32, ok ? R_Success : R_InvalidParameters, 16, cd);
    I64(info, 8) = user;
    I32(info, 24) = type;
}

/* Type 0: the user's installed mods; type 1: every mod installed on this platform, each once. */
static int listed(struct mods *all, struct mod *m, int64_t user, int32_t type)
{
    if (type == 0) return m->user == user && m->installed;
    for (struct mod *first = all->list; first != m; first = first->next)
        if (same_key((const char *const *)first->s, (const char *const *)m->s)) return 0;
    return 1;
}

EXPORT int32_t EOS_Mods_CopyModInfo(int64_t h, const void *opts, void **out)
{
    struct eos_platform *p = eos_iface(h, IF_Mods);
    if (p == NULL || opts == NULL || out == NULL || !eos_id_get(ID_EPIC, ID(opts, 8))) return R_InvalidParameters;
    struct mods *all = area(p, IF_Mods, sizeof *all);
    int64_t user = ID(opts, 8);
    int32_t type = I32(opts, 16);
    if (!enumerated(all, user, type)) return R_NotFound;
    int n = 0;
    for (struct mod *m = all->list; m; m = m->next) n += listed(all, m, user, type);
    void *info = calloc(1, 24);
    I32(info, 0) = 1;
    I32(info, 4) = n;
    PTR(info, 8) = calloc(n ? n : 1, 48);
    I32(info, 16) = type;
    n = 0;
    for (struct mod *m = all->list; m; m = m->next)
        if (listed(all, m, user, type)) put_mod((char *)PTR(info, 8) + 48 * n++, m->s, NULL);
    *out = info;
    return R_Success;
}

EXPORT void EOS_Mods_ModInfo_Release(void *info)
{
    if (info == NULL) return;
    for (int k = 0; k < I32(info, 4); k++)
        for (int s = 0; s < 5; s++) free((void *)STR((char *)PTR(info, 8) + 48 * k, 8 + 8 * s));
    free(PTR(info, 8));
    free(info);
}

/* ---- KWS ---- */

struct permission { struct permission *next; char *name; int32_t status; };
struct kws_user {
    struct kws_user *next;
    int64_t user;
    char kws_id[40], dob[11];
    char *email;
    int minor, count;
    struct permission *permissions, *last;
};
struct kws { struct kws_user *users; };

static struct kws_user *kws_user(struct eos_platform *p, int64_t user)
{
    for (struct kws_user *u = ((struct kws *)area(p, IF_KWS, sizeof(struct kws)))->users; u; u = u->next)
        if (u->user == user) return u;
    return NULL;
}

static const char *country(struct eos_platform *p) { return p->country ? p->country : "US"; }
static int age_of_consent(struct eos_platform *p) { return strcmp(country(p), "US") == 0 ? 13 : 16; }

EXPORT void EOS_KWS_QueryAgeGate(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_KWS);
    if (p == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    void *info = complete(p, cb, 32, opts ? R_Success : R_InvalidParameters, 8, cd);
    STR(info, 16) = eos_job_str(info, country(p));
    U32(info, 24) = (uint32_t)age_of_consent(p);
}

/* The age in whole years at today's UTC date of a "YYYY-MM-DD" birth date; -1 if malformed. */
static int age(const char *dob)
{
    int y, m, d, n = 0;
    if (dob == NULL || strlen(dob) != 10 || sscanf(dob, "%4d-%2d-%2d%n", &y, &m, &d, &n) != 3 || n != 10 ||
        m < 1 || m > 12 || d < 1 || d > 31)
        return -1;
    time_t now = time(NULL);
    struct tm t;
    gmtime_r(&now, &t);
    int years = t.tm_year + 1900 - y;
    if (t.tm_mon + 1 < m || (t.tm_mon + 1 == m && t.tm_mday < d)) years--;
    return years;
}

/* The user's record at `at` of a callback info: user, KWS id, birth date, minor flag, parent email. */
static void put_kws_user(void *info, size_t at, struct kws_user *u)
{
    I64(info, at) = u->user;
    STR(info, at + 8) = eos_job_str(info, u->kws_id);
    STR(info, at + 16) = eos_job_str(info, u->dob);
    I32(info, at + 24) = u->minor;
    STR(info, at + 32) = eos_job_str(info, u->email);
}

/* The user's record as a permissions-updated notification to every listener. */
static void kws_notify(struct eos_platform *p, struct kws_user *u)
{
    put_kws_user(eos_job_notify(p, TOPIC(IF_KWS, 0), 48), 8, u);
}

EXPORT void EOS_KWS_CreateUser(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_KWS);
    if (p == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    int64_t user = opts ? ID(opts, 8) : 0;
    struct eos_id *id = eos_id_get(ID_PUID, user);
    int years = opts ? age(STR(opts, 16)) : -1;
    int result = id == NULL || years < 0 ? R_InvalidParameters : kws_user(p, user) ? R_DuplicateNotAllowed : R_Success;
    void *info = complete(p, cb, 40, result, 8, cd);
    I64(info, 16) = user;
    if (result != R_Success) return;
    struct kws *k = area(p, IF_KWS, sizeof *k);
    struct kws_user *u = calloc(1, sizeof *u);
    u->user = user;
    snprintf(u->kws_id, sizeof u->kws_id, "kws-%s", id->s);
    memcpy(u->dob, STR(opts, 16), 10);
    u->email = eos_strdup(STR(opts, 24));
    u->minor = years < age_of_consent(p);
    u->next = k->users;
    k->users = u;
    STR(info, 24) = eos_job_str(info, u->kws_id);
    I32(info, 32) = u->minor;
}

EXPORT void EOS_KWS_QueryPermissions(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_KWS);
    if (p == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    struct kws_user *u = opts ? kws_user(p, ID(opts, 8)) : NULL;
    void *info = complete(p, cb, 56, u ? R_Success : opts ? R_NotFound : R_InvalidParameters, 8, cd);
    if (u) put_kws_user(info, 16, u);
}

EXPORT void EOS_KWS_UpdateParentEmail(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_KWS);
    if (p == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    struct kws_user *u = opts ? kws_user(p, ID(opts, 8)) : NULL;
    const char *email = opts ? STR(opts, 16) : NULL;
    int result = u == NULL ? (opts ? R_NotFound : R_InvalidParameters)
               : empty(email) || strchr(email, '@') == NULL ? R_InvalidParameters : R_Success;
    void *info = complete(p, cb, 24, result, 8, cd);
    I64(info, 16) = opts ? ID(opts, 8) : 0;
    if (result != R_Success) return;
    free(u->email);
    u->email = strdup(email);
    kws_notify(p, u);
}

EXPORT void EOS_KWS_RequestPermissions(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_KWS);
    if (p == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    struct kws_user *u = opts ? kws_user(p, ID(opts, 8)) : NULL;
    uint32_t n = opts ? U32(opts, 16) : 0;
    const char **keys = opts ? PTR(opts, 24) : NULL;
    int result = u == NULL ? (opts ? R_NotFound : R_InvalidParameters)
               : n == 0 || n > 16 || keys == NULL ? R_InvalidParameters : R_Success;
    for (uint32_t k = 0; result == R_Success && k < n; k++)
        if (empty(keys[k]) || strlen(keys[k]) > 32) result = R_InvalidParameters;
    void *info = complete(p, cb, 24, result, 8, cd);
    I64(info, 16) = opts ? ID(opts, 8) : 0;
    if (result != R_Success) return;
    for (uint32_t k = 0; k < n; k++) {
        struct permission *have = u->permissions;
        while (have && strcmp(have->name, keys[k]) != 0) have = have->next;
        if (have) continue;
        struct permission *add = calloc(1, sizeof *add);
        add->name = strdup(keys[k]);
        add->status = u->minor ? 2 : 0;   /* PENDING for a minor, else GRANTED */
        if (u->last) u->last->next = add; else u->permissions = add;
        u->last = add;
        u->count++;
    }
    kws_notify(p, u);
}

static struct kws_user *kws_user_of(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_KWS);
    return p && opts ? kws_user(p, ID(opts, 8)) : NULL;
}

EXPORT int32_t EOS_KWS_GetPermissionsCount(int64_t h, const void *opts)
{
    struct kws_user *u = kws_user_of(h, opts);
    return u ? u->count : 0;
}

EXPORT int32_t EOS_KWS_CopyPermissionByIndex(int64_t h, const void *opts, void **out)
{
    struct kws_user *u = kws_user_of(h, opts);
    if (opts == NULL || out == NULL) return R_InvalidParameters;
    if (u == NULL || U32(opts, 16) >= (uint32_t)u->count) return R_NotFound;
    struct permission *at = u->permissions;
    for (uint32_t k = U32(opts, 16); k > 0; k--) at = at->next;
    void *copy = calloc(1, 24);
    I32(copy, 0) = 1;
    STR(copy, 8) = strdup(at->name);
    I32(copy, 16) = at->status;
    *out = copy;
    return R_Success;
}

EXPORT void EOS_KWS_PermissionStatus_Release(void *status)
{
    if (status == NULL) return;
    free((void *)STR(status, 8));
    free(status);
}

EXPORT int32_t EOS_KWS_GetPermissionByKey(int64_t h, const void *opts, int32_t *out)
{
    struct kws_user *u = kws_user_of(h, opts);
    if (opts == NULL || out == NULL || empty(STR(opts, 16))) return R_InvalidParameters;
    for (struct permission *at = u ? u->permissions : NULL; at; at = at->next)
        if (strcmp(at->name, STR(opts, 16)) == 0) {
            *out = at->status;
            return R_Success;
        }
    return R_NotFound;
}

EXPORT uint64_t EOS_KWS_AddNotifyPermissionsUpdateReceived(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    return opts ? eos_notify_add(eos_iface(h, IF_KWS), TOPIC(IF_KWS, 0), cb) : 0;
}

EXPORT void EOS_KWS_RemoveNotifyPermissionsUpdateReceived(int64_t h, uint64_t id)
{
    eos_notify_remove(eos_iface(h, IF_KWS), id);
}
