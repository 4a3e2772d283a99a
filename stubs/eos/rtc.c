/*
 * Stand-in for the native SDK, so that this library runs here: it is not the vendor's
 * library. RTC, RTCAudio, RTCData and RTCAdmin: voice and data rooms kept in memory per platform.
 * What a participant sends reaches the others of the room at the next Tick; audio devices are a
 * fixed list of stand-in devices, and samples are scaled by the volumes set (50 is unity).
 */
#include "eos_standin.h"
#include <stdio.h>
#include <strings.h>

/* Notification kinds; each AddNotify stores one with its local-user and room filters. */
enum {
    N_Disconnected, N_Status, N_BeforeJoin, N_Statistics, N_AudioParticipant, N_Devices, N_InputState,
    N_OutputState, N_BeforeSend, N_BeforeRender, N_DataReceived, N_DataParticipant
};

struct sub { struct sub *next; uint64_t id; int kind, unmixed; eos_callback cb; int64_t luid; char *room; };

struct member {
    struct member *next;
    int64_t luid, pid;
    int audio_status, hard_muted, data_on;
    float send_volume, recv_volume;
    uint64_t frames_sent, bytes_sent;
};
struct room { struct room *next; char *name; struct member *members; };

/* What a local user decided about another participant (pid 0: about everyone). */
struct pref { struct pref *next; int64_t owner, pid; int blocked, audio_off, data_off; float volume; };

struct query { struct query *next; uint32_t id, count; char *room; int64_t *users; char **tokens; };
struct name { struct name *next; char *s; };

struct rtc {
    struct eos_iface audio, data;
    struct eos_platform *p;
    struct room *rooms;
    struct sub *subs;
    struct pref *prefs;
    struct query *queries;
    struct name *platform_users;
    uint64_t sub_ids;
    uint32_t query_ids;
    int queried[2];
};

/* ---- state and handles ---- */

static struct rtc *state(struct eos_platform *p)
{
    if (p == NULL) return NULL;
    if (p->area[IF_RTC] == NULL) {
        struct rtc *st = calloc(1, sizeof *st);
        st->p = p;
        st->audio.platform = st->data.platform = p;
        p->area[IF_RTC] = st;
    }
    return p->area[IF_RTC];
}

static struct rtc *rtc_of(int64_t h) { return state(eos_iface(h, IF_RTC)); }
static struct rtc *admin_of(int64_t h) { return state(eos_iface(h, IF_RTCAdmin)); }

static struct rtc *sub_iface(int64_t h, int data)
{
    for (struct eos_platform *p = eos_platforms; p; p = p->next) {
        struct rtc *st = p->area[IF_RTC];
        if (st && h == (int64_t)(data ? &st->data : &st->audio)) return st;
    }
    return NULL;
}

static struct rtc *audio_of(int64_t h) { return sub_iface(h, 0); }
static struct rtc *data_of(int64_t h) { return sub_iface(h, 1); }

EXPORT int64_t EOS_RTC_GetAudioInterface(int64_t h)
{
    struct rtc *st = rtc_of(h);
    return st ? (int64_t)&st->audio : 0;
}

EXPORT int64_t EOS_RTC_GetDataInterface(int64_t h)
{
    struct rtc *st = rtc_of(h);
    return st ? (int64_t)&st->data : 0;
}

static struct room *find_room(struct rtc *st, const char *name)
{
    for (struct room *r = st->rooms; r && name; r = r->next)
        if (strcmp(r->name, name) == 0) return r;
    return NULL;
}

/* The member of room `name` whose local user (by_pid 0) or participant id (by_pid 1) is id. */
static struct member *find_member(struct rtc *st, const char *name, int64_t id, int by_pid)
{
    struct room *r = st ? find_room(st, name) : NULL;
    for (struct member *m = r ? r->members : NULL; m; m = m->next)
        if ((by_pid ? m->pid : m->luid) == id && id != 0) return m;
    return NULL;
}

static struct pref *pref(struct rtc *st, int64_t owner, int64_t pid, int create)
{
    for (struct pref *f = st->prefs; f; f = f->next)
        if (f->owner == owner && f->pid == pid) return f;
    if (!create) return NULL;
    struct pref *f = calloc(1, sizeof *f);
    f->owner = owner;
    f->pid = pid;
    f->volume = 50;
    f->next = st->prefs;
    st->prefs = f;
    return f;
}

