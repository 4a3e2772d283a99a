/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. SDK lifecycle, platforms and their interface handles, country and locale codes,
 * statuses, the global string helpers and the EpicAccountId / ContinuanceToken / ByteArray
 * conversions.
 */
#include "eos_standin.h"

void eos_run_jobs(struct eos_platform *p);
void eos_drop_jobs(struct eos_platform *p);

static int initialized;

EXPORT int32_t EOS_Initialize(const void *opts)
{
    if (opts == NULL || I32(opts, 0) < 1 || STR(opts, 32) == NULL || STR(opts, 32)[0] == 0)
        return R_InvalidParameters;
    if (initialized) return R_AlreadyConfigured;
    initialized = 1;
    eos_log(400, "Initialized: %s %s", STR(opts, 32), STR(opts, 40) ? STR(opts, 40) : "");
    return R_Success;
}

EXPORT int32_t EOS_Shutdown(void)
{
    if (!initialized) return R_NotConfigured;
    initialized = 0;
    return R_Success;
}

EXPORT int64_t EOS_Platform_Create(const void *opts)
{
    if (!initialized || opts == NULL || STR(opts, 16) == NULL || STR(opts, 16)[0] == 0) return 0;
    struct eos_platform *p = calloc(1, sizeof *p);
    for (int k = 0; k < IF_COUNT; k++) {
        p->iface[k].platform = p;
        p->iface[k].kind = k;
    }
    p->product_id = eos_strdup(STR(opts, 16));
    p->sandbox_id = eos_strdup(STR(opts, 24));
    p->client_id = eos_strdup(STR(opts, 32));
    p->is_server = I32(opts, 48);
    p->country = eos_strdup(STR(opts, 64));
    p->locale = eos_strdup(STR(opts, 72));
    p->deployment_id = eos_strdup(STR(opts, 80));
    p->flags = (uint64_t)I64(opts, 88);
    p->app_status = 3;
    p->net_status = 2;
    p->next = eos_platforms;
    eos_platforms = p;
    eos_log(400, "Platform created: ProductId=%s SandboxId=%s DeploymentId=%s", p->product_id,
            p->sandbox_id ? p->sandbox_id : "", p->deployment_id ? p->deployment_id : "");
    return (int64_t)p;
}

EXPORT void EOS_Platform_Release(int64_t h)
{
    struct eos_platform *p = eos_platform(h);
    if (p == NULL) return;
    for (struct eos_platform **at = &eos_platforms; *at; at = &(*at)->next)
        if (*at == p) { *at = p->next; break; }
    eos_drop_jobs(p);
    eos_log(400, "Platform released: %s", p->product_id);
    /* Kept allocated: a released handle may still be passed in and must be told apart. */
}

EXPORT void EOS_Platform_Tick(int64_t h)
{
    struct eos_platform *p = eos_platform(h);
    if (p) eos_run_jobs(p);
}

static int64_t iface(int64_t h, int kind)
{
    struct eos_platform *p = eos_platform(h);
    return p ? (int64_t)&p->iface[kind] : 0;
}

#define GETTER(X) EXPORT int64_t EOS_Platform_Get##X##Interface(int64_t h) { return iface(h, IF_##X); }
GETTER(Metrics) GETTER(Auth) GETTER(Connect) GETTER(Ecom) GETTER(UI) GETTER(Friends) GETTER(Presence)
GETTER(Sessions) GETTER(Lobby) GETTER(UserInfo) GETTER(P2P) GETTER(RTC) GETTER(RTCAdmin)
GETTER(PlayerDataStorage) GETTER(TitleStorage) GETTER(Achievements) GETTER(Stats) GETTER(Leaderboards)
GETTER(Mods) GETTER(AntiCheatClient) GETTER(AntiCheatServer) GETTER(ProgressionSnapshot) GETTER(Reports)
GETTER(Sanctions) GETTER(KWS) GETTER(CustomInvites) GETTER(IntegratedPlatform)

/* ---- country and locale codes ---- */

static int set_code(char **field, const char *value, size_t longest)
{
    if (value && strlen(value) > longest) return R_InvalidParameters;
    free(*field);
    *field = eos_strdup(value);
    eos_log(400, "Override code set: %s", value ? value : "(none)");
    return R_Success;
}

EXPORT int32_t EOS_Platform_SetOverrideCountryCode(int64_t h, const char *code)
{
    struct eos_platform *p = eos_platform(h);
    return p ? set_code(&p->country, code, 4) : R_InvalidParameters;
}

EXPORT int32_t EOS_Platform_SetOverrideLocaleCode(int64_t h, const char *code)
{
    struct eos_platform *p = eos_platform(h);
    return p ? set_code(&p->locale, code, 9) : R_InvalidParameters;
}

EXPORT int32_t EOS_Platform_GetOverrideCountryCode(int64_t h, char *out, int32_t *len)
{
    struct eos_platform *p = eos_platform(h);
    return p ? eos_out_string(p->country ? p->country : "", out, len) : R_InvalidParameters;
}

EXPORT int32_t EOS_Platform_GetOverrideLocaleCode(int64_t h, char *out, int32_t *len)
{
    struct eos_platform *p = eos_platform(h);
    return p ? eos_out_string(p->locale ? p->locale : "", out, len) : R_InvalidParameters;
}

static int active_code(int64_t h, int64_t account, const char *(*pick)(struct eos_platform *), char *out, int32_t *len)
{
    struct eos_platform *p = eos_platform(h);
    if (p == NULL) return R_InvalidParameters;
    if (eos_id_get(ID_EPIC, account) == NULL) return R_InvalidUser;
    const char *code = pick(p);
    return code ? eos_out_string(code, out, len) : R_NotFound;
}

