/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. Ecom: the catalog (offers, items, images, releases) comes from the stand-in's data
 * file; the store answers unpaid, so nothing is owned and a checkout grants nothing. Only
 * standin_ecom_grant, which no SDK has and only tests call, grants an offer's items: each shows
 * as an entitlement, in a transaction and as owned.
 *
 * Data file records:
 *   ecom_item <itemId> <entitlementName> <DURABLE|CONSUMABLE|OTHER> <title...>
 *   ecom_offer <offerId> <currency> <decimalPoint> <currentPrice> <originalPrice> <itemId[,itemId]> <title...>
 *   ecom_image <offer|item> <id> <type> <url> <width> <height>
 *   ecom_release <itemId> <appId[,appId]> <note...>
 */
#include "eos_standin.h"
#include <stdarg.h>
#include <stdio.h>

/* ---- the catalog, read once from the data file ---- */

struct list { int n; char **s; };
struct item { char *id, *entitlement, *title; int type; };
struct offer { char *id, *currency, *title; uint32_t decimals; uint64_t price, original; struct list items; };
struct image { int of_item; char *owner, *type, *url; uint32_t width, height; };
struct release { char *item, *note; struct list apps; };

static struct item *items;
static struct offer *offers;
static struct image *images;
static struct release *releases;
static int n_items, n_offers, n_images, n_releases, loaded;

/* The next space-separated word of *s, copied; *s moves past it. */
static char *word(const char **s)
{
    while (**s == ' ') (*s)++;
    size_t n = strcspn(*s, " ");
    char *w = strndup(*s, n);
    *s += n;
    return w;
}

static char *rest(const char **s)
{
    while (**s == ' ') (*s)++;
    return strdup(*s);
}

static struct list split(const char *s)
{
    struct list l = { 0, NULL };
    for (const char *at = s; *at; at += strcspn(at, ",")) {
        if (*at == ',') at++;
        l.s = realloc(l.s, (size_t)(l.n + 1) * sizeof *l.s);
        l.s[l.n++] = strndup(at, strcspn(at, ","));
    }
    return l;
}

#define GROW(arr, n) ((arr) = realloc((arr), (size_t)((n) + 1) * sizeof *(arr)), &(arr)[(n)++])

static void read_item(const char *s, void *ctx)
{
    struct item *it = GROW(items, n_items);
    it->id = word(&s);
    it->entitlement = word(&s);
    char *type = word(&s);
    it->type = strcmp(type, "DURABLE") == 0 ? 0 : strcmp(type, "CONSUMABLE") == 0 ? 1 : 2;
    free(type);
    it->title = rest(&s);
}

static void read_offer(const char *s, void *ctx)
{
    struct offer *o = GROW(offers, n_offers);
    o->id = word(&s);
    o->currency = word(&s);
    char *w[4];
    for (int k = 0; k < 4; k++) w[k] = word(&s);
    o->decimals = (uint32_t)strtoul(w[0], NULL, 10);
    o->price = strtoull(w[1], NULL, 10);
    o->original = strtoull(w[2], NULL, 10);
    o->items = split(w[3]);
    for (int k = 0; k < 4; k++) free(w[k]);
    o->title = rest(&s);
}

static void read_image(const char *s, void *ctx)
{
    struct image *im = GROW(images, n_images);
    char *kind = word(&s);
    im->of_item = strcmp(kind, "item") == 0;
    free(kind);
    im->owner = word(&s);
    im->type = word(&s);
    im->url = word(&s);
    im->width = (uint32_t)strtoul(s, (char **)&s, 10);
    im->height = (uint32_t)strtoul(s, NULL, 10);
}

static void read_release(const char *s, void *ctx)
{
    struct release *r = GROW(releases, n_releases);
    r->item = word(&s);
    char *apps = word(&s);
    r->apps = split(apps);
    free(apps);
    r->note = rest(&s);
}

static void load(void)
{
    if (loaded) return;
    loaded = 1;
    eos_seed_each("ecom_item", read_item, NULL);
    eos_seed_each("ecom_offer", read_offer, NULL);
    eos_seed_each("ecom_image", read_image, NULL);
    eos_seed_each("ecom_release", read_release, NULL);
}

