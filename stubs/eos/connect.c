/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. Connect: product users made from external accounts (login, continuance tokens,
 * create, link and unlink), device ids, account mappings, id tokens and login-status
 * notifications, kept plainly in memory per platform.
 */
#include "eos_standin.h"
#include <stdio.h>
#include <time.h>

enum { N_LoginStatus, N_AuthExpiration };

/* An external account (type, id) linked to a product user. */
struct account {
    struct account *next;
    int type;
    char *id, *name;
    int64_t last_login;
    struct eos_id *user;
};
/* A login that found no product user: what CreateUser or LinkAccount needs, under its token. */
struct pending { struct pending *next; struct eos_id *token; int type; char *id, *name; };
struct login { struct eos_id *user; struct account *via; };

struct connect {
    struct account *accounts, **tail;
    struct pending *pending;
    struct login *logins;
    int nlogins;
    char *device;
};

static struct connect *state(struct eos_platform *p)
{
    struct connect *c = p->area[IF_Connect];
    if (c == NULL) {
        c = p->area[IF_Connect] = calloc(1, sizeof *c);
        c->tail = &c->accounts;
    }
    return c;
}

/* External credential type → the external account type it signs in. */
static int account_type(int credential)
{
    static const int map[] = { 0, 1, 2, 3, 4, 5, 6, 6, 7, 8, 8, 9, 10, 11, 12, 12, 0, 13, 1, 14 };
    return credential >= 0 && credential < 20 ? map[credential] : -1;
}

/* An id string derived from an external account: its letters and digits, then a hash of it. */
static struct eos_id *derive(int kind, const char *prefix, int type, const char *id)
{
    char s[33];
    size_t n = strlen(prefix);
    uint32_t h = 2166136261u ^ (uint32_t)type;
    memcpy(s, prefix, n);
    for (const char *c = id; *c; c++) {
        h = (h ^ (uint8_t)*c) * 16777619u;
        if (n < 24 && ((*c >= '0' && *c <= '9') || (*c >= 'a' && *c <= 'z') || (*c >= 'A' && *c <= 'Z')))
            s[n++] = *c;
    }
    snprintf(s + n, sizeof s - n, "%08x", h);
    return eos_id_from(kind, s);
}

static struct login *login_of(struct connect *c, int64_t user)
{
    for (int k = 0; k < c->nlogins; k++)
        if ((int64_t)c->logins[k].user == user) return &c->logins[k];
    return NULL;
}

static void notify_status(struct eos_platform *p, struct eos_id *user, int prev, int cur)
{
    void *n = eos_job_notify(p, TOPIC(IF_Connect, N_LoginStatus), 24);
    PTR(n, 8) = user;
    I32(n, 16) = prev;
    I32(n, 20) = cur;
}

static void log_in(struct eos_platform *p, struct connect *c, struct account *a)
{
    a->last_login = (int64_t)time(NULL);
    struct login *l = login_of(c, (int64_t)a->user);
    if (l == NULL) {
        c->logins = realloc(c->logins, (size_t)(c->nlogins + 1) * sizeof *c->logins);
        l = &c->logins[c->nlogins++];
        l->user = a->user;
        notify_status(p, a->user, 0, 2);
    }
    l->via = a;
}

static void log_out(struct eos_platform *p, struct connect *c, struct login *l)
{
    struct eos_id *user = l->user;
    memmove(l, l + 1, (size_t)(c->logins + c->nlogins - (l + 1)) * sizeof *l);
    c->nlogins--;
    notify_status(p, user, 2, 0);
}

static struct account *find_account(struct connect *c, int type, const char *id)
{
    for (struct account *a = c->accounts; a; a = a->next)
        if (a->type == type && id && strcmp(a->id, id) == 0) return a;
    return NULL;
}

static struct account *add_account(struct connect *c, struct eos_id *user, int type, const char *id, const char *name)
{
    struct account *a = calloc(1, sizeof *a);
    a->type = type;
    a->id = eos_strdup(id);
    a->name = eos_strdup(name ? name : id);
    a->user = user;
    *c->tail = a;
    c->tail = &a->next;
    return a;
}

static void drop_account(struct connect *c, struct account *a)
{
    for (struct account **at = &c->accounts; *at; at = &(*at)->next)
        if (*at == a) {
            *at = a->next;
            if (c->tail == &a->next) c->tail = at;
            break;
        }
    for (int k = 0; k < c->nlogins; k++)
        if (c->logins[k].via == a) c->logins[k].via = NULL;
    free(a->id);
    free(a->name);
    free(a);
}

static struct pending **find_pending(struct connect *c, int64_t token)
{
    struct pending **at = &c->pending;
    while (*at && (int64_t)(*at)->token != token) at = &(*at)->next;
    return at;
}

