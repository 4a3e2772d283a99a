package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * A container for integrated platform specific options.
 */
@JvmInline
value class HIntegratedPlatformOptionsContainer(val handle: Long) {
    companion object {
        /**
         * Handle 0 marks no container. add and release still pass it to native unchanged, with no
         * check here.
         */
        val NULL = HIntegratedPlatformOptionsContainer(0L)
    }

    /**
     * Adds integrated platform options to this container.
     */
    fun add(inOptions: IntegratedPlatformOptionsContainerAddOptions): EosResult {
        val result = Native.invoke(
            "EOS_IntegratedPlatformOptionsContainer_Add",
            listOf(handle, inOptions.address),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG
            ),
            ValueLayout.JAVA_INT
        ) as Int
        // The raw int status is mapped to EosResult and returned, not thrown, so callers must
        // check it themselves.
        return EosResult.fromValue(result)
    }

    /**
     * Releases the native memory associated with this container.
     */
    fun release() {
        Native.invokeVoid(
            "EOS_IntegratedPlatformOptionsContainer_Release",
            listOf(handle),
            listOf(
                ValueLayout.JAVA_LONG
            ),
        )
    }
}
