/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. Lobbies, kept plainly in memory and shared by every user and platform of the process:
 * creation, modifications, searches, members, invites, RTC room names and connect strings. Lobby
 * and invite ids are interned, so the strings handed out stay valid for the life of the process.
 */
#include "eos_standin.h"
#include <stdio.h>
#include <strings.h>

#define MAX_MEMBERS 64
#define MAX_RESULTS 200

enum { T_BOOL, T_INT64, T_DOUBLE, T_STRING };
enum { S_JOINED, S_LEFT, S_DISCONNECTED, S_KICKED, S_PROMOTED, S_CLOSED };
enum { N_UPDATE, N_MEMBER_UPDATE, N_MEMBER_STATUS, N_INVITE_RECEIVED, N_INVITE_ACCEPTED, N_INVITE_REJECTED,
       N_JOIN_ACCEPTED, N_NATIVE_INVITE, N_RTC_CONNECTION, N_LEAVE_REQUESTED };

/* An attribute; in a search parameter `visibility` holds the comparison. */
struct attr { char *key; int type, visibility; int64_t bits; char *str; };
struct attrs { struct attr *v; int n; };
struct member { int64_t user; struct attrs attrs; int rtc, muted; };

struct lobby {
    struct lobby *next;
    const char *id;
    int64_t owner;
    uint32_t max, nplatforms;
    int permission, invites, presence, host_migration, rtc, join_by_id, rejoin_needs_invite, crossplay_opt_out;
    char *bucket;
    uint32_t *platforms;
    struct attrs attrs;
    struct member *members;
    int nmembers;
};

struct invite { struct invite *next; const char *id, *lobby; int64_t from, to; };

static struct lobby *lobbies;
static struct invite *invites;
static int lobby_count, invite_count;

/* ---- interned strings ---- */

struct interned { struct interned *next; char s[]; };
static struct interned *interned;

static const char *intern(const char *s)
{
    if (s == NULL) return NULL;
    for (struct interned *i = interned; i; i = i->next)
        if (strcmp(i->s, s) == 0) return i->s;
    struct interned *i = malloc(sizeof *i + strlen(s) + 1);
    strcpy(i->s, s);
    i->next = interned;
    interned = i;
    return i->s;
}

/* ---- attributes ---- */

/* Reads a LobbyAttributeData (key @8, value @16, type @24). */
static int attr_read(const void *data, int visibility, struct attr *out)
{
    if (data == NULL || STR(data, 8) == NULL || STR(data, 8)[0] == 0) return R_InvalidParameters;
    int type = I32(data, 24);
    if (type < T_BOOL || type > T_STRING || (type == T_STRING && STR(data, 16) == NULL)) return R_InvalidParameters;
    out->key = (char *)STR(data, 8);
    out->type = type;
    out->visibility = visibility;
    out->bits = type == T_BOOL ? I32(data, 16) != 0 : I64(data, 16);
    out->str = type == T_STRING ? (char *)STR(data, 16) : NULL;
    return R_Success;
}

static int attrs_find(const struct attrs *a, const char *key, int visibility)
{
    for (int k = 0; key && k < a->n; k++)
        if (strcasecmp(a->v[k].key, key) == 0 && (visibility < 0 || a->v[k].visibility == visibility)) return k;
    return -1;
}

static void attr_free(struct attr *x)
{
    free(x->key);
    free(x->str);
}

/* Stores a copy of x, replacing the one of the same key (and comparison, for parameters). */
static void attrs_set(struct attrs *a, const struct attr *x, int by_visibility)
{
    int k = attrs_find(a, x->key, by_visibility ? x->visibility : -1);
    if (k < 0) {
        a->v = realloc(a->v, (size_t)(a->n + 1) * sizeof *a->v);
        k = a->n++;
    } else {
        attr_free(&a->v[k]);
    }
    a->v[k] = *x;
    a->v[k].key = strdup(x->key);
    a->v[k].str = eos_strdup(x->str);
}

static int attrs_remove(struct attrs *a, const char *key, int visibility)
{
    int k = attrs_find(a, key, visibility);
    if (k < 0) return R_NotFound;
    attr_free(&a->v[k]);
    a->v[k] = a->v[--a->n];
    return R_Success;
}

static void attrs_copy(struct attrs *to, const struct attrs *from)
{
    to->v = NULL;
    to->n = 0;
    for (int k = 0; k < from->n; k++) attrs_set(to, &from->v[k], 1);
}

static void attrs_free(struct attrs *a)
{
    for (int k = 0; k < a->n; k++) attr_free(&a->v[k]);
    free(a->v);
    a->v = NULL;
    a->n = 0;
}

/* Drops every attribute but the PUBLIC ones, keeping their order. */
static void attrs_keep_public(struct attrs *a)
{
    int n = 0;
    for (int k = 0; k < a->n; k++)
        if (a->v[k].visibility == 0) a->v[n++] = a->v[k];
        else attr_free(&a->v[k]);
    a->n = n;
}

/* Writes a LobbyAttribute with its LobbyAttributeData and strings, one block for *_Release. */
static int attr_out(const struct attr *x, void *out)
{
    if (out == NULL) return R_InvalidParameters;
    size_t klen = strlen(x->key) + 1, slen = x->str ? strlen(x->str) + 1 : 0;
    char *block = calloc(1, 56 + klen + slen);
    char *data = block + 24, *key = block + 56;
    I32(block, 0) = 1;
    PTR(block, 8) = data;
    I32(block, 16) = x->visibility;
    I32(data, 0) = 1;
    STR(data, 8) = memcpy(key, x->key, klen);
    if (x->type == T_STRING) STR(data, 16) = memcpy(key + klen, x->str, slen);
    else if (x->type == T_BOOL) I32(data, 16) = (int32_t)x->bits;
    else I64(data, 16) = x->bits;
    I32(data, 24) = x->type;
    PTR(out, 0) = block;
    return R_Success;
}

