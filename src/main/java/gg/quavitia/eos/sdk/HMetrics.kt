/*
 * Wraps a native metrics handle held as a Long and forwards the begin and end player session calls
 * to the native library. Each call passes the handle first and the options value second, both as
 * 64-bit values, and turns the integer return code into an EosResult.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.foreign.ValueLayout

/** Raw `EOS_HMetrics` handle. */
@JvmInline
public value class HMetrics(public val handle: Long) {
    public companion object {
        public val NULL: HMetrics = HMetrics(0L)
    }

    /**
     * Begins a player session for metrics collection.
     */
    public fun beginPlayerSession(options: Long): EosResult {
        val args = listOf<Any?>(handle,options)
        val layouts = listOf(ValueLayout.JAVA_LONG,ValueLayout.JAVA_LONG)
        // The JAVA_INT return layout is why rc can be cast to Int on the next line.
        val rc = Native.invoke("EOS_Metrics_BeginPlayerSession", args, layouts, ValueLayout.JAVA_INT)
        return EosResult.fromValue(rc as Int)
    }

    /**
     * Ends a player session for metrics collection.
     * See [beginPlayerSession]
     */
    public fun endPlayerSession(options: Long): EosResult {
        val args = listOf<Any?>(handle,options)
        val layouts = listOf(ValueLayout.JAVA_LONG,ValueLayout.JAVA_LONG)
        val rc = Native.invoke("EOS_Metrics_EndPlayerSession", args, layouts, ValueLayout.JAVA_INT)
        return EosResult.fromValue(rc as Int)
    }
}
