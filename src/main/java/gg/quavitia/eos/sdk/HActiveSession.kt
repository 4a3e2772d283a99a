/*
 * Wraps a native session handle held as a Long and forwards each call to a named SDK function,
 * passing the handle and the options struct's address. copyInfo gives the SDK an 8-byte out-slot,
 * throws EosException on any result other than Success, and otherwise reads back the address the
 * SDK wrote.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout

@JvmInline
value class HActiveSession(val handle: Long) {
    fun copyInfo(options: ActiveSessionCopyInfoOptions): ActiveSessionInfo {
        // The confined arena frees the out-slot when use ends, so the slot is read inside the
        // block; the returned struct lives outside this arena.
        Arena.ofConfined().use { arena ->
            // указатель, в который SDK запишет адрес скопированной структуры
            val out = arena.allocate(8L).address()
            val res = Native.invoke(
                "EOS_ActiveSession_CopyInfo",
                listOf(handle, options.address, out),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                ValueLayout.JAVA_INT,
            ) as Int
            val r = EosResult.fromValue(res)
            if (r != EosResult.Success) throw EosException(r)
            return ActiveSessionInfo(RawMemory.getLong(out))
        }
    }

    /**
     * Returns the native int as is, with no result check.
     */
    fun getRegisteredPlayerCount(options: ActiveSessionGetRegisteredPlayerCountOptions): Int {
        return Native.invoke(
            "EOS_ActiveSession_GetRegisteredPlayerCount",
            listOf(handle, options.address),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT,
        ) as Int
    }

    fun getRegisteredPlayerByIndex(options: ActiveSessionGetRegisteredPlayerByIndexOptions): ProductUserId {
        val id = Native.invoke(
            "EOS_ActiveSession_GetRegisteredPlayerByIndex",
            listOf(handle, options.address),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_LONG,
        ) as Long
        // The raw value is wrapped without a zero check.
        return ProductUserId(id)
    }

    fun release() {
        Native.invokeVoid("EOS_ActiveSession_Release", listOf(handle), listOf(ValueLayout.JAVA_LONG))
    }

    companion object {
        val NULL = HActiveSession(0L)
    }
}
