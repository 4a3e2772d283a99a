/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. Stats, achievements and leaderboards. Stats are only what callers ingest, kept per
 * platform and user in memory. Achievement and leaderboard definitions are the backend's and come
 * from the data file (EOS_STANDIN_SEED), one a line:
 *   achievement <id> <stat:threshold,...|-> <hidden 0|1> <display name...>
 *   leaderboard <id> <stat> <MIN|MAX|SUM|LATEST>
 * An achievement unlocks when each of its thresholds is met, or by UnlockAchievements; ranks and
 * user scores are worked out from the ingested stats when they are queried.
 */
#include "eos_standin.h"
#include <stdio.h>
#include <time.h>

enum { AGG_MIN, AGG_MAX, AGG_SUM, AGG_LATEST };

struct stat {                      /* one user's stat: the aggregates of the amounts ingested */
    struct stat *next;
    int64_t user;
    char *name;
    int32_t agg[4];                /* by AGG_*; the stat's own value is the sum */
    int shown;                     /* in the user's cache since the last QueryStats */
};
struct threshold { char *stat; int32_t value; };
struct achievement { char *id, *name; int hidden, count; struct threshold *thresholds; };
struct unlock { struct unlock *next; int64_t user; const struct achievement *a; int64_t time; };
struct board { char *id, *stat; int agg; };
struct score { const char *stat; int64_t user; int32_t value; };

struct progress {
    struct stat *stats;            /* in the order first ingested */
    struct achievement *achievements;
    int n_achievements;
    struct unlock *unlocks;        /* in the order unlocked */
    struct board *boards;
    int n_boards;
    struct score *records;         /* the last QueryLeaderboardRanks, best first */
    int n_records;
    struct score *scores;          /* the last QueryLeaderboardUserScores */
    int n_scores;
};

/* ---- the data file ---- */

static void add_achievement(const char *rest, void *ctx)
{
    struct progress *s = ctx;
    char id[128], list[512];
    int hidden, n = 0;
    if (sscanf(rest, "%127s %511s %d %n", id, list, &hidden, &n) < 3) return;
    s->achievements = realloc(s->achievements, (s->n_achievements + 1) * sizeof *s->achievements);
    struct achievement *a = &s->achievements[s->n_achievements++];
    *a = (struct achievement){ strdup(id), strdup(rest + n), hidden, 0, NULL };
    for (char *item = strtok(list, ","); item && strcmp(item, "-") != 0; item = strtok(NULL, ",")) {
        char *colon = strchr(item, ':');
        if (colon == NULL) continue;
        *colon = 0;
        a->thresholds = realloc(a->thresholds, (a->count + 1) * sizeof *a->thresholds);
        a->thresholds[a->count++] = (struct threshold){ strdup(item), atoi(colon + 1) };
    }
}

static void add_board(const char *rest, void *ctx)
{
    static const char *aggs[] = { "MIN", "MAX", "SUM", "LATEST" };
    struct progress *s = ctx;
    char id[128], stat[128], agg[16];
    if (sscanf(rest, "%127s %127s %15s", id, stat, agg) != 3) return;
    for (int k = 0; k < 4; k++)
        if (strcmp(agg, aggs[k]) == 0) {
            s->boards = realloc(s->boards, (s->n_boards + 1) * sizeof *s->boards);
            s->boards[s->n_boards++] = (struct board){ strdup(id), strdup(stat), k };
        }
}

/* The platform's state, made with the definitions of the data file on first use. */
static struct progress *state(struct eos_platform *p)
{
    if (p && p->area[IF_Stats] == NULL) {
        struct progress *s = calloc(1, sizeof *s);
        eos_seed_each("achievement", add_achievement, s);
        eos_seed_each("leaderboard", add_board, s);
        p->area[IF_Stats] = s;
    }
    return p ? p->area[IF_Stats] : NULL;
}

static int known(int64_t user) { return eos_id_get(ID_PUID, user) != NULL; }