static const char *country_of(struct eos_platform *p) { return p->country; }
static const char *locale_of(struct eos_platform *p) { return p->locale; }

EXPORT int32_t EOS_Platform_GetActiveCountryCode(int64_t h, int64_t account, char *out, int32_t *len)
{
    return active_code(h, account, country_of, out, len);
}

EXPORT int32_t EOS_Platform_GetActiveLocaleCode(int64_t h, int64_t account, char *out, int32_t *len)
{
    return active_code(h, account, locale_of, out, len);
}

/* ---- statuses ---- */

EXPORT int32_t EOS_Platform_CheckForLauncherAndRestart(int64_t h)
{
    return eos_platform(h) ? R_NoChange : R_InvalidParameters;
}

EXPORT int32_t EOS_Platform_GetDesktopCrossplayStatus(int64_t h, const void *opts, void *out)
{
    struct eos_platform *p = eos_platform(h);
    if (p == NULL || opts == NULL || out == NULL) return R_InvalidParameters;
    I32(out, 0) = (p->flags & 0x2) ? 5 : 0;   /* overlay disabled by the platform flags, else OK */
    I32(out, 4) = 0;
    return R_Success;
}

EXPORT int32_t EOS_Platform_SetApplicationStatus(int64_t h, int32_t status)
{
    struct eos_platform *p = eos_platform(h);
    if (p == NULL || status < 0 || status > 3) return R_InvalidParameters;
    p->app_status = status;
    return R_Success;
}

EXPORT int32_t EOS_Platform_GetApplicationStatus(int64_t h)
{
    struct eos_platform *p = eos_platform(h);
    return p ? p->app_status : 0;
}

EXPORT int32_t EOS_Platform_SetNetworkStatus(int64_t h, int32_t status)
{
    struct eos_platform *p = eos_platform(h);
    if (p == NULL || status < 0 || status > 2) return R_InvalidParameters;
    p->net_status = status;
    return R_Success;
}

EXPORT int32_t EOS_Platform_GetNetworkStatus(int64_t h)
{
    struct eos_platform *p = eos_platform(h);
    return p ? p->net_status : 0;
}

/* ---- global string helpers ---- */

EXPORT const char *EOS_GetVersion(void) { return "1.0.0-standin"; }

EXPORT const char *EOS_EResult_ToString(int32_t result)
{
    switch (result) {
    case R_Success: return "EOS_Success";
    case R_InvalidUser: return "EOS_InvalidUser";
    case R_InvalidAuth: return "EOS_InvalidAuth";
    case R_InvalidParameters: return "EOS_InvalidParameters";
    case R_InvalidRequest: return "EOS_InvalidRequest";
    case R_IncompatibleVersion: return "EOS_IncompatibleVersion";
    case R_NotConfigured: return "EOS_NotConfigured";
    case R_AlreadyConfigured: return "EOS_AlreadyConfigured";
    case R_Canceled: return "EOS_Canceled";
    case R_NotFound: return "EOS_NotFound";
    case R_OperationWillRetry: return "EOS_OperationWillRetry";
    case R_NoChange: return "EOS_NoChange";
    case R_LimitExceeded: return "EOS_LimitExceeded";
    case R_Disabled: return "EOS_Disabled";
    case R_DuplicateNotAllowed: return "EOS_DuplicateNotAllowed";
    case R_InvalidState: return "EOS_InvalidState";
    case R_UserKicked: return "EOS_RTCUserKicked";
    default: return NULL;
    }
}

EXPORT int32_t EOS_EResult_IsOperationComplete(int32_t result) { return result != R_OperationWillRetry; }

EXPORT const char *EOS_EApplicationStatus_ToString(int32_t status)
{
    static const char *names[] = { "EOS_AS_BackgroundConstrained", "EOS_AS_BackgroundUnconstrained",
                                   "EOS_AS_BackgroundSuspended", "EOS_AS_Foreground" };
    return status >= 0 && status <= 3 ? names[status] : NULL;
}

EXPORT const char *EOS_ENetworkStatus_ToString(int32_t status)
{
    static const char *names[] = { "EOS_NS_Disabled", "EOS_NS_Offline", "EOS_NS_Online" };
    return status >= 0 && status <= 2 ? names[status] : NULL;
}

/* ---- id conversions ---- */

EXPORT int64_t EOS_EpicAccountId_FromString(const char *s) { return (int64_t)eos_id_from(ID_EPIC, s); }
EXPORT int32_t EOS_EpicAccountId_IsValid(int64_t h) { return eos_id_get(ID_EPIC, h) != NULL; }
EXPORT int32_t EOS_EpicAccountId_ToString(int64_t h, char *out, int32_t *len)
{
    return eos_id_to_string(ID_EPIC, R_InvalidUser, h, out, len);
}

EXPORT int32_t EOS_ContinuanceToken_ToString(int64_t h, char *out, int32_t *len)
{
    return eos_id_to_string(ID_CONTINUANCE, R_InvalidParameters, h, out, len);
}

EXPORT int32_t EOS_ByteArray_ToString(const uint8_t *bytes, uint32_t n, char *out, int32_t *len)
{
    if (len == NULL || (bytes == NULL && n > 0)) return R_InvalidParameters;
    char *hex = malloc(2 * (size_t)n + 1);
    for (uint32_t k = 0; k < n; k++) {
        hex[2 * k] = "0123456789abcdef"[bytes[k] >> 4];
        hex[2 * k + 1] = "0123456789abcdef"[bytes[k] & 15];
    }
    hex[2 * (size_t)n] = 0;
    int result = eos_out_string(hex, out, len);
    free(hex);
    return result;
}
