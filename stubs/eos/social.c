/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. UserInfo and Friends, kept plainly in memory, per platform. The users known here are
 * the accounts signed in on the platform (auth.c); a user's display name and its one external
 * account (of account type 0) are its id. Friend invites and their answers change both users'
 * lists at the call; completions and friends-update notifications follow from Tick. Blocked users
 * come from the data file, one `blocked <local id> <blocked id>` line each.
 */
#include "eos_standin.h"

int32_t EOS_Auth_GetLoginStatus(int64_t h, int64_t id);
int64_t EOS_Auth_GetLoggedInAccountByIndex(int64_t h, int32_t index);
void *eos_auth_pack(size_t size, int n, ...);
void *eos_auth_job(struct eos_platform *p, void *cd, eos_callback cb, size_t size);

enum { OWN_PLATFORM = 100 };       /* the online platform type of these accounts */
enum { FRIENDS_UPDATE = 0, BLOCKED_UPDATE = 1 };
enum { NotFriends = 0, InviteSent = 1, InviteReceived = 2, Friends = 3 };

/* The signed-in account of that handle, NULL for one not signed in on p. */
static struct eos_id *user(struct eos_platform *p, int64_t id)
{
    return EOS_Auth_GetLoginStatus((int64_t)&p->iface[IF_Auth], id) == 2 ? eos_id_get(ID_EPIC, id) : NULL;
}

/* The signed-in account whose display name (its id) is name. */
static struct eos_id *named(struct eos_platform *p, const char *name)
{
    int64_t id;
    for (int32_t k = 0; name && (id = EOS_Auth_GetLoggedInAccountByIndex((int64_t)&p->iface[IF_Auth], k)); k++)
        if (strcmp(eos_id_get(ID_EPIC, id)->s, name) == 0) return eos_id_get(ID_EPIC, id);
    return NULL;
}

/* The result of a query by local user for target: the target must be a known user. */
static int lookup(struct eos_platform *p, const void *opts, struct eos_id *target)
{
    if (opts == NULL) return R_InvalidParameters;
    if (user(p, I64(opts, 8)) == NULL) return R_InvalidUser;
    return target ? R_Success : R_NotFound;
}

/* ---- UserInfo: the users each local user has queried, p->area[IF_UserInfo] ---- */

struct queried { struct queried *next; struct eos_id *local, *target; };

/* The target if local has queried it, else NULL. */
static struct eos_id *queried(struct eos_platform *p, int64_t local, int64_t target)
{
    for (struct queried *q = p ? p->area[IF_UserInfo] : NULL; q; q = q->next)
        if ((int64_t)q->local == local && (int64_t)q->target == target) return q->target;
    return NULL;
}

/* Completes a query of local user (@8) for target, which is remembered when known. */
static void found(struct eos_platform *p, void *info, const void *opts, struct eos_id *target)
{
    if ((I32(info, 0) = lookup(p, opts, target)) != R_Success || queried(p, I64(opts, 8), (int64_t)target)) return;
    struct queried *q = calloc(1, sizeof *q);
    q->local = eos_id_get(ID_EPIC, I64(opts, 8));
    q->target = target;
    q->next = p->area[IF_UserInfo];
    p->area[IF_UserInfo] = q;
}

EXPORT void EOS_UserInfo_QueryUserInfo(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_UserInfo);
    void *info = eos_auth_job(p, cd, cb, 32);
    if (info == NULL) return;
    struct eos_id *target = opts ? user(p, I64(opts, 16)) : NULL;
    if (opts) {
        I64(info, 16) = I64(opts, 8);
        I64(info, 24) = I64(opts, 16);
    }
    found(p, info, opts, target);
}

EXPORT void EOS_UserInfo_QueryUserInfoByDisplayName(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_UserInfo);
    void *info = eos_auth_job(p, cd, cb, 40);
    if (info == NULL) return;
    struct eos_id *target = opts ? named(p, STR(opts, 16)) : NULL;
    if (opts) {
        I64(info, 16) = I64(opts, 8);
        STR(info, 32) = eos_job_str(info, STR(opts, 16));
    }
    PTR(info, 24) = target;
    found(p, info, opts, target);
}