static struct stat *find_stat(struct progress *s, int64_t user, const char *name)
{
    for (struct stat *t = s->stats; t; t = t->next)
        if (t->user == user && name && strcmp(t->name, name) == 0) return t;
    return NULL;
}

static struct achievement *find_achievement(struct progress *s, const char *id)
{
    for (int k = 0; k < s->n_achievements; k++)
        if (id && strcmp(s->achievements[k].id, id) == 0) return &s->achievements[k];
    return NULL;
}

static struct achievement *achievement_at(struct progress *s, uint32_t index)
{
    return index < (uint32_t)s->n_achievements ? &s->achievements[index] : NULL;
}

static struct unlock *find_unlock(struct progress *s, int64_t user, const struct achievement *a)
{
    for (struct unlock *u = s->unlocks; u; u = u->next)
        if (u->user == user && u->a == a) return u;
    return NULL;
}

/* ---- copies: the struct and all it points to in one block, so that its Release is free ---- */

struct block { char *base; size_t at; };
#define SZ(s) ((s) ? strlen(s) + 1 : 0)

static void *block_new(struct block *b, size_t head, size_t rest)
{
    b->base = calloc(1, head + rest);
    b->at = head;
    return b->base;
}

static const char *block_str(struct block *b, const char *s)
{
    if (s == NULL) return NULL;
    char *d = strcpy(b->base + b->at, s);
    b->at += strlen(s) + 1;
    return d;
}

static void *block_mem(struct block *b, size_t n)
{
    b->at = (b->at + 7) & ~(size_t)7;
    void *d = b->base + b->at;
    b->at += n;
    return d;
}

static size_t thresholds_size(const struct achievement *a)
{
    size_t n = 8 + 24 * (size_t)a->count;
    for (int k = 0; k < a->count; k++) n += SZ(a->thresholds[k].stat);
    return n;
}

/* The thresholds as 24-byte records: the name, then the threshold, or for a user (s set) the
 * user's value and the threshold. */
static void *put_thresholds(struct block *b, const struct achievement *a, struct progress *s, int64_t user)
{
    char *list = block_mem(b, 24 * (size_t)a->count);
    for (int k = 0; k < a->count; k++) {
        char *e = list + 24 * k;
        I32(e, 0) = 1;
        STR(e, 8) = block_str(b, a->thresholds[k].stat);
        if (s == NULL) {
            I32(e, 16) = a->thresholds[k].value;
        } else {
            struct stat *t = find_stat(s, user, a->thresholds[k].stat);
            I32(e, 16) = t ? t->agg[AGG_SUM] : 0;
            I32(e, 20) = a->thresholds[k].value;
        }
    }
    return list;
}

static int out_check(void *state, void **out, const void *o)
{
    if (state == NULL || o == NULL || out == NULL) return R_InvalidParameters;
    *out = NULL;
    return R_Success;
}

/* ---- calls ---- */

/* The platform behind an async call's handle; NULL, with cb failed at once, for a bad handle or
 * no options. */
static struct eos_platform *begin(int64_t h, int kind, const void *o, eos_callback cb)
{
    struct eos_platform *p = o ? eos_iface(h, kind) : NULL;
    if (p == NULL) eos_fail_now(cb, R_InvalidParameters);
    state(p);
    return p;
}

/* Queues cb's completion: the result, the client data and, in an info of 32 bytes, two ids. */
static void *complete(struct eos_platform *p, eos_callback cb, void *cd, int result, size_t size, int64_t first, int64_t second)
{
    void *info = eos_job(p, cb, size);
    I32(info, 0) = result;
    PTR(info, 8) = cd;
    if (size == 32) {
        I64(info, 16) = first;
        I64(info, 24) = second;
    }
    return info;
}

/* An exported copy: call fills *out from h and o. */
#define COPY(name, call) \
    EXPORT int32_t name(int64_t h, const void *o, void **out) { return call; }

/* ---- stats ---- */

