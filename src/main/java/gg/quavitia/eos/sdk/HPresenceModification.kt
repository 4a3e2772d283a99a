/*
 * Wraps a raw native presence-modification handle in an inline value class, so passing it around
 * does not allocate, and exposes each native call as a method. Every setter passes the handle and
 * the caller's options value as two 64-bit integers to Native.invoke. It then casts the 32-bit
 * return to Int and maps it through EosResult.fromValue, so failures come back as a value rather
 * than an exception. Nothing here tracks whether the handle is nonzero or already released.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.foreign.ValueLayout

@JvmInline
public value class HPresenceModification(public val handle: Long) {
/**
 * The Int cast must match the JAVA_INT return layout; if the two disagree, the cast fails at
 * runtime with ClassCastException.
 */
public fun setStatus(options: Long): EosResult = EosResult.fromValue(Native.invoke("EOS_PresenceModification_SetStatus", listOf<Any?>(handle, options), listOf<ValueLayout.OfLong>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)

public fun setTemplateId(options: Long): EosResult = EosResult.fromValue(Native.invoke("EOS_PresenceModification_SetTemplateId", listOf<Any?>(handle, options), listOf<ValueLayout.OfLong>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)

public fun setTemplateData(options: Long): EosResult = EosResult.fromValue(Native.invoke("EOS_PresenceModification_SetTemplateData", listOf<Any?>(handle, options), listOf<ValueLayout.OfLong>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)

public fun setRawRichText(options: Long): EosResult = EosResult.fromValue(Native.invoke("EOS_PresenceModification_SetRawRichText", listOf<Any?>(handle, options), listOf<ValueLayout.OfLong>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)

public fun setData(options: Long): EosResult = EosResult.fromValue(Native.invoke("EOS_PresenceModification_SetData", listOf<Any?>(handle, options), listOf<ValueLayout.OfLong>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)

/**
 * Follows the same pattern as the setters, so a failed delete is reported only through the
 * returned EosResult.
 */
public fun deleteData(options: Long): EosResult = EosResult.fromValue(Native.invoke("EOS_PresenceModification_DeleteData", listOf<Any?>(handle, options), listOf<ValueLayout.OfLong>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)

public fun setJoinInfo(options: Long): EosResult = EosResult.fromValue(Native.invoke("EOS_PresenceModification_SetJoinInfo", listOf<Any?>(handle, options), listOf<ValueLayout.OfLong>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)

/**
 * Returns no status, so the caller cannot tell whether the release succeeded, and the same handle
 * value stays usable afterwards.
 */
public fun release() {
Native.invokeVoid("EOS_PresenceModification_Release", listOf<Any?>(handle), listOf<ValueLayout.OfLong>(ValueLayout.JAVA_LONG))
}

public companion object {
/**
 * The zero handle serves as a sentinel, but calling methods on it still reaches native code
 * unchecked.
 */
public val NULL: HPresenceModification = HPresenceModification(0L)
}
}
