package gg.quavitia.eos.internal.foreign

import java.util.Optional

/**
 * Null becomes Optional.empty(), so void descriptors report no return layout.
 */
actual fun <T> optionalOf(value: T?): Optional<T> = Optional.ofNullable(value)