static void ingest(struct progress *s, int64_t user, const char *name, int32_t amount)
{
    struct stat *t = find_stat(s, user, name);
    if (t == NULL) {
        struct stat **at = &s->stats;
        while (*at) at = &(*at)->next;
        t = *at = calloc(1, sizeof *t);
        t->user = user;
        t->name = strdup(name);
        t->agg[AGG_MIN] = t->agg[AGG_MAX] = amount;
    }
    if (amount < t->agg[AGG_MIN]) t->agg[AGG_MIN] = amount;
    if (amount > t->agg[AGG_MAX]) t->agg[AGG_MAX] = amount;
    t->agg[AGG_SUM] += amount;
    t->agg[AGG_LATEST] = amount;
}

/* Records the unlocks of list for user and queues one V1 notification for them all and one V2
 * notification for each. */
static void unlock(struct eos_platform *p, struct progress *s, int64_t user, const struct achievement **list, int n)
{
    if (n == 0) return;
    int64_t now = time(NULL);
    void *v1 = eos_job_notify(p, TOPIC(IF_Achievements, 0), 32);
    const char **ids = eos_job_mem(v1, n * sizeof *ids);
    I64(v1, 8) = user;
    U32(v1, 16) = n;
    PTR(v1, 24) = ids;
    for (int k = 0; k < n; k++) {
        struct unlock **at = &s->unlocks;
        while (*at) at = &(*at)->next;
        *at = calloc(1, sizeof **at);
        **at = (struct unlock){ NULL, user, list[k], now };
        ids[k] = eos_job_str(v1, list[k]->id);
        void *v2 = eos_job_notify(p, TOPIC(IF_Achievements, 1), 32);
        I64(v2, 8) = user;
        STR(v2, 16) = eos_job_str(v2, list[k]->id);
        I64(v2, 24) = now;
    }
}

static int met(struct progress *s, int64_t user, const struct achievement *a)
{
    for (int k = 0; k < a->count; k++) {
        struct stat *t = find_stat(s, user, a->thresholds[k].stat);
        if (t == NULL || t->agg[AGG_SUM] < a->thresholds[k].value) return 0;
    }
    return a->count > 0;
}

EXPORT void EOS_Stats_IngestStat(int64_t h, const void *o, void *cd, eos_callback cb)
{
    struct eos_platform *p = begin(h, IF_Stats, o, cb);
    if (p == NULL) return;
    struct progress *s = state(p);
    int64_t local = ID(o, 8), target = ID(o, 32) ? ID(o, 32) : local;
    const char *data = PTR(o, 16);
    uint32_t n = U32(o, 24);
    int result = data && n ? R_Success : R_InvalidParameters;
    for (uint32_t k = 0; result == R_Success && k < n; k++)
        if (STR(data, 24 * k + 8) == NULL) result = R_InvalidParameters;
    if (result == R_Success && !(known(local) && known(target))) result = R_InvalidUser;
    complete(p, cb, cd, result, 32, local, target);
    if (result != R_Success) return;
    for (uint32_t k = 0; k < n; k++) ingest(s, target, STR(data, 24 * k + 8), I32(data, 24 * k + 16));
    const struct achievement **list = malloc((s->n_achievements + 1) * sizeof *list);
    int count = 0;
    for (int k = 0; k < s->n_achievements; k++)
        if (met(s, target, &s->achievements[k]) && !find_unlock(s, target, &s->achievements[k]))
            list[count++] = &s->achievements[k];
    unlock(p, s, target, list, count);
    free(list);
}

