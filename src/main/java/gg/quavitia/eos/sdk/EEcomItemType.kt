/*
 * Typed Int wrapper naming three item kinds, codes 0 to 2, as companion constants.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EEcomItemType(val value: Int) {
    companion object {
        val Durable: EEcomItemType = EEcomItemType(0)
        val Consumable: EEcomItemType = EEcomItemType(1)
        val Other: EEcomItemType = EEcomItemType(2)
    }
}