/* Only account type 0, the platform's own, is known: its account id is the user's id. */
EXPORT void EOS_UserInfo_QueryUserInfoByExternalAccount(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_UserInfo);
    void *info = eos_auth_job(p, cd, cb, 48);
    if (info == NULL) return;
    struct eos_id *target = opts && I32(opts, 24) == 0 ? named(p, STR(opts, 16)) : NULL;
    if (opts) {
        I64(info, 16) = I64(opts, 8);
        STR(info, 24) = eos_job_str(info, STR(opts, 16));
        I32(info, 32) = I32(opts, 24);
    }
    PTR(info, 40) = target;
    found(p, info, opts, target);
}

/* Copies are of a queried user: NotFound for one never queried. */
static int32_t copy_of(int64_t h, const void *opts, void **out, struct eos_id **target)
{
    if (eos_iface(h, IF_UserInfo) == NULL || opts == NULL || out == NULL) return R_InvalidParameters;
    *target = queried(eos_iface(h, IF_UserInfo), I64(opts, 8), I64(opts, 16));
    return *target ? R_Success : R_NotFound;
}

EXPORT int32_t EOS_UserInfo_CopyUserInfo(int64_t h, const void *opts, void **out)
{
    struct eos_id *target;
    int32_t result = copy_of(h, opts, out, &target);
    if (result != R_Success) return result;
    struct eos_platform *p = eos_iface(h, IF_UserInfo);
    *out = eos_auth_pack(56, 4, 16, p->country, 24, target->s, 32, p->locale, 48, target->s);
    I32(*out, 0) = 3;
    PTR(*out, 8) = target;
    return R_Success;
}

EXPORT int32_t EOS_UserInfo_GetExternalUserInfoCount(int64_t h, const void *opts)
{
    return opts && queried(eos_iface(h, IF_UserInfo), I64(opts, 8), I64(opts, 16)) ? 1 : 0;
}

static int32_t external(struct eos_id *target, int found, void **out)
{
    if (!found) return R_NotFound;
    *out = eos_auth_pack(32, 3, 8, target->s, 16, target->s, 24, target->s);
    I32(*out, 0) = 2;
    I32(*out, 4) = 0;              /* the platform's own account type */
    return R_Success;
}

EXPORT int32_t EOS_UserInfo_CopyExternalUserInfoByIndex(int64_t h, const void *opts, void **out)
{
    struct eos_id *target;
    int32_t result = copy_of(h, opts, out, &target);
    return result != R_Success ? result : external(target, U32(opts, 24) == 0, out);
}

EXPORT int32_t EOS_UserInfo_CopyExternalUserInfoByAccountType(int64_t h, const void *opts, void **out)
{
    struct eos_id *target;
    int32_t result = copy_of(h, opts, out, &target);
    return result != R_Success ? result : external(target, I32(opts, 24) == 0, out);
}

EXPORT int32_t EOS_UserInfo_CopyExternalUserInfoByAccountId(int64_t h, const void *opts, void **out)
{
    struct eos_id *target;
    int32_t result = copy_of(h, opts, out, &target);
    return result != R_Success ? result : external(target, STR(opts, 24) && strcmp(STR(opts, 24), target->s) == 0, out);
}

static int32_t best_name(struct eos_id *target, uint32_t platform, void **out)
{
    *out = eos_auth_pack(48, 2, 16, target->s, 24, target->s);
    I32(*out, 0) = 1;
    PTR(*out, 8) = target;
    U32(*out, 40) = platform;
    return R_Success;
}

EXPORT int32_t EOS_UserInfo_CopyBestDisplayName(int64_t h, const void *opts, void **out)
{
    struct eos_id *target;
    int32_t result = copy_of(h, opts, out, &target);
    return result != R_Success ? result : best_name(target, OWN_PLATFORM, out);
}

