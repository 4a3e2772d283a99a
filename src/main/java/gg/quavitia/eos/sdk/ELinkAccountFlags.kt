/*
 * Wraps account-link flags in an Int, where NoFlags is zero.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class ELinkAccountFlags(val value: Int) {
    companion object {
        val NoFlags = ELinkAccountFlags(0)
        val NintendoNsaId = ELinkAccountFlags(1)
    }
}