static int compare(const struct attr *have, const struct attr *want, int op)
{
    if (have->type != want->type) return 0;
    int c;
    if (have->type == T_STRING) {
        c = strcmp(have->str, want->str);
    } else if (have->type == T_DOUBLE) {
        double a, b;
        memcpy(&a, &have->bits, 8);
        memcpy(&b, &want->bits, 8);
        c = (a > b) - (a < b);
    } else {
        c = (have->bits > want->bits) - (have->bits < want->bits);
    }
    switch (op) {
    case 0: return c == 0;
    case 1: return c != 0;
    case 2: return c > 0;
    case 3: return c >= 0;
    case 4: return c < 0;
    default: return c <= 0;
    }
}

/* ---- lobbies ---- */

static int user_ok(int64_t user) { return eos_id_get(ID_PUID, user) != NULL; }

static struct lobby *lobby_find(const char *id)
{
    for (struct lobby *l = lobbies; id && l; l = l->next)
        if (strcmp(l->id, id) == 0) return l;
    return NULL;
}

static int member_at(const struct lobby *l, int64_t user)
{
    for (int k = 0; k < l->nmembers; k++)
        if (l->members[k].user == user) return k;
    return -1;
}

static void member_add(struct lobby *l, int64_t user)
{
    l->members = realloc(l->members, (size_t)(l->nmembers + 1) * sizeof *l->members);
    memset(&l->members[l->nmembers], 0, sizeof *l->members);
    l->members[l->nmembers++].user = user;
}

static void member_remove(struct lobby *l, int k)
{
    attrs_free(&l->members[k].attrs);
    memmove(&l->members[k], &l->members[k + 1], (size_t)(l->nmembers - k - 1) * sizeof *l->members);
    l->nmembers--;
}

static void set_platforms(struct lobby *l, const uint32_t *ids, uint32_t n)
{
    free(l->platforms);
    l->platforms = n && ids ? memcpy(malloc(n * sizeof *ids), ids, n * sizeof *ids) : NULL;
    l->nplatforms = l->platforms ? n : 0;
}

/* A snapshot for a details handle: the lobby with its own copies of everything. */
static struct lobby *lobby_copy(const struct lobby *l)
{
    struct lobby *c = malloc(sizeof *c);
    *c = *l;
    c->next = NULL;
    c->bucket = eos_strdup(l->bucket);
    c->platforms = NULL;
    set_platforms(c, l->platforms, l->nplatforms);
    attrs_copy(&c->attrs, &l->attrs);
    c->members = malloc((size_t)(l->nmembers ? l->nmembers : 1) * sizeof *c->members);
    for (int k = 0; k < l->nmembers; k++) {
        c->members[k] = l->members[k];
        attrs_copy(&c->members[k].attrs, &l->members[k].attrs);
    }
    return c;
}

static void lobby_free(struct lobby *l)
{
    if (l == NULL) return;
    while (l->nmembers) member_remove(l, l->nmembers - 1);
    attrs_free(&l->attrs);
    free(l->members);
    free(l->platforms);
    free(l->bucket);
    free(l);
}

static void lobby_delete(struct lobby *l)
{
    for (struct lobby **at = &lobbies; *at; at = &(*at)->next)
        if (*at == l) { *at = l->next; break; }
    for (struct invite **at = &invites; *at;) {
        struct invite *i = *at;
        if (i->lobby == l->id) { *at = i->next; free(i); } else at = &i->next;
    }
    lobby_free(l);
}

/* ---- notifications and completions ---- */

static void broadcast(int n, const void *info, size_t size)
{
    for (struct eos_platform *p = eos_platforms; p; p = p->next)
        memcpy(eos_job_notify(p, TOPIC(IF_Lobby, n), size), info, size);
}

static void member_event(const struct lobby *l, int64_t user, int status)
{
    int64_t info[4] = { 0 };
    STR(info, 8) = l->id;
    I64(info, 16) = user;
    I32(info, 24) = status;
    broadcast(status < 0 ? N_MEMBER_UPDATE : N_MEMBER_STATUS, info, status < 0 ? 24 : 32);
}

static void lobby_updated(const struct lobby *l)
{
    int64_t info[2] = { 0 };
    STR(info, 8) = l->id;
    broadcast(N_UPDATE, info, 16);
}

/* Queues the completion {result @0, string @16} of size bytes; returns the info for more fields. */
static void *complete(struct eos_platform *p, eos_callback cb, size_t size, int result, const char *s)
{
    static int64_t unused[8];
    if (cb == NULL) return unused;
    void *info = eos_job(p, cb, size);
    I32(info, 0) = result;
    if (size > 16) STR(info, 16) = intern(s);
    return info;
}

#define PLATFORM(h, cb) \
    struct eos_platform *p = eos_iface(h, IF_Lobby); \
    if (p == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }

/* The lobby of a call by one of its members: NotFound for an unknown lobby or a non-member. */
static int lobby_of(const char *id, int64_t user, struct lobby **out)
{
    if (id == NULL || !user_ok(user)) return R_InvalidParameters;
    *out = lobby_find(id);
    return *out && member_at(*out, user) >= 0 ? R_Success : R_NotFound;
}

/* As lobby_of, and the user must own the lobby. */
static int owned_lobby(const char *id, int64_t user, struct lobby **out)
{
    int r = lobby_of(id, user, out);
    return r == R_Success && (*out)->owner != user ? R_InvalidRequest : r;
}

