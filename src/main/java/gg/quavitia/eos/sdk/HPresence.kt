package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * Opaque handle to presence interface.
 */
@JvmInline
value class HPresence(
    val handle: Long,
) {
    /**
     * Query another user's presence information.
     *
     * @param options The details of the query request.
     * @param completionDelegate This function will be called when the presence query request completes.
     * @see EOS_Presence_QueryPresence
     */
    fun queryPresence(
        options: PresenceQueryPresenceOptions,
        completionDelegate: ((PresenceQueryPresenceCallbackInfo) -> Unit),
    ) {
        // Declared before registering so the callback can release its own stub. It is set from
        // stub.id before the native call, and only that call can fire the callback.
        var stubId = 0L
        val stub = CallbackStubs.register { inAddr ->
            val callbackInfo = PresenceQueryPresenceCallbackInfo(inAddr.address())
            completionDelegate(callbackInfo)
            // The stub stays registered while the SDK reports it will retry.
            if (callbackInfo.resultCode != EosResult.OperationWillRetry) {
                // Any other result is final, so the stub is freed once the delegate has run.
                CallbackStubs.release(stubId)
            }
        }
        stubId = stub.id
        val completionDelegateAddr = stub.segment.address()
        // The 0L is the client data pointer. The callback reads only the info address, so no
        // client data is needed.
        Native.invokeVoid(
            "EOS_Presence_QueryPresence",
            listOf(handle, options.address, 0L, completionDelegateAddr),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
        )
    }

    /**
     * Retrieves whether another user's presence information has been queried and received for the local user.
     *
     * @param options Information about which user's is being checked for presence.
     * @see EOS_Presence_HasPresence
     */
    fun hasPresence(
        options: PresenceHasPresenceOptions,
    ): Boolean {
        val rc = Native.invoke(
            "EOS_Presence_HasPresence",
            listOf(handle, options.address),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT,
        ) as Int
        // Any nonzero value counts as true.
        return rc != 0
    }

    /**
     * Retrieves presence information for another user.
     *
     * @param options Information about which user's presence is being retrieved.
     * @throws EosException if the call does not succeed.
     * @see EOS_Presence_CopyPresence
     */
    fun copyPresence(
        options: PresenceCopyPresenceOptions,
    ): PresenceInfo {
        Arena.ofConfined().use { arena ->
            val outPresenceInfoAddr = arena.allocate(8L).address()
            val rc = Native.invoke(
                "EOS_Presence_CopyPresence",
                listOf(handle, options.address, outPresenceInfoAddr),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                ValueLayout.JAVA_INT,
            ) as Int
            val result = EosResult.fromValue(rc)
            // Checked before the out slot is read, so its content is only used on success.
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            // The slot holds the pointer the SDK wrote. The arena frees the 8-byte slot on return,
            // but not the PresenceInfo it points to.
            return PresenceInfo(RawMemory.getLong(outPresenceInfoAddr))
        }
    }

    /**
     * Creates a presence modification handle.
     *
     * @param options Information about the local user.
     * @throws EosException if the call does not succeed.
     * @see EOS_Presence_CreatePresenceModification
     */
    fun createPresenceModification(
        options: PresenceCreatePresenceModificationOptions,
    ): HPresenceModification {
        Arena.ofConfined().use { arena ->
            val outPresenceModificationHandleAddr = arena.allocate(8L).address()
            val rc = Native.invoke(
                "EOS_Presence_CreatePresenceModification",
                listOf(handle, options.address, outPresenceModificationHandleAddr),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                ValueLayout.JAVA_INT,
            ) as Int
            val result = EosResult.fromValue(rc)
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            // Only the handle value is read out. The arena frees just the 8-byte slot that held
            // it.
            return HPresenceModification(RawMemory.getLong(outPresenceModificationHandleAddr))
        }
    }

    /**
     * Set new presence data for the local user.
     *
     * @param options Information about which user's presence is being changed.
     * @param completionDelegate This function will be called when the presence modification request completes.
     * @see EOS_Presence_SetPresence
     */
    fun setPresence(
        options: PresenceSetPresenceOptions,
        completionDelegate: ((PresenceSetPresenceCallbackInfo) -> Unit),
    ) {
        // Same scheme as queryPresence: the id is set before the native call so the callback can
        // free its stub once the result is final.
        var stubId = 0L
        val stub = CallbackStubs.register { inAddr ->
            val callbackInfo = PresenceSetPresenceCallbackInfo(inAddr.address())
            completionDelegate(callbackInfo)
            // The stub stays registered while the SDK reports it will retry.
            if (callbackInfo.resultCode != EosResult.OperationWillRetry) {
                CallbackStubs.release(stubId)
            }
        }
        stubId = stub.id
        val completionDelegateAddr = stub.segment.address()
        Native.invokeVoid(
            "EOS_Presence_SetPresence",
            listOf(handle, options.address, 0L, completionDelegateAddr),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
        )
    }

    /**
     * Register to receive notifications about presence changes for users.
     *
     * @param options Information about which local user would like to be notified of presence changes.
     * @param notificationHandler A callback that is fired when presence of a user changes.
     * @see EOS_Presence_AddNotifyOnPresenceChanged
     * @see EOS_Presence_RemoveNotifyOnPresenceChanged
     */
    fun addNotifyOnPresenceChanged(
        options: PresenceAddNotifyOnPresenceChangedOptions,
        notificationHandler: ((PresencePresenceChangedCallbackInfo) -> Unit),
    ): Long {
        var stubId = 0L
        // The callback never frees this stub itself, since the notification can fire many times.
        val stub = CallbackStubs.register { inAddr ->
            val callbackInfo = inAddr.address()
            notificationHandler(PresencePresenceChangedCallbackInfo(callbackInfo))
        }
        stubId = stub.id
        val notificationHandlerAddr = stub.segment.address()
        // The SDK returns a 64-bit notification id. That value is what
        // removeNotifyOnPresenceChanged takes.
        val rc = Native.invoke(
            "EOS_Presence_AddNotifyOnPresenceChanged",
            listOf(handle, options.address, 0L, notificationHandlerAddr),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
            ValueLayout.JAVA_LONG,
        ) as Long
        return rc
    }

    /**
     * Unregister from receiving notifications about presence changes.
     *
     * @param notificationId The ID associated with the notification subscription.
     * @see EOS_Presence_AddNotifyOnPresenceChanged
     * @see EOS_Presence_RemoveNotifyOnPresenceChanged
     */
    fun removeNotifyOnPresenceChanged(
        notificationId: Long,
    ) {
        Native.invokeVoid(
            "EOS_Presence_RemoveNotifyOnPresenceChanged",
            listOf(handle, notificationId),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
        )
    }

    /**
     * Register to receive notifications about join game requests accepted by the local user.
     *
     * @param options Information about which local user would like to be notified of join game requests.
     * @param notificationFn A callback that is fired when local user accepts a request to join a game.
     * @see EOS_Presence_AddNotifyJoinGameAccepted
     * @see EOS_Presence_RemoveNotifyJoinGameAccepted
     */
    fun addNotifyJoinGameAccepted(
        options: PresenceAddNotifyJoinGameAcceptedOptions,
        notificationFn: ((PresenceJoinGameAcceptedCallbackInfo) -> Unit),
    ): Long {
        var stubId = 0L
        // As with presence changes, this stub stays registered across repeated notifications.
        val stub = CallbackStubs.register { inAddr ->
            val callbackInfo = inAddr.address()
            notificationFn(PresenceJoinGameAcceptedCallbackInfo(callbackInfo))
        }
        stubId = stub.id
        val notificationFnAddr = stub.segment.address()
        val rc = Native.invoke(
            "EOS_Presence_AddNotifyJoinGameAccepted",
            listOf(handle, options.address, 0L, notificationFnAddr),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
            ValueLayout.JAVA_LONG,
        ) as Long
        return rc
    }

    /**
     * Unregister from receiving notifications about join game requests accepted by the local user.
     *
     * @param inId The ID associated with the notification subscription.
     * @see EOS_Presence_AddNotifyJoinGameAccepted
     * @see EOS_Presence_RemoveNotifyJoinGameAccepted
     */
    fun removeNotifyJoinGameAccepted(
        inId: Long,
    ) {
        Native.invokeVoid(
            "EOS_Presence_RemoveNotifyJoinGameAccepted",
            listOf(handle, inId),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
        )
    }

    /**
     * Gets the join info of a user.
     *
     * The buffer starts at 256 bytes and is enlarged to the size reported by the SDK when it is too small.
     *
     * @param options Information about which user the join info is requested from.
     * @throws EosException if the call does not succeed.
     * @see EOS_Presence_GetJoinInfo
     */
    fun getJoinInfo(
        options: PresenceGetJoinInfoOptions,
    ): String {
        Arena.ofConfined().use { arena ->
            var resultJoinInfoSize = 256
            var outJoinInfoAddr: Long
            var result: EosResult
            do {
                // Each pass takes fresh memory from the same arena. Earlier buffers are freed only
                // when the arena closes.
                outJoinInfoAddr = arena.allocate(resultJoinInfoSize.toLong()).address()
                // In and out: holds the buffer size going in and the size the SDK needs coming
                // out.
                val joinInfoSizeAddr = arena.allocate(4L).address()
                RawMemory.putInt(joinInfoSizeAddr, resultJoinInfoSize)
                val rc = Native.invoke(
                    "EOS_Presence_GetJoinInfo",
                    listOf(handle, options.address, outJoinInfoAddr, joinInfoSizeAddr),
                    listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
                    ValueLayout.JAVA_INT,
                ) as Int
                result = EosResult.fromValue(rc)
                // Retry only when the SDK reports a larger size. For example, 256 followed by a
                // reported 600 gives a second pass with a 600-byte buffer. Any other result ends
                // the loop.
                if (result == EosResult.LimitExceeded &&
                    RawMemory.getInt(joinInfoSizeAddr) > resultJoinInfoSize
                ) {
                    resultJoinInfoSize = RawMemory.getInt(joinInfoSizeAddr)
                    // Zero marks this pass as a retry. Every other path leaves a nonzero address
                    // and ends the loop.
                    outJoinInfoAddr = 0L
                }
            } while (outJoinInfoAddr == 0L)
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            // The view is bounded to the buffer size, and getString stops at the first zero byte.
            return MemorySegment.ofAddress(outJoinInfoAddr).reinterpret(resultJoinInfoSize.toLong()).getString(0L)
        }
    }

    companion object {
        val NULL: HPresence = HPresence(0L)
    }
}
