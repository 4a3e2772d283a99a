/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. AntiCheatClient and AntiCheatServer: sessions, the peers or clients registered, a plain
 * challenge/response over the messages passed ("challenge:<handle>" answered by
 * "response:<handle>"), game events checked against their registration, and messages protected by
 * a plain reversible transform (a 4-byte length, then each byte XOR 0x5A).
 */
#include "eos_standin.h"
#include <stdio.h>

/* Notification topics. */
enum { T_MessageToServer, T_MessageToPeer, T_PeerActionRequired, T_PeerAuthStatusChanged, T_IntegrityViolated };
enum { T_MessageToClient, T_ClientActionRequired, T_ClientAuthStatusChanged };

struct handle { struct handle *next; int64_t h; };
struct event { struct event *next; uint32_t id, count; int32_t types[12]; };

struct client { int active, mode, violation; char *violation_message; struct handle *peers; };
struct server { int active; struct handle *clients; struct event *events; };

static struct client *client_of(int64_t h)
{
    struct eos_platform *p = eos_iface(h, IF_AntiCheatClient);
    if (p && p->area[IF_AntiCheatClient] == NULL) p->area[IF_AntiCheatClient] = calloc(1, sizeof(struct client));
    return p ? p->area[IF_AntiCheatClient] : NULL;
}

static struct server *server_of(int64_t h)
{
    struct eos_platform *p = eos_iface(h, IF_AntiCheatServer);
    if (p && p->area[IF_AntiCheatServer] == NULL) p->area[IF_AntiCheatServer] = calloc(1, sizeof(struct server));
    return p ? p->area[IF_AntiCheatServer] : NULL;
}

/* ---- registered handles ---- */

static struct handle **find(struct handle **list, int64_t h)
{
    for (; *list; list = &(*list)->next)
        if ((*list)->h == h) return list;
    return NULL;
}

static int add_handle(struct handle **list, int64_t h)
{
    if (h == 0) return R_InvalidParameters;
    if (find(list, h)) return R_DuplicateNotAllowed;
    struct handle *e = calloc(1, sizeof *e);
    e->h = h;
    e->next = *list;
    *list = e;
    return R_Success;
}

static int remove_handle(struct handle **list, int64_t h)
{
    struct handle **at = find(list, h);
    if (at == NULL) return R_NotFound;
    struct handle *e = *at;
    *at = e->next;
    free(e);
    return R_Success;
}

static void clear_handles(struct handle **list)
{
    while (*list) remove_handle(list, (*list)->h);
}

/* ---- notifications ---- */

static uint64_t add(int64_t h, int kind, int topic, eos_callback cb)
{
    return eos_notify_add(eos_iface(h, kind), TOPIC(kind, topic), cb);
}

