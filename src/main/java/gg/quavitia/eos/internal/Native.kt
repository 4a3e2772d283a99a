package gg.quavitia.eos.internal

import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.FunctionDescriptor
import gg.quavitia.eos.internal.foreign.MemorySegment
import gg.quavitia.eos.internal.foreign.ValueLayout
import java.util.concurrent.ConcurrentHashMap

/**
 * Calls into the SDK library by function name. The library is the one the system property
 * `eos.sdk.library` names (default: `libEOSSDK-Linux-Shipping.so`, found by the dynamic loader).
 * Each name is looked up once; a name the library lacks fails with an exception naming it.
 */
object Native {
    private val library: Long by lazy {
        NativeBackend.open(System.getProperty("eos.sdk.library", "libEOSSDK-Linux-Shipping.so"))
    }
    private val symbols = ConcurrentHashMap<String, Long>()

    private fun symbol(name: String): Long = symbols.getOrPut(name) {
        NativeBackend.symbol(library, name).takeIf { it != 0L }
            ?: throw UnsatisfiedLinkError("The SDK library has no function $name")
    }

    fun downcall(name: String, descriptor: FunctionDescriptor): NativeFunction =
        NativeFunction(symbol(name), descriptor)

    fun invoke(name: String, args: List<Any?>, argLayouts: List<ValueLayout>, returnLayout: ValueLayout): Any? =
        downcall(name, FunctionDescriptor.of(returnLayout, *argLayouts.toTypedArray())).invokeWithArguments(args)

    fun invokeVoid(name: String, args: List<Any?>, layouts: List<ValueLayout>) {
        downcall(name, FunctionDescriptor.ofVoid(*layouts.toTypedArray())).invokeWithArguments(args)
    }

    /** The backend's code for a layout: 0 i8, 1 i16, 2 u16, 3 i32, 4 i64, 5 float, 6 double, 7 pointer. */
    fun code(layout: ValueLayout): Byte = when (layout) {
        is ValueLayout.OfByte -> 0
        is ValueLayout.OfShort -> 1
        is ValueLayout.OfChar -> 2
        is ValueLayout.OfInt, is ValueLayout.OfBoolean -> 3
        is ValueLayout.OfLong -> 4
        is ValueLayout.OfFloat -> 5
        is ValueLayout.OfDouble -> 6
        is ValueLayout.AddressLayout -> 7
        else -> throw IllegalArgumentException("Unsupported layout $layout")
    }

    /** An argument as the raw 64 bits the backend passes; an address is a Long or a MemorySegment. */
    fun bits(layout: ValueLayout, value: Any?): Long = when (layout) {
        is ValueLayout.AddressLayout -> when (value) {
            null -> 0L
            is MemorySegment -> value.address()
            else -> (value as Number).toLong()
        }
        is ValueLayout.OfFloat -> java.lang.Float.floatToRawIntBits(value as Float).toLong()
        is ValueLayout.OfDouble -> java.lang.Double.doubleToRawLongBits(value as Double)
        is ValueLayout.OfBoolean -> if (value as Boolean) 1L else 0L
        is ValueLayout.OfChar -> (value as Char).code.toLong()
        else -> (value as Number).toLong()
    }

    /** A result's raw bits as the layout's Kotlin value. */
    fun value(layout: ValueLayout, bits: Long): Any? = when (layout) {
        is ValueLayout.OfByte -> bits.toByte()
        is ValueLayout.OfShort -> bits.toShort()
        is ValueLayout.OfChar -> bits.toInt().toChar()
        is ValueLayout.OfInt -> bits.toInt()
        is ValueLayout.OfBoolean -> bits.toInt() != 0
        is ValueLayout.OfLong -> bits
        is ValueLayout.OfFloat -> java.lang.Float.intBitsToFloat(bits.toInt())
        is ValueLayout.OfDouble -> java.lang.Double.longBitsToDouble(bits)
        is ValueLayout.AddressLayout -> MemorySegment.ofAddress(bits)
        else -> throw IllegalArgumentException("Unsupported layout $layout")
    }
}

/** A NUL-terminated UTF-8 copy of [value] in this arena. */
fun Arena.allocCString(value: String): MemorySegment = allocateFrom(value)
