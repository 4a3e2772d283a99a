/*
 * Views a 16-byte native result block by its address alone, so every property access goes straight
 * to memory: the result code is an int at offset 0 and the client context is a long at offset 8.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class AuthDeletePersistentAuthCallbackInfo(val address: Long) {
    /**
     * Result code for the operation.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) = RawMemory.putInt(address, value.value)

    /**
     * Context that is carried through to the callback
     */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)

    companion object {
        const val SIZE = 16L

        val NULL: AuthDeletePersistentAuthCallbackInfo = AuthDeletePersistentAuthCallbackInfo(0)

        fun allocate(arena: Arena): AuthDeletePersistentAuthCallbackInfo {
            // No version field is stamped here, because offset 0 holds the result code rather than
            // a version.
            val s = AuthDeletePersistentAuthCallbackInfo(arena.allocate(SIZE).address())

            return s
        }
    }
}