EXPORT void EOS_Lobby_CreateLobby(int64_t h, const void *o, void *cd, eos_callback cb)
{
    PLATFORM(h, cb)
    const char *given = o ? STR(o, 56) : NULL;
    int r = R_Success;
    if (o == NULL || !user_ok(ID(o, 8)) || U32(o, 16) == 0 || U32(o, 16) > MAX_MEMBERS || I32(o, 20) < 0
        || I32(o, 20) > 2 || (given && given[0] == 0))
        r = R_InvalidParameters;
    else if (lobby_find(given))
        r = R_DuplicateNotAllowed;
    if (r != R_Success) {
        complete(p, cb, 24, r, given);
        return;
    }
    char made[32];
    do snprintf(made, sizeof made, "lobby%d", ++lobby_count); while (lobby_find(made));
    struct lobby *l = calloc(1, sizeof *l);
    l->id = intern(given ? given : made);
    l->owner = ID(o, 8);
    l->max = U32(o, 16);
    l->permission = I32(o, 20);
    l->presence = I32(o, 24) != 0;
    l->invites = I32(o, 28) != 0;
    l->bucket = eos_strdup(STR(o, 32));
    l->host_migration = I32(o, 40) == 0;
    l->rtc = I32(o, 44) != 0;
    l->join_by_id = I32(o, 64) != 0;
    l->rejoin_needs_invite = I32(o, 68) != 0;
    set_platforms(l, PTR(o, 72), U32(o, 80));
    l->crossplay_opt_out = I32(o, 84) != 0;
    member_add(l, l->owner);
    struct lobby **at = &lobbies;
    while (*at) at = &(*at)->next;
    *at = l;
    complete(p, cb, 24, R_Success, l->id);
}

/* Completes a call by a member (with owner set, the owner) with options {user @8, lobby @16}; its lobby or NULL. */
static struct lobby *member_call(struct eos_platform *p, const void *o, eos_callback cb, int owner)
{
    struct lobby *l = NULL;
    int r = o == NULL ? R_InvalidParameters
          : owner ? owned_lobby(STR(o, 16), ID(o, 8), &l) : lobby_of(STR(o, 16), ID(o, 8), &l);
    complete(p, cb, 24, r, o ? STR(o, 16) : NULL);
    return r == R_Success ? l : NULL;
}

EXPORT void EOS_Lobby_DestroyLobby(int64_t h, const void *o, void *cd, eos_callback cb)
{
    PLATFORM(h, cb)
    struct lobby *l = member_call(p, o, cb, 1);
    if (l == NULL) return;
    for (int k = 0; k < l->nmembers; k++) member_event(l, l->members[k].user, S_CLOSED);
    lobby_delete(l);
}

static void join(struct eos_platform *p, eos_callback cb, const char *id, int64_t user, int by_id)
{
    struct lobby *l = lobby_find(id);
    int r = !user_ok(user) ? R_InvalidParameters
          : l == NULL || (by_id && !l->join_by_id) ? R_NotFound
          : member_at(l, user) >= 0 ? R_DuplicateNotAllowed
          : l->nmembers >= (int)l->max ? R_LimitExceeded : R_Success;
    complete(p, cb, 24, r, id);
    if (r != R_Success) return;
    member_add(l, user);
    member_event(l, user, S_JOINED);
    member_event(l, user, -1);
}

/* Modification, search and details handles are list nodes whose first field is the next pointer. */
static void *handle_get(void *list, int64_t h)
{
    for (void **n = list; n; n = *n)
        if ((int64_t)n == h) return n;
    return NULL;
}

/* Links the new node n into the list at head and hands it out. */
static int handle_push(void *head, void *n, void *out)
{
    *(void **)n = *(void **)head;
    *(void **)head = n;
    PTR(out, 0) = n;
    return R_Success;
}

/* Unlinks the node h from the list at head; NULL if it is not there. */
static void *handle_unlink(void *head, int64_t h)
{
    for (void **at = head; *at; at = *at)
        if ((int64_t)*at == h) {
            void *n = *at;
            *at = *(void **)n;
            return n;
        }
    return NULL;
}

struct details { struct details *next; struct lobby *snap; };
static struct details *details_list;

static struct lobby *details_get(int64_t h)
{
    struct details *d = handle_get(details_list, h);
    return d ? d->snap : NULL;
}

EXPORT void EOS_Lobby_JoinLobby(int64_t h, const void *o, void *cd, eos_callback cb)
{
    PLATFORM(h, cb)
    struct lobby *snap = o ? details_get(ID(o, 8)) : NULL;
    if (snap == NULL) complete(p, cb, 24, R_InvalidParameters, NULL);
    else join(p, cb, snap->id, ID(o, 16), 0);
}

EXPORT void EOS_Lobby_JoinLobbyById(int64_t h, const void *o, void *cd, eos_callback cb)
{
    PLATFORM(h, cb)
    if (o == NULL || STR(o, 8) == NULL) complete(p, cb, 24, R_InvalidParameters, NULL);
    else join(p, cb, STR(o, 8), ID(o, 16), 1);
}

EXPORT void EOS_Lobby_LeaveLobby(int64_t h, const void *o, void *cd, eos_callback cb)
{
    PLATFORM(h, cb)
    struct lobby *l = member_call(p, o, cb, 0);
    if (l == NULL) return;
    int64_t user = ID(o, 8);
    member_remove(l, member_at(l, user));
    member_event(l, user, S_LEFT);
    if (l->nmembers == 0) {
        lobby_delete(l);
    } else if (l->owner == user) {
        l->owner = l->members[0].user;
        member_event(l, l->owner, S_PROMOTED);
    }
}