EXPORT void EOS_Stats_QueryStats(int64_t h, const void *o, void *cd, eos_callback cb)
{
    struct eos_platform *p = begin(h, IF_Stats, o, cb);
    if (p == NULL) return;
    struct progress *s = state(p);
    int64_t local = ID(o, 8), target = ID(o, 48) ? ID(o, 48) : local;
    const char **names = PTR(o, 32);
    uint32_t n = names ? U32(o, 40) : 0;
    int result = known(local) && known(target) ? R_Success : R_InvalidUser;
    complete(p, cb, cd, result, 32, local, target);
    if (result != R_Success) return;
    for (struct stat *t = s->stats; t; t = t->next) {
        if (t->user != target) continue;
        t->shown = n == 0;
        for (uint32_t k = 0; k < n; k++)
            if (names[k] && strcmp(names[k], t->name) == 0) t->shown = 1;
    }
}

/* The index-th stat of user's cache, or the one named name when name is set. */
static struct stat *shown_stat(struct progress *s, int64_t user, uint32_t index, const char *name)
{
    for (struct stat *t = s->stats; t; t = t->next)
        if (t->user == user && t->shown && (name ? strcmp(t->name, name) == 0 : index-- == 0)) return t;
    return NULL;
}

EXPORT uint32_t EOS_Stats_GetStatsCount(int64_t h, const void *o)
{
    struct progress *s = state(eos_iface(h, IF_Stats));
    uint32_t n = 0;
    for (struct stat *t = s && o ? s->stats : NULL; t; t = t->next)
        n += t->user == ID(o, 8) && t->shown;
    return n;
}

static int copy_stat(int64_t h, const void *o, void **out, uint32_t index, const char *name)
{
    struct progress *s = state(eos_iface(h, IF_Stats));
    int result = out_check(s, out, o);
    if (result != R_Success) return result;
    if (!known(ID(o, 8))) return R_InvalidUser;
    struct stat *t = shown_stat(s, ID(o, 8), index, name);
    if (t == NULL) return R_NotFound;
    struct block b;
    char *stat = block_new(&b, 40, SZ(t->name));
    I32(stat, 0) = 1;
    STR(stat, 8) = block_str(&b, t->name);
    I64(stat, 16) = -1;
    I64(stat, 24) = -1;
    I32(stat, 32) = t->agg[AGG_SUM];
    *out = stat;
    return R_Success;
}

COPY(EOS_Stats_CopyStatByIndex, copy_stat(h, o, out, o ? U32(o, 16) : 0, NULL))

EXPORT int32_t EOS_Stats_CopyStatByName(int64_t h, const void *o, void **out)
{
    if (o && STR(o, 16) == NULL) return R_InvalidParameters;
    return copy_stat(h, o, out, 0, o ? STR(o, 16) : NULL);
}

EXPORT void EOS_Stats_Stat_Release(void *stat) { free(stat); }

/* ---- achievements ---- */

EXPORT void EOS_Achievements_QueryDefinitions(int64_t h, const void *o, void *cd, eos_callback cb)
{
    struct eos_platform *p = begin(h, IF_Achievements, o, cb);
    if (p == NULL) return;
    complete(p, cb, cd, known(ID(o, 8)) ? R_Success : R_InvalidUser, 16, 0, 0);
}

EXPORT uint32_t EOS_Achievements_GetAchievementDefinitionCount(int64_t h, const void *o)
{
    struct progress *s = state(eos_iface(h, IF_Achievements));
    return s && o ? s->n_achievements : 0;
}

/* A definition in the V1 layout (v1) or the V2 one: the display name stands for both the locked
 * and the unlocked one. */
static int copy_definition(int64_t h, const void *o, void **out, int v1, int by_index)
{
    struct progress *s = state(eos_iface(h, IF_Achievements));
    int result = out_check(s, out, o);
    if (result != R_Success) return result;
    const struct achievement *a = by_index ? achievement_at(s, U32(o, 4)) : find_achievement(s, STR(o, 8));
    if (a == NULL) return R_NotFound;
    size_t head = v1 ? 96 : 88, flags = v1 ? 80 : 72;
    struct block b;
    char *def = block_new(&b, head, SZ(a->id) + 2 * SZ(a->name) + thresholds_size(a));
    I32(def, 0) = v1 ? 1 : 2;
    STR(def, 8) = block_str(&b, a->id);
    STR(def, 16) = block_str(&b, a->name);
    STR(def, 32) = block_str(&b, a->name);
    I32(def, flags) = a->hidden;
    U32(def, flags + 4) = a->count;
    PTR(def, flags + 8) = put_thresholds(&b, a, NULL, 0);
    *out = def;
    return R_Success;
}

