package gg.quavitia.eos.common

import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.allocCString
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.FunctionDescriptor
import gg.quavitia.eos.internal.foreign.MemorySegment
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * Identifies a player across Epic Online Services. The underlying native handle
 * is held as a 64-bit integer; `0` means invalid.
 *
 * Convert from a string representation with [fromString].
 */
@JvmInline
public value class ProductUserId(public val raw: Long) {
    /** The native pointer under the name the struct views read it by. */
    public val address: Long get() = raw
    public val value: Long get() = raw

    /** Whether the native SDK considers this ID valid. */
    @Suppress("unused")
    public fun isValid(): Boolean {
        if (raw == 0L) return false
        val fn =
            Native.downcall(
                "EOS_ProductUserId_IsValid",
                FunctionDescriptor.of(ValueLayout.JAVA_INT, ValueLayout.JAVA_LONG),
            )
        // The native result is a C-style boolean where any nonzero value means true.
        return (fn.invokeExact(raw) as Int) != 0
    }

    /** The player's EOS ID in string form. */
    public fun toStringValue(): String {
        if (raw == 0L) return ""
        Arena.ofConfined().use { arena ->
            val sizePtr = arena.allocate(ValueLayout.JAVA_INT)
            val fn =
                Native.downcall(
                    "EOS_ProductUserId_ToString",
                    FunctionDescriptor.of(
                        ValueLayout.JAVA_INT,
                        ValueLayout.JAVA_LONG,
                        ValueLayout.ADDRESS,
                        ValueLayout.ADDRESS,
                    ),
                )
            // First call with a null buffer queries the required size, second call fills the buffer.
            fn.invokeExact(raw, MemorySegment.NULL, sizePtr)
            val size = sizePtr.get(ValueLayout.JAVA_INT, 0L)
            val buf = arena.allocate(size.toLong())
            // The size pointer is both input and output: the second call reads the buffer capacity
            // from it, so it is set to the queried size first.
            sizePtr.set(ValueLayout.JAVA_INT, 0L, size)
            fn.invokeExact(raw, buf, sizePtr)
            // getString copies up to the first NUL into a JVM String before the arena closes and
            // frees buf.
            return buf.getString(0)
        }
    }

    /**
     * The zero handle prints a placeholder instead of calling into the SDK.
     */
    override fun toString(): String = if (raw == 0L) "<invalid>" else toStringValue()

    public companion object {
        /** The zero/invalid ProductUserId sentinel. */
        public val Invalid: ProductUserId = ProductUserId(0L)

        /** Parses the string form back into a [ProductUserId]. */
        public fun fromString(value: String): ProductUserId {
            // An empty string maps to the zero sentinel without calling into the SDK.
            if (value.isEmpty()) return Invalid
            return Arena.ofConfined().use { arena ->
                val fn =
                    Native.downcall(
                        "EOS_ProductUserId_FromString",
                        FunctionDescriptor.of(ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                    )
                // The C string lives only inside this arena, so the native call must finish before
                // the use block ends.
                val raw = fn.invokeExact(arena.allocCString(value)) as Long
                ProductUserId(raw)
            }
        }
    }
}
