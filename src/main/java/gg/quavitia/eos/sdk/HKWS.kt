/*
 * Wraps a native KWS interface handle and forwards each call to a matching native function through
 * Native, with the handle and an options struct address as the first two arguments. The
 * asynchronous methods register a Kotlin lambda with CallbackStubs and pass the stub's address as
 * the native completion function, so results come back later as callback-info wrappers around the
 * native data address. The copy and get methods instead allocate an 8-byte out slot in a confined
 * arena, turn the returned code into an EosResult, throw EosException on anything but Success, and
 * read the slot before the arena closes. addNotifyPermissionsUpdateReceived returns a Long id,
 * which removeNotifyPermissionsUpdateReceived takes to stop the callbacks.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * KWS Interface
 */
@JvmInline
value class HKWS(val handle: Long) {
    companion object {
        /**
         * Value-class equality compares only the wrapped Long, so any HKWS(0L) equals this shared
         * instance.
         */
        val NULL = HKWS(0L)
    }

    /**
     * Starts an asynchronous age gate query; the result is passed to completionDelegate.
     */
    fun queryAgeGate(
        options: KWSQueryAgeGateOptions,
        completionDelegate: (KWSQueryAgeGateCallbackInfo) -> Unit
    ) {
        var id = 0L
        // The stub's lambda gets the native callback data segment and wraps only its address, so
        // the info object reads native memory rather than a Kotlin copy.
        val stub = CallbackStubs.register { data ->
            completionDelegate(KWSQueryAgeGateCallbackInfo(data.address()))
        }
        id = stub.id

        // The argument order is handle, options address, 0L as the client-data pointer, then the
        // stub address as the completion function. The last two use ADDRESS layouts, and no return
        // layout is given. The outcome reaches the caller only through completionDelegate, which
        // can run after this method has returned.
        Native.invokeVoid(
            "EOS_KWS_QueryAgeGate",
            listOf(
                handle,
                options.address,
                0L,
                stub.segment.address()
            ),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS
            )
        )
    }

    /**
     * Create a new KWS account; the result is passed to completionDelegate.
     */
    fun createUser(
        options: KWSCreateUserOptions,
        completionDelegate: (KWSCreateUserCallbackInfo) -> Unit
    ) {
        var id = 0L
        // Same registration as queryAgeGate, with the data address wrapped as
        // KWSCreateUserCallbackInfo.
        val stub = CallbackStubs.register { data ->
            completionDelegate(KWSCreateUserCallbackInfo(data.address()))
        }
        id = stub.id

        // This is a void call, so a failure to create the account shows up only in the callback
        // info.
        Native.invokeVoid(
            "EOS_KWS_CreateUser",
            listOf(
                handle,
                options.address,
                0L,
                stub.segment.address()
            ),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS
            )
        )
    }

    /**
     * Starts an asynchronous query with the server to check for permissions.
     */
    fun queryPermissions(
        options: KWSQueryPermissionsOptions,
        completionDelegate: (KWSQueryPermissionsCallbackInfo) -> Unit
    ) {
        var id = 0L
        // The data address handed to the stub becomes a KWSQueryPermissionsCallbackInfo.
        val stub = CallbackStubs.register { data ->
            completionDelegate(KWSQueryPermissionsCallbackInfo(data.address()))
        }
        id = stub.id

        // Four arguments as in the other asynchronous calls, with 0L as the client-data pointer,
        // so the callback cannot tell requests apart by client data.
        Native.invokeVoid(
            "EOS_KWS_QueryPermissions",
            listOf(
                handle,
                options.address,
                0L,
                stub.segment.address()
            ),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS
            )
        )
    }

    /**
     * Starts an asynchronous request with the server to update the provided parent email into the backend.
     */
    fun updateParentEmail(
        options: KWSUpdateParentEmailOptions,
        completionDelegate: (KWSUpdateParentEmailCallbackInfo) -> Unit
    ) {
        var id = 0L
        // The callback info wraps the native data address given to the stub.
        val stub = CallbackStubs.register { data ->
            completionDelegate(KWSUpdateParentEmailCallbackInfo(data.address()))
        }
        id = stub.id

        // The options address is passed as a plain Long, so the options object must stay valid for
        // the duration of the call.
        Native.invokeVoid(
            "EOS_KWS_UpdateParentEmail",
            listOf(
                handle,
                options.address,
                0L,
                stub.segment.address()
            ),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS
            )
        )
    }

    /**
     * Starts an asynchronous query to request additional permissions.
     */
    fun requestPermissions(
        options: KWSRequestPermissionsOptions,
        completionDelegate: (KWSRequestPermissionsCallbackInfo) -> Unit
    ) {
        var id = 0L
        // The lambda passes a KWSRequestPermissionsCallbackInfo built from the callback data
        // address.
        val stub = CallbackStubs.register { data ->
            completionDelegate(KWSRequestPermissionsCallbackInfo(data.address()))
        }
        id = stub.id

        // Same layout list as the other asynchronous methods; only the native function name
        // differs.
        Native.invokeVoid(
            "EOS_KWS_RequestPermissions",
            listOf(
                handle,
                options.address,
                0L,
                stub.segment.address()
            ),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS
            )
        )
    }

    /**
     * Returns the count of cached permissions.
     */
    fun getPermissionsCount(
        options: KWSGetPermissionsCountOptions
    ): Int {
        // The raw Int is returned without going through EosResult, so no result code is checked
        // here.
        val result = Native.invoke(
            "EOS_KWS_GetPermissionsCount",
            listOf(
                handle,
                options.address,
            ),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            ValueLayout.JAVA_INT
        ) as Int
        return result
    }

    /**
     * Fetch a single cached permission by index; throws EosException if the call does not succeed.
     */
    fun copyPermissionByIndex(
        options: KWSCopyPermissionByIndexOptions
    ): KWSPermissionStatus = Arena.ofConfined().use { arena ->
        val outPermission = arena.allocate(8L).address()
        // outPermission is an 8-byte slot in the arena for the native call to write into. The
        // arena is freed when use ends, so the slot must be read inside the block.
        val result = Native.invoke(
            "EOS_KWS_CopyPermissionByIndex",
            listOf(
                handle,
                options.address,
                outPermission
            ),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS
            ),
            ValueLayout.JAVA_INT
        ) as Int

        // Mapping to EosResult lets every non-Success code be handled the same way.
        val eosResult = EosResult.fromValue(result)

        if (eosResult != EosResult.Success) {
            // Throwing here skips the read, so a slot the call may not have written is never
            // wrapped.
            throw EosException(eosResult)
        }

        // The 8 bytes are read as a native address and wrapped in KWSPermissionStatus. Closing the
        // arena frees only the slot, not the memory at that address.
        KWSPermissionStatus(RawMemory.getLong(outPermission))
    }


    /**
     * Returns a single cached permission status looked up by key; throws EosException if the call does not succeed.
     */
    fun getPermissionByKey(
        options: KWSGetPermissionByKeyOptions
    ): EKWSPermissionStatus = Arena.ofConfined().use { arena ->
        val outPermission = arena.allocate(8L).address()
        val result = Native.invoke(
            "EOS_KWS_GetPermissionByKey",
            listOf(
                handle,
                options.address,
                outPermission
            ),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS
            ),
            ValueLayout.JAVA_INT
        ) as Int

        // Converts the native code so it can be compared with Success below.
        val eosResult = EosResult.fromValue(result)

        if (eosResult != EosResult.Success) {
            throw EosException(eosResult)
        }

        // Only 4 bytes of the 8-byte slot are read, as an Int status value for
        // EKWSPermissionStatus.
        EKWSPermissionStatus(RawMemory.getInt(outPermission))
    }

    /**
     * Register a notification handler to receive callbacks when a permission update is received.
     */
    fun addNotifyPermissionsUpdateReceived(
        options: KWSAddNotifyPermissionsUpdateReceivedOptions,
        notificationFn: (KWSPermissionsUpdateReceivedCallbackInfo) -> Unit
    ): Long {
        var id = 0L
        // Unlike the one-shot completion delegates, this lambda can run each time a permission
        // update arrives.
        val stub = CallbackStubs.register { data ->
            notificationFn(KWSPermissionsUpdateReceivedCallbackInfo(data.address()))
        }
        id = stub.id


        // The native function returns a JAVA_LONG notification id, which is returned unchanged for
        // later use with removeNotifyPermissionsUpdateReceived.
        val result = Native.invoke(
            "EOS_KWS_AddNotifyPermissionsUpdateReceived",
            listOf(
                handle,
                options.address,
                0L,
                stub.segment.address()
            ),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS
            ),
            ValueLayout.JAVA_LONG
        ) as Long

        return result
    }


    /**
     * Unregister a notification handler so that callbacks stop being invoked.
     */
    fun removeNotifyPermissionsUpdateReceived(
        inId: Long
    ) {
        // inId should be a value returned by addNotifyPermissionsUpdateReceived on this same
        // handle.
        Native.invokeVoid(
            "EOS_KWS_RemoveNotifyPermissionsUpdateReceived",
            listOf(
                handle,
                inId,
            ),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
        )
    }
}