static struct item *find_item(const char *id)
{
    for (int k = 0; id && k < n_items; k++)
        if (strcmp(items[k].id, id) == 0) return &items[k];
    return NULL;
}

static struct offer *find_offer(const char *id)
{
    for (int k = 0; id && k < n_offers; k++)
        if (strcmp(offers[k].id, id) == 0) return &offers[k];
    return NULL;
}

/* ---- each user's state on a platform ---- */

struct entitlement { char *id, *name, *item; int redeemed; };
struct transaction { char *id; int n; int *ents; };
struct user {
    struct user *next;
    int64_t account;
    int offers_queried;
    struct entitlement *ents;
    int n_ents;
    struct transaction *txns;
    int n_txns;
    int *cache, n_cache;           /* entitlements of the last QueryEntitlements */
    struct list redeem[3];         /* last redeem: redeemed, previously redeemed, invalid */
};

static struct user *user_of(struct eos_platform *p, int64_t account)
{
    if (p == NULL || eos_id_get(ID_EPIC, account) == NULL) return NULL;
    for (struct user *u = p->area[IF_Ecom]; u; u = u->next)
        if (u->account == account) return u;
    struct user *u = calloc(1, sizeof *u);
    u->account = account;
    u->next = p->area[IF_Ecom];
    p->area[IF_Ecom] = u;
    return u;
}

/* The user named at offset 8 of the options of a call on Ecom handle h; NULL if either is bad. */
static struct user *caller(int64_t h, const void *opts)
{
    load();
    return opts ? user_of(eos_iface(h, IF_Ecom), ID(opts, 8)) : NULL;
}

static int owns(struct user *u, const char *item)
{
    for (int k = 0; k < u->n_ents; k++)
        if (strcmp(u->ents[k].item, item) == 0) return 1;
    return 0;
}

/* Stand-in only: grants the items of an offer to a user, as if paid; one transaction. */
EXPORT int32_t standin_ecom_grant(int64_t h, int64_t account, const char *offer_id)
{
    load();
    struct eos_platform *p = eos_iface(h, IF_Ecom);
    if (p == NULL) return R_InvalidParameters;
    struct user *u = user_of(p, account);
    struct offer *o = find_offer(offer_id);
    if (u == NULL) return R_InvalidUser;
    if (o == NULL) return R_NotFound;
    struct transaction *t = GROW(u->txns, u->n_txns);
    char buf[128];
    snprintf(buf, sizeof buf, "txn-%d", u->n_txns);
    t->id = strdup(buf);
    t->n = 0;
    t->ents = malloc((size_t)o->items.n * sizeof *t->ents);
    for (int k = 0; k < o->items.n; k++) {
        struct item *it = find_item(o->items.s[k]);
        if (it == NULL) continue;
        struct entitlement *e = GROW(u->ents, u->n_ents);
        snprintf(buf, sizeof buf, "ent-%s-%d", it->id, u->n_ents);
        e->id = strdup(buf);
        e->name = strdup(it->entitlement);
        e->item = strdup(it->id);
        e->redeemed = 0;
        t->ents[t->n++] = u->n_ents - 1;
    }
    return R_Success;
}

/* ---- copies: one malloc holding the struct and its strings ---- */

/* size bytes, version at 0, then (offset, string) pairs ending with offset -1. */
static void *pack(size_t size, int version, ...)
{
    va_list args;
    size_t total = size;
    va_start(args, version);
    for (int off; (off = va_arg(args, int)) >= 0;) {
        const char *s = va_arg(args, const char *);
        if (s) total += strlen(s) + 1;
    }
    va_end(args);
    char *block = calloc(1, total), *at = block + size;
    I32(block, 0) = version;
    va_start(args, version);
    for (int off; (off = va_arg(args, int)) >= 0;) {
        const char *s = va_arg(args, const char *);
        if (s == NULL) continue;
        PTR(block, off) = strcpy(at, s);
        at += strlen(s) + 1;
    }
    va_end(args);
    return block;
}

static int copy_entitlement(struct entitlement *e, void **out)
{
    if (out == NULL) return R_InvalidParameters;
    if (e == NULL) return R_NotFound;
    *out = pack(48, 2, 8, e->name, 16, e->id, 24, e->item, -1);
    I32(*out, 36) = e->redeemed;
    I64(*out, 40) = -1;
    return R_Success;
}

