/*
 * Reflection opens the private field once, when the object is first used, and keeps the instance.
 */
package gg.quavitia.eos.internal.foreign

import sun.misc.Unsafe

/** The JDK's `sun.misc.Unsafe`, read from its private singleton field. */
internal object UnsafeAccess {
    val unsafe: Unsafe = Unsafe::class.java.getDeclaredField("theUnsafe").let {
        it.isAccessible = true
        it.get(null) as Unsafe
    }
}
