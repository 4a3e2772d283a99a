/*
 * Wraps the native EOS_Sessions_* functions as Kotlin methods on a Long handle. Every call passes
 * the handle first and a raw options address second, through Native.invoke or Native.invokeVoid.
 * Methods that produce a handle allocate an 8-byte out slot in a confined arena, map the returned
 * int through EosResult, and then either throw EosException or wrap the written value in a typed
 * handle class. Asynchronous operations register a one-shot stub in CallbackStubs that wraps the
 * native data address, calls the Kotlin delegate and releases itself. Notification methods
 * register a stub that stays registered and return the native id that the matching removeNotify
 * method accepts.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * Inline value class, so the Long handle is the whole state. No method copies or changes it; each
 * method forwards it unchanged as the first native argument.
 */
@JvmInline
value class HSessions(val handle: Long) {
    companion object {
        /**
         * Zero handle. The methods here never compare against it, so calling them on NULL passes 0
         * straight to the native function.
         */
        val NULL = HSessions(0L)
    }

    /**
     * Gets a new modification handle: the native call writes it into an 8-byte slot, and the slot
     * is read only after the result code is Success. Any other code throws EosException carrying
     * the mapped result, and nothing is wrapped.
     */
    fun createSessionModification(options: Long): HSessionModification {
        // The arena is closed when use returns, so the out slot is read inside the block. Only the
        // Long copied out of it leaves the lambda.
        val result = Arena.ofConfined().use { arena ->
            val outSessionModificationHandleAddr =
                arena.allocate(8).address()

            // The argument list and the layout list must stay aligned pair by pair. Handle and
            // options go as JAVA_LONG, the out slot as ADDRESS, and the JAVA_INT return is cast to
            // Int.
            val ret = Native
            .invoke(
                "EOS_Sessions_CreateSessionModification",
                listOf(
                    handle,
                    options,
                    outSessionModificationHandleAddr,
                ),
                listOf(
                    ValueLayout.JAVA_LONG,
                    ValueLayout.JAVA_LONG,
                    ValueLayout.ADDRESS,
                ),
                ValueLayout.JAVA_INT,
            ) as Int
            // Maps the raw int returned by the native call to an EosResult value, so the check
            // below compares enum values rather than numbers.
            val retCode = EosResult.fromValue(ret)
            if (retCode != EosResult.Success) throw gg.quavitia.eos.EosException(retCode)

            // Reads the eight bytes the native side wrote into the slot and wraps them. This is
            // the lambda's last expression, so it becomes result.
            HSessionModification(RawMemory.getLong(outSessionModificationHandleAddr))
        }

        return result
    }

    /**
     * Same out-slot path as createSessionModification; only the native function name differs. A
     * failed call throws before the slot is read, so a stale or zero slot is never wrapped.
     */
    fun updateSessionModification(options: Long): HSessionModification {
        val result = Arena.ofConfined().use { arena ->
            val outSessionModificationHandleAddr =
                arena.allocate(8).address()

            val ret = Native
            .invoke(
                "EOS_Sessions_UpdateSessionModification",
                listOf(
                    handle,
                    options,
                    outSessionModificationHandleAddr,
                ),
                listOf(
                    ValueLayout.JAVA_LONG,
                    ValueLayout.JAVA_LONG,
                    ValueLayout.ADDRESS,
                ),
                ValueLayout.JAVA_INT,
            ) as Int
            val retCode = EosResult.fromValue(ret)
            if (retCode != EosResult.Success) throw gg.quavitia.eos.EosException(retCode)

            HSessionModification(RawMemory.getLong(outSessionModificationHandleAddr))
        }

        return result
    }

    /**
     * Starts an asynchronous update and returns at once. The outcome reaches the caller only
     * through completionDelegate, which receives a SessionsUpdateSessionCallbackInfo built from
     * the address the native side passes to the stub.
     */
    fun updateSession(options: Long, completionDelegate: (v: SessionsUpdateSessionCallbackInfo) -> Unit) {
        // Declared as a var before register so the lambda can capture it. The lambda reads it only
        // when the callback runs, by which time the real id has been stored.
        var stubId: Long = 0L
        val completionDelegateStub = CallbackStubs.register { data ->
            val stackData = SessionsUpdateSessionCallbackInfo(data.address())
            completionDelegate(stackData)
            // Releases this stub after the delegate returns, making it one-shot. If the delegate
            // throws, this line is not reached.
            CallbackStubs.release(stubId)
        }

        // Stored before the native call receives the stub address, so the id is in place before
        // any callback can read it.
        stubId = completionDelegateStub.id

            // Argument three is a client-data pointer passed as 0, and argument four is the stub's
            // function address. invokeVoid returns nothing, so there is no result code to check
            // here.
            Native
            .invokeVoid(
                        "EOS_Sessions_UpdateSession",
                        listOf(
                            handle,
                            options,
                            0L,
                            completionDelegateStub.segment.address()
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                            ValueLayout.ADDRESS,
                        )
                    )
    }

    /**
     * Same one-shot completion path as updateSession, for EOS_Sessions_DestroySession. The
     * delegate receives a SessionsDestroySessionCallbackInfo wrapping the callback data address.
     */
    fun destroySession(options: Long, completionDelegate: (v: SessionsDestroySessionCallbackInfo) -> Unit) {
        var stubId: Long = 0L
        val completionDelegateStub = CallbackStubs.register { data ->
            val stackData = SessionsDestroySessionCallbackInfo(data.address())
            completionDelegate(stackData)
            // Frees only this call's stub, matched by the id captured from the stubId var. Other
            // in-flight stubs are unaffected.
            CallbackStubs.release(stubId)
        }

        stubId = completionDelegateStub.id

            Native
            .invokeVoid(
                        "EOS_Sessions_DestroySession",
                        listOf(
                            handle,
                            options,
                            0L,
                            completionDelegateStub.segment.address()
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                            ValueLayout.ADDRESS,
                        )
                    )
    }

    /**
     * Asynchronous join: registers a stub, hands its address to EOS_Sessions_JoinSession with zero
     * client data, and returns before the join completes.
     */
    fun joinSession(options: Long, completionDelegate: (v: SessionsJoinSessionCallbackInfo) -> Unit) {
        var stubId: Long = 0L
        val completionDelegateStub = CallbackStubs.register { data ->
            val stackData = SessionsJoinSessionCallbackInfo(data.address())
            completionDelegate(stackData)
            // Each joinSession call owns its own stub and id, so overlapping joins release their
            // stubs independently.
            CallbackStubs.release(stubId)
        }

        stubId = completionDelegateStub.id

            Native
            .invokeVoid(
                        "EOS_Sessions_JoinSession",
                        listOf(
                            handle,
                            options,
                            0L,
                            completionDelegateStub.segment.address()
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                            ValueLayout.ADDRESS,
                        )
                    )
    }

    /**
     * Asynchronous start with the same register, capture-id, invoke and release-on-completion
     * order as the other completion methods.
     */
    fun startSession(options: Long, completionDelegate: (v: SessionsStartSessionCallbackInfo) -> Unit) {
        var stubId: Long = 0L
        val completionDelegateStub = CallbackStubs.register { data ->
            val stackData = SessionsStartSessionCallbackInfo(data.address())
            completionDelegate(stackData)
            CallbackStubs.release(stubId)
        }

        // If this assignment moved below the native call, the id captured by the lambda could
        // still be 0 when the callback released it.
        stubId = completionDelegateStub.id

            Native
            .invokeVoid(
                        "EOS_Sessions_StartSession",
                        listOf(
                            handle,
                            options,
                            0L,
                            completionDelegateStub.segment.address()
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                            ValueLayout.ADDRESS,
                        )
                    )
    }

    /**
     * Asynchronous end of session. The delegate gets a SessionsEndSessionCallbackInfo built from
     * the native data address, and then the stub is released.
     */
    fun endSession(options: Long, completionDelegate: (v: SessionsEndSessionCallbackInfo) -> Unit) {
        var stubId: Long = 0L
        val completionDelegateStub = CallbackStubs.register { data ->
            val stackData = SessionsEndSessionCallbackInfo(data.address())
            completionDelegate(stackData)
            CallbackStubs.release(stubId)
        }

        stubId = completionDelegateStub.id

            Native
            .invokeVoid(
                        "EOS_Sessions_EndSession",
                        listOf(
                            handle,
                            options,
                            0L,
                            completionDelegateStub.segment.address()
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                            ValueLayout.ADDRESS,
                        )
                    )
    }

    /**
     * Asynchronous player registration through EOS_Sessions_RegisterPlayers. The options address
     * is forwarded untouched, so its contents are set entirely by the caller.
     */
    fun registerPlayers(options: Long, completionDelegate: (v: SessionsRegisterPlayersCallbackInfo) -> Unit) {
        var stubId: Long = 0L
        val completionDelegateStub = CallbackStubs.register { data ->
            val stackData = SessionsRegisterPlayersCallbackInfo(data.address())
            completionDelegate(stackData)
            CallbackStubs.release(stubId)
        }

        stubId = completionDelegateStub.id

            Native
            .invokeVoid(
                        "EOS_Sessions_RegisterPlayers",
                        listOf(
                            handle,
                            options,
                            0L,
                            completionDelegateStub.segment.address()
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                            ValueLayout.ADDRESS,
                        )
                    )
    }

    /**
     * Mirror of registerPlayers for EOS_Sessions_UnregisterPlayers. The stub registration and
     * release order are the same.
     */
    fun unregisterPlayers(options: Long, completionDelegate: (v: SessionsUnregisterPlayersCallbackInfo) -> Unit) {
        var stubId: Long = 0L
        val completionDelegateStub = CallbackStubs.register { data ->
            val stackData = SessionsUnregisterPlayersCallbackInfo(data.address())
            completionDelegate(stackData)
            CallbackStubs.release(stubId)
        }

        stubId = completionDelegateStub.id

            Native
            .invokeVoid(
                        "EOS_Sessions_UnregisterPlayers",
                        listOf(
                            handle,
                            options,
                            0L,
                            completionDelegateStub.segment.address()
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                            ValueLayout.ADDRESS,
                        )
                    )
    }

    /**
     * Asynchronous invite send. No result is returned here; the delegate's
     * SessionsSendInviteCallbackInfo is the only place the outcome appears.
     */
    fun sendInvite(options: Long, completionDelegate: (v: SessionsSendInviteCallbackInfo) -> Unit) {
        var stubId: Long = 0L
        val completionDelegateStub = CallbackStubs.register { data ->
            val stackData = SessionsSendInviteCallbackInfo(data.address())
            completionDelegate(stackData)
            CallbackStubs.release(stubId)
        }

        stubId = completionDelegateStub.id

            Native
            .invokeVoid(
                        "EOS_Sessions_SendInvite",
                        listOf(
                            handle,
                            options,
                            0L,
                            completionDelegateStub.segment.address()
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                            ValueLayout.ADDRESS,
                        )
                    )
    }

    /**
     * Asynchronous invite rejection with a one-shot stub released after the delegate runs.
     */
    fun rejectInvite(options: Long, completionDelegate: (v: SessionsRejectInviteCallbackInfo) -> Unit) {
        var stubId: Long = 0L
        val completionDelegateStub = CallbackStubs.register { data ->
            val stackData = SessionsRejectInviteCallbackInfo(data.address())
            completionDelegate(stackData)
            CallbackStubs.release(stubId)
        }

        stubId = completionDelegateStub.id

            Native
            .invokeVoid(
                        "EOS_Sessions_RejectInvite",
                        listOf(
                            handle,
                            options,
                            0L,
                            completionDelegateStub.segment.address()
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                            ValueLayout.ADDRESS,
                        )
                    )
    }

    /**
     * Asynchronous invite query. getInviteCount and getInviteIdByIndex are synchronous reads with
     * their own options and do not wait for this callback.
     */
    fun queryInvites(options: Long, completionDelegate: (v: SessionsQueryInvitesCallbackInfo) -> Unit) {
        var stubId: Long = 0L
        val completionDelegateStub = CallbackStubs.register { data ->
            val stackData = SessionsQueryInvitesCallbackInfo(data.address())
            completionDelegate(stackData)
            CallbackStubs.release(stubId)
        }

        stubId = completionDelegateStub.id

            Native
            .invokeVoid(
                        "EOS_Sessions_QueryInvites",
                        listOf(
                            handle,
                            options,
                            0L,
                            completionDelegateStub.segment.address()
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                            ValueLayout.ADDRESS,
                        )
                    )
    }

    /**
     * Returns the native int as-is, with no EosResult mapping and no exception. A return of 0 is
     * passed through like any other count.
     */
    fun getInviteCount(options: Long): Int {
        val result = Native.invoke(
                        "EOS_Sessions_GetInviteCount",
                        listOf(
                            handle,
                            options,
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                        ),
                        ValueLayout.JAVA_INT,
                    ) as Int

        return result
    }

    /**
     * Fills a caller-sized buffer, starting at 256 bytes. It grows the buffer only when the SDK
     * returns LimitExceeded and reports a larger length in the in/out length slot. Example: a
     * first pass at 256 that reports 300 triggers a second pass with fresh 300-byte and 4-byte
     * allocations. All passes allocate in the same arena, so earlier buffers stay alive until the
     * block ends.
     */
    fun getInviteIdByIndex(options: Long): String {
        val result = Arena.ofConfined().use { arena ->
            var inOutInviteIdBufferResult = 256
            var inOutInviteIdBufferAddr = 0L
            var inOutInviteIdBufferLengthAddr = 0L
            var retCode: EosResult
            // Grows the buffer to the length reported by the SDK until the id fits
            do {
                inOutInviteIdBufferAddr =
                arena.allocate(inOutInviteIdBufferResult.toLong()).address()

                inOutInviteIdBufferLengthAddr =
                arena.allocate(4).address()
                // The length slot is in/out: it carries the capacity in and receives the
                // native-reported length back. It is rewritten on every pass because each pass
                // allocates a new slot.
                RawMemory.putInt(inOutInviteIdBufferLengthAddr, inOutInviteIdBufferResult)

                val ret = Native
                .invoke(
                    "EOS_Sessions_GetInviteIdByIndex",
                    listOf(
                        handle,
                        options,
                        inOutInviteIdBufferAddr,
                        inOutInviteIdBufferLengthAddr,
                    ),
                    listOf(
                        ValueLayout.JAVA_LONG,
                        ValueLayout.JAVA_LONG,
                        ValueLayout.ADDRESS,
                        ValueLayout.ADDRESS,
                    ),
                    ValueLayout.JAVA_INT,
                ) as Int
                retCode = EosResult.fromValue(ret)

                // Both conditions are needed. LimitExceeded alone with a reported length of 256 or
                // less would repeat the same call forever, so such a case falls through and is
                // thrown below.
                val retry = retCode == EosResult.LimitExceeded && RawMemory.getInt(inOutInviteIdBufferLengthAddr) > inOutInviteIdBufferResult
                if (retry) {
                    inOutInviteIdBufferResult = RawMemory.getInt(inOutInviteIdBufferLengthAddr)
                }
            } while (retry)

            // Any code other than Success after the loop throws, including LimitExceeded when the
            // reported length did not grow.
            if (retCode != EosResult.Success) throw gg.quavitia.eos.EosException(retCode)
            // Views the last buffer at its full capacity and reads the string from offset 0. The
            // length value reported on success is not used for the read.
            MemorySegment.ofAddress(inOutInviteIdBufferAddr)
                .reinterpret(inOutInviteIdBufferResult.toLong())
                .getString(0)
        }

        return result
    }

    /**
     * Out-slot pattern for EOS_Sessions_CreateSessionSearch: an 8-byte slot is allocated, the code
     * is checked, and the written value is wrapped as HSessionSearch only on Success.
     */
    fun createSessionSearch(options: Long): HSessionSearch {
        val result = Arena.ofConfined().use { arena ->
            val outSessionSearchHandleAddr =
                arena.allocate(8).address()

            val ret = Native
            .invoke(
                "EOS_Sessions_CreateSessionSearch",
                listOf(
                    handle,
                    options,
                    outSessionSearchHandleAddr,
                ),
                listOf(
                    ValueLayout.JAVA_LONG,
                    ValueLayout.JAVA_LONG,
                    ValueLayout.ADDRESS,
                ),
                ValueLayout.JAVA_INT,
            ) as Int
            val retCode = EosResult.fromValue(ret)
            // Thrown before the slot is read, so no HSessionSearch is ever built from a failed
            // call.
            if (retCode != EosResult.Success) throw gg.quavitia.eos.EosException(retCode)

            HSessionSearch(RawMemory.getLong(outSessionSearchHandleAddr))
        }

        return result
    }

    /**
     * Copies an active-session handle out through the same 8-byte slot and wraps it as
     * HActiveSession. What the returned handle refers to is set by the options the caller built.
     */
    fun copyActiveSessionHandle(options: Long): HActiveSession {
        val result = Arena.ofConfined().use { arena ->
            val outSessionHandleAddr =
                arena.allocate(8).address()

            val ret = Native
            .invoke(
                "EOS_Sessions_CopyActiveSessionHandle",
                listOf(
                    handle,
                    options,
                    outSessionHandleAddr,
                ),
                listOf(
                    ValueLayout.JAVA_LONG,
                    ValueLayout.JAVA_LONG,
                    ValueLayout.ADDRESS,
                ),
                ValueLayout.JAVA_INT,
            ) as Int
            val retCode = EosResult.fromValue(ret)
            if (retCode != EosResult.Success) throw gg.quavitia.eos.EosException(retCode)

            HActiveSession(RawMemory.getLong(outSessionHandleAddr))
        }

        return result
    }

    /**
     * Registers a callback that can fire many times. Unlike the completion methods, the lambda
     * never releases its stub, and the Long returned from the native call is the id to pass to
     * removeNotifySessionInviteReceived.
     */
    fun addNotifySessionInviteReceived(options: Long, notificationFn: (v: SessionsSessionInviteReceivedCallbackInfo) -> Unit): Long {
        // No stubId is captured, since nothing in this lambda releases the stub; it stays in
        // CallbackStubs after this method returns.
        val notificationFnSyn = CallbackStubs.register { data ->
            val stackData = SessionsSessionInviteReceivedCallbackInfo(data.address())
            notificationFn(stackData)
        }

            // Declares JAVA_LONG as the return layout, unlike the JAVA_INT result codes elsewhere.
            // The value is an id, not an EosResult, so it is returned without any check.
            val result = Native
                    .invoke(
                    "EOS_Sessions_AddNotifySessionInviteReceived",
                    listOf(
                        handle,
                        options,
                        0L,
                        notificationFnSyn.segment.address()
                    ),
                    listOf(
                        ValueLayout.JAVA_LONG,
                        ValueLayout.JAVA_LONG,
                        ValueLayout.ADDRESS,
                        ValueLayout.ADDRESS,
                    ),
                    ValueLayout.JAVA_LONG
                ) as Long

        return result
    }

    /**
     * Passes only the handle and the id from addNotifySessionInviteReceived. Nothing in this
     * method touches CallbackStubs.
     */
    fun removeNotifySessionInviteReceived(inId: Long) {
            Native
            .invokeVoid(
                        "EOS_Sessions_RemoveNotifySessionInviteReceived",
                        listOf(
                            handle,
                            inId,
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                        )
                    )
    }

    /**
     * Same repeating-notification registration for accepted invites. Each call registers a new
     * stub and yields its own id.
     */
    fun addNotifySessionInviteAccepted(options: Long, notificationFn: (v: SessionsSessionInviteAcceptedCallbackInfo) -> Unit): Long {
        val notificationFnSyn = CallbackStubs.register { data ->
            val stackData = SessionsSessionInviteAcceptedCallbackInfo(data.address())
            notificationFn(stackData)
        }

            val result = Native
                    .invoke(
                    "EOS_Sessions_AddNotifySessionInviteAccepted",
                    listOf(
                        handle,
                        options,
                        0L,
                        notificationFnSyn.segment.address()
                    ),
                    listOf(
                        ValueLayout.JAVA_LONG,
                        ValueLayout.JAVA_LONG,
                        ValueLayout.ADDRESS,
                        ValueLayout.ADDRESS,
                    ),
                    ValueLayout.JAVA_LONG
                ) as Long

        return result
    }

    /**
     * Takes the id returned by addNotifySessionInviteAccepted. It is forwarded as JAVA_LONG with
     * no check on its value.
     */
    fun removeNotifySessionInviteAccepted(inId: Long) {
            Native
            .invokeVoid(
                        "EOS_Sessions_RemoveNotifySessionInviteAccepted",
                        listOf(
                            handle,
                            inId,
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                        )
                    )
    }

    /**
     * Registers a repeating callback for rejected invites. The delegate is called once for each
     * native invocation of the stub.
     */
    fun addNotifySessionInviteRejected(options: Long, notificationFn: (v: SessionsSessionInviteRejectedCallbackInfo) -> Unit): Long {
        val notificationFnSyn = CallbackStubs.register { data ->
            val stackData = SessionsSessionInviteRejectedCallbackInfo(data.address())
            notificationFn(stackData)
        }

            val result = Native
                    .invoke(
                    "EOS_Sessions_AddNotifySessionInviteRejected",
                    listOf(
                        handle,
                        options,
                        0L,
                        notificationFnSyn.segment.address()
                    ),
                    listOf(
                        ValueLayout.JAVA_LONG,
                        ValueLayout.JAVA_LONG,
                        ValueLayout.ADDRESS,
                        ValueLayout.ADDRESS,
                    ),
                    ValueLayout.JAVA_LONG
                ) as Long

        return result
    }

    /**
     * Removal counterpart for addNotifySessionInviteRejected, keyed only by the returned id.
     */
    fun removeNotifySessionInviteRejected(inId: Long) {
            Native
            .invokeVoid(
                        "EOS_Sessions_RemoveNotifySessionInviteRejected",
                        listOf(
                            handle,
                            inId,
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                        )
                    )
    }

    /**
     * Registers a repeating callback whose data is wrapped as
     * SessionsJoinSessionAcceptedCallbackInfo. The return value is the native id for later
     * removal.
     */
    fun addNotifyJoinSessionAccepted(options: Long, notificationFn: (v: SessionsJoinSessionAcceptedCallbackInfo) -> Unit): Long {
        val notificationFnSyn = CallbackStubs.register { data ->
            val stackData = SessionsJoinSessionAcceptedCallbackInfo(data.address())
            notificationFn(stackData)
        }

            val result = Native
                    .invoke(
                    "EOS_Sessions_AddNotifyJoinSessionAccepted",
                    listOf(
                        handle,
                        options,
                        0L,
                        notificationFnSyn.segment.address()
                    ),
                    listOf(
                        ValueLayout.JAVA_LONG,
                        ValueLayout.JAVA_LONG,
                        ValueLayout.ADDRESS,
                        ValueLayout.ADDRESS,
                    ),
                    ValueLayout.JAVA_LONG
                ) as Long

        return result
    }

    /**
     * Removal counterpart for addNotifyJoinSessionAccepted.
     */
    fun removeNotifyJoinSessionAccepted(inId: Long) {
            Native
            .invokeVoid(
                        "EOS_Sessions_RemoveNotifyJoinSessionAccepted",
                        listOf(
                            handle,
                            inId,
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                        )
                    )
    }

    /**
     * Out-slot copy of a session-details handle selected through the options address. It throws
     * EosException on any non-Success code before reading the slot.
     */
    fun copySessionHandleByInviteId(options: Long): HSessionDetails {
        val result = Arena.ofConfined().use { arena ->
            val outSessionHandleAddr =
                arena.allocate(8).address()

            val ret = Native
            .invoke(
                "EOS_Sessions_CopySessionHandleByInviteId",
                listOf(
                    handle,
                    options,
                    outSessionHandleAddr,
                ),
                listOf(
                    ValueLayout.JAVA_LONG,
                    ValueLayout.JAVA_LONG,
                    ValueLayout.ADDRESS,
                ),
                ValueLayout.JAVA_INT,
            ) as Int
            val retCode = EosResult.fromValue(ret)
            if (retCode != EosResult.Success) throw gg.quavitia.eos.EosException(retCode)

            HSessionDetails(RawMemory.getLong(outSessionHandleAddr))
        }

        return result
    }

    /**
     * Same path as copySessionHandleByInviteId, with EOS_Sessions_CopySessionHandleByUiEventId as
     * the native function.
     */
    fun copySessionHandleByUiEventId(options: Long): HSessionDetails {
        val result = Arena.ofConfined().use { arena ->
            val outSessionHandleAddr =
                arena.allocate(8).address()

            val ret = Native
            .invoke(
                "EOS_Sessions_CopySessionHandleByUiEventId",
                listOf(
                    handle,
                    options,
                    outSessionHandleAddr,
                ),
                listOf(
                    ValueLayout.JAVA_LONG,
                    ValueLayout.JAVA_LONG,
                    ValueLayout.ADDRESS,
                ),
                ValueLayout.JAVA_INT,
            ) as Int
            val retCode = EosResult.fromValue(ret)
            if (retCode != EosResult.Success) throw gg.quavitia.eos.EosException(retCode)

            HSessionDetails(RawMemory.getLong(outSessionHandleAddr))
        }

        return result
    }

    /**
     * Same out-slot and check order, wrapping the written value as HSessionDetails on Success.
     */
    fun copySessionHandleForPresence(options: Long): HSessionDetails {
        val result = Arena.ofConfined().use { arena ->
            val outSessionHandleAddr =
                arena.allocate(8).address()

            val ret = Native
            .invoke(
                "EOS_Sessions_CopySessionHandleForPresence",
                listOf(
                    handle,
                    options,
                    outSessionHandleAddr,
                ),
                listOf(
                    ValueLayout.JAVA_LONG,
                    ValueLayout.JAVA_LONG,
                    ValueLayout.ADDRESS,
                ),
                ValueLayout.JAVA_INT,
            ) as Int
            val retCode = EosResult.fromValue(ret)
            if (retCode != EosResult.Success) throw gg.quavitia.eos.EosException(retCode)

            HSessionDetails(RawMemory.getLong(outSessionHandleAddr))
        }

        return result
    }

    /**
     * Maps and returns the result code instead of throwing, so callers must compare it with
     * EosResult.Success themselves to tell a yes from any other outcome.
     */
    fun isUserInSession(options: Long): EosResult {
        val result = Native.invoke(
                        "EOS_Sessions_IsUserInSession",
                        listOf(
                            handle,
                            options,
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                        ),
                        ValueLayout.JAVA_INT,
                    ) as Int

        return EosResult.fromValue(result)
    }

    /**
     * Also returns the mapped code rather than throwing. The dump itself happens on the native
     * side and produces no value here.
     */
    fun dumpSessionState(options: Long): EosResult {
        val result = Native.invoke(
                        "EOS_Sessions_DumpSessionState",
                        listOf(
                            handle,
                            options,
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                        ),
                        ValueLayout.JAVA_INT,
                    ) as Int

        return EosResult.fromValue(result)
    }

    /**
     * Registers a repeating callback for leave requests, following the same register-then-invoke
     * order as the other notification methods.
     */
    fun addNotifyLeaveSessionRequested(options: Long, notificationFn: (v: SessionsLeaveSessionRequestedCallbackInfo) -> Unit): Long {
        val notificationFnSyn = CallbackStubs.register { data ->
            val stackData = SessionsLeaveSessionRequestedCallbackInfo(data.address())
            notificationFn(stackData)
        }

            val result = Native
                    .invoke(
                    "EOS_Sessions_AddNotifyLeaveSessionRequested",
                    listOf(
                        handle,
                        options,
                        0L,
                        notificationFnSyn.segment.address()
                    ),
                    listOf(
                        ValueLayout.JAVA_LONG,
                        ValueLayout.JAVA_LONG,
                        ValueLayout.ADDRESS,
                        ValueLayout.ADDRESS,
                    ),
                    ValueLayout.JAVA_LONG
                ) as Long

        return result
    }

    /**
     * Removal counterpart for addNotifyLeaveSessionRequested, passing the handle and the id.
     */
    fun removeNotifyLeaveSessionRequested(inId: Long) {
            Native
            .invokeVoid(
                        "EOS_Sessions_RemoveNotifyLeaveSessionRequested",
                        listOf(
                            handle,
                            inId,
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                        )
                    )
    }

    /**
     * Registers a repeating callback wrapping SessionsSendSessionNativeInviteRequestedCallbackInfo
     * and returns its native id.
     */
    fun addNotifySendSessionNativeInviteRequested(options: Long, notificationFn: (v: SessionsSendSessionNativeInviteRequestedCallbackInfo) -> Unit): Long {
        val notificationFnSyn = CallbackStubs.register { data ->
            val stackData = SessionsSendSessionNativeInviteRequestedCallbackInfo(data.address())
            notificationFn(stackData)
        }

            val result = Native
                    .invoke(
                    "EOS_Sessions_AddNotifySendSessionNativeInviteRequested",
                    listOf(
                        handle,
                        options,
                        0L,
                        notificationFnSyn.segment.address()
                    ),
                    listOf(
                        ValueLayout.JAVA_LONG,
                        ValueLayout.JAVA_LONG,
                        ValueLayout.ADDRESS,
                        ValueLayout.ADDRESS,
                    ),
                    ValueLayout.JAVA_LONG
                ) as Long

        return result
    }

    /**
     * Removal counterpart for addNotifySendSessionNativeInviteRequested. It returns nothing, so
     * there is no result to check after removal.
     */
    fun removeNotifySendSessionNativeInviteRequested(inId: Long) {
            Native
            .invokeVoid(
                        "EOS_Sessions_RemoveNotifySendSessionNativeInviteRequested",
                        listOf(
                            handle,
                            inId,
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                        )
                    )
    }
}