static int copy_item(struct item *it, void **out)
{
    if (out == NULL) return R_InvalidParameters;
    if (it == NULL) return R_NotFound;
    *out = pack(88, 1, 16, it->id, 24, it->entitlement, 32, it->title, -1);
    I32(*out, 72) = it->type;
    I64(*out, 80) = -1;
    return R_Success;
}

static int copy_image(struct image *im, void **out)
{
    if (out == NULL) return R_InvalidParameters;
    if (im == NULL) return R_NotFound;
    *out = pack(32, 1, 8, im->type, 16, im->url, -1);
    U32(*out, 24) = im->width;
    U32(*out, 28) = im->height;
    return R_Success;
}

EXPORT void EOS_Ecom_Entitlement_Release(void *p) { free(p); }
EXPORT void EOS_Ecom_CatalogItem_Release(void *p) { free(p); }
EXPORT void EOS_Ecom_CatalogOffer_Release(void *p) { free(p); }
EXPORT void EOS_Ecom_KeyImageInfo_Release(void *p) { free(p); }
EXPORT void EOS_Ecom_CatalogRelease_Release(void *p) { free(p); }

/* ---- queries ---- */

/* Queues the completion of a call whose user is u (rc InvalidUser when NULL); NULL for a bad handle. */
static void *complete(int64_t h, struct user *u, eos_callback cb, size_t size, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_Ecom);
    if (p == NULL) {
        eos_fail_now(cb, R_InvalidParameters);
        return NULL;
    }
    void *info = eos_job(p, cb, size);
    I32(info, 0) = u ? R_Success : R_InvalidUser;
    if (opts) I64(info, 16) = ID(opts, 8);
    return u ? info : NULL;
}

EXPORT void EOS_Ecom_QueryOwnership(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct user *u = caller(h, opts);
    void *info = complete(h, u, cb, 40, opts);
    if (info == NULL) return;
    uint32_t n = PTR(opts, 16) ? U32(opts, 24) : 0;
    char *list = eos_job_mem(info, 24 * (size_t)n + 1);
    for (uint32_t k = 0; k < n; k++) {
        const char *id = ((const char **)PTR(opts, 16))[k];
        I32(list + 24 * k, 0) = 1;
        STR(list + 24 * k, 8) = eos_job_str(info, id);
        I32(list + 24 * k, 16) = id && owns(u, id);
    }
    PTR(info, 24) = list;
    U32(info, 32) = n;
}

static int named(const char *name, char **names, uint32_t n)
{
    if (n == 0) return 1;
    for (uint32_t k = 0; k < n; k++)
        if (names[k] && strcmp(names[k], name) == 0) return 1;
    return 0;
}

/* Whether u's k-th entitlement is the first for its item, so each owned item counts once. */
static int first_of_item(struct user *u, int k)
{
    for (int j = 0; j < k; j++)
        if (strcmp(u->ents[j].item, u->ents[k].item) == 0) return 0;
    return 1;
}

/* "owned:" and the owned ones of the n items ids, joined by ",", in memory of the job info. */
static const char *owned_token(void *info, struct user *u, char **ids, uint32_t n)
{
    size_t size = sizeof "owned:";
    for (int k = 0; k < u->n_ents; k++) size += strlen(u->ents[k].item) + 1;
    char *s = eos_job_mem(info, size);
    strcpy(s, "owned:");
    for (int k = 0; k < u->n_ents; k++) {
        if (!first_of_item(u, k) || !named(u->ents[k].item, ids, n)) continue;
        if (s[6]) strcat(s, ",");
        strcat(s, u->ents[k].item);
    }
    return s;
}

EXPORT void EOS_Ecom_QueryOwnershipToken(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct user *u = caller(h, opts);
    void *info = complete(h, u, cb, 32, opts);
    if (info) STR(info, 24) = owned_token(info, u, PTR(opts, 16), U32(opts, 24));
}

