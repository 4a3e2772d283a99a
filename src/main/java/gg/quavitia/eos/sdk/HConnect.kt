/*
 * Wraps a native Connect interface handle as an inline value class and forwards each method to a
 * named native function through Native, always passing the handle first and the options value as a
 * raw Long unchanged. Asynchronous calls register a CallbackStubs entry, pass its segment address
 * as the completion function, and release the entry after the delegate has run once. Notification
 * registrations keep their entry and return a native id for the matching remove call. Copy calls
 * read a result code, throw EosException unless it is Success, and otherwise wrap the pointer the
 * native side wrote into an 8-byte slot.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * Handle type (Connect).
 */
@JvmInline value class HConnect(val handle: Long) {
    /**
     * Starts a login and returns at once; completionDelegate runs later, when the native side
     * calls the stub with a pointer to its result data.
     */
    fun login(options: Long, completionDelegate: (ConnectLoginCallbackInfo) -> Unit): Unit {
        // A var rather than a val so the lambda can capture it before the id exists; the lambda
        // reads it when the callback fires, after the assignment below has stored the real id.
        var stubId: Long = 0
        val stub = CallbackStubs.register { data ->
            val info = ConnectLoginCallbackInfo(data.address())
            // The info object only wraps the callback data address, so it should be read inside
            // the delegate rather than kept for later.
            completionDelegate(info)
            // Releasing after the delegate makes each stub single-use, which fits a completion
            // that fires once per call.
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        // Four arguments: handle and options as longs, 0L in the client-data slot, and the stub's
        // address as the completion delegate.
        Native.invokeVoid("EOS_Connect_Login", listOf<Any?>(
            handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }
    /**
     * Same single-use stub pattern as login, with the callback data wrapped as
     * ConnectLogoutCallbackInfo.
     */
    fun logout(options: Long, completionDelegate: (ConnectLogoutCallbackInfo) -> Unit): Unit {
        var stubId: Long = 0
        val stub = CallbackStubs.register { data ->
            val info = ConnectLogoutCallbackInfo(data.address())
            completionDelegate(info)
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_Connect_Logout", listOf<Any?>(
            handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }
    /**
     * Same single-use stub pattern; the result arrives as ConnectCreateUserCallbackInfo.
     */
    fun createUser(options: Long, completionDelegate: (ConnectCreateUserCallbackInfo) -> Unit): Unit {
        var stubId: Long = 0
        val stub = CallbackStubs.register { data ->
            val info = ConnectCreateUserCallbackInfo(data.address())
            completionDelegate(info)
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_Connect_CreateUser", listOf<Any?>(
            handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }
    /**
     * Same single-use stub pattern; the result arrives as ConnectLinkAccountCallbackInfo.
     */
    fun linkAccount(options: Long, completionDelegate: (ConnectLinkAccountCallbackInfo) -> Unit): Unit {
        var stubId: Long = 0
        val stub = CallbackStubs.register { data ->
            val info = ConnectLinkAccountCallbackInfo(data.address())
            completionDelegate(info)
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_Connect_LinkAccount", listOf<Any?>(
            handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }
    /**
     * Same single-use stub pattern; the result arrives as ConnectUnlinkAccountCallbackInfo.
     */
    fun unlinkAccount(options: Long, completionDelegate: (ConnectUnlinkAccountCallbackInfo) -> Unit): Unit {
        var stubId: Long = 0
        val stub = CallbackStubs.register { data ->
            val info = ConnectUnlinkAccountCallbackInfo(data.address())
            completionDelegate(info)
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_Connect_UnlinkAccount", listOf<Any?>(
            handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }
    /**
     * Same single-use stub pattern; the result arrives as ConnectCreateDeviceIdCallbackInfo.
     */
    fun createDeviceId(options: Long, completionDelegate: (ConnectCreateDeviceIdCallbackInfo) -> Unit): Unit {
        var stubId: Long = 0
        val stub = CallbackStubs.register { data ->
            val info = ConnectCreateDeviceIdCallbackInfo(data.address())
            completionDelegate(info)
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_Connect_CreateDeviceId", listOf<Any?>(
            handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }
    /**
     * Same single-use stub pattern; the result arrives as ConnectDeleteDeviceIdCallbackInfo.
     */
    fun deleteDeviceId(options: Long, completionDelegate: (ConnectDeleteDeviceIdCallbackInfo) -> Unit): Unit {
        var stubId: Long = 0
        val stub = CallbackStubs.register { data ->
            val info = ConnectDeleteDeviceIdCallbackInfo(data.address())
            completionDelegate(info)
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_Connect_DeleteDeviceId", listOf<Any?>(
            handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }
    /**
     * Same single-use stub pattern; the result arrives as
     * ConnectTransferDeviceIdAccountCallbackInfo.
     */
    fun transferDeviceIdAccount(options: Long, completionDelegate: (ConnectTransferDeviceIdAccountCallbackInfo) -> Unit): Unit {
        var stubId: Long = 0
        val stub = CallbackStubs.register { data ->
            val info = ConnectTransferDeviceIdAccountCallbackInfo(data.address())
            completionDelegate(info)
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_Connect_TransferDeviceIdAccount", listOf<Any?>(
            handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }
    /**
     * Same single-use stub pattern; the result arrives as
     * ConnectQueryExternalAccountMappingsCallbackInfo.
     */
    fun queryExternalAccountMappings(options: Long, completionDelegate: (ConnectQueryExternalAccountMappingsCallbackInfo) -> Unit): Unit {
        var stubId: Long = 0
        val stub = CallbackStubs.register { data ->
            val info = ConnectQueryExternalAccountMappingsCallbackInfo(data.address())
            completionDelegate(info)
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_Connect_QueryExternalAccountMappings", listOf<Any?>(
            handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }
    /**
     * Same single-use stub pattern; the result arrives as
     * ConnectQueryProductUserIdMappingsCallbackInfo.
     */
    fun queryProductUserIdMappings(options: Long, completionDelegate: (ConnectQueryProductUserIdMappingsCallbackInfo) -> Unit): Unit {
        var stubId: Long = 0
        val stub = CallbackStubs.register { data ->
            val info = ConnectQueryProductUserIdMappingsCallbackInfo(data.address())
            completionDelegate(info)
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_Connect_QueryProductUserIdMappings", listOf<Any?>(
            handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }
    /**
     * Synchronous lookup with no result code: whatever Long the native call returns is wrapped as
     * a ProductUserId without a check.
     */
    fun getExternalAccountMapping(options: Long): ProductUserId {
        val result = Native.invoke("EOS_Connect_GetExternalAccountMapping", listOf<Any?>(
            handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_LONG) as Long
        return ProductUserId(result)
    }
    /**
     * Fills a caller-owned buffer with the mapped string, retrying with a larger buffer when the
     * native side asks for one. All buffers come from one confined arena, so each buffer from a
     * retry stays allocated until the use block ends.
     */
    fun getProductUserIdMapping(options: Long): String {
        Arena.ofConfined().use { arena ->
            var currentSize = 256
            var outString: Long = 0
            var result: EosResult
            // Grow the buffer while the native side reports a longer string
            do {
                // Each pass allocates a fresh buffer of currentSize bytes; the earlier, smaller
                // buffer is simply left in the arena.
                outString = arena.allocate(currentSize.toLong()).address()
                // A 4-byte in/out length cell: it carries the buffer capacity into the call and
                // the native side can write a required length back.
                val outLengthSeg = arena.allocate(4)
                // The capacity has to be written before every call, because a previous pass may
                // have changed the value in the cell.
                RawMemory.putInt(outLengthSeg.address(), currentSize)
                val rawResult = Native.invoke("EOS_Connect_GetProductUserIdMapping", listOf<Any?>(
                    handle, options, outString, outLengthSeg.address()),
                    listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_INT) as Int
                result = EosResult.fromValue(rawResult)
                // Retries only when LimitExceeded comes with a reported length larger than the
                // current buffer. For example, with 256 bytes and a reported 300, the next pass
                // allocates 300. Without the size check, a LimitExceeded that reports no larger
                // length would loop forever.
                if (result == EosResult.LimitExceeded && RawMemory.getInt(outLengthSeg.address()) > currentSize) {
                    currentSize = RawMemory.getInt(outLengthSeg.address())
                    continue
                }
                // Any other outcome, success or failure, leaves the loop after a single pass.
                break
            } while (true)
            // A LimitExceeded that did not report a larger size also ends up here and is thrown.
            if (result != EosResult.Success) throw EosException(result)
            // Reads the string from the last buffer, viewed as currentSize bytes, from offset 0.
            // This happens inside use, before the arena frees that buffer.
            return MemorySegment.ofAddress(outString).reinterpret(currentSize.toLong()).getString(0)
        }
    }
    /**
     * Returns the raw native int unchanged; no result code is involved.
     */
    fun getProductUserExternalAccountCount(options: Long): Int {
        val result = Native.invoke("EOS_Connect_GetProductUserExternalAccountCount", listOf<Any?>(
            handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int
        return result
    }
    /**
     * The 8-byte slot receives a pointer written by the native side. Only the slot lives in the
     * arena, so the returned info wraps memory that closing the arena does not free.
     */
    fun copyProductUserExternalAccountByIndex(options: Long): ConnectExternalAccountInfo {
        Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(8)
            val rawResult = Native.invoke("EOS_Connect_CopyProductUserExternalAccountByIndex", listOf<Any?>(
                handle, options, outSegment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT) as Int
            val result = EosResult.fromValue(rawResult)
            if (result != EosResult.Success) throw EosException(result)
            // Reached only on Success, so the slot has been written before it is read.
            return ConnectExternalAccountInfo(RawMemory.getLong(outSegment.address()))
        }
    }
    /**
     * Same out-pointer pattern as the by-index copy, selected here by account type in the options.
     */
    fun copyProductUserExternalAccountByAccountType(options: Long): ConnectExternalAccountInfo {
        Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(8)
            val rawResult = Native.invoke("EOS_Connect_CopyProductUserExternalAccountByAccountType", listOf<Any?>(
                handle, options, outSegment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT) as Int
            val result = EosResult.fromValue(rawResult)
            if (result != EosResult.Success) throw EosException(result)
            return ConnectExternalAccountInfo(RawMemory.getLong(outSegment.address()))
        }
    }
    /**
     * Same out-pointer pattern, selected here by account id in the options.
     */
    fun copyProductUserExternalAccountByAccountId(options: Long): ConnectExternalAccountInfo {
        Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(8)
            val rawResult = Native.invoke("EOS_Connect_CopyProductUserExternalAccountByAccountId", listOf<Any?>(
                handle, options, outSegment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT) as Int
            val result = EosResult.fromValue(rawResult)
            if (result != EosResult.Success) throw EosException(result)
            return ConnectExternalAccountInfo(RawMemory.getLong(outSegment.address()))
        }
    }
    /**
     * Same out-pointer pattern; the pointer is wrapped as ConnectExternalAccountInfo, like the
     * external-account copies.
     */
    fun copyProductUserInfo(options: Long): ConnectExternalAccountInfo {
        Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(8)
            val rawResult = Native.invoke("EOS_Connect_CopyProductUserInfo", listOf<Any?>(
                handle, options, outSegment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT) as Int
            val result = EosResult.fromValue(rawResult)
            if (result != EosResult.Success) throw EosException(result)
            return ConnectExternalAccountInfo(RawMemory.getLong(outSegment.address()))
        }
    }
    /**
     * Takes only the handle and returns the native count as is.
     */
    fun getLoggedInUsersCount(): Int {
        val result = Native.invoke("EOS_Connect_GetLoggedInUsersCount", listOf<Any?>(
            handle), listOf(ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int
        return result
    }
    /**
     * The index goes through as a Java int; the returned Long is wrapped as a ProductUserId
     * without a check.
     */
    fun getLoggedInUserByIndex(index: Int): ProductUserId {
        val result = Native.invoke("EOS_Connect_GetLoggedInUserByIndex", listOf<Any?>(
            handle, index), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_INT), ValueLayout.JAVA_LONG) as Long
        return ProductUserId(result)
    }
    /**
     * localUserId is a raw Long, and the native int is wrapped in ELoginStatus without validation.
     */
    fun getLoginStatus(localUserId: Long): ELoginStatus {
        val result = Native.invoke("EOS_Connect_GetLoginStatus", listOf<Any?>(
            handle, localUserId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int
        return ELoginStatus(result)
    }
    /**
     * Unlike the completion methods, the callback never releases its stub, so it can fire any
     * number of times. The returned Long is the native notification id.
     */
    fun addNotifyAuthExpiration(options: Long, notification: (ConnectAuthExpirationCallbackInfo) -> Unit): Long {
        var stubId: Long = 0
        val stub = CallbackStubs.register { data ->
            val info = ConnectAuthExpirationCallbackInfo(data.address())
            notification(info)
        }
        stubId = stub.id
        val result = Native.invoke("EOS_Connect_AddNotifyAuthExpiration", listOf<Any?>(
            handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
        return result
    }
    /**
     * Passes only the id to the native side and leaves the CallbackStubs registration as it is.
     */
    fun removeNotifyAuthExpiration(inId: Long): Unit {
        Native.invokeVoid("EOS_Connect_RemoveNotifyAuthExpiration", listOf<Any?>(
            handle, inId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
    }
    /**
     * Same repeating-stub pattern as addNotifyAuthExpiration; the returned id is what
     * removeNotifyLoginStatusChanged expects.
     */
    fun addNotifyLoginStatusChanged(options: Long, notification: (ConnectLoginStatusChangedCallbackInfo) -> Unit): Long {
        var stubId: Long = 0
        val stub = CallbackStubs.register { data ->
            val info = ConnectLoginStatusChangedCallbackInfo(data.address())
            notification(info)
        }
        stubId = stub.id
        val result = Native.invoke("EOS_Connect_AddNotifyLoginStatusChanged", listOf<Any?>(
            handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
        return result
    }
    /**
     * Like removeNotifyAuthExpiration, it forwards the id only and does not touch any stub.
     */
    fun removeNotifyLoginStatusChanged(inId: Long): Unit {
        Native.invokeVoid("EOS_Connect_RemoveNotifyLoginStatusChanged", listOf<Any?>(
            handle, inId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
    }
    /**
     * Same out-pointer pattern as the account-info copies, with the pointer wrapped as
     * ConnectIdToken.
     */
    fun copyIdToken(options: Long): ConnectIdToken {
        Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(8)
            val rawResult = Native.invoke("EOS_Connect_CopyIdToken", listOf<Any?>(
                handle, options, outSegment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT) as Int
            val result = EosResult.fromValue(rawResult)
            if (result != EosResult.Success) throw EosException(result)
            return ConnectIdToken(RawMemory.getLong(outSegment.address()))
        }
    }
    /**
     * Same single-use stub pattern as login; the verification result arrives as
     * ConnectVerifyIdTokenCallbackInfo.
     */
    fun verifyIdToken(options: Long, completionDelegate: (ConnectVerifyIdTokenCallbackInfo) -> Unit): Unit {
        var stubId: Long = 0
        val stub = CallbackStubs.register { data ->
            val info = ConnectVerifyIdTokenCallbackInfo(data.address())
            completionDelegate(info)
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_Connect_VerifyIdToken", listOf<Any?>(
            handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    companion object {
        /**
         * A handle wrapping 0L, usable as an empty value to compare against.
         */
        val NULL = HConnect(0L)
    }
}
