/*
 * Wraps a 4-byte native block with no field beyond its leading int, which allocate sets to 1
 * before returning the wrapper.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class UserInfoGetLocalPlatformTypeOptions(val address: Long) {
    companion object {
        const val SIZE: Long = 4

        val NULL: UserInfoGetLocalPlatformTypeOptions = UserInfoGetLocalPlatformTypeOptions(0L)

        fun allocate(arena: Arena): UserInfoGetLocalPlatformTypeOptions {
            val seg = arena.allocate(SIZE)
            val r = UserInfoGetLocalPlatformTypeOptions(seg.address())
            RawMemory.putInt(r.address, 1)
            return r
        }
    }
}