EXPORT void EOS_Ecom_QueryOwnershipBySandboxIds(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct user *u = caller(h, opts);
    void *info = complete(h, u, cb, 40, opts);
    if (info == NULL) return;
    uint32_t n = PTR(opts, 16) ? U32(opts, 24) : 0;
    char *list = eos_job_mem(info, 24 * (size_t)n + 1);
    const char **owned = eos_job_mem(info, sizeof(char *) * (size_t)(u->n_ents + 1));
    uint32_t n_owned = 0;
    for (int k = 0; k < u->n_ents; k++)
        if (first_of_item(u, k)) owned[n_owned++] = eos_job_str(info, u->ents[k].item);
    for (uint32_t k = 0; k < n; k++) {
        STR(list + 24 * k, 0) = eos_job_str(info, ((const char **)PTR(opts, 16))[k]);
        PTR(list + 24 * k, 8) = owned;
        U32(list + 24 * k, 16) = n_owned;
    }
    PTR(info, 24) = list;
    U32(info, 32) = n;
}

EXPORT void EOS_Ecom_QueryEntitlements(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct user *u = caller(h, opts);
    void *info = complete(h, u, cb, 24, opts);
    if (info == NULL) return;
    u->cache = realloc(u->cache, sizeof(int) * (size_t)(u->n_ents + 1));
    u->n_cache = 0;
    for (int k = 0; k < u->n_ents; k++)
        if (named(u->ents[k].name, PTR(opts, 16), U32(opts, 24)) && (I32(opts, 28) || !u->ents[k].redeemed))
            u->cache[u->n_cache++] = k;
}

EXPORT void EOS_Ecom_QueryEntitlementToken(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct user *u = caller(h, opts);
    void *info = complete(h, u, cb, 32, opts);
    if (info == NULL) return;
    size_t size = 1;
    for (int k = 0; k < u->n_ents; k++) size += strlen(u->ents[k].id) + 1;
    char *token = eos_job_mem(info, size);
    for (int k = 0; k < u->n_ents; k++) {
        if (!named(u->ents[k].name, PTR(opts, 16), U32(opts, 24))) continue;
        if (*token) strcat(token, ",");
        strcat(token, u->ents[k].id);
    }
    STR(info, 24) = token;
}

EXPORT void EOS_Ecom_QueryOffers(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct user *u = caller(h, opts);
    if (complete(h, u, cb, 24, opts)) u->offers_queried = 1;
}

/* Unpaid: the offers are checked, but no purchase is made and the completion says Canceled. */
EXPORT void EOS_Ecom_Checkout(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct user *u = caller(h, opts);
    void *info = complete(h, u, cb, 56, opts);
    if (info == NULL) return;
    uint32_t n = U32(opts, 24);
    int result = n == 0 || PTR(opts, 32) == NULL ? R_InvalidParameters : R_Canceled;
    for (uint32_t k = 0; result == R_Canceled && k < n; k++)
        if (find_offer(STR((char *)PTR(opts, 32) + 16 * k, 8)) == NULL) result = R_NotFound;
    I32(info, 0) = result;
}

EXPORT void EOS_Ecom_RedeemEntitlements(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct user *u = caller(h, opts);
    void *info = complete(h, u, cb, 40, opts);
    if (info == NULL) return;
    for (int r = 0; r < 3; r++) {
        for (int k = 0; k < u->redeem[r].n; k++) free(u->redeem[r].s[k]);
        u->redeem[r].n = 0;
    }
    for (uint32_t k = 0; PTR(opts, 24) && k < U32(opts, 16); k++) {
        const char *id = ((const char **)PTR(opts, 24))[k];
        struct entitlement *e = NULL;
        for (int j = 0; id && j < u->n_ents; j++)
            if (strcmp(u->ents[j].id, id) == 0) e = &u->ents[j];
        int r = e == NULL ? 2 : e->redeemed ? 1 : 0;
        if (e) e->redeemed = 1;
        struct list *l = &u->redeem[r];
        *GROW(l->s, l->n) = strdup(id ? id : "");
    }
    for (int r = 0; r < 3; r++) U32(info, 24 + 4 * r) = (uint32_t)u->redeem[r].n;
}

/* ---- reads of the last redeem ---- */

static int copy_id(struct list *l, uint32_t index, char *out, int32_t *len)
{
    if (len == NULL) return R_InvalidParameters;
    return index < (uint32_t)l->n ? eos_out_string(l->s[index], out, len) : R_NotFound;
}

EXPORT uint32_t EOS_Ecom_GetLastRedeemedEntitlementsCount(int64_t h, const void *opts)
{
    struct user *u = caller(h, opts);
    return u ? (uint32_t)u->redeem[0].n : 0;
}

