/*
 * Wraps a 16-byte native options record that carries one HSessionModification handle at offset 8.
 * allocate writes 1 into the leading int before returning.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
public value class SessionsUpdateSessionOptions(public val address: Long) {

    public companion object {
        public const val SIZE: Long = 16L
        public val NULL: SessionsUpdateSessionOptions = SessionsUpdateSessionOptions(0L)

        public fun allocate(arena: Arena): SessionsUpdateSessionOptions {
            val struct = SessionsUpdateSessionOptions(arena.allocate(SIZE).address())
            RawMemory.putInt(struct.address, 1)
            return struct
        }
    }

    /**
     * The handle is stored as its raw long value and rebuilt as an HSessionModification on each
     * read, so no state is kept on the JVM side.
     */
    public var sessionModificationHandle: HSessionModification
        get() = HSessionModification(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.handle)

    override fun toString(): String = "SessionsUpdateSessionOptions(address=$address)"
}