/* Whether r takes the audio (audio 1) or data (audio 0) that `from` sends. */
static int receives(struct rtc *st, struct member *r, struct member *from, int audio)
{
    struct pref *one = pref(st, r->luid, from->pid, 0), *all = pref(st, r->luid, 0, 0);
    if (one && one->blocked) return 0;
    if (audio) return !(one && one->audio_off) && !(all && all->audio_off);
    return !(one && one->data_off) && !(all && all->data_off);
}

/* ---- jobs: completions, and notifications filtered by local user and room at delivery ---- */

#define HEAD 48   /* cb, state, kind, local user, room; the info follows */

static void deliver(const void *job)
{
    eos_callback cb = (eos_callback)PTR(job, 0);
    void *info = (char *)job + HEAD;
    if (cb) { cb(info); return; }
    struct rtc *st = PTR(job, 8);
    const char *room = STR(job, 32);
    for (struct sub *s = st->subs, *after; s; s = after) {
        after = s->next;
        if (s->kind != I32(job, 16) || s->luid != I64(job, 24)) continue;
        if (s->room && (room == NULL || strcmp(s->room, room) != 0)) continue;
        int64_t sender = I64(info, 32);
        if (s->kind == N_BeforeRender && !s->unmixed) I64(info, 32) = 0;
        s->cb(info);
        if (s->kind == N_BeforeRender) I64(info, 32) = sender;
    }
}

static void *job(struct rtc *st, eos_callback cb, int kind, int64_t luid, const char *room, size_t size)
{
    char *head = eos_job(st->p, deliver, HEAD + size);
    PTR(head, 0) = (void *)cb;
    PTR(head, 8) = st;
    I32(head, 16) = kind;
    I64(head, 24) = luid;
    STR(head, 32) = eos_job_str(head, room);
    return head + HEAD;
}

static const char *jstr(void *info, const char *s) { return eos_job_str((char *)info - HEAD, s); }
static void *jmem(void *info, size_t size) { return eos_job_mem((char *)info - HEAD, size); }

/* A completion of size bytes: result, then local user at 16 and room at 24 when given. */
static void *done(struct rtc *st, eos_callback cb, int result, int64_t luid, const char *room, size_t size)
{
    void *info = job(st, cb, 0, 0, NULL, size);
    I32(info, 0) = result;
    if (size >= 32) {
        I64(info, 16) = luid;
        STR(info, 24) = jstr(info, room);
    }
    return info;
}

/* A notification for local user luid in room: local user at 8 and room at 16 of the info. */
static void *notify(struct rtc *st, int kind, int64_t luid, const char *room, size_t size)
{
    void *info = job(st, NULL, kind, luid, room, size);
    I64(info, 8) = luid;
    STR(info, 16) = jstr(info, room);
    return info;
}

static uint64_t add_notify(struct rtc *st, int kind, const void *o, int filters, eos_callback cb)
{
    if (st == NULL || cb == NULL || (filters && o == NULL)) return 0;
    struct sub *s = calloc(1, sizeof *s);
    s->id = ++st->sub_ids;
    s->kind = kind;
    s->cb = cb;
    if (filters >= 1) s->luid = ID(o, 8);
    if (filters >= 2) s->room = eos_strdup(STR(o, 16));
    if (kind == N_BeforeRender) s->unmixed = I32(o, 24);
    s->next = st->subs;
    st->subs = s;
    return s->id;
}

static void remove_notify(struct rtc *st, uint64_t id)
{
    for (struct sub **at = st ? &st->subs : NULL; at && *at; at = &(*at)->next)
        if ((*at)->id == id) {
            struct sub *s = *at;
            *at = s->next;
            free(s->room);
            free(s);
            return;
        }
}

#define NOTIFY(IFACE, NAME, KIND, FILTERS, OF) \
    EXPORT uint64_t EOS_##IFACE##_AddNotify##NAME(int64_t h, const void *o, void *cd, eos_callback cb) \
    { return add_notify(OF(h), KIND, o, FILTERS, cb); } \
    EXPORT void EOS_##IFACE##_RemoveNotify##NAME(int64_t h, uint64_t id) { remove_notify(OF(h), id); }