#define NOTIFY(IFACE, NAME, TOPIC_) \
    EXPORT uint64_t EOS_AntiCheat##IFACE##_AddNotify##NAME(int64_t h, const void *o, void *cd, eos_callback cb) \
    { return add(h, IF_AntiCheat##IFACE, TOPIC_, cb); } \
    EXPORT void EOS_AntiCheat##IFACE##_RemoveNotify##NAME(int64_t h, uint64_t id) \
    { eos_notify_remove(eos_iface(h, IF_AntiCheat##IFACE), id); }

NOTIFY(Client, MessageToServer, T_MessageToServer)
NOTIFY(Client, MessageToPeer, T_MessageToPeer)
NOTIFY(Client, PeerActionRequired, T_PeerActionRequired)
NOTIFY(Client, PeerAuthStatusChanged, T_PeerAuthStatusChanged)
NOTIFY(Client, ClientIntegrityViolated, T_IntegrityViolated)
NOTIFY(Server, MessageToClient, T_MessageToClient)
NOTIFY(Server, ClientActionRequired, T_ClientActionRequired)
NOTIFY(Server, ClientAuthStatusChanged, T_ClientAuthStatusChanged)

/* A message to handle h (peer or client: handle at 8, bytes at 16, size at 24) or, h 0, to the server. */
static void message(struct eos_platform *p, int topic, int64_t h, const char *text)
{
    void *info = eos_job_notify(p, topic, 32);
    int at = h ? 16 : 8;
    I64(info, 8) = h;
    PTR(info, at) = (void *)eos_job_str(info, text);
    U32(info, at + 8) = (uint32_t)strlen(text);
}

static void auth_status(struct eos_platform *p, int topic, int64_t h, int status)
{
    void *info = eos_job_notify(p, topic, 24);
    I64(info, 8) = h;
    I32(info, 16) = status;
}

/*
 * The answer to what handle h sent: a challenge gets its response, the response that h's own
 * challenge expects completes h's authentication (RemoteAuthComplete), anything else requires
 * h's removal (RemovePlayer, InvalidMessage).
 */
static void answer(struct eos_platform *p, int kind, const int topics[3], int64_t h, const void *data, uint32_t len,
                   const char *who)
{
    char text[64], expected[48];
    snprintf(text, sizeof text, "%.*s", (int)(len < 63 ? len : 63), (const char *)data);
    snprintf(expected, sizeof expected, "response:%lld", (long long)h);
    if (strncmp(text, "challenge:", 10) == 0 && len < 63) {
        char reply[72];
        snprintf(reply, sizeof reply, "response:%s", text + 10);
        message(p, TOPIC(kind, topics[0]), h, reply);
    } else if (len == strlen(expected) && strcmp(text, expected) == 0) {
        auth_status(p, TOPIC(kind, topics[2]), h, 2);
    } else {
        void *info = eos_job_notify(p, TOPIC(kind, topics[1]), 32);
        char details[48];
        snprintf(details, sizeof details, "unexpected message from %s", who);
        I64(info, 8) = h;
        I32(info, 16) = 1;
        I32(info, 20) = 2;
        STR(info, 24) = eos_job_str(info, details);
    }
}

/* A new peer or client h: its challenge, and LocalAuthComplete. */
static void challenge(struct eos_platform *p, int kind, const int topics[3], int64_t h)
{
    char text[48];
    snprintf(text, sizeof text, "challenge:%lld", (long long)h);
    message(p, TOPIC(kind, topics[0]), h, text);
    auth_status(p, TOPIC(kind, topics[2]), h, 1);
}

static const int peer_topics[3] = { T_MessageToPeer, T_PeerActionRequired, T_PeerAuthStatusChanged };
static const int client_topics[3] = { T_MessageToClient, T_ClientActionRequired, T_ClientAuthStatusChanged };

/* ---- protected messages ---- */

static int32_t output_length(const void *o, uint32_t *out)
{
    if (o == NULL || out == NULL || U32(o, 4) == 0) return R_InvalidParameters;
    *out = U32(o, 4) + 4;
    return R_Success;
}

static int32_t protect(const uint8_t *data, uint32_t len, uint32_t room, uint8_t *out, uint32_t *written)
{
    if (written == NULL || (data == NULL && len > 0) || len == 0) return R_InvalidParameters;
    *written = 0;
    if (out == NULL || room < len + 4) return R_LimitExceeded;
    memcpy(out, &len, 4);
    for (uint32_t k = 0; k < len; k++) out[4 + k] = data[k] ^ 0x5A;
    *written = len + 4;
    return R_Success;
}

static int32_t unprotect(const uint8_t *data, uint32_t len, uint32_t room, uint8_t *out, uint32_t *written)
{
    uint32_t n;
    if (written == NULL || data == NULL || len < 4) return R_InvalidParameters;
    memcpy(&n, data, 4);
    *written = 0;
    if (n != len - 4) return R_InvalidParameters;
    if (out == NULL || room < n) return R_LimitExceeded;
    for (uint32_t k = 0; k < n; k++) out[k] = data[4 + k] ^ 0x5A;
    *written = n;
    return R_Success;
}

/* ---- AntiCheatClient ---- */

EXPORT int32_t EOS_AntiCheatClient_BeginSession(int64_t h, const void *o)
{
    struct client *c = client_of(h);
    if (c == NULL || o == NULL) return R_InvalidParameters;
    if (eos_id_get(ID_PUID, ID(o, 8)) == NULL) return R_InvalidUser;
    if (I32(o, 16) != 1 && I32(o, 16) != 2) return R_InvalidParameters;
    if (c->active) return R_InvalidState;
    c->active = 1;
    c->mode = I32(o, 16);
    return R_Success;
}

EXPORT int32_t EOS_AntiCheatClient_EndSession(int64_t h, const void *o)
{
    struct client *c = client_of(h);
    if (c == NULL) return R_InvalidParameters;
    if (!c->active) return R_InvalidState;
    c->active = 0;
    clear_handles(&c->peers);
    return R_Success;
}

EXPORT int32_t EOS_AntiCheatClient_RegisterPeer(int64_t h, const void *o)
{
    struct client *c = client_of(h);
    if (c == NULL || o == NULL) return R_InvalidParameters;
    if (!c->active || c->mode != 2) return R_InvalidState;
    int result = add_handle(&c->peers, I64(o, 8));
    if (result == R_Success) challenge(eos_iface(h, IF_AntiCheatClient), IF_AntiCheatClient, peer_topics, I64(o, 8));
    return result;
}

EXPORT int32_t EOS_AntiCheatClient_UnregisterPeer(int64_t h, const void *o)
{
    struct client *c = client_of(h);
    return c && o ? remove_handle(&c->peers, I64(o, 8)) : R_InvalidParameters;
}

EXPORT int32_t EOS_AntiCheatClient_ReceiveMessageFromPeer(int64_t h, const void *o)
{
    struct client *c = client_of(h);
    if (c == NULL || o == NULL || U32(o, 16) == 0 || PTR(o, 24) == NULL) return R_InvalidParameters;
    if (find(&c->peers, I64(o, 8)) == NULL) return R_NotFound;
    answer(eos_iface(h, IF_AntiCheatClient), IF_AntiCheatClient, peer_topics, I64(o, 8), PTR(o, 24), U32(o, 16), "peer");
    return R_Success;
}

EXPORT int32_t EOS_AntiCheatClient_ReceiveMessageFromServer(int64_t h, const void *o)
{
    struct client *c = client_of(h);
    if (c == NULL || o == NULL || U32(o, 4) == 0 || PTR(o, 8) == NULL) return R_InvalidParameters;
    if (!c->active || c->mode != 1) return R_InvalidState;
    uint32_t len = U32(o, 4);
    char *text = malloc(len + 10);
    if (len > 10 && memcmp(PTR(o, 8), "challenge:", 10) == 0) sprintf(text, "response:%.*s", (int)len - 10, (char *)PTR(o, 8) + 10);
    else sprintf(text, "ack:%.*s", (int)len, (char *)PTR(o, 8));
    message(eos_iface(h, IF_AntiCheatClient), TOPIC(IF_AntiCheatClient, T_MessageToServer), 0, text);
    free(text);
    return R_Success;
}

EXPORT int32_t EOS_AntiCheatClient_AddExternalIntegrityCatalog(int64_t h, const void *o)
{
    struct client *c = client_of(h);
    const char *path = o ? STR(o, 8) : NULL;
    if (c == NULL || path == NULL || path[0] == 0) return R_InvalidParameters;
    FILE *f = fopen(path, "rb");
    if (f) { fclose(f); return R_Success; }
    free(c->violation_message);
    c->violation_message = malloc(strlen(path) + 32);
    sprintf(c->violation_message, "integrity catalog not found: %s", path);
    c->violation = 1;
    void *info = eos_job_notify(eos_iface(h, IF_AntiCheatClient), TOPIC(IF_AntiCheatClient, T_IntegrityViolated), 24);
    I32(info, 8) = c->violation;
    STR(info, 16) = eos_job_str(info, c->violation_message);
    return R_Success;
}

EXPORT int32_t EOS_AntiCheatClient_PollStatus(int64_t h, const void *o, int32_t *type, char *out)
{
    struct client *c = client_of(h);
    if (c == NULL || o == NULL || type == NULL) return R_InvalidParameters;
    if (!c->violation) return R_NotFound;
    uint32_t room = U32(o, 4);
    *type = c->violation;
    if (out && room > 0) snprintf(out, room, "%s", c->violation_message);
    c->violation = 0;
    return R_Success;
}

EXPORT int32_t EOS_AntiCheatClient_GetSystemRequirementStatus(int64_t h, const void *o, int32_t *status, char *out)
{
    if (client_of(h) == NULL || o == NULL || status == NULL) return R_InvalidParameters;
    int32_t missing = I32(o, 4) & ~0x7;
    *status = missing ? 0 : 2;
    if (out && U32(o, 8) > 0) snprintf(out, U32(o, 8), missing ? "missing: 0x%x" : "", missing);
    return R_Success;
}

EXPORT int32_t EOS_AntiCheatClient_GetModuleBuildId(int64_t h, const void *o, uint32_t *out)
{
    if (client_of(h) == NULL || out == NULL) return R_InvalidParameters;
    *out = 1;
    return R_Success;
}

EXPORT int32_t EOS_AntiCheatClient_Reserved01(int64_t h, const void *o, int32_t *out)
{
    if (client_of(h) == NULL || out == NULL) return R_InvalidParameters;
    *out = 0;
    return R_Success;
}

EXPORT int32_t EOS_AntiCheatClient_Reserved02(int64_t h, const void *o)
{
    return client_of(h) ? R_Success : R_InvalidParameters;
}

EXPORT int32_t EOS_AntiCheatClient_GetProtectMessageOutputLength(int64_t h, const void *o, uint32_t *out)
{
    return client_of(h) ? output_length(o, out) : R_InvalidParameters;
}

EXPORT int32_t EOS_AntiCheatClient_ProtectMessage(int64_t h, const void *o, uint8_t *out, uint32_t *written)
{
    if (client_of(h) == NULL || o == NULL) return R_InvalidParameters;
    return protect(PTR(o, 8), U32(o, 4), U32(o, 16), out, written);
}

EXPORT int32_t EOS_AntiCheatClient_UnprotectMessage(int64_t h, const void *o, uint8_t *out, uint32_t *written)
{
    if (client_of(h) == NULL || o == NULL) return R_InvalidParameters;
    return unprotect(PTR(o, 8), U32(o, 4), U32(o, 16), out, written);
}

/* ---- AntiCheatServer ---- */

EXPORT int32_t EOS_AntiCheatServer_BeginSession(int64_t h, const void *o)
{
    struct server *s = server_of(h);
    if (s == NULL || o == NULL || STR(o, 8) == NULL || STR(o, 8)[0] == 0) return R_InvalidParameters;
    if (s->active) return R_InvalidState;
    s->active = 1;
    return R_Success;
}

EXPORT int32_t EOS_AntiCheatServer_EndSession(int64_t h, const void *o)
{
    struct server *s = server_of(h);
    if (s == NULL) return R_InvalidParameters;
    if (!s->active) return R_InvalidState;
    s->active = 0;
    clear_handles(&s->clients);
    while (s->events) {
        struct event *e = s->events;
        s->events = e->next;
        free(e);
    }
    return R_Success;
}

EXPORT int32_t EOS_AntiCheatServer_RegisterClient(int64_t h, const void *o)
{
    struct server *s = server_of(h);
    if (s == NULL || o == NULL) return R_InvalidParameters;
    if (!s->active) return R_InvalidState;
    int result = add_handle(&s->clients, I64(o, 8));
    if (result == R_Success) challenge(eos_iface(h, IF_AntiCheatServer), IF_AntiCheatServer, client_topics, I64(o, 8));
    return result;
}

/* The registered client whose handle is at offset `at` of o: Success, or NotFound. */
static int32_t known(int64_t h, const void *o, int at)
{
    struct server *s = server_of(h);
    if (s == NULL || o == NULL) return R_InvalidParameters;
    return find(&s->clients, I64(o, at)) ? R_Success : R_NotFound;
}

EXPORT int32_t EOS_AntiCheatServer_UnregisterClient(int64_t h, const void *o)
{
    struct server *s = server_of(h);
    return s && o ? remove_handle(&s->clients, I64(o, 8)) : R_InvalidParameters;
}

EXPORT int32_t EOS_AntiCheatServer_ReceiveMessageFromClient(int64_t h, const void *o)
{
    int32_t result = known(h, o, 8);
    if (result != R_Success) return result;
    if (U32(o, 16) == 0 || PTR(o, 24) == NULL) return R_InvalidParameters;
    answer(eos_iface(h, IF_AntiCheatServer), IF_AntiCheatServer, client_topics, I64(o, 8), PTR(o, 24), U32(o, 16), "client");
    return R_Success;
}

EXPORT int32_t EOS_AntiCheatServer_SetClientDetails(int64_t h, const void *o) { return known(h, o, 8); }
EXPORT int32_t EOS_AntiCheatServer_SetClientNetworkState(int64_t h, const void *o) { return known(h, o, 8); }

EXPORT int32_t EOS_AntiCheatServer_SetGameSessionId(int64_t h, const void *o)
{
    if (server_of(h) == NULL || o == NULL || STR(o, 8) == NULL || STR(o, 8)[0] == 0) return R_InvalidParameters;
    return R_Success;
}

EXPORT int32_t EOS_AntiCheatServer_GetProtectMessageOutputLength(int64_t h, const void *o, uint32_t *out)
{
    return server_of(h) ? output_length(o, out) : R_InvalidParameters;
}

EXPORT int32_t EOS_AntiCheatServer_ProtectMessage(int64_t h, const void *o, uint8_t *out, uint32_t *written)
{
    int32_t result = known(h, o, 8);
    return result != R_Success ? result : protect(PTR(o, 24), U32(o, 16), U32(o, 32), out, written);
}

EXPORT int32_t EOS_AntiCheatServer_UnprotectMessage(int64_t h, const void *o, uint8_t *out, uint32_t *written)
{
    int32_t result = known(h, o, 8);
    return result != R_Success ? result : unprotect(PTR(o, 24), U32(o, 16), U32(o, 32), out, written);
}

EXPORT int32_t EOS_AntiCheatServer_RegisterEvent(int64_t h, const void *o)
{
    struct server *s = server_of(h);
    if (s == NULL || o == NULL || STR(o, 8) == NULL || U32(o, 4) < 0x10000000) return R_InvalidParameters;
    uint32_t count = U32(o, 20);
    if (count > 12) return R_LimitExceeded;
    if (count > 0 && PTR(o, 24) == NULL) return R_InvalidParameters;
    for (struct event *e = s->events; e; e = e->next)
        if (e->id == U32(o, 4)) return R_InvalidParameters;
    struct event *e = calloc(1, sizeof *e);
    e->id = U32(o, 4);
    e->count = count;
    for (uint32_t k = 0; k < count; k++) e->types[k] = I32(PTR(o, 24), 16 * k + 8);
    e->next = s->events;
    s->events = e;
    return R_Success;
}

EXPORT int32_t EOS_AntiCheatServer_LogEvent(int64_t h, const void *o)
{
    struct server *s = server_of(h);
    if (s == NULL || o == NULL) return R_InvalidParameters;
    struct event *e = s->events;
    while (e && e->id != U32(o, 16)) e = e->next;
    if (e == NULL) return R_NotFound;
    const char *params = PTR(o, 24);
    if (U32(o, 20) != e->count || (e->count > 0 && params == NULL)) return R_InvalidParameters;
    for (uint32_t k = 0; k < e->count; k++) {
        if (I32(params, 24 * k) != e->types[k]) return R_InvalidParameters;
        if (e->types[k] == 1 && find(&s->clients, I64(params, 24 * k + 8)) == NULL) return R_NotFound;
    }
    return R_Success;
}

EXPORT int32_t EOS_AntiCheatServer_LogGameRoundStart(int64_t h, const void *o)
{
    struct server *s = server_of(h);
    if (s == NULL || o == NULL) return R_InvalidParameters;
    return s->active ? R_Success : R_InvalidState;
}

EXPORT int32_t EOS_AntiCheatServer_LogGameRoundEnd(int64_t h, const void *o)
{
    return EOS_AntiCheatServer_LogGameRoundStart(h, o);
}

/* Each handle at the offsets given (0 ends the list) must be registered. */
static int32_t players(int64_t h, const void *o, const int *at)
{
    int32_t result = R_Success;
    for (; *at && result == R_Success; at++) result = known(h, o, *at);
    return result;
}

EXPORT int32_t EOS_AntiCheatServer_LogPlayerSpawn(int64_t h, const void *o) { return players(h, o, (const int[]){ 8, 0 }); }
EXPORT int32_t EOS_AntiCheatServer_LogPlayerDespawn(int64_t h, const void *o) { return players(h, o, (const int[]){ 8, 0 }); }
EXPORT int32_t EOS_AntiCheatServer_LogPlayerRevive(int64_t h, const void *o) { return players(h, o, (const int[]){ 8, 16, 0 }); }
EXPORT int32_t EOS_AntiCheatServer_LogPlayerTick(int64_t h, const void *o) { return players(h, o, (const int[]){ 8, 0 }); }
EXPORT int32_t EOS_AntiCheatServer_LogPlayerUseAbility(int64_t h, const void *o) { return players(h, o, (const int[]){ 8, 0 }); }

EXPORT int32_t EOS_AntiCheatServer_LogPlayerUseWeapon(int64_t h, const void *o)
{
    return o && PTR(o, 8) ? known(h, PTR(o, 8), 0) : R_InvalidParameters;
}

EXPORT int32_t EOS_AntiCheatServer_LogPlayerTakeDamage(int64_t h, const void *o)
{
    int32_t result = players(h, o, (const int[]){ 8, 0 });
    if (result == R_Success && I64(o, 32) != 0) result = known(h, o, 32);
    return result;
}
