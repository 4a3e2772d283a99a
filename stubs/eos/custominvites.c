/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. CustomInvites: payloads, invites sent to the platform's other local users and
 * finalized by them, and requests to join with their answers, kept plainly in memory per
 * platform.
 */
#include "eos_standin.h"
#include <stdio.h>

enum {
    N_CustomInviteReceived, N_CustomInviteAccepted, N_CustomInviteRejected, N_RequestToJoinReceived,
    N_RequestToJoinResponseReceived, N_RequestToJoinAccepted, N_RequestToJoinRejected,
    N_SendCustomNativeInviteRequested
};

struct payload { struct payload *next; struct eos_id *user; char *text; };
struct invite { struct invite *next; char id[24]; struct eos_id *sender, *recipient; char *payload; };
struct request { struct request *next; struct eos_id *from, *to; };
struct invites {
    struct payload *payloads;
    struct invite *invites;
    struct request *requests;
    int sent, disabled;
};

static struct invites *state(struct eos_platform *p)
{
    if (p->area[IF_CustomInvites] == NULL) p->area[IF_CustomInvites] = calloc(1, sizeof(struct invites));
    return p->area[IF_CustomInvites];
}

static struct eos_id *user(const void *opts, int off)
{
    return opts ? eos_id_get(ID_PUID, ID(opts, off)) : NULL;
}

static struct payload *payload_of(struct invites *s, struct eos_id *u)
{
    for (struct payload *q = s->payloads; q; q = q->next)
        if (q->user == u) return q;
    return NULL;
}

/* Checks a local user at @8 and a target at @16: the result code, Success when both are known. */
static int check_pair(struct eos_platform *p, const void *opts)
{
    if (p == NULL || opts == NULL) return R_InvalidParameters;
    if (user(opts, 8) == NULL) return R_InvalidUser;
    return user(opts, 16) ? R_Success : R_InvalidParameters;
}

/* ---- custom invites ---- */

EXPORT int32_t EOS_CustomInvites_SetCustomInvite(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_CustomInvites);
    if (p == NULL || opts == NULL || STR(opts, 16) == NULL) return R_InvalidParameters;
    struct eos_id *u = user(opts, 8);
    if (u == NULL) return R_InvalidUser;
    if (strlen(STR(opts, 16)) > 500) return R_LimitExceeded;
    struct payload *q = payload_of(state(p), u);
    if (q == NULL) {
        q = calloc(1, sizeof *q);
        q->user = u;
        q->next = state(p)->payloads;
        state(p)->payloads = q;
    }
    free(q->text);
    q->text = eos_strdup(STR(opts, 16));
    return R_Success;
}

/* Queues an invite notification (clientData @0, sender @8, recipient @16, id @24, payload @32). */
static void notify_invite(struct eos_platform *p, int n, struct invite *v)
{
    void *info = eos_job_notify(p, TOPIC(IF_CustomInvites, n), 40);
    PTR(info, 8) = v->sender;
    PTR(info, 16) = v->recipient;
    PTR(info, 24) = (void *)eos_job_str(info, v->id);
    PTR(info, 32) = (void *)eos_job_str(info, v->payload);
}

EXPORT void EOS_CustomInvites_SendCustomInvite(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_CustomInvites);
    if (p == NULL) {
        eos_fail_now(cb, R_InvalidParameters);
        return;
    }
    struct invites *s = state(p);
    void *info = eos_job(p, cb, 40);
    struct eos_id *from = user(opts, 8);
    uint32_t count = opts ? U32(opts, 24) : 0;
    const int64_t *targets = opts ? PTR(opts, 16) : NULL;
    int rc = opts == NULL ? R_InvalidParameters : from == NULL ? R_InvalidUser : R_Success;
    if (rc == R_Success && (targets == NULL || count == 0)) rc = R_InvalidParameters;
    for (uint32_t k = 0; rc == R_Success && k < count; k++)
        if (eos_id_get(ID_PUID, targets[k]) == NULL) rc = R_InvalidParameters;
    if (rc == R_Success && payload_of(s, from) == NULL) rc = R_NotFound;
    I32(info, 0) = rc;
    PTR(info, 16) = from;
    if (rc != R_Success) return;
    int64_t *copy = eos_job_mem(info, count * sizeof *copy);
    memcpy(copy, targets, count * sizeof *copy);
    PTR(info, 24) = copy;
    U32(info, 32) = count;
    for (uint32_t k = 0; k < count; k++) {
        struct invite *v = calloc(1, sizeof *v);
        snprintf(v->id, sizeof v->id, "invite-%d", ++s->sent);
        v->sender = from;
        v->recipient = eos_id_get(ID_PUID, targets[k]);
        v->payload = eos_strdup(payload_of(s, from)->text);
        v->next = s->invites;
        s->invites = v;
        notify_invite(p, N_CustomInviteReceived, v);
    }
}

