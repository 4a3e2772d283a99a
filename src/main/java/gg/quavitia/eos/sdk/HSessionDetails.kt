/*
 * Wraps a native session details handle as a Long, offering copies of the session info and its
 * attributes plus a release call. Each copy call passes the handle and an options pointer to the
 * SDK, which writes a result pointer into a short-lived 8-byte slot; a non-Success code becomes an
 * EosException.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout

@JvmInline value class HSessionDetails(val handle: Long) {
    fun copyInfo(options: Long): SessionDetailsInfo {
        Arena.ofConfined().use { a -> val out = a.allocate(8).address(); val r = Native.invoke("EOS_SessionDetails_CopyInfo", listOf(handle, options, out), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT); val res = EosResult.fromValue(r as Int); if (res != EosResult.Success) throw EosException(res); return SessionDetailsInfo(RawMemory.getLong(out)) }
    }
    /**
     * Returns the native count as is, without a result code check.
     */
    fun getSessionAttributeCount(options: Long): Int = Native.invoke("EOS_SessionDetails_GetSessionAttributeCount", listOf(handle, options), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int
    fun copySessionAttributeByIndex(options: Long): SessionDetailsAttribute {
        Arena.ofConfined().use { a -> val out = a.allocate(8).address(); val r = Native.invoke("EOS_SessionDetails_CopySessionAttributeByIndex", listOf(handle, options, out), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT); val res = EosResult.fromValue(r as Int); if (res != EosResult.Success) throw EosException(res); return SessionDetailsAttribute(RawMemory.getLong(out)) }
    }
    fun copySessionAttributeByKey(options: Long): SessionDetailsAttribute {
        // Same pattern as the index lookup; only the native function differs, so the options
        // pointer decides which attribute is copied.
        Arena.ofConfined().use { a -> val out = a.allocate(8).address(); val r = Native.invoke("EOS_SessionDetails_CopySessionAttributeByKey", listOf(handle, options, out), listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT); val res = EosResult.fromValue(r as Int); if (res != EosResult.Success) throw EosException(res); return SessionDetailsAttribute(RawMemory.getLong(out)) }
    }
    /**
     * The value class keeps its handle number after this call, so callers must stop using the
     * instance themselves.
     */
    fun release() {
        Native.invokeVoid("EOS_SessionDetails_Release", listOf(handle), listOf(ValueLayout.JAVA_LONG))
    }
    companion object { val NULL = HSessionDetails(0L) }
}