COPY(EOS_Achievements_CopyAchievementDefinitionV2ByIndex, copy_definition(h, o, out, 0, 1))
COPY(EOS_Achievements_CopyAchievementDefinitionV2ByAchievementId, copy_definition(h, o, out, 0, 0))
COPY(EOS_Achievements_CopyAchievementDefinitionByIndex, copy_definition(h, o, out, 1, 1))
COPY(EOS_Achievements_CopyAchievementDefinitionByAchievementId, copy_definition(h, o, out, 1, 0))

EXPORT void EOS_Achievements_QueryPlayerAchievements(int64_t h, const void *o, void *cd, eos_callback cb)
{
    struct eos_platform *p = begin(h, IF_Achievements, o, cb);
    if (p == NULL) return;
    complete(p, cb, cd, known(ID(o, 8)) && known(ID(o, 16)) ? R_Success : R_InvalidUser, 32, ID(o, 8), ID(o, 16));
}

EXPORT uint32_t EOS_Achievements_GetPlayerAchievementCount(int64_t h, const void *o)
{
    struct progress *s = state(eos_iface(h, IF_Achievements));
    return s && o && known(ID(o, 8)) ? s->n_achievements : 0;
}

/* One entry per definition: progress is 1 once unlocked, else the least share of a threshold met. */
static int copy_player_achievement(int64_t h, const void *o, void **out, int by_index)
{
    struct progress *s = state(eos_iface(h, IF_Achievements));
    int result = out_check(s, out, o);
    if (result != R_Success) return result;
    int64_t user = ID(o, 8);
    if (!known(user)) return R_InvalidUser;
    const struct achievement *a = by_index ? achievement_at(s, U32(o, 16)) : find_achievement(s, STR(o, 16));
    if (a == NULL) return R_NotFound;
    struct unlock *u = find_unlock(s, user, a);
    double progress = u || a->count ? 1.0 : 0.0;
    for (int k = 0; k < a->count && !u; k++) {
        struct stat *t = find_stat(s, user, a->thresholds[k].stat);
        double share = a->thresholds[k].value > 0 ? (t ? t->agg[AGG_SUM] : 0) / (double)a->thresholds[k].value : 1.0;
        if (share < progress) progress = share < 0 ? 0 : share;
    }
    struct block b;
    char *pa = block_new(&b, 80, SZ(a->id) + SZ(a->name) + thresholds_size(a));
    I32(pa, 0) = 2;
    STR(pa, 8) = block_str(&b, a->id);
    F64(pa, 16) = progress;
    I64(pa, 24) = u ? u->time : -1;
    I32(pa, 32) = a->count;
    PTR(pa, 40) = put_thresholds(&b, a, s, user);
    STR(pa, 48) = block_str(&b, a->name);
    *out = pa;
    return R_Success;
}

COPY(EOS_Achievements_CopyPlayerAchievementByIndex, copy_player_achievement(h, o, out, 1))
COPY(EOS_Achievements_CopyPlayerAchievementByAchievementId, copy_player_achievement(h, o, out, 0))

EXPORT void EOS_Achievements_UnlockAchievements(int64_t h, const void *o, void *cd, eos_callback cb)
{
    struct eos_platform *p = begin(h, IF_Achievements, o, cb);
    if (p == NULL) return;
    struct progress *s = state(p);
    int64_t user = ID(o, 8);
    const char **ids = PTR(o, 16);
    uint32_t n = U32(o, 24);
    int result = ids && n ? known(user) ? R_Success : R_InvalidUser : R_InvalidParameters;
    const struct achievement **list = malloc(((ids ? n : 0) + 1) * sizeof *list);
    int count = 0;
    for (uint32_t k = 0; result == R_Success && k < n; k++) {
        const struct achievement *a = find_achievement(s, ids[k]);
        int again = 0;
        for (int j = 0; j < count; j++) again |= list[j] == a;
        if (a && !again && !find_unlock(s, user, a)) list[count++] = a;
    }
    U32(complete(p, cb, cd, result, 32, user, 0), 24) = count;
    unlock(p, s, user, list, count);
    free(list);
}