static void drop_pending(struct pending **at)
{
    struct pending *q = *at;
    *at = q->next;
    free(q->id);
    free(q->name);
    free(q);
}

/* Starts a completion of size bytes with result rc and the user at @16; NULL for a bad handle. */
static void *complete(int64_t h, eos_callback cb, size_t size, int rc, void *user)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    if (p == NULL) {
        eos_fail_now(cb, R_InvalidParameters);
        return NULL;
    }
    void *info = eos_job(p, cb, size);
    I32(info, 0) = rc;
    if (size >= 24) PTR(info, 16) = user;
    return info;
}

/* ---- login, users and accounts ---- */

EXPORT void EOS_Connect_Login(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    const void *cred = opts ? PTR(opts, 8) : NULL;
    const void *info_in = opts ? PTR(opts, 16) : NULL;
    if (p == NULL || cred == NULL || account_type(I32(cred, 16)) < 0) {
        complete(h, cb, 32, R_InvalidParameters, NULL);
        return;
    }
    struct connect *c = state(p);
    int type = account_type(I32(cred, 16));
    const char *id = I32(cred, 16) == 10 ? c->device : STR(cred, 8);
    const char *name = info_in ? STR(info_in, 8) : NULL;
    if (id == NULL || id[0] == 0) {
        complete(h, cb, 32, I32(cred, 16) == 10 ? R_NotFound : R_InvalidParameters, NULL);
        return;
    }
    struct account *a = find_account(c, type, id);
    if (a) {
        complete(h, cb, 32, R_Success, a->user);
        log_in(p, c, a);
        return;
    }
    struct eos_id *token = derive(ID_CONTINUANCE, "ct", type, id);
    struct pending **at = find_pending(c, (int64_t)token);
    if (*at == NULL) {
        *at = calloc(1, sizeof **at);
        (*at)->token = token;
        (*at)->type = type;
        (*at)->id = eos_strdup(id);
    }
    free((*at)->name);
    (*at)->name = eos_strdup(name);
    void *info = complete(h, cb, 32, R_InvalidUser, NULL);
    PTR(info, 24) = token;
}

EXPORT void EOS_Connect_CreateUser(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    struct pending **at = p && opts ? find_pending(state(p), ID(opts, 8)) : NULL;
    if (at == NULL || *at == NULL) {
        complete(h, cb, 24, R_InvalidParameters, NULL);
        return;
    }
    struct pending *q = *at;
    struct eos_id *user = derive(ID_PUID, "", q->type, q->id);
    struct account *a = add_account(state(p), user, q->type, q->id, q->name);
    complete(h, cb, 24, R_Success, user);
    log_in(p, state(p), a);
    drop_pending(at);
}

EXPORT void EOS_Connect_LinkAccount(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    struct login *l = p && opts ? login_of(state(p), ID(opts, 8)) : NULL;
    struct pending **at = l ? find_pending(state(p), ID(opts, 16)) : NULL;
    if (l == NULL || *at == NULL) {
        complete(h, cb, 24, l ? R_InvalidParameters : R_InvalidUser, NULL);
        return;
    }
    add_account(state(p), l->user, (*at)->type, (*at)->id, (*at)->name);
    drop_pending(at);
    complete(h, cb, 24, R_Success, l->user);
}

/* Logs the user at @8 out; unlinking also drops the account it last logged in with. */
static void leave(int64_t h, const void *opts, eos_callback cb, int unlink)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    struct login *l = p && opts ? login_of(state(p), ID(opts, 8)) : NULL;
    if (l == NULL) {
        complete(h, cb, 24, R_InvalidUser, NULL);
        return;
    }
    complete(h, cb, 24, R_Success, l->user);
    if (unlink && l->via) drop_account(state(p), l->via);
    log_out(p, state(p), l);
}

EXPORT void EOS_Connect_UnlinkAccount(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    leave(h, opts, cb, 1);
}

EXPORT void EOS_Connect_Logout(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    leave(h, opts, cb, 0);
}

EXPORT int32_t EOS_Connect_GetLoggedInUsersCount(int64_t h)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    return p ? state(p)->nlogins : 0;
}

EXPORT int64_t EOS_Connect_GetLoggedInUserByIndex(int64_t h, int32_t index)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    if (p == NULL || index < 0 || index >= state(p)->nlogins) return 0;
    return (int64_t)state(p)->logins[index].user;
}

EXPORT int32_t EOS_Connect_GetLoginStatus(int64_t h, int64_t user)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    return p && login_of(state(p), user) ? 2 : 0;
}

/* ---- device ids ---- */

