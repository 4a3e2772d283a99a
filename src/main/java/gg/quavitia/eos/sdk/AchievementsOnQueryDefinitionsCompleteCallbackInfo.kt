package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Output parameters for the [OnQueryDefinitionsCompleteCallback] Function.
 */
@JvmInline
value class AchievementsOnQueryDefinitionsCompleteCallbackInfo(val address: Long) {
    /** An [EosResult] that indicates whether the achievement definitions have been retrieved or not. */
    var resultCode: EosResult
        get() = EosResult.fromValue(RawMemory.getInt(address))
        set(value) {
            // Stores the enum's numeric code; the getter maps it back with EosResult.fromValue.
            RawMemory.putInt(address, value.value)
        }

    /** Context that was passed into [EOS_Achievements_QueryDefinitions]. */
    var clientData: Long
        get() = RawMemory.getLong(address + 8)
        set(value) {
            RawMemory.putLong(address + 8, value)
        }

    companion object {
        /**
         * The Int resultCode at 0 is followed by 4 padding bytes, so the Long clientData sits at
         * offset 8, for 16 bytes in total.
         */
        const val SIZE: Long = 16
        val NULL = AchievementsOnQueryDefinitionsCompleteCallbackInfo(0L)

        fun allocate(arena: Arena): AchievementsOnQueryDefinitionsCompleteCallbackInfo =
            AchievementsOnQueryDefinitionsCompleteCallbackInfo(arena.allocate(SIZE).address())
    }
}
