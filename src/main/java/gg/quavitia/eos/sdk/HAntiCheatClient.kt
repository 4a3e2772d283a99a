/*
 * Wraps a native anti-cheat client handle and forwards each method to a native function named by
 * string through Native.invoke, always passing the handle first and the options struct's address
 * second. The notification methods register a Kotlin lambda with CallbackStubs, hand the stub's
 * native address to the SDK, and return the Long id that the matching remove method takes. Most
 * calls return the native int status mapped through EosResult.fromValue. Three methods instead
 * allocate an 8-byte slot in a confined arena, throw EosException on any non-Success status, and
 * read an int back from that slot; elsewhere, out-parameters are raw addresses the caller
 * supplies.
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
 * Holds only the native handle as a Long, so equality and hashing compare handles, and the wrapper
 * is passed as a bare long wherever the compiler can unbox it.
 */
@JvmInline
value class HAntiCheatClient(val handle: Long) {
    companion object {
        /**
         * Handle 0 stands for a null pointer; any method called on NULL passes 0 as the first
         * native argument, and nothing here checks for it.
         */
        val NULL: HAntiCheatClient = HAntiCheatClient(0L)
    }

    /**
     * Registration happens before the native call, so the stub already has a native address to
     * pass in; the Long returned is the value removeNotifyMessageToServer expects.
     */
    fun addNotifyMessageToServer(
        options: AntiCheatClientAddNotifyMessageToServerOptions,
        notificationFn: (AntiCheatClientOnMessageToServerCallbackInfo) -> Unit,
    ): Long {
        var stubId = 0L
        // When native code calls the stub, this body wraps the incoming pointer in the typed
        // callback-info class and passes it to notificationFn, so the lambda runs on whatever
        // thread the native side uses.
        val stub = CallbackStubs.register { data ->
            val callbackInfo = AntiCheatClientOnMessageToServerCallbackInfo(address = data.address())
            notificationFn(callbackInfo)
        }
        stubId = stub.id
        // The arguments line up one-to-one with the layouts: handle and options address as
        // JAVA_LONG, then a literal 0L sent as a null ADDRESS, then the stub's address; the
        // JAVA_LONG return is cast straight to Long.
        return Native.invoke("EOS_AntiCheatClient_AddNotifyMessageToServer", listOf(handle, options.address, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
    }

    /**
     * Takes the id returned by addNotifyMessageToServer; the stub registered there is not touched
     * here.
     */
    fun removeNotifyMessageToServer(notificationId: Long) {
        Native.invokeVoid("EOS_AntiCheatClient_RemoveNotifyMessageToServer", listOf(handle, notificationId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
    }

    /**
     * Same registration pattern as addNotifyMessageToServer, but the native pointer is wrapped as
     * AntiCheatCommonOnMessageToClientCallbackInfo before reaching notificationFn.
     */
    fun addNotifyMessageToPeer(
        options: AntiCheatClientAddNotifyMessageToPeerOptions,
        notificationFn: (AntiCheatCommonOnMessageToClientCallbackInfo) -> Unit,
    ): Long {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val callbackInfo = AntiCheatCommonOnMessageToClientCallbackInfo(address = data.address())
            notificationFn(callbackInfo)
        }
        stubId = stub.id
        // As with the other add methods, the third argument is a null pointer and the returned id
        // is what removeNotifyMessageToPeer takes.
        return Native.invoke("EOS_AntiCheatClient_AddNotifyMessageToPeer", listOf(handle, options.address, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
    }

    fun removeNotifyMessageToPeer(notificationId: Long) {
        Native.invokeVoid("EOS_AntiCheatClient_RemoveNotifyMessageToPeer", listOf(handle, notificationId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
    }

    /**
     * Follows the same stub-then-invoke order; each native call to the stub builds a fresh
     * AntiCheatCommonOnClientActionRequiredCallbackInfo around the pointer it receives.
     */
    fun addNotifyPeerActionRequired(
        options: AntiCheatClientAddNotifyPeerActionRequiredOptions,
        notificationFn: (AntiCheatCommonOnClientActionRequiredCallbackInfo) -> Unit,
    ): Long {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val callbackInfo = AntiCheatCommonOnClientActionRequiredCallbackInfo(address = data.address())
            notificationFn(callbackInfo)
        }
        stubId = stub.id
        return Native.invoke("EOS_AntiCheatClient_AddNotifyPeerActionRequired", listOf(handle, options.address, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
    }

    fun removeNotifyPeerActionRequired(notificationId: Long) {
        Native.invokeVoid("EOS_AntiCheatClient_RemoveNotifyPeerActionRequired", listOf(handle, notificationId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
    }

    /**
     * Same pattern again; the id returned here pairs with removeNotifyPeerAuthStatusChanged, not
     * with the other remove methods.
     */
    fun addNotifyPeerAuthStatusChanged(
        options: AntiCheatClientAddNotifyPeerAuthStatusChangedOptions,
        notificationFn: (AntiCheatCommonOnClientAuthStatusChangedCallbackInfo) -> Unit,
    ): Long {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val callbackInfo = AntiCheatCommonOnClientAuthStatusChangedCallbackInfo(address = data.address())
            notificationFn(callbackInfo)
        }
        stubId = stub.id
        return Native.invoke("EOS_AntiCheatClient_AddNotifyPeerAuthStatusChanged", listOf(handle, options.address, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
    }

    fun removeNotifyPeerAuthStatusChanged(notificationId: Long) {
        Native.invokeVoid("EOS_AntiCheatClient_RemoveNotifyPeerAuthStatusChanged", listOf(handle, notificationId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
    }

    /**
     * Same pattern; notificationFn receives an
     * AntiCheatClientOnClientIntegrityViolatedCallbackInfo built from the native pointer.
     */
    fun addNotifyClientIntegrityViolated(
        options: AntiCheatClientAddNotifyClientIntegrityViolatedOptions,
        notificationFn: (AntiCheatClientOnClientIntegrityViolatedCallbackInfo) -> Unit,
    ): Long {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val callbackInfo = AntiCheatClientOnClientIntegrityViolatedCallbackInfo(address = data.address())
            notificationFn(callbackInfo)
        }
        stubId = stub.id
        return Native.invoke("EOS_AntiCheatClient_AddNotifyClientIntegrityViolated", listOf(handle, options.address, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
    }

    fun removeNotifyClientIntegrityViolated(notificationId: Long) {
        Native.invokeVoid("EOS_AntiCheatClient_RemoveNotifyClientIntegrityViolated", listOf(handle, notificationId), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
    }

    /**
     * The JAVA_INT return layout makes Native.invoke yield an Int, which fromValue maps to an
     * EosResult; a failure status is returned, not thrown.
     */
    fun beginSession(options: AntiCheatClientBeginSessionOptions): EosResult {
        return EosResult.fromValue(Native.invoke("EOS_AntiCheatClient_BeginSession", listOf(handle, options.address), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)
    }

    fun endSession(options: AntiCheatClientEndSessionOptions): EosResult {
        return EosResult.fromValue(Native.invoke("EOS_AntiCheatClient_EndSession", listOf(handle, options.address), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)
    }

    /**
     * outViolationType and outMessage are raw addresses of the caller's memory, so what the SDK
     * writes there is the caller's to read after this call.
     */
    fun pollStatus(options: AntiCheatClientPollStatusOptions, outViolationType: Long, outMessage: Long): EosResult {
        // The two out addresses are declared JAVA_LONG rather than ADDRESS, so they cross as plain
        // 64-bit integers, and the status comes back unchecked.
        return EosResult.fromValue(Native.invoke("EOS_AntiCheatClient_PollStatus", listOf(handle, options.address, outViolationType, outMessage), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)
    }

    /**
     * The confined arena lives only for this block, so the 8-byte slot is freed when use returns;
     * for example, if the native call succeeds and writes 16 into the slot, the method returns 16.
     */
    fun reserved01(options: AntiCheatClientReserved01Options): Int = Arena.ofConfined().use { arena ->
            val outOutStructSize = arena.allocate(8L).address()
            // Here the slot's address is declared as ADDRESS, unlike the caller-supplied out
            // pointers in pollStatus, which are declared as JAVA_LONG.
            val result = EosResult.fromValue(Native.invoke("EOS_AntiCheatClient_Reserved01", listOf(handle, options.address, outOutStructSize), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT) as Int)
            // Any status other than Success throws, so a returned Int always comes from a
            // successful call and the caller never sees the status.
            if (result != EosResult.Success) throw EosException(result)
            // The read has to happen inside the use block, before the arena closes; it takes an
            // int from the start of the 8-byte slot.
            RawMemory.getInt(outOutStructSize)
    }

    fun reserved02(options: AntiCheatClientReserved02Options): EosResult {
        return EosResult.fromValue(Native.invoke("EOS_AntiCheatClient_Reserved02", listOf(handle, options.address), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)
    }

    /**
     * Same scratch-slot pattern as reserved01: a non-Success status throws EosException, and on
     * success the int written into the slot is returned.
     */
    fun getModuleBuildId(options: AntiCheatClientGetModuleBuildIdOptions): Int = Arena.ofConfined().use { arena ->
            val outOutStructSize = arena.allocate(8L).address()
            val result = EosResult.fromValue(Native.invoke("EOS_AntiCheatClient_GetModuleBuildId", listOf(handle, options.address, outOutStructSize), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT) as Int)
            if (result != EosResult.Success) throw EosException(result)
            RawMemory.getInt(outOutStructSize)
    }

    /**
     * outRequirementStatus and outReason are raw addresses of the caller's memory; 0 passes a null
     * pointer.
     */
    fun getSystemRequirementStatus(options: AntiCheatClientGetSystemRequirementStatusOptions, outRequirementStatus: Long, outReason: Long): EosResult {
        // The status is returned as is, so a caller should check for Success before reading either
        // out address.
        return EosResult.fromValue(Native.invoke("EOS_AntiCheatClient_GetSystemRequirementStatus", listOf(handle, options.address, outRequirementStatus, outReason), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)
    }

    fun addExternalIntegrityCatalog(options: AntiCheatClientAddExternalIntegrityCatalogOptions): EosResult {
        return EosResult.fromValue(Native.invoke("EOS_AntiCheatClient_AddExternalIntegrityCatalog", listOf(handle, options.address), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)
    }

    fun receiveMessageFromServer(options: AntiCheatClientReceiveMessageFromServerOptions): EosResult {
        return EosResult.fromValue(Native.invoke("EOS_AntiCheatClient_ReceiveMessageFromServer", listOf(handle, options.address), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)
    }

    /**
     * Same scratch-slot pattern; a failure surfaces as EosException, and the Int returned is
     * whatever the native call wrote into the slot.
     */
    fun getProtectMessageOutputLength(options: AntiCheatClientGetProtectMessageOutputLengthOptions): Int = Arena.ofConfined().use { arena ->
            val outOutStructSize = arena.allocate(8L).address()
            val result = EosResult.fromValue(Native.invoke("EOS_AntiCheatClient_GetProtectMessageOutputLength", listOf(handle, options.address, outOutStructSize), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT) as Int)
            if (result != EosResult.Success) throw EosException(result)
            RawMemory.getInt(outOutStructSize)
    }

    /**
     * outBuffer and outBytesWritten are raw caller addresses passed as JAVA_LONG; the caller owns
     * that memory and must keep it valid for the length of the call.
     */
    fun protectMessage(options: AntiCheatClientProtectMessageOptions, outBuffer: Long, outBytesWritten: Long): EosResult {
        return EosResult.fromValue(Native.invoke("EOS_AntiCheatClient_ProtectMessage", listOf(handle, options.address, outBuffer, outBytesWritten), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)
    }

    /**
     * Mirrors protectMessage with the same argument order and layouts; only the native function
     * name differs.
     */
    fun unprotectMessage(options: AntiCheatClientUnprotectMessageOptions, outBuffer: Long, outBytesWritten: Long): EosResult {
        return EosResult.fromValue(Native.invoke("EOS_AntiCheatClient_UnprotectMessage", listOf(handle, options.address, outBuffer, outBytesWritten), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)
    }

    /**
     * A plain status call; registerPeer and unregisterPeer each send only the handle and the
     * options address.
     */
    fun registerPeer(options: AntiCheatClientRegisterPeerOptions): EosResult {
        return EosResult.fromValue(Native.invoke("EOS_AntiCheatClient_RegisterPeer", listOf(handle, options.address), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)
    }

    fun unregisterPeer(options: AntiCheatClientUnregisterPeerOptions): EosResult {
        return EosResult.fromValue(Native.invoke("EOS_AntiCheatClient_UnregisterPeer", listOf(handle, options.address), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)
    }

    /**
     * Like receiveMessageFromServer, it sends only the handle and the options address and returns
     * the mapped status without throwing.
     */
    fun receiveMessageFromPeer(options: AntiCheatClientReceiveMessageFromPeerOptions): EosResult {
        return EosResult.fromValue(Native.invoke("EOS_AntiCheatClient_ReceiveMessageFromPeer", listOf(handle, options.address), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)
    }
}