EXPORT int32_t EOS_UserInfo_CopyBestDisplayNameWithPlatform(int64_t h, const void *opts, void **out)
{
    struct eos_id *target;
    int32_t result = copy_of(h, opts, out, &target);
    return result != R_Success ? result : best_name(target, U32(opts, 24), out);
}

EXPORT int32_t EOS_UserInfo_GetLocalPlatformType(int64_t h, const void *opts)
{
    return OWN_PLATFORM;
}

EXPORT void EOS_UserInfo_Release(void *info) { free(info); }
EXPORT void EOS_UserInfo_ExternalUserInfo_Release(void *info) { free(info); }
EXPORT void EOS_UserInfo_BestDisplayName_Release(void *info) { free(info); }

/* ---- Friends: each user's friends list in the order it grew, p->area[IF_Friends] ---- */

struct friend { struct friend *next; struct eos_id *local, *target; int status; };

static struct friend **relation(struct eos_platform *p, struct eos_id *local, struct eos_id *target)
{
    struct friend **at = (struct friend **)&p->area[IF_Friends];
    while (*at && ((*at)->local != local || (*at)->target != target)) at = &(*at)->next;
    return at;
}

static int status(struct eos_platform *p, struct eos_id *local, struct eos_id *target)
{
    struct friend *f = *relation(p, local, target);
    return f ? f->status : NotFriends;
}

/* Sets local's status of target, NotFriends dropping it from the list, and notifies the change. */
static void relate(struct eos_platform *p, struct eos_id *local, struct eos_id *target, int now)
{
    struct friend **at = relation(p, local, target), *f = *at;
    int prev = f ? f->status : NotFriends;
    if (f == NULL) {
        f = *at = calloc(1, sizeof *f);
        f->local = local;
        f->target = target;
    }
    f->status = now;
    if (now == NotFriends) {
        *at = f->next;
        free(f);
    }
    void *info = eos_job_notify(p, TOPIC(IF_Friends, FRIENDS_UPDATE), 32);
    PTR(info, 8) = local;
    PTR(info, 16) = target;
    I32(info, 24) = prev;
    I32(info, 28) = now;
}

/*
 * The completion of a call by local user (@8) about target (@16), with result: InvalidUser for a
 * local user not signed in, NotFound for an unknown target; NULL when it failed.
 */
static void *answer(int64_t h, const void *opts, void *cd, eos_callback cb, struct eos_id **local, struct eos_id **target)
{
    struct eos_platform *p = eos_iface(h, IF_Friends);
    void *info = eos_auth_job(p, cd, cb, 32);
    if (info == NULL) return NULL;
    *local = opts ? user(p, I64(opts, 8)) : NULL;
    *target = opts ? user(p, I64(opts, 16)) : NULL;
    if (opts) {
        I64(info, 16) = I64(opts, 8);
        I64(info, 24) = I64(opts, 16);
    }
    if ((I32(info, 0) = lookup(p, opts, *target)) == R_Success && *local == *target) I32(info, 0) = R_InvalidParameters;
    return I32(info, 0) == R_Success ? info : NULL;
}

EXPORT void EOS_Friends_QueryFriends(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_Friends);
    void *info = eos_auth_job(p, cd, cb, 24);
    if (info == NULL) return;
    if (opts) I64(info, 16) = I64(opts, 8);
    I32(info, 0) = opts == NULL ? R_InvalidParameters : user(p, I64(opts, 8)) ? R_Success : R_InvalidUser;
}

EXPORT void EOS_Friends_SendInvite(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_Friends);
    struct eos_id *local, *target;
    void *info = answer(h, opts, cd, cb, &local, &target);
    if (info == NULL) return;
    if (status(p, local, target) != NotFriends) {
        I32(info, 0) = R_DuplicateNotAllowed;
        return;
    }
    relate(p, local, target, InviteSent);
    relate(p, target, local, InviteReceived);
}

