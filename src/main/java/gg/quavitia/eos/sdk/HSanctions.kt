/*
 * Wraps a native sanctions handle as a Long and maps each method onto one SDK function through
 * Native. Query and appeal calls are asynchronous, routing results to a Kotlin lambda via a
 * CallbackStubs entry, while the count and copy calls are synchronous reads through the same
 * handle.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout

@JvmInline value class HSanctions(val handle: Long) {
    fun queryActivePlayerSanctions(options: Long, completionDelegate: (SanctionsQueryActivePlayerSanctionsCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { ptr ->
            val info = SanctionsQueryActivePlayerSanctionsCallbackInfo(ptr.address())
            completionDelegate(info)
        }; stubId = stub.id
        Native.invokeVoid("EOS_Sanctions_QueryActivePlayerSanctions", listOf(handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }
    /**
     * The native int comes back as is; no result code is inspected here.
     */
    fun getPlayerSanctionCount(options: Long): Int = Native.invoke("EOS_Sanctions_GetPlayerSanctionCount", listOf(handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int
    fun copyPlayerSanctionByIndex(options: Long): SanctionsPlayerSanction {
        // A confined arena supplies an 8-byte slot that the SDK fills with a pointer. Any result
        // other than Success throws EosException. Otherwise the pointer is read before the arena
        // closes and then wrapped, so the returned object holds the copied pointer value rather
        // than the arena slot.
        Arena.ofConfined().use { a -> val out = a.allocate(8).address(); val r = Native.invoke("EOS_Sanctions_CopyPlayerSanctionByIndex", listOf(handle, options, out), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT); val res = EosResult.fromValue(r as Int); if (res != EosResult.Success) throw EosException(res); return SanctionsPlayerSanction(RawMemory.getLong(out)) }
    }
    fun createPlayerSanctionAppeal(options: Long, completionDelegate: (SanctionsCreatePlayerSanctionAppealCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { ptr ->
            val info = SanctionsCreatePlayerSanctionAppealCallbackInfo(ptr.address())
            completionDelegate(info)
        }; stubId = stub.id
        Native.invokeVoid("EOS_Sanctions_CreatePlayerSanctionAppeal", listOf(handle, options, 0L, stub.segment.address()), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
    }
    companion object { val NULL = HSanctions(0L) }
}