/* Promote, kick and hard mute: the owner acts on another member. */
static struct lobby *owner_acts(struct eos_platform *p, const void *o, eos_callback cb, size_t size, int *target)
{
    struct lobby *l = NULL;
    int r = o ? owned_lobby(STR(o, 8), ID(o, 16), &l) : R_InvalidParameters;
    if (r == R_Success) {
        *target = member_at(l, ID(o, 24));
        r = *target < 0 ? R_NotFound : ID(o, 24) == ID(o, 16) ? R_InvalidParameters : R_Success;
    }
    void *info = complete(p, cb, size, r, o ? STR(o, 8) : NULL);
    if (size > 24) I64(info, 24) = o ? ID(o, 24) : 0;
    return r == R_Success ? l : NULL;
}

EXPORT void EOS_Lobby_PromoteMember(int64_t h, const void *o, void *cd, eos_callback cb)
{
    PLATFORM(h, cb)
    int k;
    struct lobby *l = owner_acts(p, o, cb, 24, &k);
    if (l == NULL) return;
    l->owner = l->members[k].user;
    member_event(l, l->owner, S_PROMOTED);
}

EXPORT void EOS_Lobby_KickMember(int64_t h, const void *o, void *cd, eos_callback cb)
{
    PLATFORM(h, cb)
    int k;
    struct lobby *l = owner_acts(p, o, cb, 24, &k);
    if (l == NULL) return;
    member_remove(l, k);
    member_event(l, ID(o, 24), S_KICKED);
}

EXPORT void EOS_Lobby_HardMuteMember(int64_t h, const void *o, void *cd, eos_callback cb)
{
    PLATFORM(h, cb)
    int k;
    struct lobby *l = owner_acts(p, o, cb, 32, &k);
    if (l == NULL) return;
    l->members[k].muted = I32(o, 32) != 0;
    member_event(l, ID(o, 24), -1);
}

/* ---- modifications ---- */

struct mod {
    struct mod *next;
    const char *lobby;
    int64_t user;
    int has_bucket, has_permission, has_max, has_invites, has_platforms;
    char *bucket;
    int permission, invites;
    uint32_t max, nplatforms;
    uint32_t *platforms;
    struct attrs add, remove, add_member, remove_member;
};
static struct mod *mods;

static struct mod *mod_get(int64_t h) { return handle_get(mods, h); }

EXPORT int32_t EOS_Lobby_UpdateLobbyModification(int64_t h, const void *o, void *out)
{
    struct lobby *l = NULL;
    if (eos_iface(h, IF_Lobby) == NULL || o == NULL || out == NULL) return R_InvalidParameters;
    int r = lobby_of(STR(o, 16), ID(o, 8), &l);
    if (r != R_Success) return r;
    struct mod *m = calloc(1, sizeof *m);
    m->lobby = l->id;
    m->user = ID(o, 8);
    return handle_push(&mods, m, out);
}

EXPORT void EOS_LobbyModification_Release(int64_t h)
{
    struct mod *m = handle_unlink(&mods, h);
    if (m == NULL) return;
    attrs_free(&m->add);
    attrs_free(&m->remove);
    attrs_free(&m->add_member);
    attrs_free(&m->remove_member);
    free(m->bucket);
    free(m->platforms);
    free(m);
}

#define MOD(h, o) \
    struct mod *m = mod_get(h); \
    if (m == NULL || o == NULL) return R_InvalidParameters;

/* Replaces *field with a copy of the non-empty text. */
static int set_text(char **field, const char *text)
{
    if (text == NULL || text[0] == 0) return R_InvalidParameters;
    free(*field);
    *field = strdup(text);
    return R_Success;
}

EXPORT int32_t EOS_LobbyModification_SetBucketId(int64_t h, const void *o)
{
    MOD(h, o)
    int r = set_text(&m->bucket, STR(o, 8));
    m->has_bucket |= r == R_Success;
    return r;
}

EXPORT int32_t EOS_LobbyModification_SetPermissionLevel(int64_t h, const void *o)
{
    MOD(h, o)
    if (I32(o, 4) < 0 || I32(o, 4) > 2) return R_InvalidParameters;
    m->permission = I32(o, 4);
    m->has_permission = 1;
    return R_Success;
}

EXPORT int32_t EOS_LobbyModification_SetMaxMembers(int64_t h, const void *o)
{
    MOD(h, o)
    if (U32(o, 4) == 0 || U32(o, 4) > MAX_MEMBERS) return R_InvalidParameters;
    m->max = U32(o, 4);
    m->has_max = 1;
    return R_Success;
}

EXPORT int32_t EOS_LobbyModification_SetInvitesAllowed(int64_t h, const void *o)
{
    MOD(h, o)
    m->invites = I32(o, 4) != 0;
    m->has_invites = 1;
    return R_Success;
}

EXPORT int32_t EOS_LobbyModification_SetAllowedPlatformIds(int64_t h, const void *o)
{
    MOD(h, o)
    if (U32(o, 16) && PTR(o, 8) == NULL) return R_InvalidParameters;
    free(m->platforms);
    m->nplatforms = U32(o, 16);
    m->platforms = m->nplatforms ? memcpy(malloc(m->nplatforms * 4), PTR(o, 8), m->nplatforms * 4) : NULL;
    m->has_platforms = 1;
    return R_Success;
}

/* Adds (or with remove set, removes) a lobby attribute, or with member set a member attribute. */
static int mod_attribute(int64_t h, const void *o, int member, int remove)
{
    MOD(h, o)
    struct attrs *adds = member ? &m->add_member : &m->add, *removes = member ? &m->remove_member : &m->remove;
    struct attr x = { .key = (char *)STR(o, 8) };
    if (remove ? x.key == NULL || x.key[0] == 0
               : I32(o, 16) < 0 || I32(o, 16) > 1 || attr_read(PTR(o, 8), I32(o, 16), &x) != R_Success)
        return R_InvalidParameters;
    attrs_remove(remove ? adds : removes, x.key, -1);
    attrs_set(remove ? removes : adds, &x, 0);
    return R_Success;
}