EXPORT void EOS_Connect_CreateDeviceId(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    const char *model = opts ? STR(opts, 8) : NULL;
    if (p == NULL || model == NULL || model[0] == 0) {
        complete(h, cb, 16, R_InvalidParameters, NULL);
        return;
    }
    struct connect *c = state(p);
    complete(h, cb, 16, c->device ? R_DuplicateNotAllowed : R_Success, NULL);
    if (c->device == NULL) c->device = eos_strdup(model);
}

EXPORT void EOS_Connect_DeleteDeviceId(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    struct connect *c = p ? state(p) : NULL;
    complete(h, cb, 16, c && c->device ? R_Success : R_NotFound, NULL);
    if (c) {
        free(c->device);
        c->device = NULL;
    }
}

/* Moves the accounts of the other of the two users onto the one to preserve, and logs it out. */
EXPORT void EOS_Connect_TransferDeviceIdAccount(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    struct connect *c = p && opts ? state(p) : NULL;
    struct login *primary = c ? login_of(c, ID(opts, 8)) : NULL, *device = c ? login_of(c, ID(opts, 16)) : NULL;
    if (primary == NULL || device == NULL || primary == device) {
        complete(h, cb, 24, R_InvalidUser, NULL);
        return;
    }
    struct login *keep = ID(opts, 24) == ID(opts, 8) ? primary : ID(opts, 24) == ID(opts, 16) ? device : NULL;
    if (keep == NULL) {
        complete(h, cb, 24, R_InvalidParameters, NULL);
        return;
    }
    struct login *other = keep == primary ? device : primary;
    for (struct account *a = c->accounts; a; a = a->next)
        if (a->user == other->user) a->user = keep->user;
    complete(h, cb, 24, R_Success, keep->user);
    log_out(p, c, other);
}

/* ---- mappings ---- */

/* Mappings are answered live from the accounts; a query checks its input and completes. */
static void query(int64_t h, const void *opts, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    struct login *l = p && opts ? login_of(state(p), ID(opts, 8)) : NULL;
    int rc = l == NULL ? R_InvalidUser : PTR(opts, 24) == NULL || U32(opts, 32) == 0 ? R_InvalidParameters : R_Success;
    complete(h, cb, 24, rc, l ? l->user : NULL);
}

EXPORT void EOS_Connect_QueryExternalAccountMappings(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    query(h, opts, cb);
}

EXPORT void EOS_Connect_QueryProductUserIdMappings(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    query(h, opts, cb);
}

EXPORT int64_t EOS_Connect_GetExternalAccountMapping(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    if (p == NULL || opts == NULL || eos_id_get(ID_PUID, ID(opts, 8)) == NULL) return 0;
    struct account *a = find_account(state(p), I32(opts, 16), STR(opts, 24));
    return a ? (int64_t)a->user : 0;
}

/* The first account of a user, of a type (-1: any) or with an account id (NULL: any). */
static struct account *account_of(struct connect *c, int64_t user, int type, const char *id, uint32_t index)
{
    for (struct account *a = c->accounts; a; a = a->next)
        if ((int64_t)a->user == user && (type < 0 || a->type == type) && (id == NULL || strcmp(a->id, id) == 0)
            && index-- == 0)
            return a;
    return NULL;
}

EXPORT int32_t EOS_Connect_GetProductUserIdMapping(int64_t h, const void *opts, char *out, int32_t *len)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    if (p == NULL || opts == NULL || len == NULL) return R_InvalidParameters;
    if (eos_id_get(ID_PUID, ID(opts, 8)) == NULL || eos_id_get(ID_PUID, ID(opts, 24)) == NULL) return R_InvalidUser;
    struct account *a = account_of(state(p), ID(opts, 24), I32(opts, 16), NULL, 0);
    return a ? eos_out_string(a->id, out, len) : R_NotFound;
}

EXPORT int32_t EOS_Connect_GetProductUserExternalAccountCount(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    int32_t n = 0;
    if (p && opts)
        while (account_of(state(p), ID(opts, 8), -1, NULL, (uint32_t)n)) n++;
    return n;
}

/* Copies the account found into *out; NotFound when there is none. */
static int32_t copy_account(int64_t h, const void *opts, void **out, int type, const char *id, uint32_t index)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    if (p == NULL || opts == NULL || out == NULL) return R_InvalidParameters;
    if (eos_id_get(ID_PUID, ID(opts, 8)) == NULL) return R_InvalidUser;
    struct account *a = account_of(state(p), ID(opts, 8), type, id, index);
    if (a == NULL) return R_NotFound;
    void *info = calloc(1, 48);
    I32(info, 0) = 1;
    PTR(info, 8) = a->user;
    PTR(info, 16) = eos_strdup(a->name);
    PTR(info, 24) = eos_strdup(a->id);
    I32(info, 32) = a->type;
    I64(info, 40) = a->last_login;
    *out = info;
    return R_Success;
}