/* The recipient (@16) is done with the sender's (@8) invite: accepted when the result (@32) is 0. */
EXPORT int32_t EOS_CustomInvites_FinalizeInvite(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_CustomInvites);
    if (p == NULL || opts == NULL || STR(opts, 24) == NULL) return R_InvalidParameters;
    if (user(opts, 16) == NULL) return R_InvalidUser;
    for (struct invite **at = &state(p)->invites; *at; at = &(*at)->next) {
        struct invite *v = *at;
        if (strcmp(v->id, STR(opts, 24)) || v->recipient != user(opts, 16) || v->sender != user(opts, 8)) continue;
        *at = v->next;
        notify_invite(p, I32(opts, 32) == R_Success ? N_CustomInviteAccepted : N_CustomInviteRejected, v);
        free(v->payload);
        free(v);
        return R_Success;
    }
    return R_NotFound;
}

/* ---- requests to join ---- */

/* Completes a request call: result, local user @16, target @24. */
static void complete(struct eos_platform *p, eos_callback cb, int rc, const void *opts)
{
    void *info = eos_job(p, cb, 32);
    I32(info, 0) = rc;
    PTR(info, 16) = opts ? PTR(opts, 8) : NULL;
    PTR(info, 24) = opts ? PTR(opts, 16) : NULL;
}

EXPORT void EOS_CustomInvites_SendRequestToJoin(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    struct eos_platform *p = eos_iface(h, IF_CustomInvites);
    int rc = check_pair(p, opts);
    if (p == NULL) {
        eos_fail_now(cb, rc);
        return;
    }
    if (rc == R_Success && state(p)->disabled) rc = R_Disabled;
    complete(p, cb, rc, opts);
    if (rc != R_Success) return;
    struct request *r = calloc(1, sizeof *r);
    r->from = user(opts, 8);
    r->to = user(opts, 16);
    r->next = state(p)->requests;
    state(p)->requests = r;
    void *n = eos_job_notify(p, TOPIC(IF_CustomInvites, N_RequestToJoinReceived), 24);
    PTR(n, 8) = r->from;
    PTR(n, 16) = r->to;
}

/* The local user (@8) answers the target's (@16) request: 0 accepted, 1 rejected. */
static void answer(int64_t h, const void *opts, eos_callback cb, int response)
{
    struct eos_platform *p = eos_iface(h, IF_CustomInvites);
    int rc = check_pair(p, opts);
    if (p == NULL) {
        eos_fail_now(cb, rc);
        return;
    }
    struct request **at = &state(p)->requests;
    while (rc == R_Success && *at && ((*at)->to != user(opts, 8) || (*at)->from != user(opts, 16))) at = &(*at)->next;
    if (rc == R_Success && *at == NULL) rc = R_NotFound;
    complete(p, cb, rc, opts);
    if (rc != R_Success) return;
    struct request *r = *at;
    *at = r->next;
    void *n = eos_job_notify(p, TOPIC(IF_CustomInvites, N_RequestToJoinResponseReceived), 32);
    PTR(n, 8) = r->to;
    PTR(n, 16) = r->from;
    I32(n, 24) = response;
    n = eos_job_notify(p, TOPIC(IF_CustomInvites, response ? N_RequestToJoinRejected : N_RequestToJoinAccepted), 24);
    PTR(n, 8) = r->from;
    PTR(n, 16) = r->to;
    free(r);
}

EXPORT void EOS_CustomInvites_AcceptRequestToJoin(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    answer(h, opts, cb, 0);
}

EXPORT void EOS_CustomInvites_RejectRequestToJoin(int64_t h, const void *opts, void *cd, eos_callback cb)
{
    answer(h, opts, cb, 1);
}

/* Its options name no user: requests to join the platform's users are refused from then on. */
EXPORT int32_t EOS_CustomInvites_DisableRequestToJoin(int64_t h, const void *opts)
{
    struct eos_platform *p = eos_iface(h, IF_CustomInvites);
    if (p == NULL || opts == NULL) return R_InvalidParameters;
    state(p)->disabled = 1;
    return R_Success;
}

/* ---- notifications ---- */

#define NOTIFY(X)                                                                                      \
    EXPORT uint64_t EOS_CustomInvites_AddNotify##X(int64_t h, const void *opts, void *cd, eos_callback cb) \
    {                                                                                                  \
        return eos_notify_add(eos_iface(h, IF_CustomInvites), TOPIC(IF_CustomInvites, N_##X), cb);    \
    }                                                                                                  \
    EXPORT void EOS_CustomInvites_RemoveNotify##X(int64_t h, uint64_t id)                              \
    {                                                                                                  \
        eos_notify_remove(eos_iface(h, IF_CustomInvites), id);                                         \
    }

NOTIFY(CustomInviteReceived) NOTIFY(CustomInviteAccepted) NOTIFY(CustomInviteRejected)
NOTIFY(RequestToJoinReceived) NOTIFY(RequestToJoinResponseReceived) NOTIFY(RequestToJoinAccepted)
NOTIFY(RequestToJoinRejected)
/* Native invites are asked for by a platform overlay this stand-in doesn't have: never fires. */
NOTIFY(SendCustomNativeInviteRequested)
