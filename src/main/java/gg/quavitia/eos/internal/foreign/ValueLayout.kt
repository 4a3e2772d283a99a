/*
 * Describes primitive value layouts as a carrier class plus a byte size that also serves as
 * alignment. Each nested subclass fixes one such pair, the companion keeps a shared instance of
 * each, and segment accessors pick their overload by subclass and turn an index into a byte offset
 * by multiplying it by byteSize.
 */
package gg.quavitia.eos.internal.foreign

/**
 * Describes the layout of a primitive value or address: its carrier type and its size, which
 * is also its alignment.
 */
abstract class ValueLayout private constructor(
    val carrier: Class<*>,
    private val size: Long,
) : MemoryLayout() {
    override fun byteSize(): Long = size
    override fun byteAlignment(): Long = size

    fun carrier(): Class<*> = carrier

    /**
     * Four bytes, because segments store a boolean as an int: true is written as 1, and any
     * nonzero int reads back as true.
     */
    class OfBoolean : ValueLayout(Carriers.boolean, 4)

    class OfByte : ValueLayout(Carriers.byte, 1)

    class OfShort : ValueLayout(Carriers.short, 2)

    class OfChar : ValueLayout(Carriers.char, 2)

    class OfInt : ValueLayout(Carriers.int, 4)

    class OfLong : ValueLayout(Carriers.long, 8)

    class OfFloat : ValueLayout(Carriers.float, 4)

    class OfDouble : ValueLayout(Carriers.double, 8)

    class AddressLayout : ValueLayout(Carriers.address, 8) {
        /**
         * Returns this same layout, so its size stays 8.
         */
        fun unsized(): AddressLayout = this
    }

    companion object {
        val JAVA_BYTE: OfByte = OfByte()
        val JAVA_SHORT: OfShort = OfShort()
        val JAVA_CHAR: OfChar = OfChar()
        val JAVA_INT: OfInt = OfInt()
        val JAVA_LONG: OfLong = OfLong()
        val JAVA_FLOAT: OfFloat = OfFloat()
        val JAVA_DOUBLE: OfDouble = OfDouble()
        val JAVA_BOOLEAN: OfBoolean = OfBoolean()

        val ADDRESS: AddressLayout = AddressLayout()
    }
}
