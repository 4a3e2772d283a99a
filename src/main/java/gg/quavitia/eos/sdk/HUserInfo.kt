/*
 * Wraps a native user-info interface handle and exposes its SDK calls in three shapes. Query calls
 * are asynchronous: each registers a Kotlin lambda with CallbackStubs, passes the stub's address
 * as the native completion function, and releases the stub once a callback reports a final result.
 * Copy calls give the SDK an 8-byte out slot in a short-lived arena, throw EosException unless the
 * result is Success, and wrap the pointer written there. Count and platform-type calls return the
 * native Int as is, and options is always a raw address passed straight through.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout

@JvmInline
value class HUserInfo(val handle: Long) {

    companion object {
        /**
         * Wraps handle 0 as a fixed sentinel value.
         */
        val NULL = HUserInfo(0L)
    }

    fun queryUserInfo(options: Long, completionDelegate: (UserInfoQueryUserInfoCallbackInfo) -> Unit) {
        // The lambda needs the id that only register returns, so the id is declared before
        // registration and set right after it, before the native call that can fire the callback.
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val raw = UserInfoQueryUserInfoCallbackInfo(data.address())
            completionDelegate(raw)
            // While the result is OperationWillRetry the stub stays registered for the next call,
            // and any other code releases it once the delegate has run; if completionDelegate
            // throws, this release is skipped.
            if (raw.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id
        // The arguments are the handle, the options address, a 0 client-data pointer and the
        // stub's code address; the outcome arrives only through the stub.
        Native.invokeVoid(
            "EOS_UserInfo_QueryUserInfo",
            listOf<Any>(handle, options, 0L, stub.segment.address()),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS,
            ),
        )
    }

    /**
     * Follows the same register, call and release-unless-retry flow as queryUserInfo, for the
     * display-name query.
     */
    fun queryUserInfoByDisplayName(options: Long, completionDelegate: (UserInfoQueryUserInfoByDisplayNameCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val raw = UserInfoQueryUserInfoByDisplayNameCallbackInfo(data.address())
            completionDelegate(raw)
            if (raw.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid(
            "EOS_UserInfo_QueryUserInfoByDisplayName",
            listOf<Any>(handle, options, 0L, stub.segment.address()),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS,
            ),
        )
    }

    /**
     * Follows the same callback-stub flow as queryUserInfo, for the external-account query.
     */
    fun queryUserInfoByExternalAccount(options: Long, completionDelegate: (UserInfoQueryUserInfoByExternalAccountCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val raw = UserInfoQueryUserInfoByExternalAccountCallbackInfo(data.address())
            completionDelegate(raw)
            if (raw.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid(
            "EOS_UserInfo_QueryUserInfoByExternalAccount",
            listOf<Any>(handle, options, 0L, stub.segment.address()),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS,
            ),
        )
    }

    fun copyUserInfo(options: Long): UserInfo {
        // The confined arena owns the 8-byte slot that the SDK writes a pointer into, and use
        // frees it when the block ends, after the pointer has been read.
        return Arena.ofConfined().use { arena ->
            val out = arena.allocate(8).address()
            val raw = Native.invoke(
                "EOS_UserInfo_CopyUserInfo",
                listOf<Any>(handle, options, out),
                listOf(
                    ValueLayout.JAVA_LONG,
                    ValueLayout.JAVA_LONG,
                    ValueLayout.ADDRESS,
                ),
                ValueLayout.JAVA_INT,
            )
            val result = EosResult.fromValue(raw as Int)
            // Any non-Success code throws before the slot is read, so a wrapper is built only from
            // a pointer the call reported writing.
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            // Reads the 8-byte pointer stored in out while the arena is still open inside use.
            UserInfo(RawMemory.getLong(out))
        }
    }

    /**
     * The native Int is returned directly, with no EosResult mapping or error check.
     */
    fun getExternalUserInfoCount(options: Long): Int {
        val out = Native.invoke(
            "EOS_UserInfo_GetExternalUserInfoCount",
            listOf<Any>(handle, options),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            ValueLayout.JAVA_INT,
        )
        return out as Int
    }

    /**
     * Uses the same out-slot and throw-on-failure flow as copyUserInfo, and options selects the
     * entry.
     */
    fun copyExternalUserInfoByIndex(options: Long): UserInfoExternalUserInfo {
        return Arena.ofConfined().use { arena ->
            val out = arena.allocate(8).address()
            val raw = Native.invoke(
                "EOS_UserInfo_CopyExternalUserInfoByIndex",
                listOf<Any>(handle, options, out),
                listOf(
                    ValueLayout.JAVA_LONG,
                    ValueLayout.JAVA_LONG,
                    ValueLayout.ADDRESS,
                ),
                ValueLayout.JAVA_INT,
            )
            val result = EosResult.fromValue(raw as Int)
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            UserInfoExternalUserInfo(RawMemory.getLong(out))
        }
    }

    /**
     * Follows the same out-slot pattern, returning an external-user-info wrapper.
     */
    fun copyExternalUserInfoByAccountType(options: Long): UserInfoExternalUserInfo {
        return Arena.ofConfined().use { arena ->
            val out = arena.allocate(8).address()
            val raw = Native.invoke(
                "EOS_UserInfo_CopyExternalUserInfoByAccountType",
                listOf<Any>(handle, options, out),
                listOf(
                    ValueLayout.JAVA_LONG,
                    ValueLayout.JAVA_LONG,
                    ValueLayout.ADDRESS,
                ),
                ValueLayout.JAVA_INT,
            )
            val result = EosResult.fromValue(raw as Int)
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            UserInfoExternalUserInfo(RawMemory.getLong(out))
        }
    }

    /**
     * Follows the same out-slot pattern, returning an external-user-info wrapper.
     */
    fun copyExternalUserInfoByAccountId(options: Long): UserInfoExternalUserInfo {
        return Arena.ofConfined().use { arena ->
            val out = arena.allocate(8).address()
            val raw = Native.invoke(
                "EOS_UserInfo_CopyExternalUserInfoByAccountId",
                listOf<Any>(handle, options, out),
                listOf(
                    ValueLayout.JAVA_LONG,
                    ValueLayout.JAVA_LONG,
                    ValueLayout.ADDRESS,
                ),
                ValueLayout.JAVA_INT,
            )
            val result = EosResult.fromValue(raw as Int)
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            UserInfoExternalUserInfo(RawMemory.getLong(out))
        }
    }

    /**
     * Follows the same out-slot pattern, returning a best-display-name wrapper.
     */
    fun copyBestDisplayName(options: Long): UserInfoBestDisplayName {
        return Arena.ofConfined().use { arena ->
            val out = arena.allocate(8).address()
            val raw = Native.invoke(
                "EOS_UserInfo_CopyBestDisplayName",
                listOf<Any>(handle, options, out),
                listOf(
                    ValueLayout.JAVA_LONG,
                    ValueLayout.JAVA_LONG,
                    ValueLayout.ADDRESS,
                ),
                ValueLayout.JAVA_INT,
            )
            val result = EosResult.fromValue(raw as Int)
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            UserInfoBestDisplayName(RawMemory.getLong(out))
        }
    }

    /**
     * Follows the same out-slot pattern as copyBestDisplayName, calling the platform variant.
     */
    fun copyBestDisplayNameWithPlatform(options: Long): UserInfoBestDisplayName {
        return Arena.ofConfined().use { arena ->
            val out = arena.allocate(8).address()
            val raw = Native.invoke(
                "EOS_UserInfo_CopyBestDisplayNameWithPlatform",
                listOf<Any>(handle, options, out),
                listOf(
                    ValueLayout.JAVA_LONG,
                    ValueLayout.JAVA_LONG,
                    ValueLayout.ADDRESS,
                ),
                ValueLayout.JAVA_INT,
            )
            val result = EosResult.fromValue(raw as Int)
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            UserInfoBestDisplayName(RawMemory.getLong(out))
        }
    }

    /**
     * Like getExternalUserInfoCount, this returns the raw native Int without mapping it to an
     * EosResult.
     */
    fun getLocalPlatformType(options: Long): Int {
        val out = Native.invoke(
            "EOS_UserInfo_GetLocalPlatformType",
            listOf<Any>(handle, options),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
            ),
            ValueLayout.JAVA_INT,
        )
        return out as Int
    }
}
