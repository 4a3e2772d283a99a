package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.StubHandle
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * Friends C SDK Handle
 *
 */
@JvmInline
public value class HFriends(
    public val handle: Long,
) {
    /**
     * @param options A structure that contains the user id of the person requesting this information
     * @param completionDelegate A callback that is fired with the QueryFriends response
     *
     * Start an asynchronous query of the friends of the local user.
     *
     * Until the delegate has been executed, the results of [getFriendAtIndex] and the other [HFriends] methods are undefined.
     */
    public fun queryFriends(
        options: FriendsQueryFriendsOptions,
        completionDelegate: (FriendsQueryFriendsCallbackInfo) -> Unit,
    ) {
        var stubId = 0L
        // Each call registers its own stub, and the closure carries the delegate. That is why
        // ClientData is passed as null below instead of being used to find the delegate.
        val stub: StubHandle = CallbackStubs.register { data ->
            val info = FriendsQueryFriendsCallbackInfo(data.address())
            // The info object wraps the native address handed to this callback, so it refers to
            // the data of this one invocation.
            completionDelegate(info)
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id

        // The args and layouts lists must match one for one, in count and order. The handle and
        // options.address go as JAVA_LONG; ClientData and the stub go as ADDRESS. Reordering
        // either list alone shifts every argument the native function receives.
        Native.invokeVoid(
            name = "EOS_Friends_QueryFriends",
            args = listOf(
                handle,
                options.address,
                // null ClientData pointer
                0L,
                stub.segment.address(),
            ),
            layouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS,
            ),
        )

    }

    /**
     * @param options A structure that contains the user id of the person sending the invite and the target user
     * @param completionDelegate A callback that is fired with the SendInvite response
     *
     * Start an asynchronous request to send a friend invite to another user.
     */
    public fun sendInvite(
        options: FriendsSendInviteOptions,
        completionDelegate: (FriendsSendInviteCallbackInfo) -> Unit,
    ) {
        var stubId = 0L
        // As in queryFriends, a fresh stub per call carries this delegate, so ClientData stays
        // null.
        val stub: StubHandle = CallbackStubs.register { data ->
            val info = FriendsSendInviteCallbackInfo(data.address())
            completionDelegate(info)
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id

        // The argument order and layouts are the same as in queryFriends. Only the native function
        // name differs.
        Native.invokeVoid(
            name = "EOS_Friends_SendInvite",
            args = listOf(
                handle,
                options.address,
                // null ClientData pointer
                0L,
                stub.segment.address(),
            ),
            layouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS,
            ),
        )

    }

    /**
     * @param options A structure that contains the user id of the person accepting the invite and the target user
     * @param completionDelegate A callback that is fired with the AcceptInvite response
     *
     * Start an asynchronous request to accept a friend invite from another user.
     */
    public fun acceptInvite(
        options: FriendsAcceptInviteOptions,
        completionDelegate: (FriendsAcceptInviteCallbackInfo) -> Unit,
    ) {
        var stubId = 0L
        // A fresh stub per call carries the delegate, so ClientData is not needed to route the
        // response.
        val stub: StubHandle = CallbackStubs.register { data ->
            val info = FriendsAcceptInviteCallbackInfo(data.address())
            completionDelegate(info)
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id

        Native.invokeVoid(
            name = "EOS_Friends_AcceptInvite",
            args = listOf(
                handle,
                options.address,
                // null ClientData pointer
                0L,
                stub.segment.address(),
            ),
            layouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS,
            ),
        )

    }

    /**
     * @param options A structure that contains the user id of the person rejecting the invite and the target user
     * @param completionDelegate A callback that is fired with the RejectInvite response
     *
     * Start an asynchronous request to reject a friend invite from another user.
     */
    public fun rejectInvite(
        options: FriendsRejectInviteOptions,
        completionDelegate: (FriendsRejectInviteCallbackInfo) -> Unit,
    ) {
        var stubId = 0L
        // A fresh stub per call carries the delegate, so ClientData is not needed to route the
        // response.
        val stub: StubHandle = CallbackStubs.register { data ->
            val info = FriendsRejectInviteCallbackInfo(data.address())
            completionDelegate(info)
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id

        Native.invokeVoid(
            name = "EOS_Friends_RejectInvite",
            args = listOf(
                handle,
                options.address,
                // null ClientData pointer
                0L,
                stub.segment.address(),
            ),
            layouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS,
            ),
        )

    }

    /**
     * @param options A structure that contains the user id of the person requesting this information
     *
     * Fetch the number of friends synced for a LocalUserId
     *
     * @return Number of friends synced for a LocalUserId
     */
    public fun getFriendsCount(
        options: FriendsGetFriendsCountOptions,
    ): Int {
        // With the JAVA_INT return layout the call yields a boxed Int. The cast below must change
        // together with returnLayout, or it throws ClassCastException.
        val result = Native.invoke(
            name = "EOS_Friends_GetFriendsCount",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        )

        return result as Int
    }

    /**
     * @param options A structure that contains the user id of the person requesting this information and the index
     *
     * Fetch the EpicAccountId of the friend at the given index
     *
     * @return The EpicAccountId of the friend at the given index
     */
    public fun getFriendAtIndex(
        options: FriendsGetFriendAtIndexOptions,
    ): EpicAccountId {
        // The account id comes back as a raw 64-bit value under the JAVA_LONG return layout.
        val result = Native.invoke(
            name = "EOS_Friends_GetFriendAtIndex",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_LONG,
        )

        // The result is wrapped as-is with no check here. A zero result reaches the caller as an
        // EpicAccountId holding 0.
        return EpicAccountId(result as Long)
    }

    /**
     * @param options A structure that contains the user id of the person requesting this information and the target user
     *
     * Returns the friendship status of a specific TargetUserId
     *
     * @return The EFriendsStatus of TargetUserId
     */
    public fun getStatus(
        options: FriendsGetStatusOptions,
    ): EFriendsStatus {
        // The status comes back as JAVA_INT and must be cast as Int below.
        val result = Native.invoke(
            name = "EOS_Friends_GetStatus",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        )

        // Any int the native side returns is wrapped unchanged, with no validation in this method.
        return EFriendsStatus(result as Int)
    }

    /**
     * @param options - A structure that contains the notification options
     * @param friendsUpdateHandler - A callback that is fired when the state of the user relationship changes
     *
     * Receive a callback when the user relationship has changed, useful for keeping up to date with the list of friends
     *
     * @return The notification ID of the registered callback
     */
    public fun addNotifyFriendsUpdate(
        options: FriendsAddNotifyFriendsUpdateOptions,
        friendsUpdateHandler: (FriendsOnFriendsUpdateInfo) -> Unit,
    ): Long {
        var stubId = 0L
        // Unlike the one-shot requests above, this handler can fire on every relationship change.
        // It stays registered until removeNotifyFriendsUpdate is called with the returned id.
        val stub: StubHandle = CallbackStubs.register { data ->
            val info = FriendsOnFriendsUpdateInfo(data.address())
            friendsUpdateHandler(info)
        }
        stubId = stub.id

        val result = Native.invoke(
            name = "EOS_Friends_AddNotifyFriendsUpdate",
            args = listOf(
                handle,
                options.address,
                // null ClientData pointer
                0L,
                stub.segment.address(),
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS,
            ),
            returnLayout = ValueLayout.JAVA_LONG,
        )

        // This id is the only way to unregister the handler, so callers must keep it for
        // removeNotifyFriendsUpdate.
        return result as Long
    }

    /**
     * @param notificationId - The Notification ID representing the registered callback
     *
     * Remove a previously bound notification from receiving further friends updates
     *
     */
    public fun removeNotifyFriendsUpdate(
        notificationId: Long,
    ) {
        // The id is passed back as a plain JAVA_LONG, the same width the add call returned.
        Native.invokeVoid(
            name = "EOS_Friends_RemoveNotifyFriendsUpdate",
            args = listOf(
                handle,
                notificationId,
            ),
            layouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
        )

    }

    /**
     * @param options A structure that contains the user id of the person requesting this information
     *
     * Fetch the number of cached blocked users
     *
     * @return Number of cached blocked users
     */
    public fun getBlockedUsersCount(
        options: FriendsGetBlockedUsersCountOptions,
    ): Int {
        val result = Native.invoke(
            name = "EOS_Friends_GetBlockedUsersCount",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_INT,
        )

        return result as Int
    }

    /**
     * @param options A structure that contains the user id of the person requesting this information and the index
     *
     * Fetch the EpicAccountId of the blocked user at the given index
     *
     * @return The EpicAccountId of the blocked user at the given index
     */
    public fun getBlockedUserAtIndex(
        options: FriendsGetBlockedUserAtIndexOptions,
    ): EpicAccountId {
        val result = Native.invoke(
            name = "EOS_Friends_GetBlockedUserAtIndex",
            args = listOf(
                handle,
                options.address,
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            returnLayout = ValueLayout.JAVA_LONG,
        )

        // The result is wrapped as-is with no check here. A zero result reaches the caller as an
        // EpicAccountId holding 0.
        return EpicAccountId(result as Long)
    }

    /**
     * @param options - A structure that contains the notification options
     * @param blockedUsersUpdateHandler - A callback that is fired when the blocked users have been updated
     *
     * Receive a callback when the blocked user relationship has changed
     *
     * @return The notification ID of the registered callback
     */
    public fun addNotifyBlockedUsersUpdate(
        options: FriendsAddNotifyBlockedUsersUpdateOptions,
        blockedUsersUpdateHandler: (FriendsOnBlockedUsersUpdateInfo) -> Unit,
    ): Long {
        var stubId = 0L
        // The stub must exist before the native call because its segment address is one of the
        // arguments. The handler stays registered until removeNotifyBlockedUsersUpdate gets the
        // returned id.
        val stub: StubHandle = CallbackStubs.register { data ->
            val info = FriendsOnBlockedUsersUpdateInfo(data.address())
            blockedUsersUpdateHandler(info)
        }
        stubId = stub.id

        val result = Native.invoke(
            name = "EOS_Friends_AddNotifyBlockedUsersUpdate",
            args = listOf(
                handle,
                options.address,
                // null ClientData pointer
                0L,
                stub.segment.address(),
            ),
            argLayouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS,
            ),
            returnLayout = ValueLayout.JAVA_LONG,
        )

        // Keep this id; removeNotifyBlockedUsersUpdate needs it to unregister the handler.
        return result as Long
    }

    /**
     * @param notificationId - The Notification ID representing the registered callback
     *
     * Remove a previously bound notification from receiving further blocked users updates
     *
     */
    public fun removeNotifyBlockedUsersUpdate(
        notificationId: Long,
    ) {
        Native.invokeVoid(
            name = "EOS_Friends_RemoveNotifyBlockedUsersUpdate",
            args = listOf(
                handle,
                notificationId,
            ),
            layouts = listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
        )

    }

    /**
     * NULL holds handle 0. Methods called on it still pass 0 to the native functions, because
     * nothing in this class guards against it.
     */
    public companion object {
        /**
         * Default value for a null handle.
         */
        public val NULL: HFriends = HFriends(0L)
    }
}
