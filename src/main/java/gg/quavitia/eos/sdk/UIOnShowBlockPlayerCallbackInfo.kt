/*
 * Views a 32-byte native callback struct at a raw address through RawMemory: an int result code at
 * offset 0, then 8-byte values at offsets 8, 16 and 24, with bytes 4 to 7 untouched. allocate
 * reserves the block in an arena and NULL wraps address 0.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/** Mirrors EOS_UI_OnShowBlockPlayerCallbackInfo. */
@JvmInline
value class UIOnShowBlockPlayerCallbackInfo(val address: Long) {

    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) { RawMemory.putInt(address,value.value) }

    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) { RawMemory.putLong(address + 8,value) }

    var localUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 16))
        set(value) { RawMemory.putLong(address + 16,value.address) }

    /**
     * Like localUserId, stores only the account id's address, here at offset 24.
     */
    var targetUserId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 24))
        set(value) { RawMemory.putLong(address + 24,value.address) }

    companion object {
        val NULL: UIOnShowBlockPlayerCallbackInfo = UIOnShowBlockPlayerCallbackInfo(0L)
        const val SIZE: Long = 32
            fun allocate(arena: Arena): UIOnShowBlockPlayerCallbackInfo =
                UIOnShowBlockPlayerCallbackInfo(arena.allocate(SIZE).address())
    }
}