EXPORT int32_t EOS_LobbyModification_AddAttribute(int64_t h, const void *o) { return mod_attribute(h, o, 0, 0); }
EXPORT int32_t EOS_LobbyModification_RemoveAttribute(int64_t h, const void *o) { return mod_attribute(h, o, 0, 1); }
EXPORT int32_t EOS_LobbyModification_AddMemberAttribute(int64_t h, const void *o) { return mod_attribute(h, o, 1, 0); }
EXPORT int32_t EOS_LobbyModification_RemoveMemberAttribute(int64_t h, const void *o) { return mod_attribute(h, o, 1, 1); }

static void apply_attrs(struct attrs *to, const struct attrs *add, const struct attrs *remove)
{
    for (int k = 0; k < add->n; k++) attrs_set(to, &add->v[k], 0);
    for (int k = 0; k < remove->n; k++) attrs_remove(to, remove->v[k].key, -1);
}

EXPORT void EOS_Lobby_UpdateLobby(int64_t h, const void *o, void *cd, eos_callback cb)
{
    PLATFORM(h, cb)
    struct mod *m = o ? mod_get(ID(o, 8)) : NULL;
    struct lobby *l = NULL;
    if (m == NULL) {
        complete(p, cb, 24, R_InvalidParameters, NULL);
        return;
    }
    int lobby_ops = m->has_bucket || m->has_permission || m->has_max || m->has_invites || m->has_platforms
                    || m->add.n || m->remove.n;
    int member_ops = m->add_member.n || m->remove_member.n;
    int r = lobby_ops ? owned_lobby(m->lobby, m->user, &l) : lobby_of(m->lobby, m->user, &l);
    if (r == R_Success && m->has_max && (int)m->max < l->nmembers) r = R_LimitExceeded;
    complete(p, cb, 24, r, m->lobby);
    if (r != R_Success) return;
    if (m->has_bucket) {
        free(l->bucket);
        l->bucket = strdup(m->bucket);
    }
    if (m->has_permission) l->permission = m->permission;
    if (m->has_max) l->max = m->max;
    if (m->has_invites) l->invites = m->invites;
    if (m->has_platforms) set_platforms(l, m->platforms, m->nplatforms);
    apply_attrs(&l->attrs, &m->add, &m->remove);
    apply_attrs(&l->members[member_at(l, m->user)].attrs, &m->add_member, &m->remove_member);
    if (lobby_ops) lobby_updated(l);
    if (member_ops) member_event(l, m->user, -1);
}

/* ---- details handles ---- */

static int details_out(const struct lobby *l, void *out)
{
    if (out == NULL) return R_InvalidParameters;
    struct details *d = calloc(1, sizeof *d);
    d->snap = lobby_copy(l);
    return handle_push(&details_list, d, out);
}

EXPORT void EOS_LobbyDetails_Release(int64_t h)
{
    struct details *d = handle_unlink(&details_list, h);
    if (d == NULL) return;
    lobby_free(d->snap);
    free(d);
}

EXPORT int32_t EOS_Lobby_CopyLobbyDetailsHandle(int64_t h, const void *o, void *out)
{
    struct lobby *l = NULL;
    if (eos_iface(h, IF_Lobby) == NULL || o == NULL) return R_InvalidParameters;
    int r = lobby_of(STR(o, 8), ID(o, 16), &l);
    return r == R_Success ? details_out(l, out) : r;
}

EXPORT int32_t EOS_Lobby_CopyLobbyDetailsHandleByInviteId(int64_t h, const void *o, void *out)
{
    if (eos_iface(h, IF_Lobby) == NULL || o == NULL || STR(o, 8) == NULL) return R_InvalidParameters;
    for (struct invite *i = invites; i; i = i->next)
        if (strcmp(i->id, STR(o, 8)) == 0) return details_out(lobby_find(i->lobby), out);
    return R_NotFound;
}

EXPORT int32_t EOS_Lobby_CopyLobbyDetailsHandleByUiEventId(int64_t h, const void *o, void *out)
{
    return eos_iface(h, IF_Lobby) && o ? R_NotFound : R_InvalidParameters;
}

EXPORT int64_t EOS_LobbyDetails_GetLobbyOwner(int64_t h, const void *o)
{
    struct lobby *l = details_get(h);
    return l && o ? l->owner : 0;
}

EXPORT int32_t EOS_LobbyDetails_CopyInfo(int64_t h, const void *o, void *out)
{
    struct lobby *l = details_get(h);
    if (l == NULL || o == NULL || out == NULL) return R_InvalidParameters;
    size_t blen = l->bucket ? strlen(l->bucket) + 1 : 0;
    char *block = calloc(1, 88 + l->nplatforms * 4 + blen);
    I32(block, 0) = 3;
    STR(block, 8) = l->id;
    I64(block, 16) = l->owner;
    I32(block, 24) = l->permission;
    U32(block, 28) = l->max - (uint32_t)l->nmembers;
    U32(block, 32) = l->max;
    I32(block, 36) = l->invites;
    if (l->bucket) STR(block, 40) = memcpy(block + 88 + l->nplatforms * 4, l->bucket, blen);
    I32(block, 48) = l->host_migration;
    I32(block, 52) = l->rtc;
    I32(block, 56) = l->join_by_id;
    I32(block, 60) = l->rejoin_needs_invite;
    I32(block, 64) = l->presence;
    if (l->nplatforms) PTR(block, 72) = memcpy(block + 88, l->platforms, l->nplatforms * 4);
    U32(block, 80) = l->nplatforms;
    PTR(out, 0) = block;
    return R_Success;
}

