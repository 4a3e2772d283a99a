/*
 * Reads and writes a 32-byte native struct that describes an age-gate query result. It holds a
 * result code int at 0, client data at 8, a country code string pointer at 16 and an age of
 * consent int at 24. Every accessor goes straight to native memory at the address plus the field's
 * offset.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

@JvmInline
public value class KWSQueryAgeGateCallbackInfo(val address: Long) {
    /**
     * The getter turns the raw int into an EosResult through fromValue, and the setter writes back
     * its value field.
     */
    public var resultCode: EosResult
        get() = EosResult.fromValue((address + 0L).let(RawMemory::getInt))
        set(value) = (address + 0L).let { RawMemory.putInt(it, value.value) }

    public var clientData: Long
        get() = (address + 8L).let(RawMemory::getLong)
        set(value) = (address + 8L).let { RawMemory.putLong(it, value) }

    /**
     * A stored zero pointer becomes null. Otherwise the string is read up to its NUL terminator.
     */
    public fun getCountryCode(arena: Arena): String? = (address + 16L).let(RawMemory::getLong).let { if (it == 0L) null else MemorySegment.ofAddress(it).reinterpret(Long.MAX_VALUE).getString(0) }

    public fun setCountryCode(arena: Arena, value: String?) = (address + 16L).let { RawMemory.putLong(it, if (value == null) 0 else arena.allocateFrom(value).address()) }

    public var ageOfConsent: Int
        get() = (address + 24L).let(RawMemory::getInt)
        set(value) = (address + 24L).let { RawMemory.putInt(it, value) }


    public companion object {
        public const val SIZE: Long = 32

        public val NULL: KWSQueryAgeGateCallbackInfo = KWSQueryAgeGateCallbackInfo(0L)

        public fun allocate(arena: Arena): KWSQueryAgeGateCallbackInfo {
            // Returns the raw arena block without setting any field.
            val struct = KWSQueryAgeGateCallbackInfo(arena.allocate(SIZE).address())
            return struct
        }
    }
}
