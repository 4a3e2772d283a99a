package gg.quavitia.eos.sdk

@JvmInline
value class EModEnumerationType(val value: Int) {
    /**
     * INSTALLED is 0, ALLAVAILABLE 1.
     */
    companion object {
        /** Get only the mods that are installed locally */
        val INSTALLED = EModEnumerationType(0)
        /** Get a list of all available mods */
        val ALLAVAILABLE = EModEnumerationType(1)
    }
}