EXPORT int32_t EOS_LobbyDetails_GetAttributeCount(int64_t h, const void *o)
{
    struct lobby *l = details_get(h);
    return l && o ? l->attrs.n : 0;
}

EXPORT int32_t EOS_LobbyDetails_CopyAttributeByIndex(int64_t h, const void *o, void *out)
{
    struct lobby *l = details_get(h);
    if (l == NULL || o == NULL) return R_InvalidParameters;
    return U32(o, 4) < (uint32_t)l->attrs.n ? attr_out(&l->attrs.v[U32(o, 4)], out) : R_NotFound;
}

EXPORT int32_t EOS_LobbyDetails_CopyAttributeByKey(int64_t h, const void *o, void *out)
{
    struct lobby *l = details_get(h);
    if (l == NULL || o == NULL || STR(o, 8) == NULL) return R_InvalidParameters;
    int k = attrs_find(&l->attrs, STR(o, 8), -1);
    return k >= 0 ? attr_out(&l->attrs.v[k], out) : R_NotFound;
}

EXPORT int32_t EOS_LobbyDetails_GetMemberCount(int64_t h, const void *o)
{
    struct lobby *l = details_get(h);
    return l && o ? l->nmembers : 0;
}

EXPORT int64_t EOS_LobbyDetails_GetMemberByIndex(int64_t h, const void *o)
{
    struct lobby *l = details_get(h);
    return l && o && U32(o, 4) < (uint32_t)l->nmembers ? l->members[U32(o, 4)].user : 0;
}

/* The member named at offset 8 of the options, NULL if there is none. */
static struct member *details_member(int64_t h, const void *o)
{
    struct lobby *l = details_get(h);
    int k = l && o ? member_at(l, ID(o, 8)) : -1;
    return k >= 0 ? &l->members[k] : NULL;
}

EXPORT int32_t EOS_LobbyDetails_CopyMemberInfo(int64_t h, const void *o, void *out)
{
    struct lobby *l = details_get(h);
    struct member *m = details_member(h, o);
    if (l == NULL || o == NULL || out == NULL) return R_InvalidParameters;
    if (m == NULL) return R_NotFound;
    char *block = calloc(1, 24);
    I32(block, 0) = 1;
    I64(block, 8) = m->user;
    I32(block, 20) = !l->crossplay_opt_out;
    PTR(out, 0) = block;
    return R_Success;
}

EXPORT int32_t EOS_LobbyDetails_GetMemberAttributeCount(int64_t h, const void *o)
{
    struct member *m = details_member(h, o);
    return m ? m->attrs.n : 0;
}

EXPORT int32_t EOS_LobbyDetails_CopyMemberAttributeByIndex(int64_t h, const void *o, void *out)
{
    struct member *m = details_member(h, o);
    if (details_get(h) == NULL || o == NULL) return R_InvalidParameters;
    return m && U32(o, 16) < (uint32_t)m->attrs.n ? attr_out(&m->attrs.v[U32(o, 16)], out) : R_NotFound;
}

EXPORT int32_t EOS_LobbyDetails_CopyMemberAttributeByKey(int64_t h, const void *o, void *out)
{
    struct member *m = details_member(h, o);
    if (details_get(h) == NULL || o == NULL || STR(o, 16) == NULL) return R_InvalidParameters;
    int k = m ? attrs_find(&m->attrs, STR(o, 16), -1) : -1;
    return k >= 0 ? attr_out(&m->attrs.v[k], out) : R_NotFound;
}

EXPORT void EOS_LobbyDetails_Info_Release(void *info) { free(info); }
EXPORT void EOS_LobbyDetails_MemberInfo_Release(void *info) { free(info); }
EXPORT void EOS_Lobby_Attribute_Release(void *attribute) { free(attribute); }

/* ---- searches ---- */

struct search {
    struct search *next;
    struct eos_platform *platform;
    uint32_t max;
    char *lobby;
    int64_t target;
    struct attrs params;
    struct lobby **results;
    int nresults;
};
static struct search *searches;

static struct search *search_get(int64_t h) { return handle_get(searches, h); }

static void search_clear(struct search *s)
{
    while (s->nresults) lobby_free(s->results[--s->nresults]);
    free(s->results);
    s->results = NULL;
}

EXPORT int32_t EOS_Lobby_CreateLobbySearch(int64_t h, const void *o, void *out)
{
    if (eos_iface(h, IF_Lobby) == NULL || o == NULL || out == NULL || U32(o, 4) == 0 || U32(o, 4) > MAX_RESULTS)
        return R_InvalidParameters;
    struct search *s = calloc(1, sizeof *s);
    s->platform = eos_iface(h, IF_Lobby);
    s->max = U32(o, 4);
    return handle_push(&searches, s, out);
}

EXPORT void EOS_LobbySearch_Release(int64_t h)
{
    struct search *s = handle_unlink(&searches, h);
    if (s == NULL) return;
    search_clear(s);
    attrs_free(&s->params);
    free(s->lobby);
    free(s);
}

#define SEARCH(h, o) \
    struct search *s = search_get(h); \
    if (s == NULL || o == NULL) return R_InvalidParameters;

EXPORT int32_t EOS_LobbySearch_SetLobbyId(int64_t h, const void *o)
{
    SEARCH(h, o)
    return set_text(&s->lobby, STR(o, 8));
}

EXPORT int32_t EOS_LobbySearch_SetTargetUserId(int64_t h, const void *o)
{
    SEARCH(h, o)
    if (!user_ok(ID(o, 8))) return R_InvalidParameters;
    s->target = ID(o, 8);
    return R_Success;
}