NOTIFY(RTC, Disconnected, N_Disconnected, 2, rtc_of)
NOTIFY(RTC, ParticipantStatusChanged, N_Status, 2, rtc_of)
NOTIFY(RTC, RoomBeforeJoin, N_BeforeJoin, 1, rtc_of)
NOTIFY(RTC, RoomStatisticsUpdated, N_Statistics, 2, rtc_of)
NOTIFY(RTCAudio, ParticipantUpdated, N_AudioParticipant, 2, audio_of)
NOTIFY(RTCAudio, AudioDevicesChanged, N_Devices, 0, audio_of)
NOTIFY(RTCAudio, AudioInputState, N_InputState, 2, audio_of)
NOTIFY(RTCAudio, AudioOutputState, N_OutputState, 2, audio_of)
NOTIFY(RTCAudio, AudioBeforeSend, N_BeforeSend, 2, audio_of)
NOTIFY(RTCAudio, AudioBeforeRender, N_BeforeRender, 2, audio_of)
NOTIFY(RTCData, DataReceived, N_DataReceived, 2, data_of)
NOTIFY(RTCData, ParticipantUpdated, N_DataParticipant, 2, data_of)

/* Participant status (Joined 0, Left 1) about m, to local user to. */
static void status(struct rtc *st, struct room *r, int64_t to, struct member *m, int value)
{
    void *info = job(st, NULL, N_Status, to, r->name, 56);
    I64(info, 8) = to;
    STR(info, 16) = jstr(info, r->name);
    I64(info, 24) = m->pid;
    I32(info, 32) = value;
    struct pref *f = pref(st, to, m->pid, 0);
    I32(info, 48) = f && f->blocked;
}

/* RTCAudio ParticipantUpdated about m, to local user to. */
static void audio_update(struct rtc *st, struct room *r, int64_t to, struct member *m, int speaking)
{
    void *info = job(st, NULL, N_AudioParticipant, to, r->name, 40);
    I64(info, 8) = to;
    STR(info, 16) = jstr(info, r->name);
    I64(info, 24) = m->pid;
    I32(info, 32) = speaking;
    I32(info, 36) = m->hard_muted ? 3 : m->audio_status;
}

static void audio_update_others(struct rtc *st, struct room *r, struct member *m)
{
    for (struct member *o = r->members; o; o = o->next)
        if (o != m) audio_update(st, r, o->luid, m, 0);
}

static void data_update_others(struct rtc *st, struct room *r, struct member *m)
{
    for (struct member *o = r->members; o; o = o->next) {
        if (o == m) continue;
        void *info = notify(st, N_DataParticipant, o->luid, r->name, 40);
        I64(info, 24) = m->pid;
        I32(info, 32) = m->data_on ? 1 : 2;
    }
}

static void statistics(struct rtc *st, struct room *r, struct member *m)
{
    char text[96];
    snprintf(text, sizeof text, "{\"audioFramesSent\":%llu,\"dataBytesSent\":%llu}",
             (unsigned long long)m->frames_sent, (unsigned long long)m->bytes_sent);
    void *info = notify(st, N_Statistics, m->luid, r->name, 32);
    STR(info, 24) = jstr(info, text);
}

/* Disconnected, with result, to m's local user. */
static void disconnected(struct rtc *st, struct member *m, const char *room, int result)
{
    void *info = job(st, NULL, N_Disconnected, m->luid, room, 32);
    I32(info, 0) = result;
    I64(info, 16) = m->luid;
    STR(info, 24) = jstr(info, room);
}

/* Takes m out of r, telling the others it left; an empty room goes. */
static void drop_member(struct rtc *st, struct room *r, struct member *m)
{
    for (struct member **at = &r->members; *at; at = &(*at)->next)
        if (*at == m) { *at = m->next; break; }
    for (struct member *o = r->members; o; o = o->next) status(st, r, o->luid, m, 1);
    free(m);
    if (r->members) return;
    for (struct room **at = &st->rooms; *at; at = &(*at)->next)
        if (*at == r) { *at = r->next; break; }
    free(r->name);
    free(r);
}

static const char *token_for(struct rtc *st, const char *room, int64_t pid)
{
    for (struct query *q = st->queries; q; q = q->next)
        for (uint32_t k = 0; k < q->count; k++)
            if (q->users[k] == pid && strcmp(q->room, room) == 0) return q->tokens[k];
    return NULL;
}

/* ---- RTC ---- */

