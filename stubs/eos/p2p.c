/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. P2P between the product users of this process, kept plainly in memory: each side of a
 * connection is accepted on its own (sending accepts the sender's side), and a packet reaches its
 * receiver once the receiver has accepted the sender on that socket and the sending platform has
 * ticked. Notifications honour the local user and socket their registration names.
 */
#include "eos_standin.h"

#define MAX_PACKET 1170
#define SOCKET_NAME 33

enum { N_REQUEST, N_ESTABLISHED, N_INTERRUPTED, N_CLOSED, N_QUEUE_FULL };
enum { CLOSED_BY_LOCAL_USER = 1, CLOSED_BY_PEER = 2 };

struct settings { int relay, nat; uint16_t port, extra; uint64_t in_max, out_max; };
struct packet {
    struct packet *next;
    uint64_t id;
    struct eos_platform *platform;
    int64_t from, to;
    char socket[SOCKET_NAME];
    uint8_t channel;
    int visible;
    uint32_t size;
    uint8_t data[];
};
/* local has accepted remote on socket. */
struct side { struct side *next; int64_t local, remote; char socket[SOCKET_NAME]; };
/* A notification registration: user 0 and an empty socket watch any. */
struct reg {
    struct reg *next;
    uint64_t id;
    int kind;
    struct eos_platform *p;
    int64_t user;
    char socket[SOCKET_NAME];
    eos_callback cb;
};

static struct packet *packets;
static struct side *sides;
static struct reg *regs;
static uint64_t packet_ids, reg_ids;

static struct settings *settings(struct eos_platform *p)
{
    struct settings *s = p->area[IF_P2P];
    if (s == NULL) {
        s = p->area[IF_P2P] = calloc(1, sizeof *s);
        s->relay = 1;
        s->port = 7777;
        s->extra = 99;
        s->in_max = s->out_max = UINT64_MAX;
    }
    return s;
}

static int user_ok(int64_t user) { return eos_id_get(ID_PUID, user) != NULL; }

/* Copies the name of a P2PSocketId (name @4); 0 for a missing, empty or unterminated one. */
static int socket_name(const void *socket, char out[SOCKET_NAME])
{
    if (socket == NULL) return 0;
    const char *name = (const char *)socket + 4;
    size_t n = strnlen(name, SOCKET_NAME);
    if (n == 0 || n == SOCKET_NAME) return 0;
    memcpy(out, name, n + 1);
    return 1;
}

/* ---- notifications ---- */

/* Runs the registration whose id the info carries at 48, if it is still there. */
static void deliver(const void *info)
{
    for (struct reg *r = regs; r; r = r->next)
        if (r->id == (uint64_t)I64(info, 48)) {
            r->cb(info);
            return;
        }
}

/* Queues, for each registration of kind that watches local (and socket), an info of the common form. */
static void notify(int kind, int64_t local, int64_t remote, const char *socket, int32_t at32, int32_t at36)
{
    for (struct reg *r = regs; r; r = r->next) {
        if (r->kind != kind || eos_platform((int64_t)r->p) == NULL || (r->user && r->user != local)
            || (r->socket[0] && strcmp(r->socket, socket) != 0))
            continue;
        void *info = eos_job(r->p, deliver, 56);
        char *id = eos_job_mem(info, 40);
        I32(id, 0) = 1;
        strcpy(id + 4, socket);
        I64(info, 8) = local;
        I64(info, 16) = remote;
        PTR(info, 24) = id;
        I32(info, 32) = at32;
        I32(info, 36) = at36;
        I64(info, 48) = (int64_t)r->id;
    }
}

/* Tells every queue-full registration of the packet k dropped with current bytes queued of max. */
static void queue_full(const struct packet *k, uint64_t max, uint64_t current)
{
    for (struct reg *r = regs; r; r = r->next) {
        if (r->kind != N_QUEUE_FULL || eos_platform((int64_t)r->p) == NULL) continue;
        void *info = eos_job(r->p, deliver, 56);
        I64(info, 8) = (int64_t)max;
        I64(info, 16) = (int64_t)current;
        I64(info, 24) = k->to;
        U8(info, 32) = k->channel;
        U32(info, 36) = k->size;
        I64(info, 48) = (int64_t)r->id;
    }
}

static uint64_t add_notify(int64_t h, const void *o, eos_callback cb, int kind)
{
    struct eos_platform *p = eos_iface(h, IF_P2P);
    if (p == NULL || o == NULL || cb == NULL) return 0;
    struct reg *r = calloc(1, sizeof *r);
    if (kind != N_QUEUE_FULL) {
        r->user = ID(o, 8);
        if (PTR(o, 16) && !socket_name(PTR(o, 16), r->socket)) {
            free(r);
            return 0;
        }
    }
    r->id = ++reg_ids;
    r->kind = kind;
    r->p = p;
    r->cb = cb;
    r->next = regs;
    regs = r;
    return r->id;
}

static void remove_notify(int64_t h, uint64_t id)
{
    for (struct reg **at = &regs; *at; at = &(*at)->next)
        if ((*at)->id == id && (*at)->p == eos_iface(h, IF_P2P)) {
            struct reg *r = *at;
            *at = r->next;
            free(r);
            return;
        }
}

#define NOTIFY(Name, kind) \
    EXPORT uint64_t EOS_P2P_AddNotify##Name(int64_t h, const void *o, void *cd, eos_callback cb) \
    { \
        return add_notify(h, o, cb, kind); \
    } \
    EXPORT void EOS_P2P_RemoveNotify##Name(int64_t h, uint64_t id) { remove_notify(h, id); }

NOTIFY(PeerConnectionRequest, N_REQUEST)
NOTIFY(PeerConnectionEstablished, N_ESTABLISHED)
NOTIFY(PeerConnectionInterrupted, N_INTERRUPTED)
NOTIFY(PeerConnectionClosed, N_CLOSED)
NOTIFY(IncomingPacketQueueFull, N_QUEUE_FULL)

/* ---- connections ---- */

static struct side **side_at(int64_t local, int64_t remote, const char *socket)
{
    struct side **at = &sides;
    while (*at && !((*at)->local == local && (*at)->remote == remote && strcmp((*at)->socket, socket) == 0))
        at = &(*at)->next;
    return at;
}

/* Accepts remote for local; once both sides have, the connection is established for both. */
static void accept_side(int64_t local, int64_t remote, const char *socket)
{
    if (*side_at(local, remote, socket)) return;
    struct side *s = calloc(1, sizeof *s);
    s->local = local;
    s->remote = remote;
    strcpy(s->socket, socket);
    s->next = sides;
    sides = s;
    if (*side_at(remote, local, socket)) {
        notify(N_ESTABLISHED, local, remote, socket, 0, 1);
        notify(N_ESTABLISHED, remote, local, socket, 0, 1);
    }
}

/* Drops the packets between a and b on socket (NULL: any) in both directions. */
static void drop_packets(int64_t a, int64_t b, const char *socket)
{
    for (struct packet **at = &packets; *at;) {
        struct packet *k = *at;
        int between = (k->from == a && k->to == b) || (k->from == b && k->to == a);
        if (between && (!socket || strcmp(k->socket, socket) == 0)) {
            *at = k->next;
            free(k);
        } else {
            at = &k->next;
        }
    }
}

static void close_pair(int64_t local, int64_t remote, const char *socket)
{
    int had = 0;
    struct side **at;
    for (int k = 0; k < 2; k++) {
        at = k ? side_at(remote, local, socket) : side_at(local, remote, socket);
        if (*at) {
            struct side *s = *at;
            *at = s->next;
            free(s);
            had = 1;
        }
    }
    drop_packets(local, remote, socket);
    if (had) {
        notify(N_CLOSED, local, remote, socket, CLOSED_BY_LOCAL_USER, 0);
        notify(N_CLOSED, remote, local, socket, CLOSED_BY_PEER, 0);
    }
}

/* Runs act on the options {local @8, remote @16, socket @24} of accept, close and clear. */
static int on_pair(int64_t h, const void *o, void (*act)(int64_t local, int64_t remote, const char *socket))
{
    char socket[SOCKET_NAME];
    if (eos_iface(h, IF_P2P) == NULL || o == NULL || !user_ok(ID(o, 8)) || !user_ok(ID(o, 16))
        || !socket_name(PTR(o, 24), socket))
        return R_InvalidParameters;
    act(ID(o, 8), ID(o, 16), socket);
    return R_Success;
}

EXPORT int32_t EOS_P2P_AcceptConnection(int64_t h, const void *o) { return on_pair(h, o, accept_side); }
EXPORT int32_t EOS_P2P_CloseConnection(int64_t h, const void *o) { return on_pair(h, o, close_pair); }
EXPORT int32_t EOS_P2P_ClearPacketQueue(int64_t h, const void *o) { return on_pair(h, o, drop_packets); }

EXPORT int32_t EOS_P2P_CloseConnections(int64_t h, const void *o)
{
    char socket[SOCKET_NAME];
    if (eos_iface(h, IF_P2P) == NULL || o == NULL || !user_ok(ID(o, 8)) || !socket_name(PTR(o, 16), socket))
        return R_InvalidParameters;
    int64_t local = ID(o, 8);
    for (struct side *s = sides; s;) {
        int64_t remote = s->local == local ? s->remote : s->remote == local ? s->local : 0;
        if (remote && strcmp(s->socket, socket) == 0) {
            close_pair(local, remote, socket);   /* removes s: start over */
            s = sides;
        } else {
            s = s->next;
        }
    }
    return R_Success;
}

/* ---- packets ---- */

static uint64_t queued(int visible, struct eos_platform *from, uint64_t *count)
{
    uint64_t bytes = 0;
    *count = 0;
    for (struct packet *k = packets; k; k = k->next)
        if (k->visible == visible && (from == NULL || k->platform == from)) {
            bytes += k->size;
            ++*count;
        }
    return bytes;
}

/* The sending platform's tick: the packet arrives, unless the incoming queue would overflow. */
static void arrive(const void *info)
{
    for (struct packet **at = &packets; *at; at = &(*at)->next) {
        struct packet *k = *at;
        if (k->id != (uint64_t)I64(info, 0)) continue;
        uint64_t count, max = settings(k->platform)->in_max, now = queued(1, NULL, &count);
        if (now + k->size > max) {
            *at = k->next;
            queue_full(k, max, now);
            free(k);
        } else {
            k->visible = 1;
        }
        return;
    }
}

EXPORT int32_t EOS_P2P_SendPacket(int64_t h, const void *o)
{
    struct eos_platform *p = eos_iface(h, IF_P2P);
    char socket[SOCKET_NAME];
    if (p == NULL || o == NULL || !user_ok(ID(o, 8)) || !user_ok(ID(o, 16)) || ID(o, 8) == ID(o, 16)
        || !socket_name(PTR(o, 24), socket) || (U32(o, 36) && PTR(o, 40) == NULL) || I32(o, 52) < 0 || I32(o, 52) > 2)
        return R_InvalidParameters;
    uint32_t size = U32(o, 36);
    if (size > MAX_PACKET) return R_LimitExceeded;
    int64_t local = ID(o, 8), remote = ID(o, 16);
    struct packet *k = calloc(1, sizeof *k + size);
    k->id = ++packet_ids;
    k->platform = p;
    k->from = local;
    k->to = remote;
    strcpy(k->socket, socket);
    k->channel = U8(o, 32);
    k->size = size;
    if (size) memcpy(k->data, PTR(o, 40), size);
    struct packet **at = &packets;
    while (*at) at = &(*at)->next;
    *at = k;
    I64(eos_job(p, arrive, 8), 0) = (int64_t)k->id;
    if (*side_at(local, remote, socket) == NULL && *side_at(remote, local, socket) == NULL)
        notify(N_REQUEST, remote, local, socket, 0, 0);
    if (!I32(o, 56)) accept_side(local, remote, socket);
    return R_Success;
}

/* A requested channel is a pointer to the channel byte; NULL asks for any. */
static int channel_ok(const void *channel) { return channel == NULL || (uintptr_t)channel >= 4096; }

/* The first arrived packet to the user of the options @8 from an accepted peer, on the channel at *channel if set. */
static struct packet **next_packet(const void *o, const uint8_t *channel)
{
    struct packet **at = &packets;
    while (*at && !((*at)->visible && (*at)->to == ID(o, 8) && (!channel || *channel == (*at)->channel)
                    && *side_at((*at)->to, (*at)->from, (*at)->socket)))
        at = &(*at)->next;
    return at;
}

EXPORT int32_t EOS_P2P_GetNextReceivedPacketSize(int64_t h, const void *o, uint32_t *out)
{
    if (eos_iface(h, IF_P2P) == NULL || o == NULL || out == NULL || !user_ok(ID(o, 8)) || !channel_ok(PTR(o, 16)))
        return R_InvalidParameters;
    struct packet *k = *next_packet(o, PTR(o, 16));
    if (k == NULL) return R_NotFound;
    *out = k->size;
    return R_Success;
}

EXPORT int32_t EOS_P2P_ReceivePacket(int64_t h, const void *o, int64_t *peer, void *socket, uint8_t *channel,
                                     void *data, uint32_t *written)
{
    if (eos_iface(h, IF_P2P) == NULL || o == NULL || !user_ok(ID(o, 8)) || !peer || !socket || !channel || !written
        || (data == NULL && U32(o, 16)) || !channel_ok(PTR(o, 24)))
        return R_InvalidParameters;
    struct packet **at = next_packet(o, PTR(o, 24)), *k = *at;
    if (k == NULL) return R_NotFound;
    *at = k->next;
    *peer = k->from;
    I32(socket, 0) = 1;
    strcpy((char *)socket + 4, k->socket);
    *channel = k->channel;
    *written = k->size < U32(o, 16) ? k->size : U32(o, 16);
    if (*written) memcpy(data, k->data, *written);
    free(k);
    return R_Success;
}

/* ---- settings ---- */

EXPORT int32_t EOS_P2P_SetRelayControl(int64_t h, const void *o)
{
    struct eos_platform *p = eos_iface(h, IF_P2P);
    if (p == NULL || o == NULL || I32(o, 4) < 0 || I32(o, 4) > 2) return R_InvalidParameters;
    settings(p)->relay = I32(o, 4);
    return R_Success;
}

EXPORT int32_t EOS_P2P_GetRelayControl(int64_t h, const void *o, int32_t *out)
{
    struct eos_platform *p = eos_iface(h, IF_P2P);
    if (p == NULL || o == NULL || out == NULL) return R_InvalidParameters;
    *out = settings(p)->relay;
    return R_Success;
}

EXPORT int32_t EOS_P2P_SetPortRange(int64_t h, const void *o)
{
    struct eos_platform *p = eos_iface(h, IF_P2P);
    if (p == NULL || o == NULL) return R_InvalidParameters;
    settings(p)->port = *(uint16_t *)((char *)o + 4);
    settings(p)->extra = *(uint16_t *)((char *)o + 6);
    return R_Success;
}

EXPORT int32_t EOS_P2P_GetPortRange(int64_t h, const void *o, uint16_t *port, uint16_t *extra)
{
    struct eos_platform *p = eos_iface(h, IF_P2P);
    if (p == NULL || o == NULL || port == NULL || extra == NULL) return R_InvalidParameters;
    *port = settings(p)->port;
    *extra = settings(p)->extra;
    return R_Success;
}

EXPORT int32_t EOS_P2P_SetPacketQueueSize(int64_t h, const void *o)
{
    struct eos_platform *p = eos_iface(h, IF_P2P);
    if (p == NULL || o == NULL) return R_InvalidParameters;
    settings(p)->in_max = (uint64_t)I64(o, 8);
    settings(p)->out_max = (uint64_t)I64(o, 16);
    return R_Success;
}

/* Incoming: the arrived packets of the process; outgoing: this platform's packets not yet arrived. */
EXPORT int32_t EOS_P2P_GetPacketQueueInfo(int64_t h, const void *o, void *out)
{
    struct eos_platform *p = eos_iface(h, IF_P2P);
    if (p == NULL || o == NULL || out == NULL) return R_InvalidParameters;
    uint64_t count;
    I64(out, 0) = (int64_t)settings(p)->in_max;
    I64(out, 8) = (int64_t)queued(1, NULL, &count);
    I64(out, 16) = (int64_t)count;
    I64(out, 24) = (int64_t)settings(p)->out_max;
    I64(out, 32) = (int64_t)queued(0, p, &count);
    I64(out, 40) = (int64_t)count;
    return R_Success;
}

/* Delivers the NAT query's completion: the type becomes known, then the caller's delegate runs. */
static void nat_known(const void *info)
{
    struct eos_platform *p = PTR(info, 24);
    if (eos_platform((int64_t)p)) settings(p)->nat = I32(info, 16);
    (*(eos_callback *)((char *)info + 32))(info);
}

EXPORT void EOS_P2P_QueryNATType(int64_t h, const void *o, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_P2P);
    if (p == NULL || o == NULL) {
        eos_fail_now(cb, R_InvalidParameters);
        return;
    }
    if (cb == NULL) return;
    void *info = eos_job(p, nat_known, 40);
    I32(info, 0) = R_Success;
    PTR(info, 8) = cd;
    I32(info, 16) = 1;   /* Open: this process reaches its peers directly */
    PTR(info, 24) = p;
    *(eos_callback *)((char *)info + 32) = cb;
}

EXPORT int32_t EOS_P2P_GetNATType(int64_t h, const void *o, int32_t *out)
{
    struct eos_platform *p = eos_iface(h, IF_P2P);
    if (p == NULL || o == NULL || out == NULL) return R_InvalidParameters;
    if (settings(p)->nat == 0) return R_NotFound;
    *out = settings(p)->nat;
    return R_Success;
}
