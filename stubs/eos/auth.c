/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. Auth: sign-in is kept plainly in memory, per platform. An account's id is the
 * credential id the caller gave, its tokens are derived from that id, and the login-status
 * notification fires from Tick on each change.
 */
#include "eos_standin.h"
#include <stdarg.h>
#include <stdio.h>
#include <time.h>

enum { LOGIN_STATUS = 0 };         /* notification topic number */
enum { NotLoggedIn = 0, LoggedIn = 2 };

/* The accounts signed in on a platform, in sign-in order: the list head is p->area[IF_Auth]. */
struct account { struct account *next; struct eos_id *id; };

static struct account **find(struct eos_platform *p, int64_t id)
{
    struct account **at = (struct account **)&p->area[IF_Auth];
    while (*at && (int64_t)(*at)->id != id) at = &(*at)->next;
    return at;
}

static struct eos_id *signed_in(struct eos_platform *p, int64_t id)
{
    struct account *a = *find(p, id);
    return a ? a->id : NULL;
}

static void status_changed(struct eos_platform *p, struct eos_id *id, int prev, int now)
{
    void *info = eos_job_notify(p, TOPIC(IF_Auth, LOGIN_STATUS), 24);
    PTR(info, 8) = id;
    I32(info, 16) = prev;
    I32(info, 20) = now;
}

static void sign_in(struct eos_platform *p, struct eos_id *id)
{
    struct account **at = find(p, (int64_t)id);
    if (*at) return;
    *at = calloc(1, sizeof **at);
    (*at)->id = id;
    status_changed(p, id, NotLoggedIn, LoggedIn);
}

/* A token of the account: prefix + its id. */
static const char *token(char *buf, const char *prefix, struct eos_id *id)
{
    snprintf(buf, 48, "%s%s", prefix, id->s);
    return buf;
}

static const char *expiry(char *buf, double seconds)
{
    time_t at = time(NULL) + (time_t)seconds;
    struct tm tm;
    strftime(buf, 32, "%Y-%m-%dT%H:%M:%S.000Z", gmtime_r(&at, &tm));
    return buf;
}

/*
 * A struct of size bytes and its strings in one malloc block, freed by a plain free() in the
 * matching *_Release: n pairs (int offset, const char *s) follow; NULL strings stay NULL.
 * Also used by the UserInfo stand-in.
 */
void *eos_auth_pack(size_t size, int n, ...)
{
    va_list args;
    size_t total = size;
    va_start(args, n);
    for (int k = 0; k < n; k++) {
        va_arg(args, int);
        const char *s = va_arg(args, const char *);
        total += s ? strlen(s) + 1 : 0;
    }
    va_end(args);
    char *block = calloc(1, total), *end = block + size;
    va_start(args, n);
    for (int k = 0; k < n; k++) {
        int off = va_arg(args, int);
        const char *s = va_arg(args, const char *);
        if (s == NULL) continue;
        PTR(block, off) = strcpy(end, s);
        end += strlen(s) + 1;
    }
    va_end(args);
    return block;
}

/*
 * The info block of a completion for cb on platform p, or NULL after failing cb at once when p is
 * NULL (a bad handle). Also used by the UserInfo and Friends stand-ins.
 */
void *eos_auth_job(struct eos_platform *p, void *cd, eos_callback cb, size_t size)
{
    if (p == NULL) {
        eos_fail_now(cb, R_InvalidParameters);
        return NULL;
    }
    void *info = eos_job(p, cb, size);
    PTR(info, 8) = cd;
    return info;
}

static void *job(int64_t h, void *cd, eos_callback cb, size_t size)
{
    return eos_auth_job(eos_iface(h, IF_Auth), cd, cb, size);
}

/* Completes a sign-in of id, named at 16 and at selected; InvalidParameters for a NULL id. */
static void complete_sign_in(int64_t h, void *info, struct eos_id *id, int selected)
{
    if (id == NULL) {
        I32(info, 0) = R_InvalidParameters;
        return;
    }
    PTR(info, 16) = id;
    PTR(info, selected) = id;
    sign_in(eos_iface(h, IF_Auth), id);
}

