/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. The overlay (UI) and the integrated platforms: there is no screen and no console
 * platform here, so the overlay's state (friends visibility, toggle key and button, notification
 * location, pause) and the integrated users' login statuses are kept plainly in memory.
 */
#include "eos_standin.h"

/* ---- UI ---- */

enum { UI_DISPLAY, UI_MEMORY, UI_KEYBOARD };

struct ui_user { struct ui_user *next; int64_t account; int visible; };
struct ui { struct ui_user *users; int32_t key, button, location, paused; };

static struct ui *ui_of(struct eos_platform *p)
{
    if (p->area[IF_UI] == NULL) p->area[IF_UI] = calloc(1, sizeof(struct ui));
    return p->area[IF_UI];
}

/* The account's record, made on first use; NULL for an unknown account. */
static struct ui_user *ui_user(struct eos_platform *p, int64_t account)
{
    if (eos_id_get(ID_EPIC, account) == NULL) return NULL;
    struct ui *ui = ui_of(p);
    for (struct ui_user *u = ui->users; u; u = u->next)
        if (u->account == account) return u;
    struct ui_user *u = calloc(1, sizeof *u);
    u->account = account;
    u->next = ui->users;
    ui->users = u;
    return u;
}

static void show_friends(int64_t h, const void *opts, void *cd, eos_callback cb, int visible)
{
    struct eos_platform *p = eos_iface(h, IF_UI);
    if (p == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    struct ui_user *u = opts ? ui_user(p, ID(opts, 8)) : NULL;
    void *info = eos_job(p, cb, 24);
    I32(info, 0) = u ? R_Success : R_InvalidParameters;
    PTR(info, 8) = cd;
    PTR(info, 16) = opts ? PTR(opts, 8) : NULL;
    if (u == NULL || u->visible == visible) return;
    u->visible = visible;
    void *note = eos_job_notify(p, TOPIC(IF_UI, UI_DISPLAY), 16);
    I32(note, 8) = visible;
    I32(note, 12) = visible;
}

EXPORT void EOS_UI_ShowFriends(int64_t h, const void *opts, void *cd, eos_callback cb) { show_friends(h, opts, cd, cb, 1); }
EXPORT void EOS_UI_HideFriends(int64_t h, const void *opts, void *cd, eos_callback cb) { show_friends(h, opts, cd, cb, 0); }

static int32_t friends_visible(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_UI);
    struct ui_user *u = p && opts ? ui_user(p, ID(opts, 8)) : NULL;
    return u ? u->visible : 0;
}

EXPORT int32_t EOS_UI_GetFriendsVisible(int64_t h, const void *opts) { return friends_visible(h, opts); }
EXPORT int32_t EOS_UI_GetFriendsExclusiveInput(int64_t h, const void *opts) { return friends_visible(h, opts); }

/* A key combination is one key (low 16 bits) with any modifiers; a button combination any buttons. */
EXPORT int32_t EOS_UI_IsValidKeyCombination(int64_t h, int32_t combo) { return (combo & 0xFFFF) != 0; }
EXPORT int32_t EOS_UI_IsValidButtonCombination(int64_t h, int32_t combo) { return combo != 0; }

/* Stores the int at offset 4 of opts into the field at `at` of the UI state if ok(value). */
static int32_t ui_set(int64_t h, const void *opts, size_t at, int ok)
{
    struct eos_platform *p = eos_iface(h, IF_UI);
    if (p == NULL || opts == NULL || !ok) return R_InvalidParameters;
    *(int32_t *)((char *)ui_of(p) + at) = I32(opts, 4);
    return R_Success;
}

static int32_t ui_get(int64_t h, size_t at)
{
    struct eos_platform *p = eos_iface(h, IF_UI);
    return p ? *(int32_t *)((char *)ui_of(p) + at) : 0;
}

EXPORT int32_t EOS_UI_SetToggleFriendsKey(int64_t h, const void *opts)
{
    return ui_set(h, opts, offsetof(struct ui, key), opts && EOS_UI_IsValidKeyCombination(h, I32(opts, 4)));
}

EXPORT int32_t EOS_UI_SetToggleFriendsButton(int64_t h, const void *opts)
{
    return ui_set(h, opts, offsetof(struct ui, button), opts && EOS_UI_IsValidButtonCombination(h, I32(opts, 4)));
}

EXPORT int32_t EOS_UI_SetDisplayPreference(int64_t h, const void *opts)
{
    return ui_set(h, opts, offsetof(struct ui, location), opts && I32(opts, 4) >= 0 && I32(opts, 4) <= 3);
}

EXPORT int32_t EOS_UI_PauseSocialOverlay(int64_t h, const void *opts)
{
    return ui_set(h, opts, offsetof(struct ui, paused), 1);
}

