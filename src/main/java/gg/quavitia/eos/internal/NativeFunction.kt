package gg.quavitia.eos.internal

import gg.quavitia.eos.internal.foreign.FunctionDescriptor
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * A native function at [address], called through [NativeBackend].
 *
 * Arguments and return values are passed as `Any?` and converted with [Native].
 */
class NativeFunction(private val address: Long, descriptor: FunctionDescriptor) {

    private val layouts: List<ValueLayout> = descriptor.argumentLayouts()
    private val returns: ValueLayout? = descriptor.getReturnValueLayout()
    /**
     * Conversion codes are computed once per function, so each call only has to pack the argument
     * bits.
     */
    private val codes = ByteArray(layouts.size) { Native.code(layouts[it]) }

    // 8 is the backend's code for a function without a return value
    private val returnCode: Byte = returns?.let { Native.code(it) } ?: 8

    fun invokeExact(vararg args: Any?): Any? = invokeWithArguments(args.asList())

    fun invokeWithArguments(vararg args: Any?): Any? = invokeWithArguments(args.asList())

    fun invokeWithArguments(args: List<Any?>): Any? {
        // The count is checked before conversion, so no argument is converted against a missing
        // layout.
        if (args.size != layouts.size) {
            throw IllegalArgumentException("Expected ${layouts.size} arguments, got ${args.size}")
        }
        // Each argument becomes raw 64-bit bits through its own layout, in declaration order.
        val bits = LongArray(args.size) { Native.bits(layouts[it], args[it]) }
        val result = NativeBackend.call(address, codes, returnCode, bits)
        // Void functions return null and the raw result is dropped.
        return returns?.let { Native.value(it, result) }
    }
}