EXPORT int32_t EOS_Ecom_CopyLastRedeemedEntitlementByIndex(int64_t h, const void *opts, char *out, int32_t *len)
{
    struct user *u = caller(h, opts);
    return u ? copy_id(&u->redeem[0], U32(opts, 16), out, len) : R_InvalidUser;
}

EXPORT uint32_t EOS_Ecom_GetLastRedeemEntitlementsResultCount(int64_t h, const void *opts)
{
    struct user *u = caller(h, opts);
    uint32_t type = opts ? U32(opts, 16) : 3;
    return u && type < 3 ? (uint32_t)u->redeem[type].n : 0;
}

EXPORT int32_t EOS_Ecom_CopyLastRedeemEntitlementsResultByIndex(int64_t h, const void *opts, char *out, int32_t *len)
{
    struct user *u = caller(h, opts);
    if (u == NULL) return R_InvalidUser;
    if (U32(opts, 16) >= 3) return R_InvalidParameters;
    return copy_id(&u->redeem[U32(opts, 16)], U32(opts, 20), out, len);
}

/* ---- entitlements of the last query ---- */

EXPORT uint32_t EOS_Ecom_GetEntitlementsCount(int64_t h, const void *opts)
{
    struct user *u = caller(h, opts);
    return u ? (uint32_t)u->n_cache : 0;
}

/* The index-th cached entitlement named name (any name when NULL). */
static struct entitlement *cached(struct user *u, const char *name, uint32_t index)
{
    for (int k = 0; u && k < u->n_cache; k++) {
        struct entitlement *e = &u->ents[u->cache[k]];
        if ((name == NULL || strcmp(e->name, name) == 0) && index-- == 0) return e;
    }
    return NULL;
}

EXPORT uint32_t EOS_Ecom_GetEntitlementsByNameCount(int64_t h, const void *opts)
{
    struct user *u = caller(h, opts);
    uint32_t n = 0;
    while (u && STR(opts, 16) && cached(u, STR(opts, 16), n)) n++;
    return n;
}

EXPORT int32_t EOS_Ecom_CopyEntitlementByIndex(int64_t h, const void *opts, void **out)
{
    struct user *u = caller(h, opts);
    return u ? copy_entitlement(cached(u, NULL, U32(opts, 16)), out) : R_InvalidUser;
}

EXPORT int32_t EOS_Ecom_CopyEntitlementByNameAndIndex(int64_t h, const void *opts, void **out)
{
    struct user *u = caller(h, opts);
    if (u == NULL) return R_InvalidUser;
    return STR(opts, 16) ? copy_entitlement(cached(u, STR(opts, 16), U32(opts, 24)), out) : R_InvalidParameters;
}

EXPORT int32_t EOS_Ecom_CopyEntitlementById(int64_t h, const void *opts, void **out)
{
    struct user *u = caller(h, opts);
    if (u == NULL) return R_InvalidUser;
    struct entitlement *e = NULL;
    for (uint32_t k = 0; STR(opts, 16) && (e = cached(u, NULL, k)) && strcmp(e->id, STR(opts, 16)); k++) {}
    return copy_entitlement(e, out);
}

/* ---- offers of the last query ---- */

/* The catalog as u sees it: empty until u queried the offers. */
static struct offer *offer_of(struct user *u, const char *id) { return u && u->offers_queried ? find_offer(id) : NULL; }
static struct item *item_of(struct user *u, const char *id) { return u && u->offers_queried ? find_item(id) : NULL; }

EXPORT uint32_t EOS_Ecom_GetOfferCount(int64_t h, const void *opts)
{
    struct user *u = caller(h, opts);
    return u && u->offers_queried ? (uint32_t)n_offers : 0;
}

static int copy_offer(struct offer *o, void **out)
{
    if (out == NULL) return R_InvalidParameters;
    if (o == NULL) return R_NotFound;
    *out = pack(144, 5, 16, o->id, 24, o->title, 56, o->currency, -1);
    U32(*out, 68) = (uint32_t)o->original;
    U32(*out, 72) = (uint32_t)o->price;
    U8(*out, 76) = (uint8_t)(o->original ? o->price * 100 / o->original : 100);
    I64(*out, 80) = -1;
    I32(*out, 92) = -1;
    I32(*out, 96) = 1;
    I64(*out, 104) = (int64_t)o->original;
    I64(*out, 112) = (int64_t)o->price;
    U32(*out, 120) = o->decimals;
    I64(*out, 128) = -1;
    I64(*out, 136) = -1;
    return R_Success;
}

