/*
 * Describes a native function signature as an optional return layout plus a list of argument
 * layouts, where a null return layout means void. Instances come only from of and ofVoid, and
 * equality compares both parts.
 */
package gg.quavitia.eos.internal.foreign

import java.util.Optional

class FunctionDescriptor private constructor(
    private val returnLayout: ValueLayout?,
    private val argLayouts: List<ValueLayout>,
) {
    fun argumentLayouts(): List<ValueLayout> = argLayouts
    internal fun getReturnValueLayout(): ValueLayout? = returnLayout
    /**
     * Wraps the null void marker as an empty Optional.
     */
    fun returnLayout(): Optional<ValueLayout> = optionalOf(returnLayout)

    override fun equals(other: Any?): Boolean =
        other is FunctionDescriptor && other.returnLayout == returnLayout && other.argLayouts == argLayouts

    override fun hashCode(): Int = (returnLayout?.hashCode() ?: 0) * 31 + argLayouts.hashCode()

    companion object {
        fun of(returnLayout: ValueLayout, vararg args: ValueLayout): FunctionDescriptor =
            FunctionDescriptor(returnLayout, args.toList())

        fun ofVoid(vararg args: ValueLayout): FunctionDescriptor =
            FunctionDescriptor(null, args.toList())
    }
}