EXPORT void EOS_Auth_Login(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    void *info = job(h, cd, cb, 56);
    if (info == NULL) return;
    const void *cred = opts ? PTR(opts, 8) : NULL;
    const char *name = cred && STR(cred, 8) && STR(cred, 8)[0] ? STR(cred, 8) : cred ? STR(cred, 16) : NULL;
    int password = cred && I32(cred, 24) == 0;
    int no_password = password && (STR(cred, 16) == NULL || STR(cred, 16)[0] == 0);
    complete_sign_in(h, info, no_password ? NULL : eos_id_from(ID_EPIC, name), 48);
}

EXPORT void EOS_Auth_Logout(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    void *info = job(h, cd, cb, 24);
    if (info == NULL) return;
    struct eos_platform *p = eos_iface(h, IF_Auth);
    struct account **at = find(p, opts ? I64(opts, 8) : 0), *a = *at;
    I64(info, 16) = opts ? I64(opts, 8) : 0;
    if (opts == NULL || a == NULL) {
        I32(info, 0) = opts ? R_InvalidUser : R_InvalidParameters;
        return;
    }
    *at = a->next;
    status_changed(p, a->id, LoggedIn, NotLoggedIn);
    free(a);
}

/* Signs in the local user named in the options, or else the account named by the token. */
EXPORT void EOS_Auth_LinkAccount(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    void *info = job(h, cd, cb, 40);
    if (info == NULL) return;
    struct eos_id *token = opts ? eos_id_get(ID_CONTINUANCE, I64(opts, 8)) : NULL;
    struct eos_id *id = opts ? eos_id_get(ID_EPIC, I64(opts, 16)) : NULL;
    if (id == NULL && token) id = eos_id_from(ID_EPIC, token->s);
    complete_sign_in(h, info, token ? id : NULL, 32);
}

/* Nothing is kept across runs, so there is nothing to delete. */
EXPORT void EOS_Auth_DeletePersistentAuth(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    void *info = job(h, cd, cb, 16);
    if (info) I32(info, 0) = opts ? R_Success : R_InvalidParameters;
}

EXPORT void EOS_Auth_VerifyUserAuth(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    void *info = job(h, cd, cb, 16);
    if (info == NULL) return;
    const void *t = opts ? PTR(opts, 8) : NULL;
    struct eos_id *id = t ? eos_id_get(ID_EPIC, I64(t, 24)) : NULL;
    char buf[48];
    if (t == NULL) I32(info, 0) = R_InvalidParameters;
    else if (id == NULL || STR(t, 32) == NULL || strcmp(STR(t, 32), token(buf, "at-", id)) != 0)
        I32(info, 0) = R_InvalidAuth;
}

EXPORT void EOS_Auth_QueryIdToken(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    void *info = job(h, cd, cb, 32);
    if (info == NULL) return;
    struct eos_platform *p = eos_iface(h, IF_Auth);
    if (opts == NULL) {
        I32(info, 0) = R_InvalidParameters;
        return;
    }
    I64(info, 16) = I64(opts, 8);
    I64(info, 24) = I64(opts, 16);
    if (signed_in(p, I64(opts, 8)) == NULL) I32(info, 0) = R_InvalidUser;
    else if (signed_in(p, I64(opts, 16)) == NULL) I32(info, 0) = R_NotFound;
}

EXPORT void EOS_Auth_VerifyIdToken(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    void *info = job(h, cd, cb, 96);
    if (info == NULL) return;
    struct eos_platform *p = eos_iface(h, IF_Auth);
    const void *t = opts ? PTR(opts, 8) : NULL;
    struct eos_id *id = t ? eos_id_get(ID_EPIC, I64(t, 8)) : NULL;
    char buf[48];
    if (t == NULL) {
        I32(info, 0) = R_InvalidParameters;
    } else if (id == NULL || STR(t, 16) == NULL || strcmp(STR(t, 16), token(buf, "jwt.", id)) != 0) {
        I32(info, 0) = R_InvalidAuth;
    } else {
        STR(info, 24) = eos_job_str(info, p->client_id);
        STR(info, 32) = eos_job_str(info, p->product_id);
        STR(info, 40) = eos_job_str(info, p->sandbox_id);
        STR(info, 48) = eos_job_str(info, p->deployment_id);
        STR(info, 56) = eos_job_str(info, id->s);
    }
}

