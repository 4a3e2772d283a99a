package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena

/**
 * Can be used to specify thread affinity for system created threads
 */
@JvmInline
value class InitializeThreadAffinity(val address: Long) {
    /** Affinity for internal Epic Online Services worker threads used for network send and receive */
    var networkWork: Long
        get() = RawMemory.getLong(address + 8)
        set(value) = RawMemory.putLong(address + 8, value)
    /** Affinity for internal Epic Online Services worker threads used for file reads/writes */
    var storageIo: Long
        get() = RawMemory.getLong(address + 16)
        set(value) = RawMemory.putLong(address + 16, value)
    /** Affinity for internal Epic Online Services worker threads used for WebSocket sends and receives */
    var webSocketIo: Long
        get() = RawMemory.getLong(address + 24)
        set(value) = RawMemory.putLong(address + 24, value)
    /** Affinity for internal Epic Online Services worker threads used for P2P transmissions */
    var p2PIo: Long
        get() = RawMemory.getLong(address + 32)
        set(value) = RawMemory.putLong(address + 32, value)
    /** Affinity for internal Epic Online Services worker threads used for HTTP requests and responses */
    var httpRequestIo: Long
        get() = RawMemory.getLong(address + 40)
        set(value) = RawMemory.putLong(address + 40, value)
    /** Affinity for internal Epic Online Services worker threads used for real-time communications */
    var rTCIo: Long
        get() = RawMemory.getLong(address + 48)
        set(value) = RawMemory.putLong(address + 48, value)
    /**
     * Affinity for the internal Epic Online Services embedded overlay main thread.
     */
    var embeddedOverlayMainThread: Long
        get() = RawMemory.getLong(address + 56)
        set(value) = RawMemory.putLong(address + 56, value)
    /**
     * Affinity for internal Epic Online Services embedded overlay worker threads.
     */
    var embeddedOverlayWorkerThreads: Long
        get() = RawMemory.getLong(address + 64)
        set(value) = RawMemory.putLong(address + 64, value)
    /**
     * Affinity for internal Epic Online Services worker threads used for cryptographic work.
     */
    var cryptographyWork: Long
        get() = RawMemory.getLong(address + 72)
        set(value) = RawMemory.putLong(address + 72, value)
    
    companion object {
        // Wraps address 0, so its accessors must not be called. It serves as the empty value, for
        // example for InitializeOptions.overrideThreadAffinity.
        val NULL = InitializeThreadAffinity(0L)
		// The version Int at 0 is padded to 8. Nine Long slots follow at offsets 8 through 72, so
		// the size is 8 + 9 × 8 = 80.
		const val SIZE = 80L

        // The returned struct lives only as long as arena. Any InitializeOptions pointing at it
        // through overrideThreadAffinity must not be used after the arena closes.
        fun allocate(arena: Arena): InitializeThreadAffinity {
            val struct = InitializeThreadAffinity(arena.allocate(SIZE).address())
            // API version of this struct
            RawMemory.putInt(struct.address, 4)
            return struct
        }
    }
}