EXPORT void EOS_RTC_JoinRoom(int64_t h, const void *o, void *cd, eos_callback cb)
{
    struct rtc *st = rtc_of(h);
    if (st == NULL || o == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    int64_t luid = ID(o, 8), pid = eos_id_get(ID_PUID, ID(o, 40)) ? ID(o, 40) : luid;
    const char *name = STR(o, 16), *token = STR(o, 32);
    int result = R_Success;
    if (eos_id_get(ID_PUID, luid) == NULL) result = R_InvalidUser;
    else if (name == NULL || name[0] == 0) result = R_InvalidParameters;
    else if (find_member(st, name, luid, 0)) result = R_InvalidState;
    else if (token && (token_for(st, name, pid) == NULL || strcmp(token_for(st, name, pid), token) != 0))
        result = R_InvalidAuth;
    if (result != R_Success) { done(st, cb, result, luid, name, 48); return; }

    notify(st, N_BeforeJoin, luid, name, 24);
    struct room *r = find_room(st, name);
    if (r == NULL) {
        r = calloc(1, sizeof *r);
        r->name = eos_strdup(name);
        r->next = st->rooms;
        st->rooms = r;
    }
    struct member *m = calloc(1, sizeof *m), **tail = &r->members;
    m->luid = luid;
    m->pid = pid;
    m->audio_status = 1;
    m->data_on = 1;
    m->send_volume = m->recv_volume = 50;
    int count = 1;
    for (; *tail; tail = &(*tail)->next) count++;
    *tail = m;

    void *info = done(st, cb, R_Success, luid, name, 48);
    char number[16];
    snprintf(number, sizeof number, "%d", count);
    void *option = jmem(info, 24);
    I32(option, 0) = 1;
    STR(option, 8) = jstr(info, "ParticipantCount");
    STR(option, 16) = jstr(info, number);
    U32(info, 32) = 1;
    PTR(info, 40) = option;
    for (struct member *other = r->members; other != m; other = other->next) {
        status(st, r, luid, other, 0);
        status(st, r, other->luid, m, 0);
    }
    I32(notify(st, N_InputState, luid, name, 32), 24) = I32(o, 52) ? 0 : 1;
    I32(notify(st, N_OutputState, luid, name, 32), 24) = I32(o, 56) ? 0 : 1;
    data_update_others(st, r, m);
}

EXPORT void EOS_RTC_LeaveRoom(int64_t h, const void *o, void *cd, eos_callback cb)
{
    struct rtc *st = rtc_of(h);
    if (st == NULL || o == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    const char *name = STR(o, 16);
    struct member *m = find_member(st, name, ID(o, 8), 0);
    done(st, cb, m ? R_Success : R_NotFound, ID(o, 8), name, 32);
    if (m == NULL) return;
    disconnected(st, m, name, R_Success);
    drop_member(st, find_room(st, name), m);
}

EXPORT void EOS_RTC_BlockParticipant(int64_t h, const void *o, void *cd, eos_callback cb)
{
    struct rtc *st = rtc_of(h);
    if (st == NULL || o == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    struct member *m = find_member(st, STR(o, 16), ID(o, 8), 0);
    int64_t target = ID(o, 24);
    int result = m == NULL ? R_NotFound : eos_id_get(ID_PUID, target) ? R_Success : R_InvalidParameters;
    void *info = done(st, cb, result, ID(o, 8), STR(o, 16), 48);
    I64(info, 32) = target;
    I32(info, 40) = I32(o, 32) != 0;
    if (result == R_Success) pref(st, m->luid, target, 1)->blocked = I32(o, 32) != 0;
}

static int valid_setting(const char *name, const char *value)
{
    if (name == NULL || name[0] == 0 || value == NULL) return R_InvalidParameters;
    return strcasecmp(value, "True") == 0 || strcasecmp(value, "False") == 0 ? R_Success : R_InvalidParameters;
}

EXPORT int32_t EOS_RTC_SetSetting(int64_t h, const void *o)
{
    if (rtc_of(h) == NULL || o == NULL) return R_InvalidParameters;
    return valid_setting(STR(o, 8), STR(o, 16));
}

EXPORT int32_t EOS_RTC_SetRoomSetting(int64_t h, const void *o)
{
    struct rtc *st = rtc_of(h);
    if (st == NULL || o == NULL) return R_InvalidParameters;
    if (find_member(st, STR(o, 16), ID(o, 8), 0) == NULL) return R_NotFound;
    return valid_setting(STR(o, 24), STR(o, 32));
}

/* ---- RTCAudio: sending and receiving ---- */

static int16_t scaled(int16_t sample, float factor)
{
    float v = sample * factor;
    return v > 32767 ? 32767 : v < -32768 ? -32768 : (int16_t)v;
}

EXPORT int32_t EOS_RTCAudio_SendAudio(int64_t h, const void *o)
{
    struct rtc *st = audio_of(h);
    if (st == NULL || o == NULL) return R_InvalidParameters;
    const char *name = STR(o, 16);
    struct member *m = find_member(st, name, ID(o, 8), 0);
    const void *buffer = PTR(o, 24);
    if (m == NULL) return R_NotFound;
    if (buffer == NULL || PTR(buffer, 8) == NULL || U32(buffer, 16) == 0 || U32(buffer, 24) == 0)
        return R_InvalidParameters;
    if (m->audio_status != 1 || m->hard_muted) return R_Success;
    struct room *r = find_room(st, name);
    size_t samples = (size_t)U32(buffer, 16) * U32(buffer, 24);
    const int16_t *frames = PTR(buffer, 8);
    int speaking = 0;
    for (size_t k = 0; k < samples; k++) speaking |= frames[k] != 0;
    m->frames_sent += U32(buffer, 16);

    for (struct member *to = r->members; to; to = to->next) {
        int self = to == m;
        if (!self && !receives(st, to, m, 1)) continue;
        void *info = notify(st, self ? N_BeforeSend : N_BeforeRender, to->luid, name, 40);
        void *copy = jmem(info, 32);
        int16_t *out = jmem(info, samples * 2);
        struct pref *f = pref(st, to->luid, m->pid, 0);
        float factor = self ? 1 : m->send_volume / 50 * to->recv_volume / 50 * (f ? f->volume : 50) / 50;
        for (size_t k = 0; k < samples; k++) out[k] = scaled(frames[k], factor);
        memcpy(copy, buffer, 32);
        PTR(copy, 8) = out;
        PTR(info, 24) = copy;
        if (self) continue;
        I64(info, 32) = m->pid;
        audio_update(st, r, to->luid, m, speaking);
    }
    statistics(st, r, m);
    return R_Success;
}

/* The member a room-scoped RTCAudio/RTCData call names, or a queued NotFound completion. */
static struct member *caller(struct rtc *st, const void *o, eos_callback cb, size_t size, void **info)
{
    if (st == NULL || o == NULL) { eos_fail_now(cb, R_InvalidParameters); return NULL; }
    struct member *m = find_member(st, STR(o, 16), ID(o, 8), 0);
    *info = done(st, cb, m ? R_Success : R_NotFound, ID(o, 8), STR(o, 16), size);
    return m;
}

EXPORT void EOS_RTCAudio_UpdateSending(int64_t h, const void *o, void *cd, eos_callback cb)
{
    void *info;
    struct rtc *st = audio_of(h);
    struct member *m = caller(st, o, cb, 40, &info);
    if (m == NULL) return;
    int value = I32(o, 24);
    I32(info, 32) = value;
    if (value != 1 && value != 2) { I32(info, 0) = R_InvalidParameters; return; }
    m->audio_status = value;
    struct room *r = find_room(st, STR(o, 16));
    audio_update_others(st, r, m);
    I32(notify(st, N_InputState, m->luid, r->name, 32), 24) = value == 1 ? 1 : 0;
}

EXPORT void EOS_RTCAudio_UpdateReceiving(int64_t h, const void *o, void *cd, eos_callback cb)
{
    void *info;
    struct rtc *st = audio_of(h);
    struct member *m = caller(st, o, cb, 48, &info);
    if (m == NULL) return;
    I64(info, 32) = ID(o, 24);
    I32(info, 40) = I32(o, 32) != 0;
    pref(st, m->luid, ID(o, 24), 1)->audio_off = I32(o, 32) == 0;
}

/* Volumes in [0, 100]; which: 0 sending, 1 receiving, 2 one participant (id at 24, volume at 32). */
static void volume(int64_t h, const void *o, eos_callback cb, int which)
{
    void *info;
    struct rtc *st = audio_of(h);
    struct member *m = caller(st, o, cb, which == 2 ? 48 : 40, &info);
    if (m == NULL) return;
    float v = F32(o, which == 2 ? 32 : 24);
    if (which == 2) I64(info, 32) = ID(o, 24);
    F32(info, which == 2 ? 40 : 32) = v;
    if (v < 0 || v > 100) { I32(info, 0) = R_InvalidParameters; return; }
    if (which == 0) m->send_volume = v;
    else if (which == 1) m->recv_volume = v;
    else pref(st, m->luid, ID(o, 24), 1)->volume = v;
}

EXPORT void EOS_RTCAudio_UpdateSendingVolume(int64_t h, const void *o, void *cd, eos_callback cb) { volume(h, o, cb, 0); }
EXPORT void EOS_RTCAudio_UpdateReceivingVolume(int64_t h, const void *o, void *cd, eos_callback cb) { volume(h, o, cb, 1); }
EXPORT void EOS_RTCAudio_UpdateParticipantVolume(int64_t h, const void *o, void *cd, eos_callback cb) { volume(h, o, cb, 2); }

/* ---- RTCAudio: devices ---- */

struct device { int32_t api, is_default; const char *id, *name; };
static struct device devices[2][2] = {
    { { 1, 1, "stub-mic-0", "Stand-in Microphone" }, { 1, 0, "stub-mic-1", "Stand-in Line In" } },
    { { 1, 1, "stub-spk-0", "Stand-in Speakers" }, { 1, 0, "stub-spk-1", "Stand-in Headphones" } },
};

static void query_devices(int64_t h, eos_callback cb, int output)
{
    struct rtc *st = audio_of(h);
    if (st == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    done(st, cb, R_Success, 0, NULL, 16);
    if (!st->queried[output]) notify(st, N_Devices, 0, NULL, 24);
    st->queried[output] = 1;
}

static int32_t device_count(int64_t h, int output)
{
    struct rtc *st = audio_of(h);
    return st && st->queried[output] ? 2 : 0;
}

static int32_t copy_device(int64_t h, const void *o, void **out, int output)
{
    if (o == NULL || out == NULL) return R_InvalidParameters;
    uint32_t index = U32(o, 4);
    if (index >= (uint32_t)device_count(h, output)) return R_NotFound;
    struct device *d = malloc(sizeof *d);
    *d = devices[output][index];
    d->id = strdup(d->id);
    d->name = strdup(d->name);
    *out = d;
    return R_Success;
}

static void release_device(struct device *d)
{
    if (d == NULL) return;
    free((char *)d->id);
    free((char *)d->name);
    free(d);
}

EXPORT void EOS_RTCAudio_QueryInputDevicesInformation(int64_t h, const void *o, void *cd, eos_callback cb) { query_devices(h, cb, 0); }
EXPORT void EOS_RTCAudio_QueryOutputDevicesInformation(int64_t h, const void *o, void *cd, eos_callback cb) { query_devices(h, cb, 1); }
EXPORT int32_t EOS_RTCAudio_GetInputDevicesCount(int64_t h, const void *o) { return device_count(h, 0); }
EXPORT int32_t EOS_RTCAudio_GetOutputDevicesCount(int64_t h, const void *o) { return device_count(h, 1); }
EXPORT int32_t EOS_RTCAudio_CopyInputDeviceInformationByIndex(int64_t h, const void *o, void **out) { return copy_device(h, o, out, 0); }
EXPORT int32_t EOS_RTCAudio_CopyOutputDeviceInformationByIndex(int64_t h, const void *o, void **out) { return copy_device(h, o, out, 1); }
EXPORT void EOS_RTCAudio_InputDeviceInformation_Release(struct device *d) { release_device(d); }
EXPORT void EOS_RTCAudio_OutputDeviceInformation_Release(struct device *d) { release_device(d); }

EXPORT int32_t EOS_RTCAudio_GetAudioInputDevicesCount(int64_t h, const void *o) { return audio_of(h) ? 2 : 0; }
EXPORT int32_t EOS_RTCAudio_GetAudioOutputDevicesCount(int64_t h, const void *o) { return audio_of(h) ? 2 : 0; }

EXPORT const struct device *EOS_RTCAudio_GetAudioInputDeviceByIndex(int64_t h, const void *o)
{
    return audio_of(h) && o && U32(o, 4) < 2 ? &devices[0][U32(o, 4)] : NULL;
}

EXPORT const struct device *EOS_RTCAudio_GetAudioOutputDeviceByIndex(int64_t h, const void *o)
{
    return audio_of(h) && o && U32(o, 4) < 2 ? &devices[1][U32(o, 4)] : NULL;
}

/* The listed device id (NULL or "" is the default one), or NULL for an unknown id. */
static const char *resolve(const char *id, int output)
{
    for (int k = 0; k < 2; k++)
        if ((id == NULL || id[0] == 0) ? devices[output][k].is_default : strcmp(id, devices[output][k].id) == 0)
            return devices[output][k].id;
    return NULL;
}

static int32_t audio_settings(int64_t h, const void *o, int output)
{
    if (audio_of(h) == NULL || o == NULL) return R_InvalidParameters;
    if (F32(o, 24) < 0 || F32(o, 24) > 100) return R_InvalidParameters;
    return resolve(STR(o, 16), output) ? R_Success : R_NotFound;
}

EXPORT int32_t EOS_RTCAudio_SetAudioInputSettings(int64_t h, const void *o) { return audio_settings(h, o, 0); }
EXPORT int32_t EOS_RTCAudio_SetAudioOutputSettings(int64_t h, const void *o) { return audio_settings(h, o, 1); }

static void device_settings(int64_t h, const void *o, eos_callback cb, int output)
{
    struct rtc *st = audio_of(h);
    if (st == NULL || o == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    const char *id = resolve(STR(o, 16), output);
    void *info = done(st, cb, id ? R_Success : R_NotFound, 0, NULL, 24);
    STR(info, 16) = jstr(info, id ? id : STR(o, 16));
}

EXPORT void EOS_RTCAudio_SetInputDeviceSettings(int64_t h, const void *o, void *cd, eos_callback cb) { device_settings(h, o, cb, 0); }
EXPORT void EOS_RTCAudio_SetOutputDeviceSettings(int64_t h, const void *o, void *cd, eos_callback cb) { device_settings(h, o, cb, 1); }

/* ---- RTCAudio: platform users ---- */

static int32_t platform_user(struct rtc *st, const char *id, int add)
{
    if (st == NULL || id == NULL || id[0] == 0) return R_InvalidParameters;
    for (struct name **at = &st->platform_users; *at; at = &(*at)->next)
        if (strcmp((*at)->s, id) == 0) {
            if (add) return R_Success;
            struct name *n = *at;
            *at = n->next;
            free(n->s);
            free(n);
            return R_Success;
        }
    if (!add) return R_NotFound;
    struct name *n = calloc(1, sizeof *n);
    n->s = strdup(id);
    n->next = st->platform_users;
    st->platform_users = n;
    return R_Success;
}

static void platform_user_job(int64_t h, const void *o, eos_callback cb, int add)
{
    struct rtc *st = audio_of(h);
    if (st == NULL || o == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    void *info = done(st, cb, platform_user(st, STR(o, 8), add), 0, NULL, 24);
    STR(info, 16) = jstr(info, STR(o, 8));
}

EXPORT void EOS_RTCAudio_RegisterPlatformUser(int64_t h, const void *o, void *cd, eos_callback cb) { platform_user_job(h, o, cb, 1); }
EXPORT void EOS_RTCAudio_UnregisterPlatformUser(int64_t h, const void *o, void *cd, eos_callback cb) { platform_user_job(h, o, cb, 0); }
EXPORT int32_t EOS_RTCAudio_RegisterPlatformAudioUser(int64_t h, const void *o) { return o ? platform_user(audio_of(h), STR(o, 8), 1) : R_InvalidParameters; }
EXPORT int32_t EOS_RTCAudio_UnregisterPlatformAudioUser(int64_t h, const void *o) { return o ? platform_user(audio_of(h), STR(o, 8), 0) : R_InvalidParameters; }

/* ---- RTCData ---- */

#define MAX_PACKET 1170

EXPORT int32_t EOS_RTCData_SendData(int64_t h, const void *o)
{
    struct rtc *st = data_of(h);
    if (st == NULL || o == NULL) return R_InvalidParameters;
    const char *name = STR(o, 16);
    struct member *m = find_member(st, name, ID(o, 8), 0);
    uint32_t len = U32(o, 24);
    if (m == NULL) return R_NotFound;
    if (len == 0 || PTR(o, 32) == NULL) return R_InvalidParameters;
    if (len > MAX_PACKET) return R_LimitExceeded;
    if (!m->data_on) return R_Success;
    struct room *r = find_room(st, name);
    m->bytes_sent += len;
    for (struct member *to = r->members; to; to = to->next) {
        if (to == m || !receives(st, to, m, 0)) continue;
        void *info = notify(st, N_DataReceived, to->luid, name, 48);
        U32(info, 24) = len;
        PTR(info, 32) = memcpy(jmem(info, len), PTR(o, 32), len);
        I64(info, 40) = m->pid;
    }
    statistics(st, r, m);
    return R_Success;
}

EXPORT void EOS_RTCData_UpdateSending(int64_t h, const void *o, void *cd, eos_callback cb)
{
    void *info;
    struct rtc *st = data_of(h);
    struct member *m = caller(st, o, cb, 40, &info);
    if (m == NULL) return;
    m->data_on = I32(o, 24) != 0;
    I32(info, 32) = m->data_on;
    data_update_others(st, find_room(st, STR(o, 16)), m);
}

EXPORT void EOS_RTCData_UpdateReceiving(int64_t h, const void *o, void *cd, eos_callback cb)
{
    void *info;
    struct rtc *st = data_of(h);
    struct member *m = caller(st, o, cb, 48, &info);
    if (m == NULL) return;
    I64(info, 32) = ID(o, 24);
    I32(info, 40) = I32(o, 32) != 0;
    pref(st, m->luid, ID(o, 24), 1)->data_off = I32(o, 32) == 0;
}

/* ---- RTCAdmin ---- */

EXPORT void EOS_RTCAdmin_QueryJoinRoomToken(int64_t h, const void *o, void *cd, eos_callback cb)
{
    struct rtc *st = admin_of(h);
    if (st == NULL || o == NULL) { eos_fail_now(cb, R_InvalidParameters); return; }
    const char *name = STR(o, 16);
    const int64_t *users = PTR(o, 24);
    uint32_t count = U32(o, 32);
    int result = name && name[0] && users && count ? R_Success : R_InvalidParameters;
    for (uint32_t k = 0; result == R_Success && k < count; k++)
        if (eos_id_get(ID_PUID, users[k]) == NULL) result = R_InvalidUser;
    void *info = done(st, cb, result, 0, NULL, 40);
    STR(info, 16) = jstr(info, name);
    if (result != R_Success) return;

    struct query *q = calloc(1, sizeof *q);
    q->id = ++st->query_ids;
    q->count = count;
    q->room = strdup(name);
    q->users = malloc(count * sizeof *q->users);
    q->tokens = malloc(count * sizeof *q->tokens);
    for (uint32_t k = 0; k < count; k++) {
        const char *user = eos_id_get(ID_PUID, users[k])->s;
        q->users[k] = users[k];
        q->tokens[k] = malloc(strlen(name) + strlen(user) + 6);
        sprintf(q->tokens[k], "tok:%s:%s", name, user);
    }
    q->next = st->queries;
    st->queries = q;
    char url[288];
    snprintf(url, sizeof url, "stub://rtc/%s", name);
    STR(info, 24) = jstr(info, url);
    U32(info, 32) = q->id;
    U32(info, 36) = count;
}

static int32_t copy_token(struct rtc *st, uint32_t id, uint32_t index, int64_t user, void **out)
{
    if (st == NULL || out == NULL) return R_InvalidParameters;
    for (struct query *q = st->queries; q; q = q->next) {
        if (q->id != id) continue;
        for (uint32_t k = 0; k < q->count; k++) {
            if (user ? q->users[k] != user : k != index) continue;
            void *token = malloc(24);
            I32(token, 0) = 1;
            I64(token, 8) = q->users[k];
            STR(token, 16) = strdup(q->tokens[k]);
            *out = token;
            return R_Success;
        }
    }
    return R_NotFound;
}

EXPORT int32_t EOS_RTCAdmin_CopyUserTokenByIndex(int64_t h, const void *o, void **out)
{
    return o ? copy_token(admin_of(h), U32(o, 8), U32(o, 4), 0, out) : R_InvalidParameters;
}

EXPORT int32_t EOS_RTCAdmin_CopyUserTokenByUserId(int64_t h, const void *o, void **out)
{
    if (o == NULL) return R_InvalidParameters;
    return ID(o, 8) ? copy_token(admin_of(h), U32(o, 16), 0, ID(o, 8), out) : R_InvalidParameters;
}

EXPORT void EOS_RTCAdmin_UserToken_Release(void *token)
{
    if (token == NULL) return;
    free((char *)STR(token, 16));
    free(token);
}

/* The participant an admin call names (room at 8, target at 16), with its completion queued. */
static struct member *target(int64_t h, const void *o, eos_callback cb, struct rtc **st)
{
    *st = admin_of(h);
    if (*st == NULL || o == NULL) { eos_fail_now(cb, R_InvalidParameters); return NULL; }
    struct member *m = find_member(*st, STR(o, 8), ID(o, 16), 1);
    done(*st, cb, m ? R_Success : R_NotFound, 0, NULL, 16);
    return m;
}

EXPORT void EOS_RTCAdmin_Kick(int64_t h, const void *o, void *cd, eos_callback cb)
{
    struct rtc *st;
    struct member *m = target(h, o, cb, &st);
    if (m == NULL) return;
    disconnected(st, m, STR(o, 8), R_UserKicked);
    drop_member(st, find_room(st, STR(o, 8)), m);
}

EXPORT void EOS_RTCAdmin_SetParticipantHardMute(int64_t h, const void *o, void *cd, eos_callback cb)
{
    struct rtc *st;
    struct member *m = target(h, o, cb, &st);
    if (m == NULL) return;
    m->hard_muted = I32(o, 24) != 0;
    audio_update_others(st, find_room(st, STR(o, 8)), m);
}
