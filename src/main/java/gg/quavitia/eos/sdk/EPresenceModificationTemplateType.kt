/*
 * Wraps an Int code for a presence template type, naming only INT (1) and STRING (2).
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EPresenceModificationTemplateType(val value: Int) {
    companion object {
        /** Number type. */
        val INT = EPresenceModificationTemplateType(1)
        /** String type. */
        val STRING = EPresenceModificationTemplateType(2)
    }
}
