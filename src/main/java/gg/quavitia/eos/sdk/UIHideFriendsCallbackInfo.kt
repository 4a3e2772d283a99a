/*
 * Views a 24-byte native callback struct at a raw address through RawMemory, without bounds or
 * null checks; the int result code at offset 0 is followed by 8-byte values at offsets 8 and 16.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Mirrors EOS_UI_HideFriendsCallbackInfo. */
@JvmInline
value class UIHideFriendsCallbackInfo(val address: Long) {

    /**
     * Maps the stored int through EosResult.fromValue; the setter writes the result's value back.
     */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) { RawMemory.putInt(address,value.value) }

    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8,value) }

    /**
     * Only the account id's address is stored, as an 8-byte pointer.
     */
    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16,value.address) }

    companion object {
        val NULL: UIHideFriendsCallbackInfo = UIHideFriendsCallbackInfo(0L)
        const val SIZE: Long = 24
            fun allocate(arena: Arena): UIHideFriendsCallbackInfo =
                UIHideFriendsCallbackInfo(arena.allocate(SIZE).address())
    }
}