EXPORT int32_t EOS_Ecom_CopyOfferByIndex(int64_t h, const void *opts, void **out)
{
    struct user *u = caller(h, opts);
    if (u == NULL) return R_InvalidUser;
    uint32_t k = U32(opts, 16);
    return copy_offer(u->offers_queried && k < (uint32_t)n_offers ? &offers[k] : NULL, out);
}

EXPORT int32_t EOS_Ecom_CopyOfferById(int64_t h, const void *opts, void **out)
{
    struct user *u = caller(h, opts);
    return u ? copy_offer(offer_of(u, STR(opts, 16)), out) : R_InvalidUser;
}

EXPORT uint32_t EOS_Ecom_GetOfferItemCount(int64_t h, const void *opts)
{
    struct offer *o = offer_of(caller(h, opts), opts ? STR(opts, 16) : NULL);
    return o ? (uint32_t)o->items.n : 0;
}

EXPORT int32_t EOS_Ecom_CopyOfferItemByIndex(int64_t h, const void *opts, void **out)
{
    struct user *u = caller(h, opts);
    if (u == NULL) return R_InvalidUser;
    struct offer *o = offer_of(u, STR(opts, 16));
    uint32_t k = U32(opts, 24);
    return copy_item(o && k < (uint32_t)o->items.n ? find_item(o->items.s[k]) : NULL, out);
}

EXPORT int32_t EOS_Ecom_CopyItemById(int64_t h, const void *opts, void **out)
{
    struct user *u = caller(h, opts);
    return u ? copy_item(item_of(u, STR(opts, 16)), out) : R_InvalidUser;
}

/* The index-th image of the offer or item id; counts them when index is UINT32_MAX. */
static uint32_t image_at(int of_item, const char *id, uint32_t index, struct image **found)
{
    uint32_t n = 0;
    *found = NULL;
    for (int k = 0; id && k < n_images; k++) {
        if (images[k].of_item != of_item || strcmp(images[k].owner, id)) continue;
        if (n++ == index) *found = &images[k];
    }
    return n;
}

static int known(struct user *u, int of_item, const char *id)
{
    return of_item ? item_of(u, id) != NULL : offer_of(u, id) != NULL;
}

static uint32_t image_count(int64_t h, const void *opts, int of_item)
{
    struct user *u = caller(h, opts);
    struct image *im;
    return u && known(u, of_item, STR(opts, 16)) ? image_at(of_item, STR(opts, 16), UINT32_MAX, &im) : 0;
}

static int image_copy(int64_t h, const void *opts, int of_item, void **out)
{
    struct user *u = caller(h, opts);
    if (u == NULL) return R_InvalidUser;
    struct image *im = NULL;
    if (known(u, of_item, STR(opts, 16))) image_at(of_item, STR(opts, 16), U32(opts, 24), &im);
    return copy_image(im, out);
}

EXPORT uint32_t EOS_Ecom_GetOfferImageInfoCount(int64_t h, const void *opts) { return image_count(h, opts, 0); }
EXPORT uint32_t EOS_Ecom_GetItemImageInfoCount(int64_t h, const void *opts) { return image_count(h, opts, 1); }
EXPORT int32_t EOS_Ecom_CopyOfferImageInfoByIndex(int64_t h, const void *opts, void **out) { return image_copy(h, opts, 0, out); }
EXPORT int32_t EOS_Ecom_CopyItemImageInfoByIndex(int64_t h, const void *opts, void **out) { return image_copy(h, opts, 1, out); }

/* The index-th release of item id; counts them when index is UINT32_MAX. */
static uint32_t release_at(const char *id, uint32_t index, struct release **found)
{
    uint32_t n = 0;
    *found = NULL;
    for (int k = 0; id && k < n_releases; k++)
        if (strcmp(releases[k].item, id) == 0 && n++ == index) *found = &releases[k];
    return n;
}

