/*
 * Wraps a raw native lobby-details handle and reads the lobby's owner, info, members and
 * attributes by name-based calls through Native. Every method passes the stored handle first and
 * the caller's options value second, so the handle is the only state and copies of this value
 * class share it. Getter and count calls return the native value as is, while each copy call
 * allocates a one-pointer out slot in a confined arena, turns the returned int into an EosResult
 * and throws on anything but Success. The count methods give the bounds for the by-index copy and
 * get calls, and release should come after the last read.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * Handle wrapper for lobby details.
 *
 * This provides access to lobby information and attributes.
 */
@JvmInline
public value class HLobbyDetails(
    public val handle: Long
) {
    /**
     * Get the owner's Product User ID.
     */
    public fun getLobbyOwner(options: Long): ProductUserId {
        // The native long is wrapped with no check, so a zero return becomes a ProductUserId
        // holding 0 rather than an error.
        return ProductUserId(
            Native.invoke(
                "EOS_LobbyDetails_GetLobbyOwner",
                listOf(handle, options),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_LONG
            ) as Long
        )
    }

    /**
     * Copy lobby information.
     */
    public fun copyInfo(options: Long): LobbyDetailsInfo {
        // The arena lives only for this block, so the out slot is freed when the block ends, after
        // the pointer has been read.
        return Arena.ofConfined().use { arena ->
            val outInfo = arena.allocate(8L).address()
            // The native call writes a pointer into outInfo and reports status as an int, which
            // fromValue maps onto EosResult.
            val result = EosResult.fromValue(
                Native.invoke(
                    "EOS_LobbyDetails_CopyInfo",
                    listOf(handle, options, outInfo),
                    listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                    ValueLayout.JAVA_INT
                ) as Int
            )
            // Any status other than Success throws before the slot is read, so an unset slot never
            // becomes a LobbyDetailsInfo.
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            // The pointer must be read here, inside use, because the slot belongs to the arena
            // that closes right after.
            LobbyDetailsInfo(RawMemory.getLong(outInfo))
        }
    }

    /**
     * Copy member information.
     */
    public fun copyMemberInfo(options: Long): LobbyDetailsMemberInfo {
        // Same out-slot pattern as copyInfo: eight bytes hold one pointer written by the native
        // side.
        return Arena.ofConfined().use { arena ->
            val outInfo = arena.allocate(8L).address()
            val result = EosResult.fromValue(
                Native.invoke(
                    "EOS_LobbyDetails_CopyMemberInfo",
                    listOf(handle, options, outInfo),
                    listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                    ValueLayout.JAVA_INT
                ) as Int
            )
            // A failed status throws EosException carrying that result, so callers see no partial
            // member info.
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            LobbyDetailsMemberInfo(RawMemory.getLong(outInfo))
        }
    }

    /**
     * Get the number of lobby attributes.
     */
    public fun getAttributeCount(options: Long): Int {
        // The int comes back unchecked, and no error status is separated from a real count.
        return Native.invoke(
            "EOS_LobbyDetails_GetAttributeCount",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT
        ) as Int
    }

    /**
     * Copy a lobby attribute by index.
     */
    public fun copyAttributeByIndex(options: Long): LobbyAttribute {
        // The options value carries the index, which should stay below getAttributeCount for the
        // same handle.
        return Arena.ofConfined().use { arena ->
            val outAttr = arena.allocate(8L).address()
            val result = EosResult.fromValue(
                Native.invoke(
                    "EOS_LobbyDetails_CopyAttributeByIndex",
                    listOf(handle, options, outAttr),
                    listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                    ValueLayout.JAVA_INT
                ) as Int
            )
            // The throw happens inside use, so the arena is still closed on the failure path.
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            LobbyAttribute(RawMemory.getLong(outAttr))
        }
    }

    /**
     * Copy a lobby attribute by key.
     */
    public fun copyAttributeByKey(options: Long): LobbyAttribute {
        // Same flow as copyAttributeByIndex, differing only in the native function name, and it
        // returns the same LobbyAttribute wrapper.
        return Arena.ofConfined().use { arena ->
            val outAttr = arena.allocate(8L).address()
            val result = EosResult.fromValue(
                Native.invoke(
                    "EOS_LobbyDetails_CopyAttributeByKey",
                    listOf(handle, options, outAttr),
                    listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                    ValueLayout.JAVA_INT
                ) as Int
            )
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            LobbyAttribute(RawMemory.getLong(outAttr))
        }
    }

    /**
     * Get the number of members in the lobby.
     */
    public fun getMemberCount(options: Long): Int {
        // This count bounds the indices that getMemberByIndex and the member attribute calls can
        // use.
        return Native.invoke(
            "EOS_LobbyDetails_GetMemberCount",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT
        ) as Int
    }

    /**
     * Get a member's Product User ID by index.
     */
    public fun getMemberByIndex(options: Long): ProductUserId {
        // No status is returned here, so a missing member cannot raise EosException and shows only
        // in the returned id.
        return ProductUserId(
            Native.invoke(
                "EOS_LobbyDetails_GetMemberByIndex",
                listOf(handle, options),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_LONG
            ) as Long
        )
    }

    /**
     * Get the number of attributes for a specific member.
     */
    public fun getMemberAttributeCount(options: Long): Int {
        // The count applies to the member chosen in options, and it bounds
        // copyMemberAttributeByIndex.
        return Native.invoke(
            "EOS_LobbyDetails_GetMemberAttributeCount",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT
        ) as Int
    }

    /**
     * Copy a member attribute by index.
     */
    public fun copyMemberAttributeByIndex(options: Long): LobbyAttribute {
        // Like copyAttributeByIndex, but the options select a member as well as the index.
        return Arena.ofConfined().use { arena ->
            val outAttr = arena.allocate(8L).address()
            val result = EosResult.fromValue(
                Native.invoke(
                    "EOS_LobbyDetails_CopyMemberAttributeByIndex",
                    listOf(handle, options, outAttr),
                    listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                    ValueLayout.JAVA_INT
                ) as Int
            )
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            LobbyAttribute(RawMemory.getLong(outAttr))
        }
    }

    /**
     * Copy a member attribute by key.
     */
    public fun copyMemberAttributeByKey(options: Long): LobbyAttribute {
        // The member and key both come from options, and any failure throws before the pointer is
        // wrapped.
        return Arena.ofConfined().use { arena ->
            val outAttr = arena.allocate(8L).address()
            val result = EosResult.fromValue(
                Native.invoke(
                    "EOS_LobbyDetails_CopyMemberAttributeByKey",
                    listOf(handle, options, outAttr),
                    listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                    ValueLayout.JAVA_INT
                ) as Int
            )
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            LobbyAttribute(RawMemory.getLong(outAttr))
        }
    }

    /**
     * Release lobby details.
     */
    public fun release() {
        // Copies of this value class share one handle, so releasing through any copy affects them
        // all, and no state here marks it as released.
        Native.invokeVoid(
            "EOS_LobbyDetails_Release",
            listOf(handle),
            listOf(ValueLayout.JAVA_LONG)
        )
    }

    public companion object {
        /**
         * Handle 0 stands for no lobby details, and no method in this class guards against it
         * before calling native code.
         */
        public val NULL: HLobbyDetails = HLobbyDetails(0L)
    }

}