EXPORT int32_t EOS_Auth_GetLoggedInAccountsCount(int64_t h)
{
    struct eos_platform *p = eos_iface(h, IF_Auth);
    int32_t n = 0;
    for (struct account *a = p ? p->area[IF_Auth] : NULL; a; a = a->next) n++;
    return n;
}

EXPORT int64_t EOS_Auth_GetLoggedInAccountByIndex(int64_t h, int32_t index)
{
    struct eos_platform *p = eos_iface(h, IF_Auth);
    struct account *a = p && index >= 0 ? p->area[IF_Auth] : NULL;
    while (a && index-- > 0) a = a->next;
    return a ? (int64_t)a->id : 0;
}

EXPORT int32_t EOS_Auth_GetLoginStatus(int64_t h, int64_t id)
{
    struct eos_platform *p = eos_iface(h, IF_Auth);
    return p && signed_in(p, id) ? LoggedIn : NotLoggedIn;
}

EXPORT int32_t EOS_Auth_CopyUserAuthToken(int64_t h, const void *opts, int64_t id, void **out)
{
    struct eos_platform *p = eos_iface(h, IF_Auth);
    if (p == NULL || opts == NULL || out == NULL) return R_InvalidParameters;
    struct eos_id *account = signed_in(p, id);
    if (account == NULL) return R_InvalidUser;
    char at[48], rt[48], at_end[32], rt_end[32];
    void *t = eos_auth_pack(0x58, 6, 8, p->product_id, 16, p->client_id, 32, token(at, "at-", account),
                            48, expiry(at_end, 7200), 64, token(rt, "rt-", account), 80, expiry(rt_end, 28800));
    I32(t, 0) = 2;
    PTR(t, 24) = account;
    F64(t, 40) = 7200;
    I32(t, 56) = 1;                /* a user token */
    F64(t, 72) = 28800;
    *out = t;
    return R_Success;
}

EXPORT int32_t EOS_Auth_CopyIdToken(int64_t h, const void *opts, void **out)
{
    struct eos_platform *p = eos_iface(h, IF_Auth);
    if (p == NULL || opts == NULL || out == NULL) return R_InvalidParameters;
    struct eos_id *account = signed_in(p, I64(opts, 8));
    if (account == NULL) return R_NotFound;
    char jwt[48];
    void *t = eos_auth_pack(24, 1, 16, token(jwt, "jwt.", account));
    I32(t, 0) = 1;
    PTR(t, 8) = account;
    *out = t;
    return R_Success;
}

EXPORT int32_t EOS_Auth_GetSelectedAccountId(int64_t h, int64_t id, int64_t *out)
{
    struct eos_platform *p = eos_iface(h, IF_Auth);
    if (p == NULL || out == NULL) return R_InvalidParameters;
    if (signed_in(p, id) == NULL) return R_InvalidUser;
    *out = id;
    return R_Success;
}

/* An account here has no merged accounts but itself. */
EXPORT int32_t EOS_Auth_GetMergedAccountsCount(int64_t h, int64_t id)
{
    return EOS_Auth_GetLoginStatus(h, id) == LoggedIn;
}

EXPORT int64_t EOS_Auth_GetMergedAccountByIndex(int64_t h, int64_t id, int32_t index)
{
    return index == 0 && EOS_Auth_GetLoginStatus(h, id) == LoggedIn ? id : 0;
}

EXPORT uint64_t EOS_Auth_AddNotifyLoginStatusChanged(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    return opts ? eos_notify_add(eos_iface(h, IF_Auth), TOPIC(IF_Auth, LOGIN_STATUS), cb) : 0;
}

EXPORT void EOS_Auth_RemoveNotifyLoginStatusChanged(int64_t h, uint64_t id)
{
    eos_notify_remove(eos_iface(h, IF_Auth), id);
}

EXPORT void EOS_Auth_Token_Release(void *token) { free(token); }
EXPORT void EOS_Auth_IdToken_Release(void *token) { free(token); }
