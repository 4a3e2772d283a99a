/*
 * Wraps a native session-modification handle in a Kotlin value class and forwards each setter to
 * the native function with the matching name. Every setter sends two longs to Native.invoke: the
 * raw handle and the address of the options object's native memory. It then casts the int result
 * and converts it with EosResult.fromValue, so failures come back as a status value rather than an
 * exception. release returns the handle to native code and reads no result.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * At runtime the JVM can use the bare long in place of this wrapper, so passing a handle around
 * usually allocates no object.
 */
@JvmInline
value class HSessionModification(val handle: Long) {
    /**
     * The options address goes across as JAVA_LONG, not ADDRESS, so the native side gets the same
     * 64-bit number either way. The JAVA_INT return layout is what makes the `as Int` cast below
     * succeed.
     */
    fun setBucketId(options: SessionModificationSetBucketIdOptions): EosResult {
        return EosResult.fromValue(
            gg.quavitia.eos.internal.Native.invoke(
                "EOS_SessionModification_SetBucketId",
                listOf(handle, options.address),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT
            ) as Int
        )
    }

    /**
     * This follows the same handle-plus-options-address pattern as setBucketId, with only the
     * native function name changed.
     */
    fun setHostAddress(options: SessionModificationSetHostAddressOptions): EosResult {
        return EosResult.fromValue(
            gg.quavitia.eos.internal.Native.invoke(
                "EOS_SessionModification_SetHostAddress",
                listOf(handle, options.address),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT
            ) as Int
        )
    }

    /**
     * The permission setting lives entirely in the options struct; this method adds no checks of
     * its own.
     */
    fun setPermissionLevel(options: SessionModificationSetPermissionLevelOptions): EosResult {
        return EosResult.fromValue(
            gg.quavitia.eos.internal.Native.invoke(
                "EOS_SessionModification_SetPermissionLevel",
                listOf(handle, options.address),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT
            ) as Int
        )
    }

    /**
     * Whatever value the options struct holds is passed on unchanged; the status comes back
     * through EosResult.
     */
    fun setJoinInProgressAllowed(options: SessionModificationSetJoinInProgressAllowedOptions): EosResult {
        return EosResult.fromValue(
            gg.quavitia.eos.internal.Native.invoke(
                "EOS_SessionModification_SetJoinInProgressAllowed",
                listOf(handle, options.address),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT
            ) as Int
        )
    }

    /**
     * No range check happens here, so a zero or oversized player count reaches native code as it
     * is.
     */
    fun setMaxPlayers(options: SessionModificationSetMaxPlayersOptions): EosResult {
        return EosResult.fromValue(
            gg.quavitia.eos.internal.Native.invoke(
                "EOS_SessionModification_SetMaxPlayers",
                listOf(handle, options.address),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT
            ) as Int
        )
    }

    /**
     * This has the same call shape as the other setters; only the target function differs.
     */
    fun setInvitesAllowed(options: SessionModificationSetInvitesAllowedOptions): EosResult {
        return EosResult.fromValue(
            gg.quavitia.eos.internal.Native.invoke(
                "EOS_SessionModification_SetInvitesAllowed",
                listOf(handle, options.address),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT
            ) as Int
        )
    }

    /**
     * Any list of platform ids must already live in native memory reachable from the options
     * address.
     */
    fun setAllowedPlatformIds(options: SessionModificationSetAllowedPlatformIdsOptions): EosResult {
        return EosResult.fromValue(
            gg.quavitia.eos.internal.Native.invoke(
                "EOS_SessionModification_SetAllowedPlatformIds",
                listOf(handle, options.address),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT
            ) as Int
        )
    }

    /**
     * The attribute data is read by native code through the options address during this call.
     */
    fun addAttribute(options: SessionModificationAddAttributeOptions): EosResult {
        return EosResult.fromValue(
            gg.quavitia.eos.internal.Native.invoke(
                "EOS_SessionModification_AddAttribute",
                listOf(handle, options.address),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT
            ) as Int
        )
    }

    /**
     * The attribute to remove is named by the options struct, and the outcome is reported only
     * through the returned EosResult.
     */
    fun removeAttribute(options: SessionModificationRemoveAttributeOptions): EosResult {
        return EosResult.fromValue(
            gg.quavitia.eos.internal.Native.invoke(
                "EOS_SessionModification_RemoveAttribute",
                listOf(handle, options.address),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT
            ) as Int
        )
    }

    /**
     * No return value is read, so this call reports nothing back. The wrapper keeps the same
     * handle number afterwards because its field is immutable.
     */
    fun release() {
        gg.quavitia.eos.internal.Native.invokeVoid(
            "EOS_SessionModification_Release",
            listOf(handle),
            listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * NULL wraps 0L, and value-class equality compares the handle, so any instance built from 0L
     * equals NULL.
     */
    companion object {
        val NULL = HSessionModification(0L)
    }

}