EXPORT int32_t EOS_LobbySearch_SetParameter(int64_t h, const void *o)
{
    SEARCH(h, o)
    struct attr x;
    int op = I32(o, 16);
    if (attr_read(PTR(o, 8), op, &x) != R_Success || op < 0
        || op > (x.type == T_INT64 || x.type == T_DOUBLE ? 5 : 1))
        return R_InvalidParameters;
    attrs_set(&s->params, &x, 1);
    return R_Success;
}

EXPORT int32_t EOS_LobbySearch_RemoveParameter(int64_t h, const void *o)
{
    SEARCH(h, o)
    return STR(o, 8) ? attrs_remove(&s->params, STR(o, 8), I32(o, 16)) : R_InvalidParameters;
}

EXPORT int32_t EOS_LobbySearch_SetMaxResults(int64_t h, const void *o)
{
    SEARCH(h, o)
    if (U32(o, 4) == 0 || U32(o, 4) > MAX_RESULTS) return R_InvalidParameters;
    s->max = U32(o, 4);
    return R_Success;
}

static int matches(const struct search *s, const struct lobby *l)
{
    if (s->lobby ? strcmp(s->lobby, l->id) != 0 : l->permission != 0) return 0;
    if (s->target && member_at(l, s->target) < 0) return 0;
    for (int k = 0; k < s->params.n; k++) {
        const struct attr *want = &s->params.v[k];
        int at = attrs_find(&l->attrs, want->key, -1);
        if (at < 0 || l->attrs.v[at].visibility != 0 || !compare(&l->attrs.v[at], want, want->visibility)) return 0;
    }
    return 1;
}

EXPORT void EOS_LobbySearch_Find(int64_t h, const void *o, void *cd, eos_callback cb)
{
    struct search *s = search_get(h);
    if (s == NULL || eos_platform((int64_t)s->platform) == NULL) {
        eos_fail_now(cb, R_InvalidParameters);
        return;
    }
    int r = o && user_ok(ID(o, 8)) && (s->lobby || s->target || s->params.n) ? R_Success : R_InvalidParameters;
    complete(s->platform, cb, 16, r, NULL);
    if (r != R_Success) return;
    search_clear(s);
    for (struct lobby *l = lobbies; l && (uint32_t)s->nresults < s->max; l = l->next)
        if (matches(s, l)) {
            s->results = realloc(s->results, (size_t)(s->nresults + 1) * sizeof *s->results);
            struct lobby *c = s->results[s->nresults++] = lobby_copy(l);
            if (member_at(l, ID(o, 8)) >= 0) continue;
            attrs_keep_public(&c->attrs);
            for (int k = 0; k < c->nmembers; k++) attrs_keep_public(&c->members[k].attrs);
        }
}

EXPORT int32_t EOS_LobbySearch_GetSearchResultCount(int64_t h, const void *o)
{
    struct search *s = search_get(h);
    return s && o ? s->nresults : 0;
}

EXPORT int32_t EOS_LobbySearch_CopySearchResultByIndex(int64_t h, const void *o, void *out)
{
    SEARCH(h, o)
    return U32(o, 4) < (uint32_t)s->nresults ? details_out(s->results[U32(o, 4)], out) : R_NotFound;
}

/* ---- invites ---- */

EXPORT void EOS_Lobby_SendInvite(int64_t h, const void *o, void *cd, eos_callback cb)
{
    PLATFORM(h, cb)
    struct lobby *l = NULL;
    int r = o ? lobby_of(STR(o, 8), ID(o, 16), &l) : R_InvalidParameters;
    if (r == R_Success && (!user_ok(ID(o, 24)) || ID(o, 24) == ID(o, 16))) r = R_InvalidParameters;
    else if (r == R_Success && !l->invites) r = R_InvalidRequest;
    complete(p, cb, 24, r, o ? STR(o, 8) : NULL);
    if (r != R_Success) return;
    char id[32];
    snprintf(id, sizeof id, "invite%d", ++invite_count);
    struct invite *i = calloc(1, sizeof *i);
    i->id = intern(id);
    i->lobby = l->id;
    i->from = ID(o, 16);
    i->to = ID(o, 24);
    struct invite **at = &invites;
    while (*at) at = &(*at)->next;
    *at = i;
    int64_t info[4] = { 0 };
    STR(info, 8) = i->id;
    I64(info, 16) = i->to;
    I64(info, 24) = i->from;
    broadcast(N_INVITE_RECEIVED, info, 32);
}

EXPORT void EOS_Lobby_RejectInvite(int64_t h, const void *o, void *cd, eos_callback cb)
{
    PLATFORM(h, cb)
    const char *id = o ? STR(o, 8) : NULL;
    struct invite **at = &invites;
    while (*at && id && !((*at)->to == ID(o, 16) && strcmp((*at)->id, id) == 0)) at = &(*at)->next;
    int r = id == NULL || !user_ok(ID(o, 16)) ? R_InvalidParameters : *at ? R_Success : R_NotFound;
    complete(p, cb, 24, r, id);
    if (r != R_Success) return;
    struct invite *i = *at;
    *at = i->next;
    int64_t info[5] = { 0 };
    STR(info, 8) = i->id;
    I64(info, 16) = i->to;
    I64(info, 24) = i->from;
    STR(info, 32) = i->lobby;
    broadcast(N_INVITE_REJECTED, info, 40);
    free(i);
}

EXPORT void EOS_Lobby_QueryInvites(int64_t h, const void *o, void *cd, eos_callback cb)
{
    PLATFORM(h, cb)
    int ok = o && user_ok(ID(o, 8));
    I64(complete(p, cb, 24, ok ? R_Success : R_InvalidParameters, NULL), 16) = ok ? ID(o, 8) : 0;
}

