/*
 * Wraps a nullable value as a java.util.Optional that is empty for null.
 */
package gg.quavitia.eos.internal.foreign

import java.util.Optional

fun <T : Any> optionalOf(value: T?): Optional<T> = Optional.ofNullable(value)
