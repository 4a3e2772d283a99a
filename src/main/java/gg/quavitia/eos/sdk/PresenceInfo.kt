package gg.quavitia.eos.sdk

import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment

/**
 * Contains information about a user's presence
 */
@JvmInline
value class PresenceInfo(val address: Long) {
    /** The status of the user. */
    var status: PresenceEStatus
        get() = PresenceEStatus(RawMemory.getInt(address + 4))
        set(value) { RawMemory.putInt(address + 4, value.value) }

    /** The Epic Games ID of the user for loading presence information */
    var userId: EpicAccountId
        get() = EpicAccountId(RawMemory.getLong(address + 8))
        set(value) { RawMemory.putLong(address + 8, value.address) }

    /** The product ID associated with this presence. */
    context(arena: Arena)
    /**
     * The getter and setter both need an Arena. The setter copies the string into it as a
     * NUL-terminated buffer, so the stored pointer is only valid while that arena stays open. Null
     * is stored as a zero pointer.
     */
    var productId: String?
        get() {
            val p = RawMemory.getLong(address + 16)
            // The segment is widened to Long.MAX_VALUE because the length is not known here, so
            // getString scans up to the terminating NUL.
            return if (p == 0L) null else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0L)
        }
        set(value) {
            RawMemory.putLong(address + 16, if (value == null) 0L else arena.allocateFrom(value).address())
        }

    /** The version associated with this presence. */
    context(arena: Arena)
    var productVersion: String?
        get() {
            val p = RawMemory.getLong(address + 24)
            return if (p == 0L) null else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0L)
        }
        set(value) {
            RawMemory.putLong(address + 24, if (value == null) 0L else arena.allocateFrom(value).address())
        }

    /** Name of the platform the player is on when in this state (if applicable) */
    context(arena: Arena)
    var platform: String?
        get() {
            val p = RawMemory.getLong(address + 32)
            return if (p == 0L) null else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0L)
        }
        set(value) {
            RawMemory.putLong(address + 32, if (value == null) 0L else arena.allocateFrom(value).address())
        }

    /** Rich text to show in the platform's UI for this game (if applicable) */
    context(arena: Arena)
    var richText: String?
        get() {
            val p = RawMemory.getLong(address + 40)
            return if (p == 0L) null else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0L)
        }
        set(value) {
            RawMemory.putLong(address + 40, if (value == null) 0L else arena.allocateFrom(value).address())
        }

    /** The record count of the data associated with the presence. */
    var recordsCount: Int
        get() = RawMemory.getInt(address + 48)
        set(value) { RawMemory.putInt(address + 48, value) }

    /** The data associated with the presence. */
    var records: PresenceDataRecord
        get() = PresenceDataRecord(RawMemory.getLong(address + 56))
        set(value) { RawMemory.putLong(address + 56, value.address) }

    /** The product name associated with this presence. */
    context(arena: Arena)
    var productName: String?
        get() {
            val p = RawMemory.getLong(address + 64)
            return if (p == 0L) null else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0L)
        }
        set(value) {
            RawMemory.putLong(address + 64, if (value == null) 0L else arena.allocateFrom(value).address())
        }

    /** The platform associated with the account Id. */
    context(arena: Arena)
    var integratedPlatform: String?
        get() {
            val p = RawMemory.getLong(address + 72)
            return if (p == 0L) null else MemorySegment.ofAddress(p).reinterpret(Long.MAX_VALUE).getString(0L)
        }
        set(value) {
            RawMemory.putLong(address + 72, if (value == null) 0L else arena.allocateFrom(value).address())
        }

    /**
     * Layout: version int at 0, status int at 4, then 8-byte fields up to offset 72. Four padding
     * bytes at 52 keep the records pointer 8-aligned, so SIZE is 72 + 8 = 80.
     */
    companion object {
        /**
         * Wraps address 0 as a marker for an absent struct and is not meant to be read or written.
         */
        val NULL = PresenceInfo(0L)
        const val SIZE: Long = 80

        /** Allocates the struct and writes its API version into the first field. */
        context(arena: Arena)
        fun allocate() = PresenceInfo(arena.allocate(SIZE).address()).also {
            // Version 3 goes in the first int, and every other field is left for the caller to
            // set.
            RawMemory.putInt(it.address, 3)
        }
    }
}
