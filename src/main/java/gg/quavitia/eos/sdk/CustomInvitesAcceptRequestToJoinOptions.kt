/*
 * Describes a 24-byte options record: a leading int that allocate sets once, then two
 * ProductUserId handles at offsets 8 and 16, each written straight through RawMemory.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

@JvmInline
value class CustomInvitesAcceptRequestToJoinOptions private constructor(val address: Long) {

    var localUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 8))
        set(value) = RawMemory.putLong(address + 8, value.address)


    var targetUserId: ProductUserId
        get() = ProductUserId(RawMemory.getLong(address + 16))
        set(value) = RawMemory.putLong(address + 16, value.address)

    companion object {
        const val SIZE: Long = 24

        fun allocate(arena: Arena): CustomInvitesAcceptRequestToJoinOptions {
            val ptr = CustomInvitesAcceptRequestToJoinOptions(arena.allocate(SIZE).address())
            // Sets the leading int to 1 at creation, so callers only fill the two user ids; the
            // record lasts as long as its arena.
            RawMemory.putInt(ptr.address, 1)
            return ptr
        }

        val NULL: CustomInvitesAcceptRequestToJoinOptions = CustomInvitesAcceptRequestToJoinOptions(0L)
    }

}
