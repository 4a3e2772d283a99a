/*
 * Wraps a native lobby-modification handle held as a 64-bit value and forwards each setter to the
 * native function of the same name through Native.invoke. Every setter passes the handle and its
 * options value as two longs, asks for a 32-bit int back and turns it into an EosResult, so
 * callers check the returned result rather than catching exceptions. The handle is the only state,
 * and release reports no status.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * JvmInline lets the compiler pass the bare long in most places, so wrapping a handle need not
 * allocate an object.
 */
@JvmInline
value class HLobbyModification(val handle: Long) {
    companion object {
        /**
         * NULL wraps handle 0; no method checks for it, so calls made on NULL still reach the
         * native function.
         */
        val NULL: HLobbyModification = HLobbyModification(0L)
    }

    /**
     * The options value goes through unchanged as JAVA_LONG; the cast to Int throws
     * ClassCastException if Native.invoke returns anything else, and fromValue maps the int
     * status. The setters below share this shape and differ only in the function name.
     */
    fun setBucketId(options: Long): EosResult {
        val nresult = Native.invoke("EOS_LobbyModification_SetBucketId",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT)
        return EosResult.fromValue(nresult as Int)
    }

    fun setPermissionLevel(options: Long): EosResult {
        val nresult = Native.invoke("EOS_LobbyModification_SetPermissionLevel",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT)
        return EosResult.fromValue(nresult as Int)
    }

    fun setMaxMembers(options: Long): EosResult {
        val nresult = Native.invoke("EOS_LobbyModification_SetMaxMembers",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT)
        return EosResult.fromValue(nresult as Int)
    }

    fun setInvitesAllowed(options: Long): EosResult {
        val nresult = Native.invoke("EOS_LobbyModification_SetInvitesAllowed",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT)
        return EosResult.fromValue(nresult as Int)
    }

    fun addAttribute(options: Long): EosResult {
        val nresult = Native.invoke("EOS_LobbyModification_AddAttribute",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT)
        return EosResult.fromValue(nresult as Int)
    }

    fun removeAttribute(options: Long): EosResult {
        val nresult = Native.invoke("EOS_LobbyModification_RemoveAttribute",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT)
        return EosResult.fromValue(nresult as Int)
    }

    fun addMemberAttribute(options: Long): EosResult {
        val nresult = Native.invoke("EOS_LobbyModification_AddMemberAttribute",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT)
        return EosResult.fromValue(nresult as Int)
    }

    fun removeMemberAttribute(options: Long): EosResult {
        val nresult = Native.invoke("EOS_LobbyModification_RemoveMemberAttribute",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT)
        return EosResult.fromValue(nresult as Int)
    }

    fun setAllowedPlatformIds(options: Long): EosResult {
        val nresult = Native.invoke("EOS_LobbyModification_SetAllowedPlatformIds",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT)
        return EosResult.fromValue(nresult as Int)
    }

    /**
     * Uses invokeVoid with only the handle, so there is no status to return; the handle field is
     * not cleared afterwards.
     */
    fun release() {
        Native.invokeVoid("EOS_LobbyModification_Release",
            listOf(handle),
            listOf(ValueLayout.JAVA_LONG))
    }
}