EXPORT uint64_t EOS_Achievements_AddNotifyAchievementsUnlockedV2(int64_t h, const void *o, void *cd, eos_callback cb)
{
    return o ? eos_notify_add(eos_iface(h, IF_Achievements), TOPIC(IF_Achievements, 1), cb) : 0;
}

EXPORT uint64_t EOS_Achievements_AddNotifyAchievementsUnlocked(int64_t h, const void *o, void *cd, eos_callback cb)
{
    return o ? eos_notify_add(eos_iface(h, IF_Achievements), TOPIC(IF_Achievements, 0), cb) : 0;
}

EXPORT void EOS_Achievements_RemoveNotifyAchievementsUnlocked(int64_t h, uint64_t id)
{
    eos_notify_remove(eos_iface(h, IF_Achievements), id);
}

EXPORT uint32_t EOS_Achievements_GetUnlockedAchievementCount(int64_t h, const void *o)
{
    struct progress *s = state(eos_iface(h, IF_Achievements));
    uint32_t n = 0;
    for (struct unlock *u = s && o ? s->unlocks : NULL; u; u = u->next) n += u->user == ID(o, 8);
    return n;
}

static int copy_unlocked(int64_t h, const void *o, void **out, int by_index)
{
    struct progress *s = state(eos_iface(h, IF_Achievements));
    int result = out_check(s, out, o);
    if (result != R_Success) return result;
    if (!known(ID(o, 8))) return R_InvalidUser;
    uint32_t index = U32(o, 16);
    struct unlock *u = s->unlocks;
    for (; u; u = u->next)
        if (u->user == ID(o, 8) && (by_index ? index-- == 0 : STR(o, 16) && strcmp(u->a->id, STR(o, 16)) == 0)) break;
    if (u == NULL) return R_NotFound;
    struct block b;
    char *ua = block_new(&b, 24, SZ(u->a->id));
    I32(ua, 0) = 1;
    STR(ua, 8) = block_str(&b, u->a->id);
    I64(ua, 16) = u->time;
    *out = ua;
    return R_Success;
}

COPY(EOS_Achievements_CopyUnlockedAchievementByIndex, copy_unlocked(h, o, out, 1))
COPY(EOS_Achievements_CopyUnlockedAchievementByAchievementId, copy_unlocked(h, o, out, 0))

EXPORT void EOS_Achievements_DefinitionV2_Release(void *d) { free(d); }
EXPORT void EOS_Achievements_Definition_Release(void *d) { free(d); }
EXPORT void EOS_Achievements_PlayerAchievement_Release(void *a) { free(a); }
EXPORT void EOS_Achievements_UnlockedAchievement_Release(void *a) { free(a); }

/* ---- leaderboards ---- */

static struct board *find_board(struct progress *s, const char *id)
{
    for (int k = 0; k < s->n_boards; k++)
        if (id && strcmp(s->boards[k].id, id) == 0) return &s->boards[k];
    return NULL;
}

EXPORT void EOS_Leaderboards_QueryLeaderboardDefinitions(int64_t h, const void *o, void *cd, eos_callback cb)
{
    struct eos_platform *p = begin(h, IF_Leaderboards, o, cb);
    if (p == NULL) return;
    complete(p, cb, cd, R_Success, 16, 0, 0);
}

EXPORT uint32_t EOS_Leaderboards_GetLeaderboardDefinitionCount(int64_t h, const void *o)
{
    struct progress *s = state(eos_iface(h, IF_Leaderboards));
    return s && o ? s->n_boards : 0;
}