/* Accepting or rejecting needs an invite the target sent to the local user. */
static void reply(int64_t h, const void *opts, void *cd, eos_callback cb, int now)
{
    struct eos_platform *p = eos_iface(h, IF_Friends);
    struct eos_id *local, *target;
    void *info = answer(h, opts, cd, cb, &local, &target);
    if (info == NULL) return;
    if (status(p, local, target) != InviteReceived) {
        I32(info, 0) = R_NotFound;
        return;
    }
    relate(p, local, target, now);
    relate(p, target, local, now);
}

EXPORT void EOS_Friends_AcceptInvite(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    reply(h, opts, cd, cb, Friends);
}

EXPORT void EOS_Friends_RejectInvite(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    reply(h, opts, cd, cb, NotFriends);
}

/* The friend of local (@8) at index, or the count when index is negative. */
static int64_t friend_at(int64_t h, const void *opts, int32_t index)
{
    struct eos_platform *p = eos_iface(h, IF_Friends);
    struct eos_id *local = p && opts ? user(p, I64(opts, 8)) : NULL;
    int32_t n = 0;
    for (struct friend *f = local ? p->area[IF_Friends] : NULL; f; f = f->next)
        if (f->local == local && n++ == index) return (int64_t)f->target;
    return index < 0 ? n : 0;
}

EXPORT int32_t EOS_Friends_GetFriendsCount(int64_t h, const void *opts)
{
    return (int32_t)friend_at(h, opts, -1);
}

EXPORT int64_t EOS_Friends_GetFriendAtIndex(int64_t h, const void *opts)
{
    return opts && I32(opts, 16) >= 0 ? friend_at(h, opts, I32(opts, 16)) : 0;
}

EXPORT int32_t EOS_Friends_GetStatus(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_Friends);
    if (p == NULL || opts == NULL) return NotFriends;
    return status(p, eos_id_get(ID_EPIC, I64(opts, 8)), eos_id_get(ID_EPIC, I64(opts, 16)));
}

EXPORT uint64_t EOS_Friends_AddNotifyFriendsUpdate(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    return opts ? eos_notify_add(eos_iface(h, IF_Friends), TOPIC(IF_Friends, FRIENDS_UPDATE), cb) : 0;
}

EXPORT void EOS_Friends_RemoveNotifyFriendsUpdate(int64_t h, uint64_t id)
{
    eos_notify_remove(eos_iface(h, IF_Friends), id);
}

/* The blocked lists come from the data file and never change, so their notification never fires. */
struct blocked { const char *local; int32_t index, count; int64_t found; };

static void blocked_line(const char *rest, void *ctx)
{
    struct blocked *b = ctx;
    size_t n = strcspn(rest, " ");
    if (strlen(b->local) != n || strncmp(rest, b->local, n) != 0 || rest[n] == 0) return;
    if (b->count++ == b->index) b->found = (int64_t)eos_id_from(ID_EPIC, rest + n + 1);
}

static struct blocked blocked_of(int64_t h, const void *opts, int32_t index)
{
    struct eos_platform *p = eos_iface(h, IF_Friends);
    struct eos_id *local = p && opts ? user(p, I64(opts, 8)) : NULL;
    struct blocked b = { local ? local->s : NULL, index, 0, 0 };
    if (local) eos_seed_each("blocked", blocked_line, &b);
    return b;
}

EXPORT int32_t EOS_Friends_GetBlockedUsersCount(int64_t h, const void *opts)
{
    return blocked_of(h, opts, -1).count;
}

EXPORT int64_t EOS_Friends_GetBlockedUserAtIndex(int64_t h, const void *opts)
{
    return opts ? blocked_of(h, opts, I32(opts, 16)).found : 0;
}

EXPORT uint64_t EOS_Friends_AddNotifyBlockedUsersUpdate(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    return opts ? eos_notify_add(eos_iface(h, IF_Friends), TOPIC(IF_Friends, BLOCKED_UPDATE), cb) : 0;
}

EXPORT void EOS_Friends_RemoveNotifyBlockedUsersUpdate(int64_t h, uint64_t id)
{
    eos_notify_remove(eos_iface(h, IF_Friends), id);
}