EXPORT uint32_t EOS_Ecom_GetItemReleaseCount(int64_t h, const void *opts)
{
    struct release *r;
    return item_of(caller(h, opts), opts ? STR(opts, 16) : NULL) ? release_at(STR(opts, 16), UINT32_MAX, &r) : 0;
}

EXPORT int32_t EOS_Ecom_CopyItemReleaseByIndex(int64_t h, const void *opts, void **out)
{
    struct user *u = caller(h, opts);
    if (u == NULL) return R_InvalidUser;
    if (out == NULL) return R_InvalidParameters;
    struct release *r = NULL;
    if (item_of(u, STR(opts, 16))) release_at(STR(opts, 16), U32(opts, 24), &r);
    if (r == NULL) return R_NotFound;
    size_t size = 40 + sizeof(char *) * (size_t)r->apps.n;
    char **apps = (char **)((char *)(*out = pack(size, 1, 32, r->note, -1)) + 40);
    for (int k = 0; k < r->apps.n; k++) apps[k] = r->apps.s[k];
    U32(*out, 4) = (uint32_t)r->apps.n;
    PTR(*out, 8) = apps;
    return R_Success;
}

/* ---- transactions: a copy is the transaction id and copies of its entitlements ---- */

struct txcopy { struct txcopy *next; char *id; int n; struct entitlement ents[]; };
static struct txcopy *txcopies;

static struct txcopy *txcopy(int64_t handle)
{
    for (struct txcopy *t = txcopies; t; t = t->next)
        if ((int64_t)t == handle) return t;
    return NULL;
}

EXPORT uint32_t EOS_Ecom_GetTransactionCount(int64_t h, const void *opts)
{
    struct user *u = caller(h, opts);
    return u ? (uint32_t)u->n_txns : 0;
}

static int copy_transaction(struct user *u, struct transaction *t, void **out)
{
    if (out == NULL) return R_InvalidParameters;
    if (t == NULL) return R_NotFound;
    struct txcopy *c = malloc(sizeof *c + sizeof(struct entitlement) * (size_t)t->n);
    c->id = strdup(t->id);
    c->n = t->n;
    for (int k = 0; k < t->n; k++) c->ents[k] = u->ents[t->ents[k]];
    c->next = txcopies;
    txcopies = c;
    *out = c;
    return R_Success;
}

EXPORT int32_t EOS_Ecom_CopyTransactionByIndex(int64_t h, const void *opts, void **out)
{
    struct user *u = caller(h, opts);
    if (u == NULL) return R_InvalidUser;
    uint32_t k = U32(opts, 16);
    return copy_transaction(u, k < (uint32_t)u->n_txns ? &u->txns[k] : NULL, out);
}

EXPORT int32_t EOS_Ecom_CopyTransactionById(int64_t h, const void *opts, void **out)
{
    struct user *u = caller(h, opts);
    if (u == NULL) return R_InvalidUser;
    struct transaction *t = NULL;
    for (int k = 0; STR(opts, 16) && k < u->n_txns; k++)
        if (strcmp(u->txns[k].id, STR(opts, 16)) == 0) t = &u->txns[k];
    return copy_transaction(u, t, out);
}

EXPORT int32_t EOS_Ecom_Transaction_GetTransactionId(int64_t tx, char *out, int32_t *len)
{
    struct txcopy *t = txcopy(tx);
    return t ? eos_out_string(t->id, out, len) : R_InvalidParameters;
}

EXPORT uint32_t EOS_Ecom_Transaction_GetEntitlementsCount(int64_t tx, const void *opts)
{
    struct txcopy *t = txcopy(tx);
    return t ? (uint32_t)t->n : 0;
}

EXPORT int32_t EOS_Ecom_Transaction_CopyEntitlementByIndex(int64_t tx, const void *opts, void **out)
{
    struct txcopy *t = txcopy(tx);
    if (t == NULL || opts == NULL) return R_InvalidParameters;
    uint32_t k = U32(opts, 4);
    return copy_entitlement(k < (uint32_t)t->n ? &t->ents[k] : NULL, out);
}

EXPORT void EOS_Ecom_Transaction_Release(int64_t tx)
{
    for (struct txcopy **at = &txcopies; *at; at = &(*at)->next)
        if ((int64_t)*at == tx) {
            struct txcopy *t = *at;
            *at = t->next;
            free(t->id);
            free(t);
            return;
        }
}