static int copy_board(int64_t h, const void *o, void **out, int by_index)
{
    struct progress *s = state(eos_iface(h, IF_Leaderboards));
    int result = out_check(s, out, o);
    if (result != R_Success) return result;
    uint32_t index = U32(o, 4);
    const struct board *l = by_index ? (index < (uint32_t)s->n_boards ? &s->boards[index] : NULL) : find_board(s, STR(o, 8));
    if (l == NULL) return R_NotFound;
    struct block b;
    char *def = block_new(&b, 48, SZ(l->id) + SZ(l->stat));
    I32(def, 0) = 1;
    STR(def, 8) = block_str(&b, l->id);
    STR(def, 16) = block_str(&b, l->stat);
    I32(def, 24) = l->agg;
    I64(def, 32) = -1;
    I64(def, 40) = -1;
    *out = def;
    return R_Success;
}

COPY(EOS_Leaderboards_CopyLeaderboardDefinitionByIndex, copy_board(h, o, out, 1))
COPY(EOS_Leaderboards_CopyLeaderboardDefinitionByLeaderboardId, copy_board(h, o, out, 0))

/* Ranks every user with the board's stat by the board's aggregate, best first; ties keep the
 * order of the first ingest. */
EXPORT void EOS_Leaderboards_QueryLeaderboardRanks(int64_t h, const void *o, void *cd, eos_callback cb)
{
    struct eos_platform *p = begin(h, IF_Leaderboards, o, cb);
    if (p == NULL) return;
    struct progress *s = state(p);
    const struct board *l = find_board(s, STR(o, 8));
    void *info = complete(p, cb, cd, STR(o, 8) == NULL ? R_InvalidParameters : l ? R_Success : R_NotFound, 24, 0, 0);
    STR(info, 16) = eos_job_str(info, STR(o, 8));
    if (l == NULL) return;
    s->n_records = 0;
    for (struct stat *t = s->stats; t; t = t->next) {
        if (strcmp(t->name, l->stat) != 0) continue;
        s->records = realloc(s->records, (s->n_records + 1) * sizeof *s->records);
        int k = s->n_records++;
        for (; k > 0 && s->records[k - 1].value < t->agg[l->agg]; k--) s->records[k] = s->records[k - 1];
        s->records[k] = (struct score){ t->name, t->user, t->agg[l->agg] };
    }
}

EXPORT uint32_t EOS_Leaderboards_GetLeaderboardRecordCount(int64_t h, const void *o)
{
    struct progress *s = state(eos_iface(h, IF_Leaderboards));
    return s && o ? s->n_records : 0;
}

static int copy_record(int64_t h, const void *o, void **out, int by_index)
{
    struct progress *s = state(eos_iface(h, IF_Leaderboards));
    int result = out_check(s, out, o);
    if (result != R_Success) return result;
    if (!by_index && !known(ID(o, 8))) return R_InvalidUser;
    int k = by_index ? (U32(o, 4) < (uint32_t)s->n_records ? (int)U32(o, 4) : s->n_records) : 0;
    while (!by_index && k < s->n_records && s->records[k].user != ID(o, 8)) k++;
    if (k == s->n_records) return R_NotFound;
    const char *name = eos_id_get(ID_PUID, s->records[k].user)->s;
    struct block b;
    char *record = block_new(&b, 32, SZ(name));
    I32(record, 0) = 2;
    I64(record, 8) = s->records[k].user;
    U32(record, 16) = k + 1;
    I32(record, 20) = s->records[k].value;
    STR(record, 24) = block_str(&b, name);
    *out = record;
    return R_Success;
}

COPY(EOS_Leaderboards_CopyLeaderboardRecordByIndex, copy_record(h, o, out, 1))
COPY(EOS_Leaderboards_CopyLeaderboardRecordByUserId, copy_record(h, o, out, 0))

/* For each stat asked for, the score of each user asked for that has the stat, by the aggregation
 * asked for, in the order asked. */