EXPORT int32_t EOS_UI_GetToggleFriendsKey(int64_t h, const void *opts) { return ui_get(h, offsetof(struct ui, key)); }
EXPORT int32_t EOS_UI_GetToggleFriendsButton(int64_t h, const void *opts) { return ui_get(h, offsetof(struct ui, button)); }
EXPORT int32_t EOS_UI_GetNotificationLocationPreference(int64_t h) { return ui_get(h, offsetof(struct ui, location)); }
EXPORT int32_t EOS_UI_IsSocialOverlayPaused(int64_t h, const void *opts) { return ui_get(h, offsetof(struct ui, paused)) != 0; }

/* Calls that only need valid input here: there is no overlay to hand them to. */
EXPORT int32_t EOS_UI_AcknowledgeEventId(int64_t h, const void *opts)
{
    return eos_iface(h, IF_UI) && opts && I64(opts, 8) != 0 ? R_Success : R_InvalidParameters;
}

EXPORT int32_t EOS_UI_ReportInputState(int64_t h, const void *opts)
{
    return eos_iface(h, IF_UI) && opts ? R_Success : R_InvalidParameters;
}

EXPORT int32_t EOS_UI_PrePresent(int64_t h, const void *opts)
{
    return eos_iface(h, IF_UI) && opts ? R_Success : R_InvalidParameters;
}

EXPORT int32_t EOS_UI_ConfigureOnScreenKeyboard(int64_t h, const void *opts)
{
    return eos_iface(h, IF_UI) && opts && I32(opts, 4) >= 0 && I32(opts, 4) <= 2 ? R_Success : R_InvalidParameters;
}

/* Block, report and native-profile screens: complete at once, echoing both accounts. */
static void show_player(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_UI);
    if (p == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    void *info = eos_job(p, cb, 32);
    int ok = opts && eos_id_get(ID_EPIC, ID(opts, 8)) && eos_id_get(ID_EPIC, ID(opts, 16));
    I32(info, 0) = ok ? R_Success : R_InvalidParameters;
    PTR(info, 8) = cd;
    if (opts) {
        PTR(info, 16) = PTR(opts, 8);
        PTR(info, 24) = PTR(opts, 16);
    }
}

EXPORT void EOS_UI_ShowBlockPlayer(int64_t h, const void *opts, void *cd, eos_callback cb) { show_player(h, opts, cd, cb); }
EXPORT void EOS_UI_ShowReportPlayer(int64_t h, const void *opts, void *cd, eos_callback cb) { show_player(h, opts, cd, cb); }
EXPORT void EOS_UI_ShowNativeProfile(int64_t h, const void *opts, void *cd, eos_callback cb) { show_player(h, opts, cd, cb); }

/* Memory alerts and keyboard requests never happen here: those notifications never fire. */
#define UI_NOTIFY(Name, n) \
    EXPORT uint64_t EOS_UI_AddNotify##Name(int64_t h, const void *opts, void *cd, eos_callback cb) \
    { return opts ? eos_notify_add(eos_iface(h, IF_UI), TOPIC(IF_UI, n), cb) : 0; } \
    EXPORT void EOS_UI_RemoveNotify##Name(int64_t h, uint64_t id) { eos_notify_remove(eos_iface(h, IF_UI), id); }
UI_NOTIFY(DisplaySettingsUpdated, UI_DISPLAY)
UI_NOTIFY(MemoryMonitor, UI_MEMORY)
UI_NOTIFY(OnScreenKeyboardRequested, UI_KEYBOARD)

/* ---- IntegratedPlatform options containers ---- */

struct container { struct container *next; int count; char *types[16]; };
static struct container *containers;

static struct container *container(int64_t h)
{
    for (struct container *c = containers; c; c = c->next)
        if ((int64_t)c == h) return c;
    return NULL;
}

EXPORT int32_t EOS_IntegratedPlatform_CreateIntegratedPlatformOptionsContainer(const void *opts, int64_t *out)
{
    if (opts == NULL || out == NULL) return R_InvalidParameters;
    struct container *c = calloc(1, sizeof *c);
    c->next = containers;
    containers = c;
    *out = (int64_t)c;
    return R_Success;
}

EXPORT int32_t EOS_IntegratedPlatformOptionsContainer_Add(int64_t h, const void *opts)
{
    struct container *c = container(h);
    const void *platform = opts ? PTR(opts, 8) : NULL;
    const char *type = platform ? STR(platform, 8) : NULL;
    if (c == NULL || type == NULL || type[0] == 0) return R_InvalidParameters;
    for (int k = 0; k < c->count; k++)
        if (strcmp(c->types[k], type) == 0) return R_DuplicateNotAllowed;
    if (c->count == 16) return R_LimitExceeded;
    c->types[c->count++] = strdup(type);
    return R_Success;
}