EXPORT int32_t EOS_Connect_CopyProductUserExternalAccountByIndex(int64_t h, const void *opts, void **out)
{
    return copy_account(h, opts, out, -1, NULL, opts ? U32(opts, 16) : 0);
}

EXPORT int32_t EOS_Connect_CopyProductUserExternalAccountByAccountType(int64_t h, const void *opts, void **out)
{
    return copy_account(h, opts, out, opts ? I32(opts, 16) : 0, NULL, 0);
}

EXPORT int32_t EOS_Connect_CopyProductUserExternalAccountByAccountId(int64_t h, const void *opts, void **out)
{
    if (opts && STR(opts, 16) == NULL) return R_InvalidParameters;
    return copy_account(h, opts, out, -1, opts ? STR(opts, 16) : NULL, 0);
}

/* The account the user last logged in with (the first one while not logged in). */
EXPORT int32_t EOS_Connect_CopyProductUserInfo(int64_t h, const void *opts, void **out)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    struct login *l = p && opts ? login_of(state(p), ID(opts, 8)) : NULL;
    if (l && l->via) return copy_account(h, opts, out, l->via->type, l->via->id, 0);
    return copy_account(h, opts, out, -1, NULL, 0);
}

EXPORT void EOS_Connect_ExternalAccountInfo_Release(void *info)
{
    if (info == NULL) return;
    free(PTR(info, 16));
    free(PTR(info, 24));
    free(info);
}

/* ---- id tokens ---- */

static void token_of(struct eos_id *user, char *jwt, size_t size)
{
    snprintf(jwt, size, "standin.connect.%s", user->s);
}

EXPORT int32_t EOS_Connect_CopyIdToken(int64_t h, const void *opts, void **out)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    if (p == NULL || opts == NULL || out == NULL) return R_InvalidParameters;
    struct login *l = login_of(state(p), ID(opts, 8));
    if (l == NULL) return R_NotFound;
    char jwt[64];
    token_of(l->user, jwt, sizeof jwt);
    void *token = calloc(1, 24);
    I32(token, 0) = 1;
    PTR(token, 8) = l->user;
    PTR(token, 16) = eos_strdup(jwt);
    *out = token;
    return R_Success;
}

EXPORT void EOS_Connect_IdToken_Release(void *token)
{
    if (token == NULL) return;
    free(PTR(token, 16));
    free(token);
}

EXPORT void EOS_Connect_VerifyIdToken(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_Connect);
    const void *token = opts ? PTR(opts, 8) : NULL;
    struct eos_id *user = token ? eos_id_get(ID_PUID, ID(token, 8)) : NULL;
    char jwt[64] = "";
    if (user) token_of(user, jwt, sizeof jwt);
    if (p == NULL || token == NULL || STR(token, 16) == NULL) {
        complete(h, cb, 88, R_InvalidParameters, NULL);
        return;
    }
    if (user == NULL || strcmp(jwt, STR(token, 16)) != 0) {
        complete(h, cb, 88, R_InvalidAuth, NULL);
        return;
    }
    void *info = complete(h, cb, 88, R_Success, user);
    struct account *a = account_of(state(p), (int64_t)user, -1, NULL, 0);
    if (a) {
        I32(info, 24) = 1;
        I32(info, 28) = a->type;
        PTR(info, 32) = (void *)eos_job_str(info, a->id);
    }
    PTR(info, 56) = (void *)eos_job_str(info, p->client_id);
    PTR(info, 64) = (void *)eos_job_str(info, p->product_id);
    PTR(info, 72) = (void *)eos_job_str(info, p->sandbox_id);
    PTR(info, 80) = (void *)eos_job_str(info, p->deployment_id);
}

/* ---- notifications ---- */

static uint64_t add_notify(int64_t h, int n, eos_callback cb)
{
    return eos_notify_add(eos_iface(h, IF_Connect), TOPIC(IF_Connect, n), cb);
}

EXPORT uint64_t EOS_Connect_AddNotifyLoginStatusChanged(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    return add_notify(h, N_LoginStatus, cb);
}

/* Sign-in here never expires, so this one never fires. */
EXPORT uint64_t EOS_Connect_AddNotifyAuthExpiration(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    return add_notify(h, N_AuthExpiration, cb);
}

EXPORT void EOS_Connect_RemoveNotifyLoginStatusChanged(int64_t h, uint64_t id)
{
    eos_notify_remove(eos_iface(h, IF_Connect), id);
}

EXPORT void EOS_Connect_RemoveNotifyAuthExpiration(int64_t h, uint64_t id)
{
    eos_notify_remove(eos_iface(h, IF_Connect), id);
}