EXPORT void EOS_Leaderboards_QueryLeaderboardUserScores(int64_t h, const void *o, void *cd, eos_callback cb)
{
    struct eos_platform *p = begin(h, IF_Leaderboards, o, cb);
    if (p == NULL) return;
    struct progress *s = state(p);
    const int64_t *users = PTR(o, 8);
    const char *infos = PTR(o, 24);
    uint32_t n_users = U32(o, 16), n_infos = U32(o, 32);
    int result = users && n_users && infos && n_infos ? R_Success : R_InvalidParameters;
    for (uint32_t k = 0; result == R_Success && k < n_infos; k++)
        if (STR(infos, 24 * k + 8) == NULL || U32(infos, 24 * k + 16) > AGG_LATEST) result = R_InvalidParameters;
    for (uint32_t k = 0; result == R_Success && k < n_users; k++)
        if (!known(users[k])) result = R_InvalidUser;
    complete(p, cb, cd, result, 16, 0, 0);
    if (result != R_Success) return;
    s->n_scores = 0;
    for (uint32_t k = 0; k < n_infos; k++)
        for (uint32_t u = 0; u < n_users; u++) {
            struct stat *t = find_stat(s, users[u], STR(infos, 24 * k + 8));
            if (t == NULL) continue;
            s->scores = realloc(s->scores, (s->n_scores + 1) * sizeof *s->scores);
            s->scores[s->n_scores++] = (struct score){ t->name, t->user, t->agg[I32(infos, 24 * k + 16)] };
        }
}

/* The index-th score of stat, or the one of user when user is set. */
static struct score *find_score(struct progress *s, const char *stat, uint32_t index, int64_t user)
{
    for (int k = 0; stat && k < s->n_scores; k++)
        if (strcmp(s->scores[k].stat, stat) == 0 && (user ? s->scores[k].user == user : index-- == 0))
            return &s->scores[k];
    return NULL;
}

EXPORT uint32_t EOS_Leaderboards_GetLeaderboardUserScoreCount(int64_t h, const void *o)
{
    struct progress *s = state(eos_iface(h, IF_Leaderboards));
    uint32_t n = 0;
    for (int k = 0; s && o && STR(o, 8) && k < s->n_scores; k++) n += strcmp(s->scores[k].stat, STR(o, 8)) == 0;
    return n;
}

static int copy_score(void *s, const void *o, void **out, const struct score *score)
{
    int result = out_check(s, out, o);
    if (result != R_Success) return result;
    if (score == NULL) return R_NotFound;
    char *copy = calloc(1, 24);
    I32(copy, 0) = 1;
    I64(copy, 8) = score->user;
    I32(copy, 16) = score->value;
    *out = copy;
    return R_Success;
}

EXPORT int32_t EOS_Leaderboards_CopyLeaderboardUserScoreByIndex(int64_t h, const void *o, void **out)
{
    struct progress *s = state(eos_iface(h, IF_Leaderboards));
    return copy_score(s, o, out, s && o ? find_score(s, STR(o, 8), U32(o, 4), 0) : NULL);
}

EXPORT int32_t EOS_Leaderboards_CopyLeaderboardUserScoreByUserId(int64_t h, const void *o, void **out)
{
    struct progress *s = state(eos_iface(h, IF_Leaderboards));
    if (o && !known(ID(o, 8))) return R_InvalidUser;
    return copy_score(s, o, out, s && o ? find_score(s, STR(o, 16), 0, ID(o, 8)) : NULL);
}

EXPORT void EOS_Leaderboards_Definition_Release(void *d) { free(d); }
EXPORT void EOS_Leaderboards_LeaderboardDefinition_Release(void *d) { free(d); }
EXPORT void EOS_Leaderboards_LeaderboardRecord_Release(void *r) { free(r); }
EXPORT void EOS_Leaderboards_LeaderboardUserScore_Release(void *u) { free(u); }
