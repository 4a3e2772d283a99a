/*
 * Wraps a 16-byte native options record with an int version at offset 0 and a pointer to the
 * session name string at offset 8. allocate stamps version 1. setSessionName copies the name into
 * the given arena and stores its address, so that arena must stay open while the record is used.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Options for destroying a session.
 *
 * @property sessionName Name of the session to destroy
 */
@JvmInline
value class SessionsDestroySessionOptions(
    val address: Long,
) {
    fun getSessionName(arena: Arena): String? {
        val ptr = RawMemory.getLong(address + 8)
        return if (ptr == 0L) null else MemorySegment.Companion.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)
    }
    fun setSessionName(arena: Arena, value: String?) { RawMemory.putLong(address + 8, value?.let { arena.allocateFrom(it).address() } ?: 0L) }

    companion object {
        const val SIZE = 16L

        fun allocate(arena: Arena): SessionsDestroySessionOptions {
            val struct = SessionsDestroySessionOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1) // ApiVersion = 1
            return struct
        }

        val NULL = SessionsDestroySessionOptions(0L)
    }
}
