/*
 * Maps each value kind to its JVM primitive class, and maps address to MemorySegment;
 * javaPrimitiveType is non-null for these types, so the !! assertions cannot fail.
 */
package gg.quavitia.eos.internal.foreign

internal object Carriers {
    val byte: Class<*> = Byte::class.javaPrimitiveType!!
    val short: Class<*> = Short::class.javaPrimitiveType!!
    val char: Class<*> = Char::class.javaPrimitiveType!!
    val int: Class<*> = Int::class.javaPrimitiveType!!
    val long: Class<*> = Long::class.javaPrimitiveType!!
    val float: Class<*> = Float::class.javaPrimitiveType!!
    val double: Class<*> = Double::class.javaPrimitiveType!!
    val boolean: Class<*> = Boolean::class.javaPrimitiveType!!
    val address: Class<*> = MemorySegment::class.java
}
