/*
 * Wraps a native Lobby interface handle and turns each Kotlin call into a native call by name,
 * passing this handle and a caller-built options handle as longs. Asynchronous operations register
 * a one-shot callback stub through once and pass its address as the last argument, with 0L in the
 * slot before it. Notification subscriptions register a lasting stub, and kept pairs it with the
 * returned id under the "Lobby" group; the matching remove call unregisters natively first and
 * then releases the stub by that id. Synchronous calls read an out handle or a growing string
 * buffer from a confined arena and throw EosException on any result other than Success.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.StubHandle
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment
import gg.quavitia.eos.internal.foreign.ValueLayout.Companion.ADDRESS
import gg.quavitia.eos.internal.foreign.ValueLayout.Companion.JAVA_INT
import gg.quavitia.eos.internal.foreign.ValueLayout.Companion.JAVA_LONG

/**
 * Хэндл интерфейса EOS Lobby.
 * Параметры options — Long-хэндлы raw-структур options.
 */
@JvmInline
value class HLobby(val handle: Long) {

    // ── Создание / жизненный цикл ────────────────────────────────────────────
    fun createLobby(options: Long, completionDelegate: (LobbyCreateLobbyCallbackInfo) -> Unit) {
        // once builds the callback info from the address the native side hands to the stub, and
        // frees the stub after the delegate returns or throws, so each completion can fire the
        // delegate only once.
        val cb = once { completionDelegate(LobbyCreateLobbyCallbackInfo(it.address())) }
        // The argument list and the layout list must stay aligned index by index: handle and
        // options as JAVA_LONG, the zero and the stub address as ADDRESS. The call returns at
        // once, and the result arrives later through the stub.
        Native.invokeVoid("EOS_Lobby_CreateLobby", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS))
    }

    /**
     * Uses the same one-shot completion pattern as createLobby, with only the native name and the
     * callback info type changed.
     */
    fun destroyLobby(options: Long, completionDelegate: (LobbyDestroyLobbyCallbackInfo) -> Unit) {
        val cb = once { completionDelegate(LobbyDestroyLobbyCallbackInfo(it.address())) }
        Native.invokeVoid("EOS_Lobby_DestroyLobby", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS))
    }

    /**
     * Uses the one-shot completion pattern; the delegate receives LobbyJoinLobbyCallbackInfo built
     * over the native callback data.
     */
    fun joinLobby(options: Long, completionDelegate: (LobbyJoinLobbyCallbackInfo) -> Unit) {
        val cb = once { completionDelegate(LobbyJoinLobbyCallbackInfo(it.address())) }
        Native.invokeVoid("EOS_Lobby_JoinLobby", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS))
    }

    /**
     * Same as joinLobby but calls the by-id native entry point, so the options handle must match
     * that function's structure.
     */
    fun joinLobbyById(options: Long, completionDelegate: (LobbyJoinLobbyByIdCallbackInfo) -> Unit) {
        val cb = once { completionDelegate(LobbyJoinLobbyByIdCallbackInfo(it.address())) }
        Native.invokeVoid("EOS_Lobby_JoinLobbyById", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS))
    }

    /**
     * Uses the one-shot completion pattern; the stub is freed after the leave completion has been
     * delivered.
     */
    fun leaveLobby(options: Long, completionDelegate: (LobbyLeaveLobbyCallbackInfo) -> Unit) {
        val cb = once { completionDelegate(LobbyLeaveLobbyCallbackInfo(it.address())) }
        Native.invokeVoid("EOS_Lobby_LeaveLobby", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS))
    }

    /**
     * Returns a new modification handle read from an 8-byte out slot. The arena closes when use
     * ends, so the slot is read inside the block and only its Long value escapes.
     */
    fun updateLobbyModification(options: Long): HLobbyModification = Arena.ofConfined().use { a ->
        val out = a.allocate(8)
        // Native.invoke returns an untyped value, so the cast to Int depends on the JAVA_INT
        // return layout; a mismatched layout would fail here with a cast error.
        val rc = EosResult.fromValue(
            Native.invoke(
                "EOS_Lobby_UpdateLobbyModification",
                listOf(handle, options, out.address()),
                listOf(JAVA_LONG, JAVA_LONG, ADDRESS),
                JAVA_INT,
            ) as Int,
        )
        // The failure path throws before the out slot is read, so a failed call never produces an
        // HLobbyModification.
        if (rc != EosResult.Success) throw EosException(rc)
        // Reads the 64-bit handle that the native call wrote at the slot address.
        HLobbyModification(RawMemory.getLong(out.address()))
    }

    /**
     * Applies a modification asynchronously through the one-shot completion pattern.
     */
    fun updateLobby(options: Long, completionDelegate: (LobbyUpdateLobbyCallbackInfo) -> Unit) {
        val cb = once { completionDelegate(LobbyUpdateLobbyCallbackInfo(it.address())) }
        Native.invokeVoid("EOS_Lobby_UpdateLobby", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS))
    }

    /**
     * Uses the one-shot completion pattern; the options handle is passed unchanged to the native
     * call.
     */
    fun promoteMember(options: Long, completionDelegate: (LobbyPromoteMemberCallbackInfo) -> Unit) {
        val cb = once { completionDelegate(LobbyPromoteMemberCallbackInfo(it.address())) }
        Native.invokeVoid("EOS_Lobby_PromoteMember", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS))
    }

    /**
     * Uses the one-shot completion pattern; the delegate sees LobbyKickMemberCallbackInfo.
     */
    fun kickMember(options: Long, completionDelegate: (LobbyKickMemberCallbackInfo) -> Unit) {
        val cb = once { completionDelegate(LobbyKickMemberCallbackInfo(it.address())) }
        Native.invokeVoid("EOS_Lobby_KickMember", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS))
    }

    /**
     * Uses the one-shot completion pattern; the delegate sees LobbyHardMuteMemberCallbackInfo.
     */
    fun hardMuteMember(options: Long, completionDelegate: (LobbyHardMuteMemberCallbackInfo) -> Unit) {
        val cb = once { completionDelegate(LobbyHardMuteMemberCallbackInfo(it.address())) }
        Native.invokeVoid("EOS_Lobby_HardMuteMember", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS))
    }

    // ── Листенеры лобби ──────────────────────────────────────────────────────
    fun addNotifyLobbyUpdateReceived(options: Long, notificationFn: (LobbyLobbyUpdateReceivedCallbackInfo) -> Unit): Long {
        // Registers the stub directly rather than through once, so it stays alive and can fire any
        // number of times until the remove call.
        val cb = CallbackStubs.register { notificationFn(LobbyLobbyUpdateReceivedCallbackInfo(it.address())) }
        // The native call returns the notification id as JAVA_LONG. kept records that id together
        // with the stub id, and the caller must keep the returned value to unsubscribe later.
        return kept(cb, Native.invoke("EOS_Lobby_AddNotifyLobbyUpdateReceived", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS), JAVA_LONG) as Long)
    }
    /**
     * Unregisters natively before releasing the stub, so the native side stops using the stub
     * address before it is freed.
     */
    fun removeNotifyLobbyUpdateReceived(inId: Long) {
        Native.invokeVoid("EOS_Lobby_RemoveNotifyLobbyUpdateReceived", listOf(handle, inId), listOf(JAVA_LONG, JAVA_LONG))
        // The group key must match the "Lobby" key that kept used; otherwise the lookup by inId
        // would not find the stub.
        CallbackStubs.releaseNotification("Lobby", inId)
    }

    /**
     * Follows the same subscribe pattern as addNotifyLobbyUpdateReceived, with member update
     * callback info.
     */
    fun addNotifyLobbyMemberUpdateReceived(options: Long, notificationFn: (LobbyLobbyMemberUpdateReceivedCallbackInfo) -> Unit): Long {
        val cb = CallbackStubs.register { notificationFn(LobbyLobbyMemberUpdateReceivedCallbackInfo(it.address())) }
        return kept(cb, Native.invoke("EOS_Lobby_AddNotifyLobbyMemberUpdateReceived", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS), JAVA_LONG) as Long)
    }
    /**
     * Mirrors removeNotifyLobbyUpdateReceived: native removal first, then the stub is released.
     */
    fun removeNotifyLobbyMemberUpdateReceived(inId: Long) {
        Native.invokeVoid("EOS_Lobby_RemoveNotifyLobbyMemberUpdateReceived", listOf(handle, inId), listOf(JAVA_LONG, JAVA_LONG))
        CallbackStubs.releaseNotification("Lobby", inId)
    }

    /**
     * Follows the subscribe pattern; the returned id is the only key for removing this listener.
     */
    fun addNotifyLobbyMemberStatusReceived(options: Long, notificationFn: (LobbyLobbyMemberStatusReceivedCallbackInfo) -> Unit): Long {
        val cb = CallbackStubs.register { notificationFn(LobbyLobbyMemberStatusReceivedCallbackInfo(it.address())) }
        return kept(cb, Native.invoke("EOS_Lobby_AddNotifyLobbyMemberStatusReceived", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS), JAVA_LONG) as Long)
    }
    /**
     * Unsubscribes the member status listener in the same order as the other remove calls.
     */
    fun removeNotifyLobbyMemberStatusReceived(inId: Long) {
        Native.invokeVoid("EOS_Lobby_RemoveNotifyLobbyMemberStatusReceived", listOf(handle, inId), listOf(JAVA_LONG, JAVA_LONG))
        CallbackStubs.releaseNotification("Lobby", inId)
    }

    // ── Приглашения ──────────────────────────────────────────────────────────
    fun sendInvite(options: Long, completionDelegate: (LobbySendInviteCallbackInfo) -> Unit) {
        // Uses the one-shot completion pattern for sending an invite.
        val cb = once { completionDelegate(LobbySendInviteCallbackInfo(it.address())) }
        Native.invokeVoid("EOS_Lobby_SendInvite", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS))
    }
    /**
     * Uses the one-shot completion pattern for rejecting an invite.
     */
    fun rejectInvite(options: Long, completionDelegate: (LobbyRejectInviteCallbackInfo) -> Unit) {
        val cb = once { completionDelegate(LobbyRejectInviteCallbackInfo(it.address())) }
        Native.invokeVoid("EOS_Lobby_RejectInvite", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS))
    }
    /**
     * Uses the one-shot completion pattern; invite-count and invite-id calls read the results of
     * this query.
     */
    fun queryInvites(options: Long, completionDelegate: (LobbyQueryInvitesCallbackInfo) -> Unit) {
        val cb = once { completionDelegate(LobbyQueryInvitesCallbackInfo(it.address())) }
        Native.invokeVoid("EOS_Lobby_QueryInvites", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS))
    }
    /**
     * Returns the native count directly; no result code is checked here.
     */
    fun getInviteCount(options: Long): Int =
        Native.invoke("EOS_Lobby_GetInviteCount", listOf(handle, options), listOf(JAVA_LONG, JAVA_LONG), JAVA_INT) as Int

    /**
     * Ручной marshalling EOS_Lobby_GetInviteIdByIndex.
     * Буфер начинается с 256 байт и увеличивается, пока SDK отвечает LimitExceeded с большей требуемой длиной.
     */
    fun getInviteIdByIndex(options: Long): String = Arena.ofConfined().use { a ->
        var bufLen = 256
        // Declared outside the loop so the final result can be checked after the last pass.
        var rc: EosResult
        // Holds the address of the latest buffer; buffers from earlier passes stay allocated in
        // the arena until it closes.
        var buf = 0L
        do {
            // Each pass allocates a fresh buffer of the current bufLen instead of reusing the
            // smaller one.
            buf = a.allocate(bufLen.toLong()).address()
            // A 4-byte in/out length: capacity is written in before the call, and the native side
            // writes a length back.
            val inOut = a.allocate(4)
            RawMemory.putInt(inOut.address(), bufLen)
            rc = EosResult.fromValue(
                Native.invoke(
                    "EOS_Lobby_GetInviteIdByIndex",
                    listOf(handle, options, buf, inOut.address()),
                    listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS),
                    JAVA_INT,
                ) as Int,
            )
            // The length written back is read after every pass, whatever the result was.
            val required = RawMemory.getInt(inOut.address())
            // Retries only on LimitExceeded with a strictly larger required length. Example: pass
            // one uses 256, the call reports LimitExceeded with 300, pass two allocates 300,
            // returns Success, and the loop ends. LimitExceeded with a required length of 256 or
            // less ends the loop and throws below.
            val retry = rc == EosResult.LimitExceeded && required > bufLen
            if (retry) bufLen = required
        } while (retry)
        // Any result other than Success, including a LimitExceeded that did not trigger a retry,
        // becomes an EosException.
        if (rc != EosResult.Success) throw EosException(rc)
        // Wraps the final buffer's address with bufLen as its size and reads the string from
        // offset 0. This must run inside use while the arena still owns the buffer.
        MemorySegment.ofAddress(buf).reinterpret(bufLen.toLong()).getString(0L)
    }

    /**
     * Uses the same out-slot pattern as updateLobbyModification, returning an HLobbySearch handle.
     */
    fun createLobbySearch(options: Long): HLobbySearch = Arena.ofConfined().use { a ->
        val out = a.allocate(8)
        val rc = EosResult.fromValue(
            Native.invoke(
                "EOS_Lobby_CreateLobbySearch",
                listOf(handle, options, out.address()),
                listOf(JAVA_LONG, JAVA_LONG, ADDRESS),
                JAVA_INT,
            ) as Int,
        )
        // On failure, throws before the slot is read, so no search handle is wrapped.
        if (rc != EosResult.Success) throw EosException(rc)
        HLobbySearch(RawMemory.getLong(out.address()))
    }

    // ── Листенеры приглашений/коннекта ───────────────────────────────────────
    fun addNotifyLobbyInviteReceived(options: Long, notificationFn: (LobbyLobbyInviteReceivedCallbackInfo) -> Unit): Long {
        // Subscribes to invite notifications; the stub lives until
        // removeNotifyLobbyInviteReceived.
        val cb = CallbackStubs.register { notificationFn(LobbyLobbyInviteReceivedCallbackInfo(it.address())) }
        return kept(cb, Native.invoke("EOS_Lobby_AddNotifyLobbyInviteReceived", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS), JAVA_LONG) as Long)
    }
    /**
     * Uses the same removal order: native removal, then the stub is released by the id.
     */
    fun removeNotifyLobbyInviteReceived(inId: Long) {
        Native.invokeVoid("EOS_Lobby_RemoveNotifyLobbyInviteReceived", listOf(handle, inId), listOf(JAVA_LONG, JAVA_LONG))
        CallbackStubs.releaseNotification("Lobby", inId)
    }

    /**
     * Subscribes with the same register-and-kept pattern; the returned id is needed for removal.
     */
    fun addNotifyLobbyInviteAccepted(options: Long, notificationFn: (LobbyLobbyInviteAcceptedCallbackInfo) -> Unit): Long {
        val cb = CallbackStubs.register { notificationFn(LobbyLobbyInviteAcceptedCallbackInfo(it.address())) }
        return kept(cb, Native.invoke("EOS_Lobby_AddNotifyLobbyInviteAccepted", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS), JAVA_LONG) as Long)
    }
    /**
     * Releases under "Lobby", matching the group used at subscription.
     */
    fun removeNotifyLobbyInviteAccepted(inId: Long) {
        Native.invokeVoid("EOS_Lobby_RemoveNotifyLobbyInviteAccepted", listOf(handle, inId), listOf(JAVA_LONG, JAVA_LONG))
        CallbackStubs.releaseNotification("Lobby", inId)
    }

    /**
     * Subscribes with the same register-and-kept pattern for rejected invites.
     */
    fun addNotifyLobbyInviteRejected(options: Long, notificationFn: (LobbyLobbyInviteRejectedCallbackInfo) -> Unit): Long {
        val cb = CallbackStubs.register { notificationFn(LobbyLobbyInviteRejectedCallbackInfo(it.address())) }
        return kept(cb, Native.invoke("EOS_Lobby_AddNotifyLobbyInviteRejected", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS), JAVA_LONG) as Long)
    }
    /**
     * Native removal precedes releasing the stub, as in every remove call here.
     */
    fun removeNotifyLobbyInviteRejected(inId: Long) {
        Native.invokeVoid("EOS_Lobby_RemoveNotifyLobbyInviteRejected", listOf(handle, inId), listOf(JAVA_LONG, JAVA_LONG))
        CallbackStubs.releaseNotification("Lobby", inId)
    }

    /**
     * Subscribes with the same register-and-kept pattern for accepted join requests.
     */
    fun addNotifyJoinLobbyAccepted(options: Long, notificationFn: (LobbyJoinLobbyAcceptedCallbackInfo) -> Unit): Long {
        val cb = CallbackStubs.register { notificationFn(LobbyJoinLobbyAcceptedCallbackInfo(it.address())) }
        return kept(cb, Native.invoke("EOS_Lobby_AddNotifyJoinLobbyAccepted", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS), JAVA_LONG) as Long)
    }
    /**
     * Removes the listener, then frees its stub.
     */
    fun removeNotifyJoinLobbyAccepted(inId: Long) {
        Native.invokeVoid("EOS_Lobby_RemoveNotifyJoinLobbyAccepted", listOf(handle, inId), listOf(JAVA_LONG, JAVA_LONG))
        CallbackStubs.releaseNotification("Lobby", inId)
    }

    /**
     * Subscribes with the same register-and-kept pattern; the callback info wraps the native data
     * address.
     */
    fun addNotifySendLobbyNativeInviteRequested(options: Long, notificationFn: (LobbySendLobbyNativeInviteRequestedCallbackInfo) -> Unit): Long {
        val cb = CallbackStubs.register { notificationFn(LobbySendLobbyNativeInviteRequestedCallbackInfo(it.address())) }
        return kept(cb, Native.invoke("EOS_Lobby_AddNotifySendLobbyNativeInviteRequested", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS), JAVA_LONG) as Long)
    }
    /**
     * Removes the listener, then frees its stub.
     */
    fun removeNotifySendLobbyNativeInviteRequested(inId: Long) {
        Native.invokeVoid("EOS_Lobby_RemoveNotifySendLobbyNativeInviteRequested", listOf(handle, inId), listOf(JAVA_LONG, JAVA_LONG))
        CallbackStubs.releaseNotification("Lobby", inId)
    }

    /**
     * Uses the out-slot pattern; the three copy calls below differ only in native function name.
     */
    fun copyLobbyDetailsHandleByInviteId(options: Long): HLobbyDetails = Arena.ofConfined().use { a ->
        val out = a.allocate(8)
        val rc = EosResult.fromValue(
            Native.invoke(
                "EOS_Lobby_CopyLobbyDetailsHandleByInviteId",
                listOf(handle, options, out.address()),
                listOf(JAVA_LONG, JAVA_LONG, ADDRESS),
                JAVA_INT,
            ) as Int,
        )
        // On failure, throws before reading the slot, so no HLobbyDetails is created from an
        // unwritten value.
        if (rc != EosResult.Success) throw EosException(rc)
        HLobbyDetails(RawMemory.getLong(out.address()))
    }

    /**
     * Same as copyLobbyDetailsHandleByInviteId apart from the native entry point.
     */
    fun copyLobbyDetailsHandleByUiEventId(options: Long): HLobbyDetails = Arena.ofConfined().use { a ->
        val out = a.allocate(8)
        val rc = EosResult.fromValue(
            Native.invoke(
                "EOS_Lobby_CopyLobbyDetailsHandleByUiEventId",
                listOf(handle, options, out.address()),
                listOf(JAVA_LONG, JAVA_LONG, ADDRESS),
                JAVA_INT,
            ) as Int,
        )
        if (rc != EosResult.Success) throw EosException(rc)
        HLobbyDetails(RawMemory.getLong(out.address()))
    }

    /**
     * Same out-slot pattern; success yields an HLobbyDetails over the written handle.
     */
    fun copyLobbyDetailsHandle(options: Long): HLobbyDetails = Arena.ofConfined().use { a ->
        val out = a.allocate(8)
        val rc = EosResult.fromValue(
            Native.invoke(
                "EOS_Lobby_CopyLobbyDetailsHandle",
                listOf(handle, options, out.address()),
                listOf(JAVA_LONG, JAVA_LONG, ADDRESS),
                JAVA_INT,
            ) as Int,
        )
        if (rc != EosResult.Success) throw EosException(rc)
        HLobbyDetails(RawMemory.getLong(out.address()))
    }

    // ── RTC-комнаты (вход/выход через колл-бэки) ─────────────────────────────
    /**
     * Ручной marshalling EOS_Lobby_GetRTCRoomName.
     * Буфер начинается с 256 байт и увеличивается, пока SDK отвечает LimitExceeded с большей требуемой длиной.
     */
    fun getRTCRoomName(options: Long): String = Arena.ofConfined().use { a ->
        var bufLen = 256
        // Uses the same buffer-growth loop as getInviteIdByIndex, so the same retry rule and the
        // same 256 starting size apply.
        var rc: EosResult
        var buf = 0L
        do {
            // Allocates a new buffer on each pass; the previous one is left to the arena.
            buf = a.allocate(bufLen.toLong()).address()
            val inOut = a.allocate(4)
            // Seeds the in/out length with the current capacity before every call.
            RawMemory.putInt(inOut.address(), bufLen)
            rc = EosResult.fromValue(
                Native.invoke(
                    "EOS_Lobby_GetRTCRoomName",
                    listOf(handle, options, buf, inOut.address()),
                    listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS),
                    JAVA_INT,
                ) as Int,
            )
            val required = RawMemory.getInt(inOut.address())
            // Retries only when the SDK asks for more than the current bufLen.
            val retry = rc == EosResult.LimitExceeded && required > bufLen
            if (retry) bufLen = required
        } while (retry)
        if (rc != EosResult.Success) throw EosException(rc)
        // Reads the room name from the last buffer before the arena closes.
        MemorySegment.ofAddress(buf).reinterpret(bufLen.toLong()).getString(0L)
    }

    /**
     * Uses the one-shot completion pattern for joining the RTC room.
     */
    fun joinRTCRoom(options: Long, completionDelegate: (LobbyJoinRTCRoomCallbackInfo) -> Unit) {
        val cb = once { completionDelegate(LobbyJoinRTCRoomCallbackInfo(it.address())) }
        Native.invokeVoid("EOS_Lobby_JoinRTCRoom", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS))
    }
    /**
     * Uses the one-shot completion pattern for leaving the RTC room.
     */
    fun leaveRTCRoom(options: Long, completionDelegate: (LobbyLeaveRTCRoomCallbackInfo) -> Unit) {
        val cb = once { completionDelegate(LobbyLeaveRTCRoomCallbackInfo(it.address())) }
        Native.invokeVoid("EOS_Lobby_LeaveRTCRoom", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS))
    }
    /**
     * Unlike the other synchronous calls, returns the result instead of throwing. outIsConnected
     * is a raw address passed as JAVA_LONG, so the caller must supply writable memory that
     * outlives the call and read it only after checking the result.
     */
    fun isRTCRoomConnected(options: Long, outIsConnected: Long): EosResult =
        EosResult.fromValue(
            Native.invoke(
                "EOS_Lobby_IsRTCRoomConnected",
                listOf(handle, options, outIsConnected),
                listOf(JAVA_LONG, JAVA_LONG, JAVA_LONG),
                JAVA_INT,
            ) as Int,
        )

    /**
     * Subscribes to RTC connection changes with the register-and-kept pattern.
     */
    fun addNotifyRTCRoomConnectionChanged(options: Long, notificationFn: (LobbyRTCRoomConnectionChangedCallbackInfo) -> Unit): Long {
        val cb = CallbackStubs.register { notificationFn(LobbyRTCRoomConnectionChangedCallbackInfo(it.address())) }
        return kept(cb, Native.invoke("EOS_Lobby_AddNotifyRTCRoomConnectionChanged", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS), JAVA_LONG) as Long)
    }
    /**
     * Removes the listener natively, then releases its stub.
     */
    fun removeNotifyRTCRoomConnectionChanged(inId: Long) {
        Native.invokeVoid("EOS_Lobby_RemoveNotifyRTCRoomConnectionChanged", listOf(handle, inId), listOf(JAVA_LONG, JAVA_LONG))
        CallbackStubs.releaseNotification("Lobby", inId)
    }

    // ── connectString ────────────────────────────────────────────────────────
    /**
     * Ручной marshalling EOS_Lobby_GetConnectString.
     * Буфер начинается с 256 байт и увеличивается, пока SDK отвечает LimitExceeded с большей требуемой длиной.
     */
    fun getConnectString(options: Long): String = Arena.ofConfined().use { a ->
        var bufLen = 256
        // Uses the same growth loop as the other string getters in this class.
        var rc: EosResult
        var buf = 0L
        do {
            buf = a.allocate(bufLen.toLong()).address()
            val inOut = a.allocate(4)
            // Writes the capacity into the length slot before each call, since the native side
            // overwrites it.
            RawMemory.putInt(inOut.address(), bufLen)
            rc = EosResult.fromValue(
                Native.invoke(
                    "EOS_Lobby_GetConnectString",
                    listOf(handle, options, buf, inOut.address()),
                    listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS),
                    JAVA_INT,
                ) as Int,
            )
            val required = RawMemory.getInt(inOut.address())
            // A LimitExceeded result whose required length is not above bufLen stops the loop
            // rather than looping forever.
            val retry = rc == EosResult.LimitExceeded && required > bufLen
            if (retry) bufLen = required
        } while (retry)
        if (rc != EosResult.Success) throw EosException(rc)
        // Reads the connect string from the last buffer inside the arena's scope.
        MemorySegment.ofAddress(buf).reinterpret(bufLen.toLong()).getString(0L)
    }

    /**
     * Ручной marshalling EOS_Lobby_ParseConnectString.
     * Буфер начинается с 256 байт и увеличивается, пока SDK отвечает LimitExceeded с большей требуемой длиной.
     */
    fun parseConnectString(options: Long): String = Arena.ofConfined().use { a ->
        var bufLen = 256
        // Returns a string through the same growth loop, starting at 256 bytes.
        var rc: EosResult
        var buf = 0L
        do {
            buf = a.allocate(bufLen.toLong()).address()
            val inOut = a.allocate(4)
            // Resets the in/out length to the new capacity before each retry.
            RawMemory.putInt(inOut.address(), bufLen)
            rc = EosResult.fromValue(
                Native.invoke(
                    "EOS_Lobby_ParseConnectString",
                    listOf(handle, options, buf, inOut.address()),
                    listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS),
                    JAVA_INT,
                ) as Int,
            )
            val required = RawMemory.getInt(inOut.address())
            // Retries only when the required length exceeds the current buffer.
            val retry = rc == EosResult.LimitExceeded && required > bufLen
            if (retry) bufLen = required
        } while (retry)
        if (rc != EosResult.Success) throw EosException(rc)
        // Reads the parsed string from the final buffer before the arena closes.
        MemorySegment.ofAddress(buf).reinterpret(bufLen.toLong()).getString(0L)
    }

    /**
     * Subscribes to leave requests with the register-and-kept pattern.
     */
    fun addNotifyLeaveLobbyRequested(options: Long, notificationFn: (LobbyLeaveLobbyRequestedCallbackInfo) -> Unit): Long {
        val cb = CallbackStubs.register { notificationFn(LobbyLeaveLobbyRequestedCallbackInfo(it.address())) }
        return kept(cb, Native.invoke("EOS_Lobby_AddNotifyLeaveLobbyRequested", listOf(handle, options, 0L, cb.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS), JAVA_LONG) as Long)
    }
    /**
     * Removes the listener natively, then frees its stub under "Lobby".
     */
    fun removeNotifyLeaveLobbyRequested(inId: Long) {
        Native.invokeVoid("EOS_Lobby_RemoveNotifyLeaveLobbyRequested", listOf(handle, inId), listOf(JAVA_LONG, JAVA_LONG))
        CallbackStubs.releaseNotification("Lobby", inId)
    }

    /** A completion stub that releases itself once the delegate has run. */
    private fun once(body: (MemorySegment) -> Unit): StubHandle {
        // Captured by the lambda and set in also once register returns; the native call that could
        // fire the stub runs only after once has returned, so release sees the real stub id.
        var id = 0L
        // finally releases the stub even if the body throws, so a failing delegate does not leave
        // its stub registered.
        return CallbackStubs.register { try { body(it) } finally { CallbackStubs.release(id) } }.also { id = it.id }
    }

    /** Keeps a notification's stub until its removeNotify call; a refused registration frees it at once. */
    private fun kept(cb: StubHandle, id: Long): Long = CallbackStubs.keepNotification("Lobby", id, cb.id)

    companion object {
        // Shared instance over handle 0L; since HLobby is a value class, equality with NULL
        // compares only the Long.
        val NULL = HLobby(0L)
    }
}
