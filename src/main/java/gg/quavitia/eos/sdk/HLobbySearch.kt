/*
 * Wraps a native lobby-search handle and reaches the lobby-search functions by name through
 * Native. Setters map the native int status to EosResult, find starts an asynchronous call whose
 * completion reaches a Kotlin lambda through a registered callback stub, and
 * copySearchResultByIndex reads a new HLobbyDetails handle from an out-parameter, throwing
 * EosException on failure.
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
value class HLobbySearch(val handle: Long) {
    companion object {
        val NULL: HLobbySearch = HLobbySearch(0L)
    }

    fun find(options: Long, completionDelegate: (LobbySearchFindCallbackInfo) -> Unit) {
        // Declared before registration so the lambda can capture it; it is filled in from the stub
        // before the native call, so even a callback fired during EOS_LobbySearch_Find releases
        // the right stub.
        var stubId = 0L
        // The finally frees the stub after the delegate runs, even if the delegate throws; a stub
        // whose callback never fires stays registered.
        val completionDelegateStub = CallbackStubs.register { data ->
            try { completionDelegate(LobbySearchFindCallbackInfo(data.address())) } finally { CallbackStubs.release(stubId) }
        }
        stubId = completionDelegateStub.id

        // The zero in third place is passed as an address and carries no per-call data; the
        // delegate is reached through the stub's closure.
        Native.invokeVoid("EOS_LobbySearch_Find",
            listOf(handle, options, 0L, completionDelegateStub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }

    fun setLobbyId(options: Long): EosResult {
        val nresult = Native.invoke("EOS_LobbySearch_SetLobbyId",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT)
        return EosResult.fromValue(nresult as Int)
    }

    fun setTargetUserId(options: Long): EosResult {
        val nresult = Native.invoke("EOS_LobbySearch_SetTargetUserId",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT)
        return EosResult.fromValue(nresult as Int)
    }

    fun setParameter(options: Long): EosResult {
        val nresult = Native.invoke("EOS_LobbySearch_SetParameter",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT)
        return EosResult.fromValue(nresult as Int)
    }

    fun removeParameter(options: Long): EosResult {
        val nresult = Native.invoke("EOS_LobbySearch_RemoveParameter",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT)
        return EosResult.fromValue(nresult as Int)
    }

    fun setMaxResults(options: Long): EosResult {
        val nresult = Native.invoke("EOS_LobbySearch_SetMaxResults",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT)
        return EosResult.fromValue(nresult as Int)
    }

    /**
     * Returns the native int as is, with no EosResult mapping.
     */
    fun getSearchResultCount(options: Long): Int {
        val nresult = Native.invoke("EOS_LobbySearch_GetSearchResultCount",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT)
        return nresult as Int
    }

    fun copySearchResultByIndex(options: Long): HLobbyDetails {
        return Arena.ofConfined().use { arena ->
            val outMem = arena.allocate(8L)
            val nres = Native.invoke("EOS_LobbySearch_CopySearchResultByIndex",
                listOf(handle, options, outMem.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                ValueLayout.JAVA_INT)
            val res = EosResult.fromValue(nres as Int)
            // Any status other than Success throws before the slot is read, and use still closes
            // the arena.
            if (res != EosResult.Success) throw EosException(res)
            val out = HLobbyDetails(RawMemory.getLong(outMem.address()))
            out
        }
    }

    fun release() {
        Native.invokeVoid("EOS_LobbySearch_Release",
            listOf(handle),
            listOf(ValueLayout.JAVA_LONG))
    }
}
