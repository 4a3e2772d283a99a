/*
 * Wraps a native auth interface handle and forwards each operation to a native entry point by
 * name, with the handle always as the first argument and option structures passed as raw
 * addresses. Asynchronous operations register a callback stub with CallbackStubs and pass its
 * segment address as the last argument. When the native side calls back, the stub wraps the
 * incoming data address in the matching callback info type and hands it to the caller's delegate.
 * Copy and get operations that report a result code allocate an eight-byte out slot in a confined
 * arena, throw EosException unless the code is Success, and read the value out before the arena
 * closes.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout

/** Handle to an EOS auth interface instance. */
@JvmInline
value class HAuth(val handle: Long) {
    companion object {
        /**
         * Wraps handle 0L; any call made on it passes zero as the first native argument.
         */
        val NULL: HAuth = HAuth(0L)
    }

    /**
     * The stub outlives this call and is released after the delegate runs, except when resultCode
     * is OperationWillRetry, where it stays registered so the retried completion can still reach
     * the delegate. The third argument, typed ADDRESS, is passed as zero, so the delegate is
     * reached only through the stub's closure.
     */
    fun login(options: Long, completionDelegate: (AuthLoginCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            AuthLoginCallbackInfo(data.address()).let { completionDelegate(it); if (it.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId) }
        }
        stubId = stub.id
        Native.invokeVoid("EOS_Auth_Login",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * Same stub lifetime as login: released after the delegate unless the result is
     * OperationWillRetry.
     */
    fun logout(options: Long, completionDelegate: (AuthLogoutCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            AuthLogoutCallbackInfo(data.address()).let { completionDelegate(it); if (it.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId) }
        }
        stubId = stub.id
        Native.invokeVoid("EOS_Auth_Logout",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * Follows the login pattern; the stub is kept alive across OperationWillRetry completions.
     */
    fun linkAccount(options: Long, completionDelegate: (AuthLinkAccountCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            AuthLinkAccountCallbackInfo(data.address()).let { completionDelegate(it); if (it.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId) }
        }
        stubId = stub.id
        Native.invokeVoid("EOS_Auth_LinkAccount",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * Follows the login pattern, with the delegate receiving AuthDeletePersistentAuthCallbackInfo.
     */
    fun deletePersistentAuth(options: Long, completionDelegate: (AuthDeletePersistentAuthCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            AuthDeletePersistentAuthCallbackInfo(data.address()).let { completionDelegate(it); if (it.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId) }
        }
        stubId = stub.id
        Native.invokeVoid("EOS_Auth_DeletePersistentAuth",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * Follows the login pattern, with the delegate receiving AuthVerifyUserAuthCallbackInfo.
     */
    fun verifyUserAuth(options: Long, completionDelegate: (AuthVerifyUserAuthCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            AuthVerifyUserAuthCallbackInfo(data.address()).let { completionDelegate(it); if (it.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId) }
        }
        stubId = stub.id
        Native.invokeVoid("EOS_Auth_VerifyUserAuth",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * The native JAVA_INT return comes back boxed as Any, hence the cast to Int.
     */
    fun getLoggedInAccountsCount(): Int =
        Native.invoke("EOS_Auth_GetLoggedInAccountsCount",
            listOf(handle), listOf(ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int

    /**
     * Index is passed as a 32-bit int; the 64-bit return is wrapped directly in EpicAccountId with
     * no result code to check.
     */
    fun getLoggedInAccountByIndex(index: Int): EpicAccountId =
        EpicAccountId(
            Native.invoke("EOS_Auth_GetLoggedInAccountByIndex",
            listOf(handle, index),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_INT), ValueLayout.JAVA_LONG) as Long
        )

    /**
     * The native int status is wrapped unchanged in ELoginStatus.
     */
    fun getLoginStatus(localUserId: Long): ELoginStatus =
        ELoginStatus(
            Native.invoke("EOS_Auth_GetLoginStatus",
            listOf(handle, localUserId),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int
        )

    /**
     * The arena slot only holds the pointer that the native call writes; getLong copies that
     * pointer value out, so the returned AuthToken stays usable after use closes the arena.
     */
    fun copyUserAuthToken(options: Long, localUserId: Long): AuthToken {
        Arena.ofConfined().use { arena ->
            val out = arena.allocate(8L).address()
            val result = EosResult.fromValue(
                Native.invoke("EOS_Auth_CopyUserAuthToken",
                    listOf(handle, options, localUserId, out),
                    listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT) as Int
            )
            // Throwing before the read means an unwritten slot is never turned into a token.
            if (result != EosResult.Success) throw EosException(result)
            return AuthToken(RawMemory.getLong(out))
        }
    }

    /**
     * Same out-slot pattern as copyUserAuthToken, without a local user argument.
     */
    fun copyIdToken(options: Long): AuthIdToken {
        Arena.ofConfined().use { arena ->
            val out = arena.allocate(8L).address()
            val result = EosResult.fromValue(
                Native.invoke("EOS_Auth_CopyIdToken",
                    listOf(handle, options, out),
                    listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT) as Int
            )
            if (result != EosResult.Success) throw EosException(result)
            return AuthIdToken(RawMemory.getLong(out))
        }
    }

    /**
     * Follows the login pattern; the stub is released after the delegate unless the result is
     * OperationWillRetry.
     */
    fun queryIdToken(options: Long, completionDelegate: (AuthQueryIdTokenCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            AuthQueryIdTokenCallbackInfo(data.address()).let { completionDelegate(it); if (it.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId) }
        }
        stubId = stub.id
        Native.invokeVoid("EOS_Auth_QueryIdToken",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * Follows the login pattern, with the delegate receiving AuthVerifyIdTokenCallbackInfo.
     */
    fun verifyIdToken(options: Long, completionDelegate: (AuthVerifyIdTokenCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            AuthVerifyIdTokenCallbackInfo(data.address()).let { completionDelegate(it); if (it.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId) }
        }
        stubId = stub.id
        Native.invokeVoid("EOS_Auth_VerifyIdToken",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    /**
     * The account id arrives through the eight-byte out slot instead of the return value, which
     * carries the result code.
     */
    fun getSelectedAccountId(localUserId: Long): EpicAccountId {
        Arena.ofConfined().use { arena ->
            val out = arena.allocate(8L).address()
            val result = EosResult.fromValue(
                Native.invoke("EOS_Auth_GetSelectedAccountId",
                    listOf(handle, localUserId, out),
                    listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT) as Int
            )
            if (result != EosResult.Success) throw EosException(result)
            return EpicAccountId(RawMemory.getLong(out))
        }
    }

    /**
     * Gives the upper bound for the index passed to getMergedAccountByIndex.
     */
    fun getMergedAccountsCount(localUserId: Long): Int =
        Native.invoke("EOS_Auth_GetMergedAccountsCount",
            listOf(handle, localUserId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int

    /**
     * Arguments are laid out as long, long, int to match the native signature order.
     */
    fun getMergedAccountByIndex(localUserId: Long, index: Int): EpicAccountId =
        EpicAccountId(
            Native.invoke("EOS_Auth_GetMergedAccountByIndex",
            listOf(handle, localUserId, index),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_INT), ValueLayout.JAVA_LONG) as Long
        )

    /**
     * The stub is never released here, so the closure stays callable for every notification. The
     * returned Long is the native notification id that removeNotifyLoginStatusChanged expects.
     */
    fun addNotifyLoginStatusChanged(options: Long, notification: (AuthLoginStatusChangedCallbackInfo) -> Unit): Long {
        var stubId = 0L
        val stub = CallbackStubs.register { data -> notification(AuthLoginStatusChangedCallbackInfo(data.address())) }
        stubId = stub.id
        return Native.invoke("EOS_Auth_AddNotifyLoginStatusChanged",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
    }

    /**
     * Takes the id returned by addNotifyLoginStatusChanged.
     */
    fun removeNotifyLoginStatusChanged(inId: Long) {
        Native.invokeVoid("EOS_Auth_RemoveNotifyLoginStatusChanged",
            listOf(handle, inId),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
    }
}