/* The index-th invite to user, or with index -1 the count of them. */
static int invites_to(int64_t user, int index, struct invite **out)
{
    int n = 0;
    for (struct invite *i = invites; i; i = i->next)
        if (i->to == user && n++ == index) *out = i;
    return n;
}

EXPORT uint32_t EOS_Lobby_GetInviteCount(int64_t h, const void *o)
{
    return eos_iface(h, IF_Lobby) && o ? (uint32_t)invites_to(ID(o, 8), -1, NULL) : 0;
}

EXPORT int32_t EOS_Lobby_GetInviteIdByIndex(int64_t h, const void *o, char *out, int32_t *len)
{
    struct invite *i = NULL;
    if (eos_iface(h, IF_Lobby) == NULL || o == NULL || !user_ok(ID(o, 8))) return R_InvalidParameters;
    invites_to(ID(o, 8), (int)U32(o, 16), &i);
    return i ? eos_out_string(i->id, out, len) : R_NotFound;
}

/* ---- RTC rooms and connect strings ---- */

static const char *rtc_prefix = "rtc-", *connect_prefix = "lobby:";

/* Writes prefix and id to out by the out-string rule. */
static int out_joined(const char *prefix, const char *id, char *out, int32_t *len)
{
    char *s = malloc(strlen(prefix) + strlen(id) + 1);
    int r = eos_out_string(strcat(strcpy(s, prefix), id), out, len);
    free(s);
    return r;
}

static int rtc_lobby(int64_t h, const void *o, struct lobby **l)
{
    if (eos_iface(h, IF_Lobby) == NULL || o == NULL) return R_InvalidParameters;
    int r = lobby_of(STR(o, 8), ID(o, 16), l);
    return r == R_Success && !(*l)->rtc ? R_NotFound : r;
}

EXPORT int32_t EOS_Lobby_GetRTCRoomName(int64_t h, const void *o, char *out, int32_t *len)
{
    struct lobby *l = NULL;
    int r = rtc_lobby(h, o, &l);
    return r == R_Success ? out_joined(rtc_prefix, l->id, out, len) : r;
}

EXPORT int32_t EOS_Lobby_IsRTCRoomConnected(int64_t h, const void *o, int32_t *out)
{
    struct lobby *l = NULL;
    int r = rtc_lobby(h, o, &l);
    if (r != R_Success || out == NULL) return out ? r : R_InvalidParameters;
    *out = l->members[member_at(l, ID(o, 16))].rtc;
    return R_Success;
}

static void rtc_room(int64_t h, const void *o, eos_callback cb, int connect)
{
    PLATFORM(h, cb)
    struct lobby *l = NULL;
    int r = rtc_lobby(h, o, &l);
    complete(p, cb, 24, r, o ? STR(o, 8) : NULL);
    if (r != R_Success) return;
    l->members[member_at(l, ID(o, 16))].rtc = connect;
    int64_t info[4] = { 0 };
    STR(info, 8) = l->id;
    I64(info, 16) = ID(o, 16);
    I32(info, 24) = connect;
    broadcast(N_RTC_CONNECTION, info, 32);
}

EXPORT void EOS_Lobby_JoinRTCRoom(int64_t h, const void *o, void *cd, eos_callback cb) { rtc_room(h, o, cb, 1); }
EXPORT void EOS_Lobby_LeaveRTCRoom(int64_t h, const void *o, void *cd, eos_callback cb) { rtc_room(h, o, cb, 0); }

EXPORT int32_t EOS_Lobby_GetConnectString(int64_t h, const void *o, char *out, int32_t *len)
{
    struct lobby *l = NULL;
    if (eos_iface(h, IF_Lobby) == NULL || o == NULL) return R_InvalidParameters;
    int r = lobby_of(STR(o, 16), ID(o, 8), &l);
    return r == R_Success ? out_joined(connect_prefix, l->id, out, len) : r;
}

EXPORT int32_t EOS_Lobby_ParseConnectString(int64_t h, const void *o, char *out, int32_t *len)
{
    size_t n = strlen(connect_prefix);
    if (eos_iface(h, IF_Lobby) == NULL || o == NULL || STR(o, 8) == NULL || strncmp(STR(o, 8), connect_prefix, n) != 0
        || STR(o, 8)[n] == 0)
        return R_InvalidParameters;
    return eos_out_string(STR(o, 8) + n, out, len);
}

/* ---- notifications ---- */

/* The UI notifications (invite accepted, join accepted, native invite, leave requested) never fire. */

#define NOTIFY(Name, n) \
    EXPORT uint64_t EOS_Lobby_AddNotify##Name(int64_t h, const void *o, void *cd, eos_callback cb) \
    { \
        return o ? eos_notify_add(eos_iface(h, IF_Lobby), TOPIC(IF_Lobby, n), cb) : 0; \
    } \
    EXPORT void EOS_Lobby_RemoveNotify##Name(int64_t h, uint64_t id) { eos_notify_remove(eos_iface(h, IF_Lobby), id); }

NOTIFY(LobbyUpdateReceived, N_UPDATE)
NOTIFY(LobbyMemberUpdateReceived, N_MEMBER_UPDATE)
NOTIFY(LobbyMemberStatusReceived, N_MEMBER_STATUS)
NOTIFY(LobbyInviteReceived, N_INVITE_RECEIVED)
NOTIFY(LobbyInviteAccepted, N_INVITE_ACCEPTED)
NOTIFY(LobbyInviteRejected, N_INVITE_REJECTED)
NOTIFY(JoinLobbyAccepted, N_JOIN_ACCEPTED)
NOTIFY(SendLobbyNativeInviteRequested, N_NATIVE_INVITE)
NOTIFY(RTCRoomConnectionChanged, N_RTC_CONNECTION)
NOTIFY(LeaveLobbyRequested, N_LEAVE_REQUESTED)
