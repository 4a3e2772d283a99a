package gg.quavitia.eos.sdk

@JvmInline
value class EOwnershipStatus(val value: Int) {
    /**
     * Only two states exist; anything not Owned is NotOwned here.
     */
    companion object {
        /** The item has not been purchased by the user. */
        val NotOwned = EOwnershipStatus(0)
        /** The item has been purchased. */
        val Owned = EOwnershipStatus(1)
    }
}
