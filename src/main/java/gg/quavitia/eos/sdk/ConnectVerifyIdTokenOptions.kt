/*
 * Builds a 16-byte options record whose only settable field is the id-token handle at offset 8.
 * The private constructor leaves allocate and NULL as the only ways to get an instance.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Input parameters for the EOS_Connect_VerifyIdToken function
 */
@JvmInline
value class ConnectVerifyIdTokenOptions private constructor(val address: Long) {


    var idToken: ConnectIdToken
        get() = ConnectIdToken(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)

    companion object {
        const val SIZE: Long = 16

        fun allocate(arena: Arena): ConnectVerifyIdTokenOptions {
            val ptr = ConnectVerifyIdTokenOptions(arena.allocate(SIZE).address())
            // Writes 1 into the leading int at offset 0 before returning; no property reads or
            // writes that int.
            RawMemory.putInt(ptr.address, 1)
            return ptr
        }

        val NULL: ConnectVerifyIdTokenOptions = ConnectVerifyIdTokenOptions(0L)
    }

}