EXPORT void EOS_IntegratedPlatformOptionsContainer_Release(int64_t h)
{
    for (struct container **at = &containers; *at; at = &(*at)->next)
        if ((int64_t)*at == h) {
            struct container *c = *at;
            *at = c->next;
            for (int k = 0; k < c->count; k++) free(c->types[k]);
            free(c);
            return;
        }
}

/* ---- IntegratedPlatform users ---- */

typedef int32_t (*eos_prelogout)(const void *info);

/* A platform user's login status; `deferred`: a logout the pre-logout callback put off. */
struct ip_user { struct ip_user *next; char *type, *user; int32_t status, deferred; };
struct ip { struct ip_user *users; eos_prelogout prelogout; void *prelogout_cd; };

static struct ip *ip_of(struct eos_platform *p)
{
    if (p->area[IF_IntegratedPlatform] == NULL) p->area[IF_IntegratedPlatform] = calloc(1, sizeof(struct ip));
    return p->area[IF_IntegratedPlatform];
}

/* The user named at offsets 8 (type) and 16 (user id) of opts, made on first use; NULL if unnamed. */
static struct ip_user *ip_user(struct eos_platform *p, const void *opts)
{
    const char *type = STR(opts, 8), *user = STR(opts, 16);
    if (type == NULL || type[0] == 0 || user == NULL || user[0] == 0) return NULL;
    struct ip *ip = ip_of(p);
    for (struct ip_user *u = ip->users; u; u = u->next)
        if (strcmp(u->type, type) == 0 && strcmp(u->user, user) == 0) return u;
    struct ip_user *u = calloc(1, sizeof *u);
    u->type = strdup(type);
    u->user = strdup(user);
    u->next = ip->users;
    ip->users = u;
    return u;
}

static void set_status(struct eos_platform *p, struct ip_user *u, int32_t status)
{
    void *note = eos_job_notify(p, TOPIC(IF_IntegratedPlatform, 0), 48);
    STR(note, 8) = eos_job_str(note, u->type);
    STR(note, 16) = eos_job_str(note, u->user);
    I32(note, 40) = u->status;
    I32(note, 44) = status;
    u->status = status;
    u->deferred = 0;
}

EXPORT int32_t EOS_IntegratedPlatform_SetUserLoginStatus(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_IntegratedPlatform);
    if (p == NULL || opts == NULL || I32(opts, 24) < 0 || I32(opts, 24) > 2) return R_InvalidParameters;
    struct ip_user *u = ip_user(p, opts);
    int32_t status = I32(opts, 24);
    if (u == NULL) return R_InvalidParameters;
    if (u->status == status) return R_NoChange;
    struct ip *ip = ip_of(p);
    if (status == 0 && ip->prelogout) {
        char info[40] = { 0 };
        PTR(info, 0) = ip->prelogout_cd;
        STR(info, 8) = u->type;
        STR(info, 16) = u->user;
        if (ip->prelogout(info) == 1) {   /* DeferLogout: wait for FinalizeDeferredUserLogout */
            u->deferred = 1;
            return R_Success;
        }
    }
    set_status(p, u, status);
    return R_Success;
}

EXPORT int32_t EOS_IntegratedPlatform_FinalizeDeferredUserLogout(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_IntegratedPlatform);
    struct ip_user *u = p && opts ? ip_user(p, opts) : NULL;
    if (u == NULL) return R_InvalidParameters;
    if (!u->deferred || I32(opts, 24) != 0) return R_NotFound;
    set_status(p, u, 0);
    return R_Success;
}

EXPORT int32_t EOS_IntegratedPlatform_SetUserPreLogoutCallback(int64_t h, const void *opts, void *cd, eos_prelogout fn)
{
    struct eos_platform *p = eos_iface(h, IF_IntegratedPlatform);
    if (p == NULL || opts == NULL || fn == NULL) return R_InvalidParameters;
    struct ip *ip = ip_of(p);
    if (ip->prelogout) return R_AlreadyConfigured;
    ip->prelogout = fn;
    ip->prelogout_cd = cd;
    return R_Success;
}

EXPORT void EOS_IntegratedPlatform_ClearUserPreLogoutCallback(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_IntegratedPlatform);
    if (p) ip_of(p)->prelogout = NULL;
}

EXPORT uint64_t EOS_IntegratedPlatform_AddNotifyUserLoginStatusChanged(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    return opts ? eos_notify_add(eos_iface(h, IF_IntegratedPlatform), TOPIC(IF_IntegratedPlatform, 0), cb) : 0;
}

EXPORT void EOS_IntegratedPlatform_RemoveNotifyUserLoginStatusChanged(int64_t h, uint64_t id)
{
    eos_notify_remove(eos_iface(h, IF_IntegratedPlatform), id);
}
